/*
 * Lists one company's visit records page by page in a pull-to-refresh list, with an empty-state
 * view and a watermark background. initData registers for EventBus, draws the watermark, reads
 * company_id and builds the adapter. onResume and events with code 10000 call onRefresh, which
 * resets to page 1, while load-more steps currentPage forward up to totalPager. Both feed getAll,
 * whose success handler replaces or appends rows in mList and whose failures go through
 * onDataError. A tap opens the enterprise detail screen only for flagged items, and onDestroy
 * undoes the EventBus registration.
 */
package com.solnevex.funciton.view.customerquery;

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
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.funciton.view.enterprise.EnterpriseDetaiActivity;
import com.solnevex.library.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.Result;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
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

/**
 * 企业走访记录列表
 */

public class CompanyQueryEnterListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {


    /**
     * Backing list shared by the adapter and the click listener; it is cleared only when page 1
     * returns, so later pages append to it.
     */
    private List<EnterpriseItem> mList = new ArrayList<>();
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    private TextView tvEmpty;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    private CommonAdapter<EnterpriseItem> mVisitRecordAdapter;
    /**
     * currentPage is the 1-based page last asked for. totalPager holds the page count from the
     * latest response and starts at 1, so a load-more before any response clamps straight back to
     * page 1 and ends the footer.
     */
    private int currentPage = 1;
    private int totalPager = 1;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    public LinearLayout viewWaterMark;
    /**
     * Overwritten from the company_id extra in initData. If that extra is missing the field
     * becomes null, and getAll's string concatenation then sends the text null.
     */
    private String mCompanyId = "";

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.company_enter);
    }

    @Override
    protected void initData() {
        // The isRegistered check keeps a repeated initData from registering twice, which EventBus
        // would reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        mCompanyId = getIntent().getStringExtra("company_id");
        mTitle.setText("走访记录");

        initRecyclerView();
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.back})
    public void limitClick(View view) {
        super.limitClick(view);
        switch (view.getId()) {
            case com.solnevex.park.function.R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including the first one after initData, reloads the list from the first
        // page. initData therefore starts no request itself.
        onRefresh();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);

        // The adapter holds mList itself, so list changes appear once notifyDataSetChanged is
        // called on the wrapper.
        mVisitRecordAdapter = new CommonAdapter<EnterpriseItem>(this, com.solnevex.park.function.R.layout.item_company_query_enterprise, mList) {

            @Override
            protected void convert(ViewHolder holder, EnterpriseItem mItem, int position) {
                holder.setText(com.solnevex.park.function.R.id.title, mItem.getUserName());
                holder.setText(com.solnevex.park.function.R.id.content, mItem.getVisitTime());

                // flag decides whether ll_next is visible; the click listener uses the same flag
                // to decide whether a tap opens the detail screen.
                if (!mItem.isFlag()) {
                    holder.setVisible(com.solnevex.park.function.R.id.ll_next, false);
                } else {
                    holder.setVisible(com.solnevex.park.function.R.id.ll_next, true);
                }
            }
        };
        mVisitRecordAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Unflagged records are ignored. Flagged ones are passed whole under the class's
                // simple name, so EnterpriseItem has to be Serializable or Parcelable for putExtra
                // to accept it.
                EnterpriseItem mEnterpriseItem = mList.get(position);
                if (mEnterpriseItem.isFlag()) {
                    Intent intent = new Intent(CompanyQueryEnterListActivity.this, EnterpriseDetaiActivity.class);
                    intent.putExtra(EnterpriseItem.class.getSimpleName(), mEnterpriseItem);
                    startActivity(intent);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // EmptyWrapper shows emptyView in place of rows when the inner adapter has no items;
        // emptyView starts GONE and is toggled by getAll's success and failure handlers.
        mEmptyWrapper = new EmptyWrapper<>(mVisitRecordAdapter);
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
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
        // Resetting to page 1 makes the next success clear mList. The spinner is stopped at once
        // and the footer's end marker is cleared so load-more works again.
        currentPage = 1;
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the check. For example, with totalPager 3 and currentPage 3
        // it becomes 4, is clamped back to 3 and the footer shows the end, with no request sent.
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
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/companyVisitRecord/getCompanyVisitRecordList");
        Map<String, Object> reqParams = new HashMap<>();

        // Every value is sent as a string, and the page size is fixed at 20.
        reqParams.put("pageNo", "" + currentPage);
        reqParams.put("pageSize", "20");
        reqParams.put("companyId", "" + mCompanyId);
        NetHelper2.reqPostJson(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // A null parse result leaves mList, totalPager and the footer as they were.
                Result<EnterpriseItem> mItems = ZLJson.page(result.getRepData(), EnterpriseItem.class);
                if (mItems != null) {
                    totalPager = mItems.getTotalPage();
                    if (currentPage == 1) {
                        mList.clear();
                    }
                    if (mItems.getRows() != null && mItems.getRows().size() > 0) {
                        mList.addAll(mItems.getRows());
                        emptyView.setVisibility(View.GONE);
                    } else {
                        mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    mEmptyWrapper.notifyDataSetChanged();
                    //刷新完成
                    mSwipeToLoadLayout.setLoadingMore(false);
                    mSwipeToLoadLayout.setRefreshing(false);
                    //判断是否有下一页
                    if (currentPage == totalPager) {
                        mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                    }
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Both failure callbacks make emptyView visible and then roll back through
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

    /**
     * Only indicators that are currently running are stopped. A failed later page is stepped back
     * so the next load-more asks for it again.
     */
    public void onDataError() {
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

    /**
     * Runs on the main thread; codes other than 10000 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 10000) {
            ZLLogger.debug("\u6dae\u65b0\u5217\u8868---------");
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded registration in initData, so the destroyed activity gets no
        // further events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
