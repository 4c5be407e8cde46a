/*
 * Shows a paged list of visit work orders fetched from the park gateway, with pull-to-refresh,
 * load-more, and a confirm action that marks an in-progress order finished. The position argument
 * becomes type, which is sent as the isGetHandleSelf filter and also decides which screen a tap
 * opens and whether the confirm button appears. getAll posts the current page, and its callbacks
 * feed onDataSuccess or onDataError. Those methods share mList, currentPage and totalPager with
 * onRefresh and onLoadMore. initWidget relies on mModelAdapter having been created by
 * initRecyclerView, which initData calls.
 */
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.enterprise.CompanyVisitWorkOrderResp;
import com.solnevex.funciton.view.worklist.VisitWorkAddActivity;
import com.solnevex.funciton.view.worklist.VisitWorkDetailActivity;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.Result;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLDialog;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.FooterView;
import com.solnevex.library.widget.date.dialog.TimeEnum;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 走访工单Fragment
 */

public class VisitWorkFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {
    /**
     * Argument key whose int value becomes type; onCreate reads it, so the fragment must be
     * created with arguments holding it.
     */
    private static final String ARG_POSITION = "position";

    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;

    /**
     * Backing list handed to ModelAdapter; it is cleared when page 1 arrives and appended to for
     * later pages, and item clicks index into it.
     */
    private List<CompanyVisitWorkOrderResp> mList = new ArrayList<>();
    private ModelAdapter mModelAdapter;
    private EmptyWrapper mEmptyWrapper;

