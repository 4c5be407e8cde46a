/*
 * Shows the usage details of the asset record passed as "item" and its photos in a three-column
 * grid. bindItem fills the label/value rows, parses the record's photo JSON into mFileBeans and
 * copies each URL into mUrls, then calls initRv to build the grid over mFileBeans. Tapping a photo
 * opens the image viewer on mUrls at the tapped position, so both lists are filled in the same
 * loop and stay index-aligned.
 */
package com.solnevex.funciton.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.assets.AssetsRecordResp;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.FileBean;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.PicController;
import com.solnevex.library.widget.LinItemView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AssetsUseFragment extends ViewPagerFragment {


    @BindView(R.id.rl_content)
    RecyclerView swipeTarget;
    @BindView(R.id.item_view)
    LinItemView mItemView;
    /**
     * Replaced by the parsed photo list in bindItem; it backs the grid adapter.
     */
    List<FileBean> mFileBeans = new ArrayList<>();
    /**
     * Photo URLs in the same order as mFileBeans, handed to the image viewer.
     */
    List<String> mUrls = new ArrayList<>();
    /**
     * Raw-typed field holding the grid adapter built in initRv.
     */
    private CommonAdapter pushImageAdapter;

    private AssetsRecordResp mItem;
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.frm_assets_use, container, false);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Null when the bundle has no "item" entry, which makes bindItem do nothing.
        mItem = (AssetsRecordResp) bundle.getSerializable("item");
    }

    @Override
    protected void initData() {
        bindItem();
    }

    private void bindItem() {
        if (mItem!=null){
            // Clears earlier rows so a repeated bind does not append duplicates.
            mItemView.removeAllViews();
            mItemView.addItemView("资产编号", mItem.getAssetsNumber());
            // A missing asset type still produces the row with an empty value, keeping the row
            // order fixed.
            if (mItem.getAssetsType()!=null){
                mItemView.addItemView("资产类别", mItem.getAssetsType().getTypeName());
            }else{
                mItemView.addItemView("资产类别", "");
            }
            mItemView.addItemView("资产名称", mItem.getAssetsName());
            mItemView.addItemView("资产状态", mItem.getStateDesc());
            mItemView.addItemView("安装位置", mItem.getInstalAddrName());
            mItemView.addItemView("产权单位", mItem.getPropertyUnitName());
            mItemView.addItemView("负责人", mItem.getPicUserName());
            mItemView.addItemView("启用日期", DateUtil.format(mItem.getEnableTime(),DateUtil.PATTERN_Y));
            // A null price shows as blank; otherwise the value is turned into text by string
            // concatenation, for example 1200.5 becomes "1200.5".
            mItemView.addItemView("购入价格", mItem.getPurchasePrice()==null?"":mItem.getPurchasePrice()+"");
            mItemView.addItemView("备注", mItem.getRemarks());


            // photos are stored as a JSON array of file entries
            mFileBeans = JSONObject.parseArray(mItem.getAssetsPhoto(), FileBean.class);
            // Cleared before refilling so repeated binds do not pile up URLs from earlier parses.
            mUrls.clear();
            // A null parse result is replaced by an empty list, so the adapter in initRv always
            // receives a list and mUrls stays empty.
            if (mFileBeans!=null){
                for (FileBean f : mFileBeans) {
                    mUrls.add(f.getUrl());
                }
            }else{
                mFileBeans = new ArrayList<>();
            }

            initRv();
        }
    }
    private void initRv() {
        // Three columns, so for example seven photos fill three rows with one photo in the last.
        swipeTarget.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        swipeTarget.setItemAnimator(new DefaultItemAnimator());
        ((DefaultItemAnimator) swipeTarget.getItemAnimator()).setSupportsChangeAnimations(false);

        pushImageAdapter = new CommonAdapter<FileBean>(getActivity(), com.solnevex.park.function.R.layout.item_push_img, mFileBeans) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, FileBean fileBean, int i) {
                ImageView sourIv = holder.getView(com.solnevex.park.function.R.id.comment_img_item_iv);
                // The delete button from the shared photo cell layout is hidden here, since this
                // grid only displays photos.
                holder.getView(com.solnevex.park.function.R.id.comment_img_del).setVisibility(View.GONE);
                // Each cell loads its photo from the entry's URL through GlideUtils.
                GlideUtils.loadImageViewGray(mContext, fileBean.getUrl(), sourIv);
            }
        };
        swipeTarget.setAdapter(pushImageAdapter);
        pushImageAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The viewer is started only when there is at least one URL.
                if (mUrls.size() > 0) {
                    PicController p = new PicController(getActivity());
                    p.addImageListUrls(mUrls);
                    // The adapter position is used as the start index into mUrls, which works
                    // because mUrls follows mFileBeans order.
                    p.setPosition(position);
                    p.start();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

    }

}
