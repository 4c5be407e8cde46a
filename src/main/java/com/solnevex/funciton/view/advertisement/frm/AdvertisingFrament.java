/*
 * Lists the current park's advertising orders whose order status matches the "status" bundle
 * argument, ten per page, with pull-to-refresh and load-more. Each fetch posts park id, page
 * number, page size and status to the gateway; the reply is parsed into a page result that
 * onSuccessList merges into the shared list, while onDataError stops the spinners. currentPage and
 * totalPager drive paging: the first load and refresh reset to page 1, and load-more advances one
 * page at a time. Tapping an order opens its detail screen, and returning from it triggers a
 * refresh.
 */
package com.solnevex.funciton.view.advertisement.frm;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.solnevex.funciton.bean.advertising.ParkAdvertOrderResp;
import com.solnevex.funciton.view.advertisement.AdvertisingDetailActivity;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.Result;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.FooterView;
import com.solnevex.library.widget.HeaderView;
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
 * 线上广告位审核
 */
public class AdvertisingFrament extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {


    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    public SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_refresh_header)
    public HeaderView mSwipeRefreshHeader;
    @BindView(R.id.swipe_load_more_footer)
    public FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;
    /**
     * Decides whether the empty view starts visible or invisible when initEmptyView runs.
     */
    private boolean firstVisible = true;
    /**
     * Page count from the last successful response; starting at 1 means load-more issues no
     * request before the first reply arrives.
     */
    private int totalPager = 1;
    private int currentPage = 1;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    /**
     * Backing list shared by mAdapter and, through mEmptyWrapper, by the RecyclerView; it is
     * changed in place.
     */
    private List<ParkAdvertOrderResp> list = new ArrayList<>();
    RecordAdapter mAdapter;
    private int status;
    /**
     * True only until the first onLoadData call, so only that first request passes true as the
     * show flag to NetHelper2.reqPostJson.
     */
    private boolean load = true;


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.refresh_layout, container, false);
    }

    @Override
    protected void initData() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);
        // bindAdapter must run before initEmptyView, because the empty wrapper wraps mAdapter, and
        // the wrapper, not mAdapter, is what gets set on the RecyclerView.
        bindAdapter();
        initEmptyView();
    }


    @Override
    protected void initBundle(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is missing, so the requests would then filter by
        // order status 0.
        status = bundle.getInt("status");
    }


    @Override
    protected void onLoadData() {
        currentPage = 1;
        getDataAll(load);
        load = false;
    }

    /**
     * 适配数据，监听事件
     */
    private void bindAdapter() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        mAdapter = new RecordAdapter(
                mContext, com.solnevex.park.function.R.layout.offline_advertising_item, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), AdvertisingDetailActivity.class);
                // The position indexes straight into list, which holds the same rows mAdapter
                // renders.
                intent.putExtra("id", list.get(position).getId());
                // Request code 10000 is matched in onActivityResult, which reloads from page 1 on
                // return.
                startActivityForResult(intent, 10000);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper<>(mAdapter);
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        if (!firstVisible) {
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        TextView emptyTv = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        emptyTv.setText(getResources().getString(com.solnevex.park.function.R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        // The wrapper becomes the RecyclerView's adapter here, which is why list changes are
        // announced through mEmptyWrapper.
        swipeTarget.setAdapter(mEmptyWrapper);
    }

    public void onSuccessList(Result<ParkAdvertOrderResp> recordList) {

        if (recordList != null) {
            // totalPager is overwritten by every response, so the next load-more check uses the
            // latest reported total.
            totalPager = recordList.getTotalPage();
            // A page-1 reply, from the first load or a refresh, replaces the list; later pages are
            // appended.
            if (currentPage == 1) {
                list.clear();
            }
            // An empty page leaves the list unchanged and makes the empty view visible.
            if (recordList.getRows().size() > 0) {
                list.addAll(recordList.getRows());
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
            mEmptyWrapper.notifyDataSetChanged();
            // Whichever of refresh or load-more started this request has its indicator switched
            // off here.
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
            // The failed page was not shown, so the next load-more asks for it again.
            if (currentPage > 1) {
                currentPage--;
            }
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPager 3, load-more from pages 1 and 2 fetches the next page; at page
        // 3 the footer is marked as ended. If totalPager is below currentPage, as when a total of
        // 0 is reported, the end mark is cleared instead. In both else cases the loading indicator
        // stops without a request.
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
        // Going back to page 1 makes the reply replace the list, and clearing the footer's end
        // mark lets load-more run again afterwards.
        currentPage = 1;
        getDataAll(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
    }

    //获取所有数据
    private void getDataAll(boolean show) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkAdvertOrder/getOrderAllPage");
        Map<String, Object> data = new HashMap<>();
        // pageNo carries currentPage and orderStatus the fragment's status argument; pageSize is
        // sent as the string "10".
        data.put("parkId", LoginUtils.getParkID(mContext));
        data.put("pageNo", currentPage);
        data.put("pageSize", "10");
        data.put("orderStatus", status);
        NetHelper2.reqPostJson(getActivity(), url, data, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                Result<ParkAdvertOrderResp> resp = ZLJson.page(result.getRepData(),
                        ParkAdvertOrderResp.class);
                onSuccessList(resp);
            }

            @Override
            public void onNetConned(NetBean error) {
                // Spinners are stopped, and a failed load-more page rolled back, before the base
                // callback handling runs.
                onDataError();
                super.onNetConned(error);
            }

            @Override
            public void onError(NetBean error) {
                onDataError();
                super.onError(error);
            }
        }, show);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code from the detail screen triggers the refresh.
        if (requestCode == 10000) {
            onRefresh();
        }
    }

    private class RecordAdapter extends CommonAdapter<ParkAdvertOrderResp> {

        private RecordAdapter(Context context, int layoutId, List<ParkAdvertOrderResp> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, ParkAdvertOrderResp item, int position) {

            // Each row shows "creator（company）", the creation time as year-month-day hour:minute,
            // the ordered quantity, and the contact field under the 广告内容 label.
            holder.setText(com.solnevex.park.function.R.id.tv_company_name, item.getCreateUserName() + "（" + item.getCompanyName() + "）");
            holder.setText(com.solnevex.park.function.R.id.tv_time, DateUtil.format(item.getCreateTime(), TimeEnum.TIME_ENUM_YMD_HM.getValue()));
            holder.setText(com.solnevex.park.function.R.id.tv_num, "预定数量：" + item.getOrderNum());
            holder.setText(com.solnevex.park.function.R.id.tv_content, "广告内容：" + item.getContact());
        }
    }
}