    private View emptyView;
    /**
     * One-based page sent as pageNo; onLoadMore advances it and onDataError rolls it back.
     */
    private int currentPage = 1;
    /**
     * Total page count taken from each successful response and used to stop load-more.
     */
    private int totalPager = 1;
    private int type;
    /**
     * True only until the first onLoadData, so only that first request passes true as getAll's
     * show flag.
     */
    private boolean load = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here, or this call throws.
        type = getArguments().getInt(ARG_POSITION);
    }

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.refresh_layout, container, false);
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    @Override
    protected void onLoadData() {
        // Resetting to page 1 makes onDataSuccess replace the list instead of appending.
        currentPage = 1;
        getAll(load);
        load = false;
    }


    @Override
    protected void initWidget(View v) {
        super.initWidget(v);
        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                CompanyVisitWorkOrderResp mEnterpriseItem = mList.get(position);
                Intent intent;
                // With type 1 a tap opens the add screen and with any other type the detail
                // screen, but status 1 overrides to detail. For example, type 1 with status 0
                // opens add, while type 1 with status 1 opens detail.
                if (type == 1) {
                    intent = new Intent(getActivity(), VisitWorkAddActivity.class);
                } else {
                    intent = new Intent(getActivity(), VisitWorkDetailActivity.class);
                }
                if (mEnterpriseItem.getStatus() == 1) {
                    intent = new Intent(getActivity(), VisitWorkDetailActivity.class);
                }
                intent.putExtra(CompanyVisitWorkOrderResp.class.getSimpleName(), mEnterpriseItem);
                // Request code 10000 is matched in onActivityResult, which reloads the list only
                // when the result code is also 10000.
                startActivityForResult(intent, 10000);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }


    private void initRecyclerView() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);

        mModelAdapter = new ModelAdapter(mContext, com.solnevex.park.function.R.layout.item_frm_visit_work, mList);
        // EmptyView
        mEmptyWrapper = new EmptyWrapper(mModelAdapter);
        // Starts hidden so it does not show before the first response; onDataSuccess and the error
        // callbacks decide when it appears.
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        ((TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv)).setText("暂无相关数据");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        // The fragment itself handles both gestures, driving the pagination state through
        // onRefresh and onLoadMore.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        // Clears the spinner at once and re-enables the footer so a list that had reached its end
        // can load more after reloading page 1.
        currentPage = 1;
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // Advances first and checks afterwards. With totalPager 3 and currentPage 3, the page
        // becomes 4, fails the check, is set back to 3 and the footer is marked as ended without a
        // request.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    private void getAll(boolean show) {
        String url = SolneVexConfig.getGatewayParkUrl(mContext,
                "/solnevex-system/api/visitWorkOrder/getVisitWorkOrderPage");

        Map<String, Object> reqParams = new HashMap<>();
        // Page size is fixed at 20 and type is sent as the isGetHandleSelf filter.
        reqParams.put("pageNo", currentPage + "");
        reqParams.put("pageSize", "20");
        reqParams.put("isGetHandleSelf", type);

        NetHelper2.reqPostJson(mContext, url, reqParams,
                new HttpCallback() {
                    @Override
                    public void onSuccess(NetBean result) {
                        try {
                            // A parse failure is only printed, so the list and pagination state
                            // stay as they were.
                            Result<CompanyVisitWorkOrderResp> mItems = ZLJson.page(result.getRepData(), CompanyVisitWorkOrderResp.class);
                            onDataSuccess(mItems);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(NetBean error) {
                        super.onError(error);
                        // Error and no-connection responses are handled the same way: the empty
                        // view is shown and the page advance is undone.
                        emptyView.setVisibility(View.VISIBLE);
                        onDataError();
                    }

                    @Override
                    public void onNetConned(NetBean error) {
                        super.onNetConned(error);
                        emptyView.setVisibility(View.VISIBLE);
                        onDataError();
                    }
                }, show
        );
    }

    public void onDataSuccess(Result<CompanyVisitWorkOrderResp> mItems) {
        if (mItems != null) {
            totalPager = mItems.getTotalPage();
            // Only a page-1 response replaces the list; other pages append to it.
            if (currentPage == 1) {
                mList.clear();
            }
            if (mItems.getRows() != null && mItems.getRows().size() > 0) {
                mList.addAll(mItems.getRows());
                emptyView.setVisibility(View.GONE);
            } else {
                // An empty or missing row list marks the footer as ended and shows the empty view.
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                emptyView.setVisibility(View.VISIBLE);
            }
            mEmptyWrapper.notifyDataSetChanged();
            mSwipeToLoadLayout.setLoadingMore(false);
            mSwipeToLoadLayout.setRefreshing(false);
            // Reaching the last page disables load-more. For example, a totalPage of 1 ends it
            // straight after the first load.
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }
        }
    }

    public void onDataError() {
        // Undoes the increment from onLoadMore so the next attempt asks for the same page; page 1
        // is never lowered.
        if (currentPage > 1) currentPage--;
        if (mSwipeToLoadLayout.isRefreshing()) mSwipeToLoadLayout.setRefreshing(false);
        if (mSwipeToLoadLayout.isLoadingMore()) mSwipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10000 && resultCode == 10000) {
            onRefresh();
        }
    }

    /**
     * Binds one work order to item_frm_visit_work, showing company name, deadline, a status badge
     * and the confirm button.
     */
    private class ModelAdapter extends CommonAdapter<CompanyVisitWorkOrderResp> {
        private ModelAdapter(Context context, int layoutId, List<CompanyVisitWorkOrderResp> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, CompanyVisitWorkOrderResp workItem, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_work_name, workItem.getCompanyName());
            // The deadline is formatted with the year-month-day pattern from TimeEnum.
            holder.setText(com.solnevex.park.function.R.id.tv_time, "截止时间：" + DateUtil.format(workItem.getDeadlineTime(), TimeEnum.TIME_ENUM_YMD.getValue()));
            TextView mWorkState = holder.getView(com.solnevex.park.function.R.id.tv_work_state);
            final TextView mConfirm = holder.getView(com.solnevex.park.function.R.id.tv_confirm);
            // Each branch sets the confirm button's visibility explicitly, so a reused row never
            // keeps the state of its previous item.
            int status = workItem.getStatus();
            if (status == 0) { // 处理中
                mWorkState.setBackgroundResource(com.solnevex.park.function.R.drawable.blue_shape1);
                mWorkState.setText("处理中");
                mConfirm.setVisibility(View.VISIBLE);
                // A click opens a confirmation dialog, and confirming dismisses it and then calls
                // updateOrderStatus with this order's id.
                mConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final ZLDialog zlDialog = new ZLDialog(mContext);
                        zlDialog.builderSelectTipDialog();
                        zlDialog.setTitle("是否确定走访工单已完成?");
                        zlDialog.setConfirm(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                zlDialog.dismiss();
                                updateOrderStatus(workItem.getId());
                            }
                        });
                        zlDialog.show();
                    }
                });

                // The visibility set above is overridden by type: for type 0 the button stays
                // hidden, even for in-progress orders.
                if (type == 0) {
                    mConfirm.setVisibility(View.GONE);
                } else {
                    mConfirm.setVisibility(View.VISIBLE);
                }

            } else if (status == 1) { // 已完成
                mWorkState.setBackgroundResource(com.solnevex.park.function.R.drawable.gray_radius_shape);
                mWorkState.setText("已完成");
                mConfirm.setVisibility(View.GONE);
            } else { // 已超期
                mWorkState.setBackgroundResource(com.solnevex.park.function.R.drawable.gray_radius_shape);
                mWorkState.setText("已超期");
                mConfirm.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Posts the order id with the show flag on. On success it shows a toast and calls onRefresh,
     * which reloads from page 1 so the changed status appears. There is no onError override, so
     * failures go to HttpCallback's own handling.
     */
    public void updateOrderStatus(String mId) {
        String url = SolneVexConfig.getGatewayParkUrl(mContext,
                "/solnevex-system/api/visitWorkOrder/updateOrderStatus");

        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("id", mId);

        NetHelper2.reqPostJson(getActivity(), url, reqParams,
                new HttpCallback() {
                    @Override
                    public void onSuccess(NetBean result) {
                        ToastUtils.toast("操作成功");
                        onRefresh();
                    }
                }, true
        );
    }
}
