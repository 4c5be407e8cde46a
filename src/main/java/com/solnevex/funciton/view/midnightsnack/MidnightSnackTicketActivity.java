/*
 * Shows a paged list of ticket-checker entries with pull-to-refresh and load-more, and opens a
 * scan screen to add one. initData wires the adapter, wraps it in an empty-state wrapper, draws
 * the watermark and requests page 1. onRefresh resets to page 1 and onLoadMore moves currentPage
 * forward before calling getDataAll. Each GET reply goes to onSuccessData, which replaces the list
 * on page 1 or appends on later pages, while failures go to onDataError. currentPage and
 * totalPager are shared by these paths, and a result of 10000 from the scan screen triggers a
 * refresh.
 */
package com.solnevex.funciton.view.midnightsnack;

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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.MyParkingItem;
import com.solnevex.funciton.view.customerquery.UserQueryScanActivity;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.bean.Result;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.FooterView;
import com.solnevex.library.widget.HeaderView;
import com.solnevex.park.function.R;
import com.solnevex.park.function.R2;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 验票员配置
 */
public class MidnightSnackTicketActivity extends BaseFragmentActivity implements
        OnRefreshListener, OnLoadMoreListener {

    @BindView(R2.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R2.id.swipeToLoadLayout)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R2.id.swipe_refresh_header)
    public HeaderView mSwipeRefreshHeader;
    @BindView(R2.id.swipe_load_more_footer)
    public FooterView mSwipeLoadMoreFooter;
    @BindView(R2.id.view_water_mark)
    public LinearLayout viewWaterMark;
    @BindView(R2.id.title)
    TextView title;
    /**
     * Page count from the last reply; it starts at 1, so a load-more before any reply finds no
     * further page.
     */
    private int totalPager = 1;
    /**
     * 1-based index sent as pageIndex; onLoadMore moves it forward, onRefresh resets it and
     * onDataError moves it back.
     */
    private int currentPage = 1;
    /**
     * Backing rows shared with the adapter, so they are cleared and appended in place rather than
     * replaced.
     */
    private List<MyParkingItem> list = new ArrayList<>();
    private ModelAdapter modelAdapter;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    /**
     * Only the first request, made from initData, passes true as the loading flag to NetHelper;
     * later calls pass false.
     */
    private boolean load = true;

    @Override
    public void setRootView() {
        setContentView(R.layout.midnight_snack_ticket);
    }

    @Override
    protected void initData() {
        title.setText("验票员配置");
        findViewById(R.id.view_line).setVisibility(View.GONE);
        // bindAdapter must run before initEmptyView, which wraps modelAdapter and is where the
        // RecyclerView actually gets its adapter.
        bindAdapter();
        initEmptyView();
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        getDataAll(load);
        load = false;
    }

    @Override
    @OnClick({R2.id.back, R2.id.ll_add})
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
            return;
        }
        if (view.getId() == R.id.ll_add) {
            //添加验票员
            Intent intent = new Intent(this, UserQueryScanActivity.class);
            // onActivityResult matches request code 10000, together with result code 10000, to
            // refresh the list.
            startActivityForResult(intent, 10000);
            return;
        }
    }


    private void bindAdapter() {
        swipeTarget.setBackgroundResource(R.color.background);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        modelAdapter = new ModelAdapter(this, R.layout.midnight_snack_ticket_item, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
    }

    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper<>(modelAdapter);
        emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.app.ActionBar.LayoutParams.MATCH_PARENT,
                android.app.ActionBar.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText(getResources().getString(R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        swipeTarget.setAdapter(mEmptyWrapper);
    }


    /**
     * 成功
     *
     * @param result
     */
    private void onSuccessData(Result<MyParkingItem> result) {
        // A null parsed result is ignored entirely, leaving the list and the indicators as they
        // are.
        if (result != null) {
            totalPager = result.getTotalPage();
            // Page 1 means a first load or a refresh, so old rows are dropped before the new ones
            // are added; later pages append.
            if (currentPage == 1) {
                list.clear();
            }
            if (result.getRows() != null && result.getRows().size() > 0) {
                list.addAll(result.getRows());
            } else {
                // An empty page marks the footer as at the end and shows the empty view.
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                emptyView.setVisibility(View.VISIBLE);
            }
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
            // Example: with totalPage 3, the reply to page 3 marks the footer as at the end, and
            // onLoadMore then makes no request.
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }
            // Notifies the empty wrapper rather than modelAdapter, since the wrapper is the
            // adapter attached to the RecyclerView.
            mEmptyWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Stops the refresh and load-more indicators and steps a failed later page back so the next
     * load-more asks for it again. The list keeps its rows.
     */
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
        // Example: currentPage 2 of totalPager 3 becomes 3 and page 3 is requested; at 3 of 3 no
        // request is made.
        if (currentPage < totalPager) {
            currentPage++;
            getDataAll(false);
        } else {
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            } else {
                mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            }
            // Ends the load-more spinner here because no request will reach onSuccessData or
            // onDataError to do it.
            swipeToLoadLayout.setLoadingMore(false);

        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes onSuccessData clear the list when the reply arrives; the
        // footer's end flag is reset so load-more works again.
        currentPage = 1;
        getDataAll(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
    }

    /**
     * 车辆列表
     */
    private void getDataAll(boolean loading) {
        // Sends pageIndex from currentPage with a fixed pageSize of 10; the reply comes back
        // through onSuccessData or onDataError.
        Map<String, String> params = new HashMap<>();
        String url = SolneVexConfig.getZLParkHttpUrl("/api/CarPass/CarPassPage");
        params.put("pageIndex", currentPage + "");
        params.put("pageSize", 10 + "");
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // ZLJson.page parses the reply payload into a page result holding MyParkingItem
                // rows and totalPage.
                Result<MyParkingItem> respResult = ZLJson.page(result.getRepData(), MyParkingItem.class);
                onSuccessData(respResult);
            }

            @Override
            public void onError(NetBean error) {
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                // onNetConned is handled like an error, stopping the indicators and stepping a
                // later page back.
                onDataError();
            }
        }, loading);
    }


    /**
     * Row adapter over the shared list; each row's tv_state view gets its own click listener.
     */
    private class ModelAdapter extends CommonAdapter<MyParkingItem> {
        private ModelAdapter(Context context, int layoutId, List<MyParkingItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, MyParkingItem myParkingItem, int position) {
            holder.setText(R.id.tv_name, "王五/13000000000");

            holder.setOnClickListener(R.id.tv_state, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.toast("删除");
                }
            });
        }
    }

    /**
     * 添加验票员
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 10000; the list is then reloaded from page 1 through onRefresh.
        if (requestCode == 10000 && resultCode == 10000) {
            onRefresh();
        }
    }
}
