package com.solnevex.funciton.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.RenovationCardRecord;
import com.solnevex.funciton.bean.RenovationRecordList;
import com.solnevex.funciton.view.renovation.RenovationCardDetailActivity;
import com.solnevex.funciton.view.renovation.RenovationICPassActivity;
import com.solnevex.funciton.view.renovation.RenovationToExamineActivity;
import com.solnevex.funciton.view.renovation.RenovationUpCardApplyActivity;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.widget.FooterView;
import com.solnevex.library.widget.HeaderView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 装修申请列表
 */

public class MyItemRenovationFrament extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    public HeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    public FooterView mSwipeLoadMoreFooter;
    //水印
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;
    //获取ItemAdapter
    InspectionRecordAdapter modelItemAdapter;
    private EmptyWrapper mEmptyWrapper;//空view的封装
    private boolean firstVisible = true;//是否显示空view

    private int totalPager = 1;
    private int currentPage = 1;
    private List<RenovationCardRecord> mCardRecords = new ArrayList<>();
    private boolean load = true;
    private View emptyView;
    private int audit_status; //审核状态  0 待审核 1 待发放 2 已拒绝 3 已发放  4已回收
    private int auditStconstructionTypeatus;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.solnevex.park.function.R.layout.refresh_layout, container, false);
    }

    @Override
    protected void initData() {
        bindAdapter();
        initEmptyView();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // A missing key reads as 0, so a bundle without "audit_status" shows the pending-review
        // tab (0 = pending, per the field comment above).
        audit_status = bundle.getInt("audit_status");
        auditStconstructionTypeatus = bundle.getInt("audit_stconstruction_typeatus");
    }

    @Override
    protected void onLoadData() {
        currentPage = 1;
        // Only the first load after creation passes true and shows the request's loading
        // indicator; every later call passes false.
        getDataAll(load);
        load = false;
    }

    /**
     * 绑定适配器
     */
    private void bindAdapter() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        modelItemAdapter = new InspectionRecordAdapter(mContext, com.solnevex.park.function.R.layout.frm_item_renovation, mCardRecords);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        swipeTarget.setLayoutManager(linearLayoutManager);
        modelItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), RenovationCardDetailActivity.class);
                // The record at the clicked position is sent to the detail screen. Request code
                // 10000 makes onActivityResult reload the list when that screen returns.
                intent.putExtra(RenovationCardRecord.class.getSimpleName(), (Serializable) mCardRecords.get(position));
                startActivityForResult(intent, 10000);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 添加空view
     */
    private void initEmptyView() {
        // Must run after bindAdapter, because it wraps modelItemAdapter. The wrapper, not the
        // inner adapter, is set on the RecyclerView, so all change notifications go through
        // mEmptyWrapper.
        mEmptyWrapper = new EmptyWrapper(modelItemAdapter);
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        if (!firstVisible) {
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        TextView tvEmpty = emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        swipeTarget.setAdapter(mEmptyWrapper);
    }

    /**
     * 成功返回数据添加到集合
     *
     */
    public void onSuccessList(RenovationRecordList recordList) {
        if (recordList != null) {
            // Page 1 means a fresh load or a pull-to-refresh, so old rows are dropped before the
            // new page is appended.
            if (currentPage == 1) {
                mCardRecords.clear();
            }
            if (recordList.getItems().size() > 0) {
                mCardRecords.addAll(recordList.getItems());
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            mEmptyWrapper.notifyDataSetChanged();
            // Both spinners are stopped here, since this method handles refresh and load-more
            // results alike.
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    public void onDataError() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            if (currentPage > 1) {
                currentPage--;
            }
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        // Pages are 1-based. With totalPager 3: pages 2 and 3 load, and a further pull at page 3
        // marks the footer as ended.
        if (currentPage < totalPager) {
            currentPage++;
            getDataAll(false);
        } else {
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            } else {
                mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            }

            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getDataAll(false);
        // Clears the end mark so load-more works again after starting over from page 1.
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
    }

    /**
     * 请求数据
     */
    private void getDataAll(boolean isShow) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/VisitorConstructionApply/GetPagingConstructionData");
        Map<String, String> params = new HashMap<>();
        // Fixed page size of 10; "pageIndex" matches the 1-based currentPage.
        params.put("pageSize", "10");
        params.put("pageIndex", "" + currentPage);
        params.put("audit_stconstruction_typeatus", "" + auditStconstructionTypeatus);
        params.put("audit_status", "" + audit_status);
        NetHelper.reqGet(getActivity(), url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                RenovationRecordList renovationRecordList = JSONArray.parseObject(result.getRepData(),
                        RenovationRecordList.class);
                if (renovationRecordList != null) {
                    // totalPager is updated before onSuccessList so the next onLoadMore compares
                    // against the latest page count. A null parse result keeps the previous count.
                    totalPager = renovationRecordList.getPageCount();
                }
                onSuccessList(renovationRecordList);
            }

            @Override
            public void onNetConned(NetBean error) {
                // Stops any refresh or load-more spinner before the base class handles the error.
                onDataError();
                super.onNetConned(error);
            }

            @Override
            public void onError(NetBean error) {
                onDataError();
                super.onError(error);
            }
        }, isShow);
    }

    /**
     * 施工申请拒绝接口
     */
    private void reqVisitorConstructionApplyRefuse(String id,String auditRemark) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/VisitorConstructionApply/VisitorConstructionApplyRefuse");
        Map<String, String> params = new HashMap<>();
        params.put("construction_id", "" + id);
        params.put("audit_remark", ""+auditRemark);
        NetHelper.reqGet(getActivity(), url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("已拒绝");
                // Reloads from page 1 after a refusal succeeds.
                onRefresh();
            }
        }, true);
    }

    /**
     * 回收IC卡
     */
    private void reqVisitorConstructionApplyRecovery(String id, String auditRemark) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/VisitorConstructionApply/VisitorConstructionApplyRecovery");
        Map<String, Object> params = new HashMap<>();
        params.put("construction_id", "" + id);
        // The status is sent as the string "4", which the audit_status comment lists as recovered.
        params.put("audit_status", "4" );
        params.put("recovery_remark",""+auditRemark);
        // Unlike the other two requests, this one is a JSON POST.
        NetHelper.reqPostJson(getActivity(), url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("已回收");
                onRefresh();
            }
        }, true, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Every screen opened from this list uses request code 10000, so any return reloads
            // page 1 whatever the resultCode.
            case 10000:
                onRefresh();
                break;


        }
    }

    /**
     * 操作记录适配器
     */
    private class InspectionRecordAdapter extends CommonAdapter<RenovationCardRecord> {

        private InspectionRecordAdapter(Context context, int layoutId, List<RenovationCardRecord>
                list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, final RenovationCardRecord item, int position) {
            LinearLayout bottomLin = holder.getView(com.solnevex.park.function.R.id.bottom_lin);
            TextView orderGray = holder.getView(com.solnevex.park.function.R.id.order_gray);
            TextView orderOrange = holder.getView(com.solnevex.park.function.R.id.order_orange);
            // ViewHolders are reused, so listeners and visibility are reset first; otherwise a row
            // could keep the buttons of the row it last showed.
            orderGray.setOnClickListener(null);
            orderOrange.setOnClickListener(null);
            //底部操作按钮
            bottomLin.setVisibility(View.GONE);//控制是否显示操作布局
            orderGray.setVisibility(View.GONE);
            orderOrange.setVisibility(View.GONE);
            holder.setText(com.solnevex.park.function.R.id.company_name, "" + item.getConstruction_unit());
            holder.setText(com.solnevex.park.function.R.id.user_name, "" + item.getUser_name());
            // The switch uses the tab's audit_status, not the item's, so every row in one tab gets
            // the same buttons.
            switch (audit_status) {
                case 0://待审核
                    bottomLin.setVisibility(View.VISIBLE);
                    orderGray.setVisibility(View.VISIBLE);
                    orderOrange.setVisibility(View.VISIBLE);
                    holder.setText(com.solnevex.park.function.R.id.time, "申请时间：" + item.getApply_time());
                    orderGray.setText("拒绝");
                    orderOrange.setText("审核");
                    //拒绝
                    orderGray.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final ZLBaseDialog zlDialog = new ZLBaseDialog(getActivity()).builderEditTipDialog("请输入拒绝原因（必填）");
                            zlDialog.setTitle("拒绝原因");
                            zlDialog.setConfirm("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String reason = zlDialog.getEditText().getText().toString();
                                    // Only an empty string is rejected; the dialog stays open
                                    // until a reason is typed.
                                    if (reason == null || "".equals(reason)) {
                                        ToastUtils.toast("内容不能为空");
                                    } else {
                                        zlDialog.dismiss();
                                        reqVisitorConstructionApplyRefuse("" + item.getConstruction_id(), reason);
                                    }
                                }
                            });
                            zlDialog.show();
                        }
                    });
                    //审核
                    orderOrange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), RenovationToExamineActivity.class);
                            intent.putExtra(RenovationCardRecord.class.getSimpleName(), (Serializable) item);
                            startActivityForResult(intent, 10000);
                        }
                    });
                    break;
                case 1://待发放
                    bottomLin.setVisibility(View.VISIBLE);
                    orderGray.setVisibility(View.GONE);
                    orderOrange.setVisibility(View.VISIBLE);
                    holder.setText(com.solnevex.park.function.R.id.time, "申请时间：" + item.getApply_time());

                    orderOrange.setText("发放");
                    //发卡
                    orderOrange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), RenovationICPassActivity.class);
                            intent.putExtra(RenovationCardRecord.class.getSimpleName(), (Serializable) item);
                            startActivityForResult(intent, 10000);
                        }
                    });
                    break;
                case 2://已拒绝
                    bottomLin.setVisibility(View.GONE);
                    holder.setText(com.solnevex.park.function.R.id.time, "拒绝原因：" + item.getAudit_remark());
                    break;
                case 3: //已发放
                    bottomLin.setVisibility(View.VISIBLE);
                    orderOrange.setVisibility(View.VISIBLE);
                    // The change button is shown only for construction_type 0; the recover button
                    // is shown for every type.
                    if (item.getConstruction_type() == 0) {
                        orderGray.setVisibility(View.VISIBLE);
                    } else {
                        orderGray.setVisibility(View.GONE);
                    }
                    orderGray.setText("变更");
                    orderOrange.setText("回收");
                    holder.setText(com.solnevex.park.function.R.id.time, item.getApply_time());
                    //变更
                    orderGray.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), RenovationUpCardApplyActivity.class);
                            intent.putExtra(RenovationCardRecord.class.getSimpleName(), (Serializable) item);
                            startActivityForResult(intent, 10000);
                        }
                    });
                    //回收
                    orderOrange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            final ZLBaseDialog zlDialog = new ZLBaseDialog(getActivity()).builderEditTipDialog("请输入回收原因");
                            zlDialog.setTitle("回收原因");
                            zlDialog.setConfirm("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String reason = zlDialog.getEditText().getText().toString();
                                    // As with refusal, an empty reason keeps the dialog open and
                                    // sends nothing.
                                    if (reason == null || "".equals(reason)) {
                                        ToastUtils.toast("内容不能为空");
                                    } else {
                                        zlDialog.dismiss();
                                        reqVisitorConstructionApplyRecovery("" + item.getConstruction_id(), reason);
                                    }
                                }
                            });
                            zlDialog.show();
                        }
                    });

                    break;
                case 4: //已回收
                    holder.setText(com.solnevex.park.function.R.id.time, "回收时间：" + item.getRecovery_time());
                    bottomLin.setVisibility(View.GONE);
                    break;
            }
        }
    }
}
