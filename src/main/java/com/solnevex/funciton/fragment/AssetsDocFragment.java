/*
 * Shows the documents section of one asset record taken from the "item" bundle entry, using three
 * vertical lists: enclosure entries as label/value cards, document files that open once storage
 * permission is granted, and classifications that each open KnowledgeActivity. initBundle copies
 * the record's lists into the fields, and initData builds the three RecyclerViews from those
 * fields, so initBundle must have run first. Each adapter is given the same list object its click
 * handler later indexes, so a click position maps straight to the entry shown in that row. Nothing
 * is built when the bundle held no record.
 */
package com.solnevex.funciton.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.AssetsFileBean;
import com.solnevex.funciton.bean.assets.AssetsRecordResp;
import com.solnevex.funciton.bean.assets.Classification;
import com.solnevex.funciton.bean.assets.EnclosureInfo;
import com.solnevex.funciton.callback.OnItemClickCallBack;
import com.solnevex.funciton.utils.CallOtherOpeanFile;
import com.solnevex.funciton.view.assets.KnowledgeActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.status.PermissionsRequest;
import com.solnevex.library.widget.LinItemView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AssetsDocFragment extends ViewPagerFragment {


    @BindView(R.id.rv_doc)
    RecyclerView mRvDoc;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.rv_item)
    RecyclerView mRvItem;
    @BindView(com.solnevex.park.msg.R.id.tv_desc)
    TextView mTvDesc;

    /**
     * Enclosure entries taken from the record; the list object itself is handed to the card
     * adapter, not a copy.
     */
    private List<EnclosureInfo> mList;
    /**
     * Set to an empty list when the record has no asset type, so initRvItem can call size() on it.
     */
    private List<Classification> mKnowledgeResps;
    private CommonAdapter<EnclosureInfo> mCommonAdapter;
    /**
     * Created in initBundle even when no record is present, so later code never sees it null; it
     * holds only the record's documents.
     */
    private List<AssetsFileBean> mFileBeans;

    /**
     * Null when the bundle had no "item" entry, which makes initData skip every list.
     */
    private AssetsRecordResp mItem;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.frm_assets_doc, container, false);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // getSerializable returns null for a missing key, and that null is what mItem's null
        // checks below guard against.
        mItem = (AssetsRecordResp) bundle.getSerializable("item");
        mFileBeans = new ArrayList<>();
        if (mItem != null) {
            mList = mItem.getEnclosureInfoArray();
            if (mItem.getAssetsType()!=null){
                mKnowledgeResps = mItem.getAssetsType().getClassifications();
            }else{
                mKnowledgeResps = new ArrayList<>();
            }
            // Documents are copied only when the record's list passes the isNotEmpty check;
            // otherwise mFileBeans stays empty and the document list shows no rows.
            if (StringUtils.isNotEmpty(mItem.getAssetsDoc())) {
                mFileBeans.addAll(mItem.getAssetsDoc());
            }
        }
    }

    @Override
    protected void initData() {
        // All three init methods read fields that initBundle fills only when a record exists, so
        // they run only in that case.
        if (mItem != null) {
            initSwipeTargetView();
            initRvDoc();
            initRvItem();
        }
    }

    private void initSwipeTargetView() {

        mSwipeTarget.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        // The adapter wraps mList itself, so the cards reflect whatever that list holds when the
        // adapter binds.
        mCommonAdapter = new CommonAdapter<EnclosureInfo>(getActivity(), com.solnevex.park.function.R.layout.item_assets_doc, mList) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder viewHolder, EnclosureInfo item, int i) {
                LinItemView mItemView = viewHolder.getView(com.solnevex.park.function.R.id.item_view);
                // Clears rows left from an earlier bind of a recycled view, so each card shows
                // only this entry's four rows.
                mItemView.removeAllViews();
                mItemView.addItemView("名称", item.getName());
                mItemView.addItemView("规格", item.getSpecifications());
                mItemView.addItemView("数量", item.getNum());
                mItemView.addItemView("备注", item.getRemarks());
            }
        };
        mSwipeTarget.setAdapter(mCommonAdapter);
    }

    private void initRvDoc() {

        mRvDoc.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvDoc.setLayoutManager(manager);
        // Backed by mFileBeans, the same list the click handler below reads by position.
        CommonAdapter<AssetsFileBean> mCommonItemAdapter = new CommonAdapter<AssetsFileBean>(getActivity(), com.solnevex.park.function.R.layout.assets_item, mFileBeans) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, AssetsFileBean item, int i) {
                holder.setText(com.solnevex.park.function.R.id.tv_name, item.getName());
                holder.setTextColor(com.solnevex.park.function.R.id.tv_name, ContextCompat.getColor(getActivity(),com.solnevex.park.function.R.color.travel_blue));

                // Each document row shows its arrow and hides the state text, because these rows
                // only lead to opening a file.
                holder.getView(com.solnevex.park.function.R.id.ll_next).setVisibility(View.VISIBLE);
                holder.getView(com.solnevex.park.function.R.id.tv_state).setVisibility(View.GONE);
            }
        };
        mRvDoc.setAdapter(mCommonItemAdapter);
        mCommonItemAdapter.setOnItemClickListener(new OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                // i is the adapter position; it indexes mFileBeans directly because that list
                // backs this adapter. The entry is final so the permission callback can capture
                // it.
                final AssetsFileBean fileBean = mFileBeans.get(i);

                // storage permission is needed before the document can be opened
                String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                PermissionsRequest reqPermission = new PermissionsRequest(getActivity());
                // The permission array is passed with the prompt text shown while requesting.
                reqPermission.setValue(perms, "需要申请权限");
                reqPermission.setResult(new PermissionsResultImpl() {
                    @Override
                    public void onSuccess() {
                        // Only onSuccess is overridden here, so the file opens only after the
                        // permission is granted, with its name and URL passed to openFile.
                        String mName = fileBean.getName();
                        CallOtherOpeanFile.openFile(getActivity(), mName, fileBean.getUrl());
                    }
                });
                // The request is issued after setResult, so the success callback is already
                // attached when the result arrives.
                reqPermission.reqActivity();
            }
        });
    }
    private void initRvItem() {

        // The header text above the classification list is shown only when there is at least one
        // classification; with zero it is hidden.
        if (mKnowledgeResps.size()>0){
            mTvDesc.setVisibility(View.VISIBLE);
        }else{
            mTvDesc.setVisibility(View.GONE);
        }

        mRvItem.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvItem.setLayoutManager(manager);
        // Uses the same row layout and styling as the document list, filled from the
        // classification names.
        CommonAdapter<Classification> mCommonItemAdapter = new CommonAdapter<Classification>(getActivity(), com.solnevex.park.function.R.layout.assets_item, mKnowledgeResps) {
            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, Classification item, int i) {
                holder.setText(com.solnevex.park.function.R.id.tv_name, item.getClassificationName());
                holder.setTextColor(com.solnevex.park.function.R.id.tv_name, ContextCompat.getColor(getActivity(),com.solnevex.park.function.R.color.travel_blue));

                holder.getView(com.solnevex.park.function.R.id.ll_next).setVisibility(View.VISIBLE);
                holder.getView(com.solnevex.park.function.R.id.tv_state).setVisibility(View.GONE);
            }
        };
        mRvItem.setAdapter(mCommonItemAdapter);
        mCommonItemAdapter.setOnItemClickListener(new OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                Intent mIntent = new Intent(getActivity(), KnowledgeActivity.class);
                // Passes the clicked classification's id as "classId"; the position indexes
                // mKnowledgeResps, which backs this adapter.
                mIntent.putExtra("classId", mKnowledgeResps.get(i).getClassificationId());
                startActivity(mIntent);

            }
        });
    }
}
