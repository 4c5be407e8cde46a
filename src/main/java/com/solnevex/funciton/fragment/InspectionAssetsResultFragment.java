/*
 * Shows the inspection result form for one asset as a vertical list, where each row is an
 * AssetsCustomArray with a three-column grid of options and a remarks box. The row list, the asset
 * response, the plan id and the isClock flag come from the arguments bundle. initData then builds
 * the adapter over that same list, so choices and remarks entered in rows are written straight
 * into those AssetsCustomArray objects. With isClock true, options can be picked; otherwise the
 * remarks box cannot take focus and is hidden when empty. The ll_next button opens
 * InspectionPreviousPeriodActivity for this asset and plan.
 */
package com.solnevex.funciton.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.assets.AssetsCustomArray;
import com.solnevex.funciton.bean.assets.AssetsCustomText;
import com.solnevex.funciton.bean.assets.ParkTaskAssetsResp;
import com.solnevex.funciton.callback.OnItemClickCallBack;
import com.solnevex.funciton.view.assets.InspectionPreviousPeriodActivity;
import com.solnevex.funciton.widget.watchar.ZlTextWatcher;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.utils.StringUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class InspectionAssetsResultFragment extends ViewPagerFragment {


    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    /**
     * Plan id read from the arguments and forwarded when the previous-period screen is opened.
     */
    private String planId;
    /**
     * When true, tapping an option records a selection; when false, rows are display-only.
     * Defaults to false when the argument is absent.
     */
    private boolean isClock;
    private ParkTaskAssetsResp mResp;
    /**
     * Backing list of the row adapter. The adapter is built on this same instance, so edits made
     * through rows change these objects in place.
     */
    private List<AssetsCustomArray> mAssetsCustomArrays=new ArrayList<>();


    private ModelApdapter mApdapter;
    private EmptyWrapper mEmptyWrapper;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.solnevex.park.function.R.layout.inspection_assets_result_frm, container, false);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // The list is read back by key. It is replaced below when StringUtils.isEmpty reports it
        // empty, so the adapter is handed a list created by this fragment.
        mAssetsCustomArrays= (List<AssetsCustomArray>)bundle.getSerializable("mAssetsCustomArrays");
        mResp=(ParkTaskAssetsResp)bundle.getSerializable("item");
        planId=bundle.getString("planId");
        isClock=bundle.getBoolean("isClock",false);
        if(StringUtils.isEmpty(mAssetsCustomArrays)){
            mAssetsCustomArrays=new ArrayList<>();
        }
    }


    @Override
    @OnClick({R.id.ll_next})
    public void limitClick(View view) {
        if (view.getId() == com.solnevex.park.function.R.id.ll_next) {
            // assetsId is sent as text: concatenating with the empty string turns whatever
            // getAssetsId returns into a String extra, e.g. 15 becomes "15".
            Intent mIntent=new Intent(mContext, InspectionPreviousPeriodActivity.class);
            mIntent.putExtra("assetsId",""+mResp.getAssetsId());
            mIntent.putExtra("planId",planId);
            startActivity(mIntent);
        }
    }

    @Override
    protected void initData() {
        bindAdapter();
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
    }

    /**
     * Needs mSwipeTarget, so it must run after view binding. It builds the row adapter over
     * mAssetsCustomArrays and wraps it in an EmptyWrapper whose no-content view fills the whole
     * list area.
     */
    private void bindAdapter() {
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        //设置LinearLayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mApdapter = new ModelApdapter(getActivity(), com.solnevex.park.function.R.layout.inspection_assets_result_frm_item, mAssetsCustomArrays);
        mEmptyWrapper = new EmptyWrapper(mApdapter);
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        // The RecyclerView gets the wrapper rather than ModelApdapter, which is why row clicks
        // notify mEmptyWrapper to refresh the outer list.
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    private View emptyView;


    /**
     * Binds one AssetsCustomArray per row. RecyclerView reuses row views, so convert must reset
     * everything it sets that the previously shown item may have changed.
     */
    private class ModelApdapter extends CommonAdapter<AssetsCustomArray> {

        private ModelApdapter(Context context, int layoutId, List<AssetsCustomArray> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final AssetsCustomArray item, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_name, item.getName());
            // Options shown in the nested grid; an option's index is what gets stored as the row's
            // value.
            final List<AssetsCustomText> texts = item.getItems();

            final EditText edContent = (EditText) holder.getView(com.solnevex.park.function.R.id.ed_content);
            RecyclerView recyclerView = (RecyclerView) holder.getView(com.solnevex.park.function.R.id.rv_select);
            //设置GridLayoutManager，每行显示3个
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            // A new option adapter is made on every bind, and each one captures the row item being
            // bound at that moment.
            final CommonAdapter<AssetsCustomText> mItemAdapter = new CommonAdapter<AssetsCustomText>(getActivity(), com.solnevex.park.function.R.layout.inspection_assets_reuslt_select, texts) {
                @Override
                protected void convert(ViewHolder viewHolder, AssetsCustomText text, int position) {
                    // An option is marked when the row's value string equals its index as text,
                    // e.g. value "2" marks the third option. getValue must be non-null here.
                    if(item.getValue().equals(""+position)){
                        viewHolder.setImageResource(com.solnevex.park.function.R.id.iv_select,com.solnevex.park.function.R.mipmap.radio_assets_ed_click);
                    }else{
                        viewHolder.setImageResource(com.solnevex.park.function.R.id.iv_select,com.solnevex.park.function.R.mipmap.order_radio_not);
                    }
                    viewHolder.setText(com.solnevex.park.function.R.id.tv_state, text.getTitle());
                }
            };
            if(isClock){
                mItemAdapter.setOnItemClickListener(new OnItemClickCallBack() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                        item.setValue("");
                        holder.getView(com.solnevex.park.function.R.id.ll_content).setVisibility(View.VISIBLE);
                        // Stores the tapped index as text, then refreshes the grid to move the
                        // mark and the outer list, which re-runs convert for this row.
                        item.setValue(""+position);
                        mItemAdapter.notifyDataSetChanged();
                        mEmptyWrapper.notifyDataSetChanged();
                    }
                });

            }else{
                // Without isClock the remarks cannot be edited, and the box stays visible only
                // when there is a saved remark to show.
                edContent.setFocusable(false);
                if (StringUtils.isNotEmpty(item.getRemarks())) {
                    edContent.setVisibility(View.VISIBLE);
                }  else {
                    edContent.setVisibility(View.GONE);
                }
            }

            recyclerView.setAdapter(mItemAdapter);
            // A reused EditText may still carry the watcher of the item it showed before. Removing
            // that watcher before setText keeps the old item's remarks from being overwritten with
            // this item's text.
            if (edContent.getTag() instanceof ZlTextWatcher) {
                edContent.removeTextChangedListener((ZlTextWatcher) edContent.getTag());
            }
            edContent.setText(item.getRemarks());
            ZlTextWatcher edContentTaxWatcher = new ZlTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    super.afterTextChanged(editable);
                    item.setRemarks(edContent.getText().toString());
                }
            };
            // The new watcher copies every edit into this item's remarks, and the tag lets the
            // next bind find and remove it.
            edContent.addTextChangedListener(edContentTaxWatcher);
            edContent.setTag(edContentTaxWatcher);


        }

    }
}
