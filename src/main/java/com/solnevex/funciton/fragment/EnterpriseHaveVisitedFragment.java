/*
 * Shows a paged, pull-to-refresh list of enterprise visit records, fetched with isGetCreatedSelf
 * set to 0, over a watermark background. initData builds a CommonAdapter wrapped in an
 * EmptyWrapper and attaches the swipe listeners. onLoadData, onRefresh and onLoadMore each set
 * currentPage and then call getAll, whose callback fills mList and updates the footer and empty
 * view. currentPage and totalPager are shared with onDataError, which steps back a page after a
 * failed load. A refresh also follows an EventBus message with code 10000 or a matching result
 * from the detail screen.
 */
package com.solnevex.funciton.fragment;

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
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.funciton.view.enterprise.EnterpriseDetaiActivity;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.Result;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.FooterView;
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

public class EnterpriseHaveVisitedFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;

    /**
     * Backing list shared with the adapter by reference; getAll clears it on page 1 and appends
     * later pages, and the click listener indexes into it by position.
     */
    private List<EnterpriseItem> mList = new ArrayList<>();
    private CommonAdapter<EnterpriseItem> mVisitRecordAdapter;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    private TextView tvEmpty;

    /**
     * 1-based page to request next; totalPager comes from the last successful response and starts
     * at 1, so an early onLoadMore stops at page 1.
     */
    private int currentPage = 1;
    private int totalPager = 1;

    public int states;


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.refresh_layout, container, false);
    }

    @Override
    protected void initData() {
        initRecyclerView();


    }

    @Override
    protected void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        // Registration waits until the fragment is first visible; the isRegistered check avoids a
        // second register, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onLoadData() {
        // Restarts from page 1 so getAll replaces the list instead of appending to it.
        currentPage = 1;
        getAll(false);
    }

    /**
     * 刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Only code 10000 is acted on; delivery is on the main thread, so onRefresh can touch
        // views directly.
        if (messageEvent.getCode() == 10000) {
            ZLLogger.debug("涮新列表---------");
            onRefresh();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded because registration only happens in onFragmentFirstVisible, which may not have
        // run before the fragment is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initRecyclerView() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);


        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mVisitRecordAdapter = new CommonAdapter<EnterpriseItem>(getActivity(), com.solnevex.park.function.R.layout.scan_enterprise_home_item, mList) {
            @Override
            protected void convert(ViewHolder holder, EnterpriseItem mItem, int position) {
                holder.setText(com.solnevex.park.function.R.id.company_name, mItem.getCompanyName() + "  ");
                // The else branch sets blank text so a recycled holder does not keep the
                // percentage from an earlier row.
                if (StringUtils.isNotEmpty(mItem.getCompleteness())) {
                    holder.setText(com.solnevex.park.function.R.id.company_percentage, mItem.getCompleteness() + "%");
                } else {
                    holder.setText(com.solnevex.park.function.R.id.company_percentage, "");
                }

                holder.setText(com.solnevex.park.function.R.id.user_name, mItem.getUserName());
                holder.setText(com.solnevex.park.function.R.id.time, mItem.getVisitTime());

                final TextView mTvConfirm = holder.getView(com.solnevex.park.function.R.id.tv_confirm);
                // The confirm button gets its text but stays hidden for every row in this list.
                mTvConfirm.setText("开始走访");
                mTvConfirm.setVisibility(View.GONE);


            }

        };
        mVisitRecordAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                EnterpriseItem mEnterpriseItem = mList.get(position);
                // Only rows whose flag is set open the detail screen; request code 10000 is what
                // onActivityResult checks before refreshing.
                if (mEnterpriseItem.isFlag()) {
                    Intent intent = new Intent(getActivity(), EnterpriseDetaiActivity.class);
                    intent.putExtra(EnterpriseItem.class.getSimpleName(), mEnterpriseItem);
                    startActivityForResult(intent, 10000);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The wrapper, not the CommonAdapter, is attached to the RecyclerView, so getAll notifies
        // the wrapper; the empty view starts hidden and is shown by getAll or the error callbacks.
        mEmptyWrapper = new EmptyWrapper(mVisitRecordAdapter);
        emptyView = View.inflate(getActivity(), com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        tvEmpty = emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText("暂无走访记录");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);


    }


    @Override
    public void onRefresh() {
        currentPage = 1;
        // The spinner is dismissed at once rather than when the request returns; clearing the
        // load-more-end flag lets paging resume after a refresh.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {

        // The page is advanced before the check: with totalPager 3 and currentPage 3 it becomes 4,
        // fails the check, is set back to 3 and the footer shows the end.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false);
        } else {
            currentPage = totalPager;
            // 数据已全部加载完
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }


    /**
     * 获取已拜访企业列表
     */
    public void getAll(boolean show) {
        String url = SolneVexConfig.getGatewayParkUrl(getActivity(), "/solnevex-system/api/companyVisitRecord/getVisitRecordPage");
        Map<String, Object> reqParams = new HashMap<>();
        // Paging values are sent as strings in a JSON body, 20 rows per page.
        reqParams.put("pageNo", currentPage + "");
        reqParams.put("pageSize", "20");
        reqParams.put("isGetCreatedSelf", "0");
        NetHelper2.reqPostJson(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // Any exception while parsing or applying the page is caught below and only
                    // printed, leaving the list and spinners as they were.
                    Result<EnterpriseItem> mItems = ZLJson.page(result.getRepData(), EnterpriseItem.class);
                    if (mItems != null) {
                        totalPager = mItems.getTotalPage();
                        // Page 1 means a first load or refresh, so old rows are dropped before the
                        // new ones are added.
                        if (currentPage == 1) {
                            mList.clear();
                        }
                        if (mItems.getRows() != null && mItems.getRows().size() > 0) {
                            mList.addAll(mItems.getRows());
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // A page with no rows ends paging and shows the empty view.
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mEmptyWrapper.notifyDataSetChanged();
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // Equality marks the end once the last page has arrived, e.g. page 3 of 3.
                        if (currentPage == totalPager) {
                            // 数据已全部加载完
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
                // Both failure paths show the empty view and then step the page back through
                // onDataError.
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        }, false);
    }

    public void onDataError() {
        // Undoes the increment from onLoadMore so the next load asks for the same page again; a
        // failure on page 2 sets currentPage back to 1, and page 1 is never lowered.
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // && binds tighter than ||, so the list refreshes for request 10000 with result 10000, or
        // for result 10003 from any request.
        if (requestCode == 10000 && resultCode == 10000 || resultCode == 10003) {
            onRefresh();
        }
    }
}
