/*
 * Lists the visit records of one company, twenty per page, with pull to refresh and load more.
 * initData reads the company details from the launching intent and fetches page 1. onRefresh
 * resets to page 1, and onLoadMore advances the page until totalPager is reached. Both go through
 * getParkCompany, whose callback replaces the list on page 1 and appends on later pages. The
 * adapter is wrapped in an EmptyWrapper, which the RecyclerView shows and which gets notified. The
 * add and scan screens are opened with request code 10000, and a result code of 10000 from them
 * reloads from page 1.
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.enterprise.EnterpriseItem;
import com.solnevex.funciton.view.enterprise.EnterpriseAddItemActivity;
import com.solnevex.funciton.view.enterprise.EnterpriseDetaiActivity;
import com.solnevex.funciton.view.enterprise.EnterpriseScanActivity;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.Result;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.FooterView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 走访记录
 */
public class CompanyVisitingRecordActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.more)
    TextView mMore;

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(com.solnevex.library.R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;
    //水印布局
    @BindView(R.id.view_water_mark)
    LinearLayout viewWaterMark;


    private CompanyListAdapter mAdapter;
    private List<EnterpriseItem> mList = new ArrayList<>();
    private EmptyWrapper mEmptyWrapper;
    /**
     * currentPage is the page last requested, and totalPager is the page count from the latest
     * response. Both start at 1, so the first request asks for page 1.
     */
    private int currentPage = 1, totalPager = 1;
    /**
     * Placeholder inside the EmptyWrapper; the request callbacks switch its visibility.
     */
    private View emptyView;
    /**
     * Company and contact details from the launching intent. All are passed on to the add screen,
     * id and name also go to the scan screen, and mCompanyName fills every row.
     */
    private String mCompanyId;
    private String mCompanyName;
    private String mUserName;
    private String mUserTel;
    private String mCompanyaddr;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.company_basic_top);
    }

    @Override
    protected void initData() {

        mTitle.setText("走访记录");
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(CompanyVisitingRecordActivity.this);
        viewWaterMark.setBackground(drawable);

        mMore.setText("查询");

        // initRecyclerView must come first, because initEmptyView wraps the adapter it creates and
        // sets the wrapper on the RecyclerView.
        initRecyclerView();
        initEmptyView();

        mCompanyId = getIntent().getStringExtra("company_id");
        mCompanyName = getIntent().getStringExtra("company_name");
        mUserName = getIntent().getStringExtra("user_name");
        mUserTel = getIntent().getStringExtra("user_tel");
        mCompanyaddr = getIntent().getStringExtra("company_addr");
        // The first load passes true for show, while refresh and load more pass false.
        getParkCompany(true);
    }

    @Override
    protected void initWidget() {
        // Relies on mAdapter already existing from initRecyclerView. Only items whose flag is set
        // open the detail screen; other clicks do nothing.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                EnterpriseItem item = mList.get(position);
                if (item.isFlag()) {
                    Intent intent = new Intent(mActivity, EnterpriseDetaiActivity.class);
                    intent.putExtra(EnterpriseItem.class.getSimpleName(), item);
                    startActivityForResult(intent, 1);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    @OnClick({com.solnevex.park.function.R.id.back, com.solnevex.park.function.R.id.ll_add, com.solnevex.park.function.R.id.more})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        } else if (view.getId() == com.solnevex.park.function.R.id.ll_add) {
            Intent mIntent = new Intent(this, EnterpriseAddItemActivity.class);
            mIntent.putExtra("company_id", mCompanyId);
            mIntent.putExtra("company_name", mCompanyName);
            mIntent.putExtra("user_name", mUserName);
            mIntent.putExtra("user_tel", mUserTel);
            mIntent.putExtra("company_addr", mCompanyaddr);
            // Request code 10000 links to onActivityResult, which refreshes when this screen
            // returns result code 10000.
            startActivityForResult(mIntent, 10000);
        } else if (view.getId() == com.solnevex.park.function.R.id.more) {
            // The more view, labeled as a query in initData, opens the scan screen with only the
            // company id and name.
            Intent mIntent = new Intent(this, EnterpriseScanActivity.class);
            mIntent.putExtra("company_id", mCompanyId);
            mIntent.putExtra("company_name", mCompanyName);
            startActivityForResult(mIntent, 10000);
        }
    }

    private void initRecyclerView() {
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(linearLayoutManager);

        mAdapter = new CompanyListAdapter(this, com.solnevex.park.function.R.layout.company_visiting_record_item, mList);

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper<EnterpriseItem>(mAdapter);
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        emptyView.setVisibility(View.VISIBLE);

        TextView emptyLayoutText = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        emptyLayoutText.setText("没有相关走访记录！");

        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // The refresh indicator is stopped at once; the page 1 request then replaces the list when
        // it returns.
        mSwipeToLoadLayout.setRefreshing(false);
        // Clears any end-of-list marker left by earlier paging, so load more works again.
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getParkCompany(false);

    }

    @Override
    public void onLoadMore() {
        // The page is advanced before it is checked. Example: with totalPager 3 and currentPage 3,
        // it becomes 4 and fails the check. It is set back to 3, the footer shows the end, and no
        // request is sent.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getParkCompany(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    private void getParkCompany(boolean show) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/companyVisitRecord/getCompanyVisitRecordList");

        Map<String, Object> reqParams = new HashMap<>();
        // Values are sent as strings, with a fixed page size of 20.
        reqParams.put("pageNo", currentPage + "");
        reqParams.put("pageSize", "20");
        reqParams.put("companyId", mCompanyId + "");

        NetHelper2.reqPostJson(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // ZLJson.page reads the response data into rows plus a total page count; a null
                // result leaves the list and page state unchanged.
                Result<EnterpriseItem> mItems = ZLJson.page(result.getRepData(), EnterpriseItem.class);
                if (mItems != null) {
                    totalPager = mItems.getTotalPage();
                    // Page 1 replaces the list, while later pages append to it.
                    if (currentPage == 1) {
                        mList.clear();
                    }
                    if (mItems.getRows() != null && mItems.getRows().size() > 0) {
                        mList.addAll(mItems.getRows());
                        emptyView.setVisibility(View.GONE);
                    } else {
                        // An empty page marks the end of loading and shows the placeholder.
                        mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    mEmptyWrapper.notifyDataSetChanged();
                    mSwipeToLoadLayout.setLoadingMore(false);
                    mSwipeToLoadLayout.setRefreshing(false);
                    // Reaching the last page also marks the end. Example: with totalPage 1, the
                    // first response both fills the list and stops further loading.
                    if (currentPage == totalPager) {
                        mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                    }

                }
            }

            @Override
            public void onError(NetBean error) {
                // Both failure paths show the placeholder and roll back the page through
                // onDataError.
                super.onError(error);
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
     * Undoes the page advance of a failed load more, so the next attempt asks for the same page.
     * Example: if page 3 fails, currentPage drops to 2 and the next load more requests 3 again; a
     * failed page 1 stays at 1. It also stops any refresh or load more indicator that is still
     * running.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the add and scan screens use request code 10000; results from the detail screen,
        // started with code 1, are not handled here.
        if (requestCode == 10000) {
            if (resultCode == 10000) {
                onRefresh();
            }
        }
    }


    private class CompanyListAdapter extends CommonAdapter<EnterpriseItem> {
        private CompanyListAdapter(Context context, int layoutId, List<EnterpriseItem> datas) {
            super(context, layoutId, datas);
        }

        /**
         * Every row shows the company name from the intent, plus the visiting user's name and
         * visit time from the item.
         */
        @Override
        protected void convert(ViewHolder holder, EnterpriseItem item, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_company_name, mCompanyName);
            holder.setText(com.solnevex.park.function.R.id.tv_name, item.getUserName());
            holder.setText(com.solnevex.park.function.R.id.tv_time, item.getVisitTime());
        }
    }

}
