/*
 * Lists assigned customers from the GetAssignedIntentions endpoint page by page, in a
 * swipe-to-refresh list with a load-more footer over a watermark background. initData builds the
 * adapter and wraps it in an EmptyWrapper that shows a placeholder when there are no rows, then
 * requests page 1. Refresh and load-more both call getDataAll, which hands results to
 * onSuccessList or onDataError. These methods share currentPage and totalPager, which decide which
 * page is requested, whether the list is replaced or extended, and when the footer shows the end.
 * Tapping a row opens MyCustomerDetailActivity with that row's item.
 */
package com.solnevex.funciton.view.marketing;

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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.marketing.MyCustomerItem;
import com.solnevex.funciton.bean.marketing.MyCustomerList;
import com.solnevex.library.R;
import com.solnevex.library.base.BaseFragmentActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.FooterView;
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
 * 描述： 我的客户
 */
@Route(path = "/my_marketing/home")
public class MyCustomerActivity extends BaseFragmentActivity implements OnRefreshListener, OnLoadMoreListener {


    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    LinearLayout mViewWaterMark;


    private CustomerAdapter mCustomerAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Page count from the last successful response; it starts at 1, so a load-more before any
     * response marks the end.
     */
    private int totalPager = 1;
    /**
     * The 1-based page to request. onLoadMore raises it before a request, and onDataError lowers
     * it again if that load-more fails.
     */
    private int currentPage = 1;
    /**
     * Backing list handed to CustomerAdapter; it is only cleared and appended in place, never
     * reassigned, so the adapter always reads this instance.
     */
    private List<MyCustomerItem> list = new ArrayList<>();

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.function_my_customer);
    }

    @Override
    protected void initData() {
        mTitle.setText("我的客户");

        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        mViewWaterMark.setBackground(drawable);

        bindAdapter();
        initEmptyView();
        getDataAll(true);

    }

    @Override
    protected void initWidget() {
        // mCustomerAdapter is assigned in bindAdapter, called from initData, so this needs
        // initData to have run first.
        mCustomerAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent mIntent = new Intent(MyCustomerActivity.this, MyCustomerDetailActivity.class);
                // The position indexes list directly. The key is the item class's simple name,
                // which MyCustomerDetailActivity uses to read the item back, and the cast requires
                // the item to be Serializable.
                mIntent.putExtra(MyCustomerItem.class.getSimpleName(), (Serializable) list.get(position));
                startActivity(mIntent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void bindAdapter() {
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mCustomerAdapter = new CustomerAdapter(this, com.solnevex.park.function.R.layout.function_my_customer_item, list);
    }

    private void initEmptyView() {
        // Wrapping the adapter means notifications go to mEmptyWrapper, which shows emptyView
        // instead of rows while list is empty.
        mEmptyWrapper = new EmptyWrapper<>(mCustomerAdapter);
        View emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText("暂无客户记录");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    /**
     * 请求列表数据
     */
    public void getDataAll(boolean isDialog) {

        Map<String, String> params = new HashMap<>();
        // Each request asks for the page held in currentPage, 20 rows at a time, with status 2.
        params.put("page", currentPage + "");
        params.put("page_size", "20");
        params.put("status", "2");

        NetHelper.reqGet(this, SolneVexConfig.getZLParkHttpUrl("/api/national_markting/GetAssignedIntentions"), params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // If fastjson parses the body to null, onSuccessList treats the result as a
                // failure.
                MyCustomerList object = JSONObject.parseObject(result.getRepData(), MyCustomerList.class);
                onSuccessList(object);
            }

            @Override
            public void onError(NetBean error) {
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                onDataError();
            }
        }, isDialog);
    }

    /**
     * A null result leaves the list as it is and is handled as a failed request.
     */
    public void onSuccessList(MyCustomerList mlist) {
        if (mlist != null) {
            totalPager = mlist.getPageCount();
            List<MyCustomerItem> items = mlist.getItems();
            // Page 1 replaces the list and later pages append to it. For example, after three
            // pages of 20 rows, a refresh resets currentPage to 1, and this clears all 60 rows
            // before adding the new 20.
            if (currentPage == 1) {
                list.clear();
            }
            if (items != null && items.size() > 0) {
                list.addAll(items);
            }
            // The wrapper is notified, not the inner adapter, so the empty view can appear or
            // disappear.
            mEmptyWrapper.notifyDataSetChanged();
            if (mSwipeToLoadLayout.isRefreshing()) {
                mSwipeToLoadLayout.setRefreshing(false);
            }
            if (mSwipeToLoadLayout.isLoadingMore()) {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        } else {
            onDataError();
        }

    }

    /**
     * 请求失败
     */
    public void onDataError() {
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            // A failed load-more undoes onLoadMore's increment so the same page is requested next
            // time. From page 3, a failure returns currentPage to 2, and the next load-more
            // requests 3 again.
            if (currentPage > 1) {
                currentPage--;
            }
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getDataAll(false);
        // Clears any end-of-list state so that load-more works again after a refresh.
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
    }

    @Override
    public void onLoadMore() {
        // With totalPager 3, page 2 leads to a request for page 3, and page 3 shows the end
        // marker. If the server reports 0 pages, 1 is neither below nor equal to 0, so the marker
        // is cleared instead.
        if (currentPage < totalPager) {
            currentPage++;
            getDataAll(false);
        } else {
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            } else {
                mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            }
            // No request is made on this branch, so the loading state is stopped here.
            mSwipeToLoadLayout.setLoadingMore(false);

        }

    }

    @Override
    @OnClick(com.solnevex.park.function.R.id.back)
    public void limitClick(View v) {
        super.limitClick(v);
        int id = v.getId();
        if (id == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }


    private class CustomerAdapter extends CommonAdapter<MyCustomerItem> {

        private CustomerAdapter(Context context, int layoutId, List<MyCustomerItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, MyCustomerItem mIten, int position) {
            holder.setText(com.solnevex.park.function.R.id.user_name, mIten.getUser_name());

            // Reformats assigned_time from PATTERN_YMD_HMS to PATTERN_Y; if that gives an empty
            // string, the time view is not set for this row.
            String time = DateUtil.formatString(mIten.getAssigned_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_Y);
            if (!StringUtils.isEmpty(time)) {
                holder.setText(com.solnevex.park.function.R.id.time, time);
            }
        }
    }
}
