/*
 * Shows a paged list of MyParkingItem rows from the CarPassPage endpoint inside a
 * SwipeToLoadLayout, with pull-to-refresh, load-more and an empty view. initData wires the
 * adapter, wraps it in an EmptyWrapper and requests page 1. currentPage and totalPager are shared
 * by onRefresh, onLoadMore, onSuccessData and onDataError. Refresh resets to page 1, load-more
 * advances only while below totalPager, and a failed load-more steps back. The add button opens
 * MidnightSnackDataOutActivity for a result, and a matching result triggers a refresh.
 */
package com.solnevex.funciton.view.midnightsnack;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.MyParkingItem;
import com.solnevex.park.function.R;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MidnightSnackDataListActivity extends BaseFragmentActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;

    @BindView(R.id.swipeToLoadLayout)
    public SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.swipe_refresh_header)
    public HeaderView mSwipeRefreshHeader;// 下拉刷新头

    @BindView(R.id.swipe_load_more_footer)
    public FooterView mSwipeLoadMoreFooter;// 上拉加载尾
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    /**
     * Starts at 1, so a load-more before the first response finds currentPage equal to it and
     * marks the footer as ended.
     */
    private int totalPager = 1;

    private int currentPage = 1;

    private ModelAdapter modelAdapter;

    private List<MyParkingItem> list = new ArrayList<>();

    private EmptyWrapper mEmptyWrapper;// 空视图
    private View emptyView;

    /**
     * True only for the first request from initData; every later request passes false as the last
     * reqGet argument.
     */
    private boolean load = true;

    @Override
    public void setRootView() {
        setContentView(R.layout.midnight_snack_data_list);
    }

    @Override
    protected void initData() {
        title.setText("数据清单");
        // bindAdapter must run before initEmptyView, which wraps the modelAdapter created here and
        // installs the wrapper on the RecyclerView.
        bindAdapter();
        initEmptyView();
        Drawable bitmapDrawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(bitmapDrawable);
        getDataAll(load);
        load = false;
    }

    @OnClick({R.id.back, R.id.ll_add, R.id.tv_date})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        if (v.getId() == R.id.back) {
            finish();

        } else if (v.getId() == R.id.ll_add) {
            // Request code 10000 is matched in onActivityResult, which refreshes only when the
            // child also returns result code 10000.
            Intent intent = new Intent(this, MidnightSnackDataOutActivity.class);
            startActivityForResult(intent, 10000);

        } else if (v.getId() == R.id.tv_date) {
            ToastUtils.toast("请选择时间");

        }
    }

    private void bindAdapter() {
        swipeTarget.setBackgroundResource(R.color.background);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        modelAdapter = new ModelAdapter(this, R.layout.midnight_snack_data_list_item, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(layoutManager);

    }

    private void initEmptyView() {
        // The EmptyWrapper shows emptyView in place of rows while the wrapped adapter has no
        // items, so change notifications go to the wrapper.
        mEmptyWrapper = new EmptyWrapper<>(modelAdapter);
        emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText(getResources().getString(R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        swipeTarget.setAdapter(mEmptyWrapper);
    }

    private void onSuccessData(Result<MyParkingItem> result) {
        // A null result changes nothing, including the refresh and load-more spinners.
        if (result != null) {
            totalPager = result.getTotalPage();
            // Page 1 replaces the list so a refresh does not append to old rows; later pages
            // append.
            if (currentPage == 1) {
                list.clear();
            }
            if (result.getRows() != null && result.getRows().size() > 0) {
                list.addAll(result.getRows());

            } else {
                // An empty page marks the footer as ended and makes the empty view visible.
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                emptyView.setVisibility(View.VISIBLE);
            }
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
            // For example, totalPage 3 with currentPage 3 marks the end; on page 2 the footer
            // stays open for another load-more.
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }
            mEmptyWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Only a failed load-more steps the page back, because onLoadMore advanced currentPage before
     * requesting. A failed load of page 3 returns it to 2, so the next pull asks for 3 again. A
     * failed refresh keeps page 1.
     */
    public void onDataError() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
            if (currentPage > 1) {
                currentPage--;
            }
        }
    }

    @Override
    public void onLoadMore() {
        // With currentPage 2 and totalPager 5, page 3 is requested and its response stops the
        // spinner. Otherwise no request is made and the spinner stops here. Equal pages mark the
        // end, while currentPage above totalPager, as when totalPage is 0, clears the end flag.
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
        // Clearing the end flag lets load-more run again after a refresh; onSuccessData sets it
        // back if page 1 is also the last.
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
    }

    private void getDataAll(boolean b) {
        Map<String, String> params = new HashMap<>();
        String url = SolneVexConfig.getZLParkHttpUrl("/api/CarPass/CarPassPage");
        // pageIndex is the 1-based currentPage as a string; the page size is fixed at 10 rows.
        params.put("pageIndex", currentPage + "");
        params.put("pageSize", "10");
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // ZLJson.page turns the response data into a Result carrying the rows and
                // totalPage that onSuccessData reads.
                Result<MyParkingItem> respResult = ZLJson.page(result.getRepData(), MyParkingItem.class);
                onSuccessData(respResult);
            }

            @Override
            public void onError(NetBean error) {
                // Errors and connection failures stop the spinners and step back a failed
                // load-more page. The list is kept.
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                onDataError();
            }
        }, b);
    }

    private class ModelAdapter extends CommonAdapter<MyParkingItem> {

        private ModelAdapter(Context context, int layoutId, List<MyParkingItem> datas) {
            super(context, layoutId, datas);

        }

        @Override
        protected void convert(ViewHolder holder, MyParkingItem item, int position) {

            holder.setText(R.id.tv_name, "张三/13800000000");

            holder.setOnClickListener(R.id.tv_state, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtils.toast("删除");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other results are ignored; a match reloads from page 1 so newly added data appears.
        if (requestCode == 10000 && resultCode == 10000) {
            onRefresh();
        }
    }
}
