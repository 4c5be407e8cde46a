/*
 * Shows a paged, pull-to-refresh list of work items for the company whose id arrives in the
 * "company_id" intent extra, and opens a web detail page when an item is tapped. initData sets the
 * watermark, registers with EventBus, builds the RecyclerView with its adapter wrapped in an
 * EmptyWrapper, and then loads page 1. initWidget dereferences mAdapter, so it depends on initData
 * having run first. Refresh, load-more and an EventBus message with code 10000 all lead to
 * getCasualPicture, which requests the page in currentPage and merges the result into mList, the
 * list the adapter renders. totalPager comes from each response and bounds load-more, while
 * onDataError steps currentPage back after a failed request.
 */
package com.solnevex.funciton.view.customerquery;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.WorkItem;
import com.solnevex.funciton.bean.WorkList;
import com.solnevex.library.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.LoginToken;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.view.AndroidJsActivity;
import com.solnevex.library.view.WebViewJsActivity;
import com.solnevex.library.widget.FooterView;
import com.solnevex.park.function.R2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类概述：入驻企业工单列表
 */

public class CompanyWorkOrderActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    LinearLayout viewWaterMark;
    private CompanyWorkOrderAdapter mAdapter;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    /**
     * This is the same list instance the adapter renders; it is only cleared and appended in
     * place, never replaced, so the adapter keeps seeing it.
     */
    private List<WorkItem> mList = new ArrayList<>();
    /**
     * A 1-based page index sent as the page parameter; onLoadMore advances it, onRefresh resets it
     * and onDataError rolls it back.
     */
    private int currentPage = 1;
    /**
     * The page count from the last successful response; it starts at 1, so load-more stops before
     * the first response arrives.
     */
    private int totalPager = 1;
    private String mCompanyId;


    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.company_work_order_layout);
    }

    @Override
    protected void initData() {
        mTitle.setText("工单");
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        mCompanyId = getIntent().getStringExtra("company_id");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initRecyclerView();
        initEmptyView();
        // Only this initial load passes true as the show flag to NetHelper; refresh and load-more
        // pass false.
        getCasualPicture(true);
    }

    @Override
    protected void initWidget() {
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The token is read on each tap so the detail URL carries the current access
                // token.
                LoginToken mToken = LoginUtils.getToken(CompanyWorkOrderActivity.this);
                String mUrl;
                // Items with either of these two process names open the v2 workflow page in
                // WebViewJsActivity, and every other item opens the FlowAudit page in
                // AndroidJsActivity. Both URLs carry instance_id, type=0 and the token, and both
                // start with request code 1.
                if ("日常运营服务".equals(mList.get(position).getProcess_name()) || "物业报修".equals(mList.get(position).getProcess_name())) {
                    mUrl = "/v2/app.html/workorder/workflow?instance_id=" + mList.get(position).getInstance_id() + "&type=0" + "&token=" + mToken.getAccess_token();
                    Intent intent = new Intent(CompanyWorkOrderActivity.this, WebViewJsActivity.class);
                    intent.putExtra("title", "工单详情");
                    intent.putExtra("url", SolneVexConfig.getZLParkHttpUrl(mUrl));
                    startActivityForResult(intent, 1);
                } else {
                    mUrl = "/Workflow/FlowAudit?keyValue=" + mList.get(position).getInstance_id() + "&type=0" + "&token=" + mToken.getAccess_token();
                    Intent intent = new Intent(CompanyWorkOrderActivity.this, AndroidJsActivity.class);
                    intent.putExtra("title", "工单详情");
                    intent.putExtra("url", SolneVexConfig.getZLParkHttpUrl(mUrl));
                    startActivityForResult(intent, 1);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    @OnClick({R2.id.back})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        // Only back is handled here; any other id does nothing beyond the base class handling.
        if (view.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

    private void initRecyclerView() {
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        // The adapter is built on mList itself, so changes to mList appear after the wrapper is
        // notified.
        mAdapter = new CompanyWorkOrderAdapter(this, com.solnevex.park.function.R.layout.company_work_order_item, mList);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void initEmptyView() {
        // The RecyclerView gets the wrapper, not mAdapter, so data changes must be announced
        // through mEmptyWrapper.notifyDataSetChanged.
        mEmptyWrapper = new EmptyWrapper<WorkItem>(mAdapter);
        emptyView = View.inflate(this, (com.solnevex.park.function.R.layout.no_content_view), null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.VISIBLE);
        TextView mEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        mEmpty.setText("没有相关工单！");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the success handler clear mList before adding, so a refresh
        // replaces the list instead of appending to it.
        currentPage = 1;
        // The refresh indicator stops at once rather than waiting for the response.
        mSwipeToLoadLayout.setRefreshing(false);
        // Re-enables load-more, which an earlier last page or empty page may have ended.
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        this.getCasualPicture(false);
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPager 3 and currentPage 3, the increment gives 4, which fails the
        // check, so currentPage returns to 3 and the footer shows the end without sending a
        // request.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            this.getCasualPicture(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    private void getCasualPicture(boolean show) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/wf_process_instance/GetCustomerInstance");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("page", "" + currentPage);
        reqParams.put("id", mCompanyId);
        reqParams.put("page_size", "10");
        reqParams.put("user_type", "1");
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // Any exception from parsing or updating views is caught and only printed,
                    // leaving mList as it was.
                    WorkList mWorkList = JSONObject.parseObject(result.getRepData(), WorkList.class);
                    // A null parse result changes nothing, not even totalPager.
                    if (mWorkList != null) {
                        totalPager = mWorkList.getPageCount();
                        // Page 1 replaces the list; later pages append to it.
                        if (currentPage == 1) {
                            mList.clear();
                        }
                        List<WorkItem> mItems = mWorkList.getItems();
                        // An empty page ends load-more and marks the empty view visible, even when
                        // earlier pages already filled mList.
                        if (mItems != null && mItems.size() > 0) {
                            mList.addAll(mItems);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mEmptyWrapper.notifyDataSetChanged();
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // Reaching the last page also ends load-more; for example, a pageCount of
                        // 1 on the first load ends it at once.
                        if (currentPage == totalPager) {
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Both failure paths mark the empty view visible and then roll back the page
                // through onDataError.
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        }, show);
    }

    public void onDataError() {
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again;
        // page 1 is never decremented.
        if (currentPage > 1) {
            currentPage--;
        }
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // 10000 is the only event code acted on, and it reloads the list from page 1.
        if (messageEvent.getCode() == 10000) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initData so the bus stops delivering events to a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private class CompanyWorkOrderAdapter extends CommonAdapter<WorkItem> {

        private CompanyWorkOrderAdapter(Context context, int layoutId, List<WorkItem> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, WorkItem mItem, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_name, mItem.getInstance_code());
            holder.setText(com.solnevex.park.function.R.id.tv_type, mItem.getProcess_name());
            holder.setText(com.solnevex.park.function.R.id.tv_node, mItem.getNode_name());
            String time = DateUtil.formatString(mItem.getCreated_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_YMD_HM);
            holder.setText(com.solnevex.park.function.R.id.tv_time, time);
        }
    }
}
