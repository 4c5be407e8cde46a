/*
 * Shows a paged, pull-to-refresh list of companies not yet visited, fetched from a server
 * endpoint, and opens a visit-entry screen for the chosen company. initData builds the
 * RecyclerView, its adapter and an empty-state wrapper. onLoadData, onRefresh, an EventBus event
 * with code 10000 and certain activity results all reset to page 1 and call getAll, while
 * onLoadMore advances currentPage up to totalPager. getAll's callback rewrites mList, which the
 * adapter reads, and toggles the empty view and footer; onDataError rolls the page back on
 * failure. Tapping a row or its button fetches full company detail and starts the visit activity
 * for result.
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
import com.solnevex.funciton.bean.enterprise.EnterpriseNotItem;
import com.solnevex.funciton.view.enterprise.EnterpriseAddItemActivity;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.Result;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.LoginUtils;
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

public class EnterpriseNotVisitedFragment extends ViewPagerFragment implements
        OnRefreshListener, OnLoadMoreListener {
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    /**
     * Backing list shared by the adapter, the row click listener and getAll; it is changed in
     * place so the adapter keeps the same reference.
     */
    private List<EnterpriseNotItem> mList = new ArrayList<>();
    private CommonAdapter<EnterpriseNotItem> mVisitRecordAdapter;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * The wrapper, not the inner adapter, is set on the RecyclerView, so change notifications go
     * through it.
     */
    private EmptyWrapper mEmptyWrapper;

    public int states;
    /**
     * 1-based page number sent in the next request; totalPager starts at 1, so a load-more before
     * any response stops at page 1.
     */
    private int currentPage = 1;
    private int totalPager = 1;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;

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
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onLoadData() {
        currentPage = 1;
        getAll(false);
    }

    /**
     * 收到刷新事件时重新加载列表
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Only events with code 10000 reload the list; all others are ignored. MAIN thread mode is
        // needed because onRefresh touches views.
        if (messageEvent.getCode() == 10000) {
            ZLLogger.debug("\u6dae\u65b0\u5217\u8868---------");
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onFragmentFirstVisible; the check covers a fragment
        // destroyed before it was ever shown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Created in initRecyclerView and shown or hidden by getAll's callbacks, so initData must run
     * before any request returns.
     */
    private View emptyView;
    private TextView tvEmpty;

    private void initRecyclerView() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        // Each row shows the company name with two trailing spaces and the completeness as a
        // percentage, e.g. "85" becomes "85%", or blank when empty; the start-visit button is
        // always visible.
        mVisitRecordAdapter = new CommonAdapter<EnterpriseNotItem>(getActivity(), com.solnevex.park.function.R.layout.frm_enterprise_item, mList) {
                    @Override
                    protected void convert(ViewHolder holder, final EnterpriseNotItem mItem,
                                           int position) {
                        holder.setText(com.solnevex.park.function.R.id.company_name, mItem.getCompanyName() + "  ");
                        if (StringUtils.isNotEmpty(mItem.getCompleteness())) {
                            holder.setText(com.solnevex.park.function.R.id.company_percentage, mItem.getCompleteness() + "%");
                        } else {
                            holder.setText(com.solnevex.park.function.R.id.company_percentage, "");
                        }
                        TextView mTvConfirm = holder.getView(com.solnevex.park.function.R.id.tv_confirm);
                        mTvConfirm.setText("开始走访");
                        mTvConfirm.setVisibility(View.VISIBLE);
                        // The button and the whole-row listener below both fetch detail for the
                        // same company id.
                        mTvConfirm.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getParkCompanysID(mItem.getCompanyId());
                            }
                        });
                    }
                };

        // The wrapper shows emptyView when the inner adapter has no items; emptyView starts GONE
        // so nothing appears before the first response.
        mEmptyWrapper = new EmptyWrapper(mVisitRecordAdapter);
        emptyView = View.inflate(getActivity(), com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        tvEmpty = emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText("暂无相关记录");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mVisitRecordAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int
                    position) {
                // position indexes mList directly because this listener is on the inner adapter,
                // not the wrapper.
                getParkCompanysID(mList.get(position).getCompanyId());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int
                    position) {
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        // The refresh indicator is cleared at once rather than on response, and the footer end
        // state is reset so load-more works again; old rows stay until page 1 arrives and clears
        // the list.
        currentPage = 1;
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPager 3 and currentPage 3, this makes 4, which exceeds 3, so the page
        // returns to 3, the footer is marked ended and no request is sent.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }

    }

    /**
     * 获取未走访企业列表
     */
    public void getAll(boolean show) {
        // Requests page currentPage with a fixed page size of 20, no contact info and an empty
        // keyword.
        String url = SolneVexConfig.getGatewayParkUrl(getActivity(),
                "/solnevex-system/api/companyVisitRecord/getUnVisitCompanyPage");
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("pageNo", "" + currentPage);
        reqParams.put("pageSize", "20");
        reqParams.put("isNeedContactInfo", "0");
        reqParams.put("keyword", "");
        NetHelper2.reqPostJson(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // Parses the response as a paged Result; a null result leaves the list, footer
                    // and indicators unchanged.
                    Result<EnterpriseNotItem> mItems = ZLJson.page
                            (result.getRepData(), EnterpriseNotItem.class);
                    if (mItems != null) {
                        totalPager = mItems.getTotalPage();
                        // Page 1 replaces the contents, later pages append to them.
                        if (currentPage == 1)
                            mList.clear();
                        if (mItems.getRows() != null && mItems.getRows().size() > 0) {
                            mList.addAll(mItems.getRows());
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // Whenever the returned page has no rows, the footer is marked ended
                            // and the empty view is shown.
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mEmptyWrapper.notifyDataSetChanged();
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // Example: with totalPage 3, loading page 3 marks the footer ended so no
                        // further load-more is offered.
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
                // Both failure callbacks show the empty view and roll back state the same way.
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
        // Undoes the increment from onLoadMore so the failed page is requested again, e.g. a
        // failed load of page 3 returns currentPage to 2; it never goes below 1.
        if (currentPage > 1) currentPage--;
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Because && binds tighter than ||, this refreshes on result 10000 for request 10000, or
        // on result 10003 for any request code.
        if (requestCode == 10000 && resultCode == 10000 || resultCode == 10003) {
            onRefresh();
        }
    }

    /**
     * 根据企业id查询数据
     */
    private void getParkCompanysID(String mCompanyId) {
        // Unlike getAll, the URL is built without a context argument.
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/companyVisitRecord/getCompanyFullDetail");

        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("companyId", mCompanyId);
        // The park id comes from the stored login data and scopes the detail lookup.
        reqParams.put("parkId", LoginUtils.getParkID(mContext));
        NetHelper2.reqPostJson(getActivity(), url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The parsed detail is passed whole under the class's simple name and also as
                // separate fields; isNotVisited tells the next screen this is a first visit.
                EnterpriseItem mItem = ZLJson.bean(result.getRepData(), EnterpriseItem.class);
                Intent mIntent = new Intent(getActivity(), EnterpriseAddItemActivity.class);
                mIntent.putExtra(EnterpriseItem.class.getSimpleName(), mItem);
                mIntent.putExtra("isNotVisited", true);
                mIntent.putExtra("company_id", mItem.getCompanyId());
                mIntent.putExtra("company_name", mItem.getCompanyName());
                mIntent.putExtra("user_name", mItem.getUserName());
                mIntent.putExtra("user_tel", mItem.getCompanyTel());
                mIntent.putExtra("company_addr", mItem.getCompanyAddress());
                // Request code 10000 is the one onActivityResult checks before refreshing.
                startActivityForResult(mIntent, 10000);
            }
        }
                , true);
    }
}
