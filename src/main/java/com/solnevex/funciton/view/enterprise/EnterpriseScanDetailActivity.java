/*
 * Shows a paged list of enterprise visit records from the park gateway, filtered by a time range,
 * a company name and a user name passed in as intent extras. initData reads the filters, builds
 * the list through initRecyclerView and requests page 1. Pull-to-refresh, load-more and a
 * code-10000 EventBus message all go through getAll, which posts one page request and merges the
 * reply into mList. currentPage, totalPager and mLoadMore carry paging state between those calls
 * and the network callbacks, and the activity stays registered on EventBus from initData until
 * onDestroy.
 */
package com.solnevex.funciton.view.enterprise;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.library.R;
import com.solnevex.library.base.BaseFragmentActivity;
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

public class EnterpriseScanDetailActivity extends BaseFragmentActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;

    /**
     * Backing list shared by the adapter and the click listener; getAll clears it for page 1 and
     * appends later pages, and the click listener reads rows from it by position.
     */
    private List<EnterpriseItem> mList = new ArrayList<>();
    private CommonAdapter<EnterpriseItem> mVisitRecordAdapter;
    private EmptyWrapper mEmptyWrapper;
    /**
     * Page to request next, counted from 1; onLoadMore advances it before fetching, and the error
     * callbacks step it back so a failed page is asked for again on the next pull.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful reply; it starts at 1, so load-more stops after the
     * first page until a reply says otherwise.
     */
    private int totalPager = 1;
    /**
     * Set by onLoadMore just before getAll, which copies it into its callback and resets it, so
     * only that one request counts as a load-more.
     */
    private boolean mLoadMore;
    private View emptyView;
    private TextView tvEmpty;

    /**
     * Filters read from the launching intent; each is null when its extra is missing and goes
     * as-is into every page request.
     */
    String mStartTime;
    String mEndTime;
    String mCompanyName;
    String mUserName;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.enterprise_scan_detail);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("查询结果");

        // initRecyclerView later sets a transparent watermark on this same view, so that one
        // replaces this white background.
        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);
        viewWaterMark.setBackground(drawable);

        // The check matters because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mStartTime=getIntent().getStringExtra("mStartTime");

        mEndTime=getIntent().getStringExtra("mEndTime");

        mCompanyName=getIntent().getStringExtra("mCompanyName");

        mUserName=getIntent().getStringExtra("mUserName");

        // The adapter and empty view must exist before getAll runs, since its callbacks use
        // mEmptyWrapper and emptyView.
        initRecyclerView();
        getAll(false);
    }

    @Override
    @OnClick({2131755379})
    public void limitClick(View view) {
        super.limitClick(view);
        int i = view.getId();
        if (i == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

    /**
     * Code 10000 reloads the list from page 1, so the list is cleared when the response arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 10000) {
            ZLLogger.debug("\u6dae\u65b0\u5217\u8868" + "---------");
            // mLoadMore is not set here, so a failed reload leaves the page at 1 instead of
            // stepping it back.
            currentPage = 1;
            getAll(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initRecyclerView() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        final LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);

        mVisitRecordAdapter = new CommonAdapter<EnterpriseItem>(this, com.solnevex.park.function.R.layout.scan_enterprise_home_item, mList) {

            @Override
            protected void convert(ViewHolder holder, EnterpriseItem mItem, int position) {
                holder.setText(com.solnevex.park.function.R.id.company_name, mItem.getCompanyName() + "  ");
                // Completeness shows as a percent only when present, so "85" becomes "85%";
                // otherwise the text is cleared, because a recycled holder would still show the
                // previous row's value.
                if (StringUtils.isNotEmpty(mItem.getCompleteness())) {
                    holder.setText(com.solnevex.park.function.R.id.company_percentage, mItem.getCompleteness() + "%");
                } else {
                    holder.setText(com.solnevex.park.function.R.id.company_percentage, "");
                }
                holder.setText(com.solnevex.park.function.R.id.user_name, mItem.getUserName());
                holder.setText(com.solnevex.park.function.R.id.time, mItem.getVisitTime());
            }
        };

        mVisitRecordAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Only items whose flag is set open the detail screen; the item travels under the
                // key "EnterpriseItem", the simple class name, so the receiver has to use that
                // same key.
                EnterpriseItem mEnterpriseItem = mList.get(position);
                if (mEnterpriseItem.isFlag()) {
                    Intent intent = new Intent(EnterpriseScanDetailActivity.this, EnterpriseDetaiActivity.class);
                    intent.putExtra(EnterpriseItem.class.getSimpleName(), mEnterpriseItem);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // The wrapper, not mVisitRecordAdapter, is set on the RecyclerView, so refreshes go
        // through mEmptyWrapper.notifyDataSetChanged.
        mEmptyWrapper = new EmptyWrapper<>(mVisitRecordAdapter);
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        // Starts hidden; the network callbacks in getAll decide when it shows.
        emptyView.setVisibility(View.GONE);
        tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText("暂无走访记录");
        mEmptyWrapper.setEmptyView(emptyView);

        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // The spinner stops at once instead of waiting for the reply, and the end footer is
        // cleared so load-more works again after a refresh.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPager 3 and currentPage 3, the page becomes 4, fails the check, is
        // set back to 3 and the footer shows the end; from page 2 it becomes 3 and page 3 is
        // fetched.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);

        if (currentPage <= totalPager) {
            mLoadMore = true;
            getAll(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    private void getAll(boolean show) {
        // The callbacks read this captured copy, and clearing the field keeps later refresh or
        // event requests from counting as load-more.
        final boolean loadMore = mLoadMore;
        mLoadMore = false;
        String url = SolneVexConfig.getGatewayParkUrl(this, "/solnevex-system/api/companyVisitRecord/getVisitRecordPage");
        Map<String, Object> reqParams = new HashMap<>();
        // pageNo is sent as text built from currentPage, and each page asks for 20 rows.
        reqParams.put("pageNo", "" + currentPage);
        reqParams.put("pageSize", "20");
        reqParams.put("isGetCreatedSelf", "0");
        reqParams.put("ge_visitTime", mStartTime);
        reqParams.put("le_visitTime", mEndTime);
        reqParams.put("like_companyName", mCompanyName);
        reqParams.put("like_userName", mUserName);
        NetHelper2.reqPostJson(this, url, reqParams, new HttpCallback() {

            @Override
            public void onSuccess(NetBean result) {
                // When parsing repData as a page of EnterpriseItem yields null, nothing changes,
                // not even the refresh and load-more indicators.
                Result<EnterpriseItem> mItems = ZLJson.page(result.getRepData(), EnterpriseItem.class);

                if (mItems != null) {
                    totalPager = mItems.getTotalPage();
                    // Page 1 replaces the list and later pages append to it.
                    if (currentPage == 1) {
                        mList.clear();
                    }
                    if (mItems.getRows() != null && mItems.getRows().size() > 0) {
                        mList.addAll(mItems.getRows());
                        emptyView.setVisibility(View.GONE);
                    } else {
                        // An empty page ends load-more and shows the empty view.
                        mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                        emptyView.setVisibility(View.VISIBLE);
                    }

                    mEmptyWrapper.notifyDataSetChanged();
                    mSwipeToLoadLayout.setLoadingMore(false);
                    mSwipeToLoadLayout.setRefreshing(false);
                    // Example: a reply with totalPage 1 for page 1 marks the end at once, so no
                    // further page is offered.
                    if (currentPage == totalPager) {
                        mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                    }
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Only a failed load-more steps the page back, from 3 to 2 for example, so the
                // next pull asks for page 3 again; the currentPage > 1 check keeps it from going
                // below 1.
                if (loadMore && currentPage > 1) {
                    currentPage--;
                }
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                if (loadMore && currentPage > 1) {
                    currentPage--;
                }
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        }, false);
    }

    public void onDataError() {
        // Each indicator is checked before it is stopped, so calling this while nothing runs
        // changes nothing.
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 reloads whatever page currentPage holds, without resetting it to page 1.
        if (requestCode == 1) {
            getAll(false);
        }
    }
}
