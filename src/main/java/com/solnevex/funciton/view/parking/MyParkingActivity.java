/*
 * Shows a paginated list of vehicle pass records for the logged-in user's park, fetched ten per
 * page from the gateway and displayed in a pull-to-refresh, load-more list. Pulling down resets to
 * page one and replaces the list. Loading more advances currentPage and appends. onSuccess and
 * onError then close whichever spinner is active. The shared list backs the adapter and is changed
 * before the empty-view wrapper is notified. Search, manual add and item detail screens are all
 * opened with request code 10000, and a 10000 result from any of them triggers a refresh.
 */
package com.solnevex.funciton.view.parking;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.park.function.R;
import com.solnevex.park.function.R2;
import com.solnevex.funciton.bean.ParkCarPassResp;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.Result;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.FooterView;
import com.solnevex.library.widget.HeaderView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆放行
 */
@Route(path = "/my_praking/home")
public class MyParkingActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.iv_more)
    ImageView ivMore;
    @BindView(R2.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R2.id.swipeToLoadLayout)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R2.id.swipe_refresh_header)
    public HeaderView mSwipeRefreshHeader;
    @BindView(R2.id.swipe_load_more_footer)
    public FooterView mSwipeLoadMoreFooter;
    @BindView(R2.id.view_water_mark)
    public LinearLayout viewWaterMark;//水印

    /**
     * totalPager is overwritten from each response. currentPage is the page being requested, and
     * onSuccess checks it to decide whether to clear the list or append to it.
     */
    private int totalPager = 1;
    private int currentPage = 1;
    /**
     * The same instance is handed to ModelAdapter and read by the item click handler, so changes
     * made here show once the wrapper is notified.
     */
    private List<ParkCarPassResp> list = new ArrayList<>();
    /**
     * Only the first request passes true. initData sets this to false right after, and later
     * requests pass false directly.
     */
    private boolean load = true;

    ModelAdapter modelAdapter;
    /**
     * Wraps modelAdapter and is the adapter actually attached to the RecyclerView, so data changes
     * are notified on it.
     */
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;


    @Override
    public void setRootView() {
        setContentView(R.layout.activity_my_parking);
    }

    @Override
    protected void initData() {
        title.setText("车辆放行");
        ivMore.setVisibility(View.VISIBLE);
        ivMore.setImageResource(R.mipmap.search_park);
        bindAdapter();
        initEmptyView();
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        getDataAll(load);
        load = false;
    }

    /**
     * Back closes the screen. Search and add-vehicle both launch with request code 10000 so
     * onActivityResult can refresh after them.
     */
    @Override
    @OnClick({R2.id.back, R2.id.iv_more, R2.id.pass})
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {// 后退
            finish();
        } else if (view.getId() == R.id.iv_more) { //搜索
            Intent intent = new Intent(this, ScanParkingActivity.class);
            startActivityForResult(intent, 10000);
        } else if (view.getId() == R.id.pass) { //添加车辆
            Intent intent = new Intent(this, ParkingAddCarActivity.class);
            startActivityForResult(intent, 10000);
        }
    }


    private void bindAdapter() {
        swipeTarget.setBackgroundResource(R.color.background);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Built over the shared list field; the click handler below reads rows from the same list
        // by position.
        modelAdapter = new ModelAdapter(MyParkingActivity.this, R.layout.item_my_parking, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);

        modelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(MyParkingActivity.this, ParkingDetailActivity.class);
                // Passes the clicked record's id as carPassId. A 10000 result from the detail
                // screen refreshes this list.
                intent.putExtra("carPassId", list.get(position).getId());
                startActivityForResult(intent, 10000);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper<ParkCarPassResp>(modelAdapter);
        emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(linearParams);
        TextView tvEmpty = emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText(getResources().getString(R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        // The RecyclerView gets the wrapper rather than modelAdapter, so the empty view can be
        // shown when there are no rows.
        swipeTarget.setAdapter(mEmptyWrapper);
    }

    /**
     * 成功
     */
    public void onSuccess(Result<ParkCarPassResp> respResult) {

        // A null parsed page returns here, before the spinners below are closed.
        if (respResult == null) return;
        //总页数
        totalPager = respResult.getTotalPage();

        List<ParkCarPassResp> items = respResult.getRows();
        // Page one means a first load or a refresh, so old rows are dropped and replaced, while
        // later pages append. For example, a refresh sets currentPage to 1 and the ten returned
        // rows replace everything; a load-more to page 2 then adds the next ten.
        if (currentPage == 1) list.clear();

        if (items != null && items.size() > 0) {
            list.addAll(items);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        // The wrapper is what the RecyclerView observes, so it is notified rather than
        // modelAdapter.
        mEmptyWrapper.notifyDataSetChanged();

        //关闭下拉刷新
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        //关闭加载更多
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }

    }

    /**
     * 失败
     */
    public void onError() {
        //关闭下拉刷新
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        //关闭加载更多
        if (swipeToLoadLayout.isLoadingMore()) {
            // onLoadMore advanced currentPage before requesting, so a failed load-more steps it
            // back. A failure on page 3 returns it to 2, and the next pull retries page 3.
            if (currentPage > 1) currentPage--;
            swipeToLoadLayout.setLoadingMore(false);
        }

    }

    @Override
    public void onLoadMore() {

        // Requests the next page only while pages remain. With totalPager 3, page 2 moves to 3 and
        // fetches, and page 3 marks the footer as ended. If currentPage exceeds totalPager, for
        // instance after a response reporting 0 pages, the end mark is cleared instead. With no
        // request sent, no callback will stop the spinner, so it is stopped here.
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
        // Resetting to page 1 makes onSuccess clear the list. The footer's end state is cleared so
        // loading more works again after the refresh.
        currentPage = 1;
        getDataAll(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
    }

    /**
     * 加载车辆放行
     */
    private void getDataAll(boolean b) {

        Map<String, Object> params = new HashMap<>();
        String parkId = LoginUtils.getParkID(this);
        // The park id is appended as the last path segment. filter is sent empty, and the page
        // size is fixed at 10, sent as a string while pageNo is a number.
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkCarPass/getParkCarPassPage/") + parkId;

        params.put("filter", "");
        params.put("pageNo", currentPage);
        params.put("pageSize", "10");

        NetHelper.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // repData is parsed as a paged result holding rows and a total page count. A
                // server error and a connection failure both route to the same onError.
                Result<ParkCarPassResp> respResult = ZLJson.page(result.getRepData(), ParkCarPassResp.class);
                MyParkingActivity.this.onSuccess(respResult);
            }

            @Override
            public void onError(NetBean error) {
                MyParkingActivity.this.onError();
            }

            @Override
            public void onNetConned(NetBean error) {
                MyParkingActivity.this.onError();
            }
        }, b, 0);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any child screen started with 10000 that finishes with result 10000, such as the add-car
        // flow after a pass, causes a refresh from page one.
        if (requestCode == 10000 && resultCode == 10000) {
            onRefresh();
        }
    }

    /**
     * Binds each ParkCarPassResp to one item_my_parking row showing plate number, formatted pass
     * time and a user label.
     */
    private class ModelAdapter extends CommonAdapter<ParkCarPassResp> {

        private ModelAdapter(Context context, int layoutId, List<ParkCarPassResp> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, ParkCarPassResp item, int position) {
            holder.setText(R.id.car_id, item.getCarNum());
            holder.setText(R.id.time, DateUtil.format(item.getCarPassTime(), DateUtil.PATTERN));

            // When orgName is null or empty, the label is the user park name alone. Otherwise
            // organisation and name are joined by a hyphen, so org A and name B show as A-B.
            String orgName = item.getOrgName();
            if (orgName == null || orgName.equals("")) {
                holder.setText(R.id.user_name, item.getUserParkName());
            } else {
                holder.setText(R.id.user_name, item.getOrgName() + "-" + item.getUserParkName());
            }
        }
    }
}
