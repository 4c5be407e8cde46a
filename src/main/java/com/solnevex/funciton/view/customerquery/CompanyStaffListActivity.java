/*
 * Shows a paged, pull-to-refresh list of the staff of one company, whose id and name arrive as
 * intent extras. initData sets up the watermark, title, recycler view and empty-view wrapper, then
 * requests page 1. onRefresh and onLoadMore move currentPage and call getData, whose callback
 * clears the shared mItems on page 1, appends later pages and redraws through the EmptyWrapper.
 * totalPager, taken from each response's page count, caps how far load-more goes, and onDataError
 * rolls currentPage back after a failed request. Tapping a row opens UserQueryDetailActivity for
 * that user, and tapping the phone number asks to place a call.
 */
package com.solnevex.funciton.view.customerquery;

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

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.companyquery.CompanyItem;
import com.solnevex.funciton.bean.companyquery.CompanyList;
import com.solnevex.library.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.PrivateInfo;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.FooterView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompanyStaffListActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    LinearLayout viewWaterMark;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;

    private CompanyListAdapter mAdapter;
    /**
     * Shared by reference with mAdapter and only ever changed in place, so the adapter sees each
     * change once the wrapper is notified.
     */
    private List<CompanyItem> mItems = new ArrayList<>();

    /**
     * 1-based page index sent with each request; onRefresh resets it to 1 and onLoadMore advances
     * it.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful response; it starts at 1, so a load-more before any
     * response simply marks the end of the list.
     */
    private int totalPager = 1;

    /**
     * The RecyclerView is given this wrapper around mAdapter, so every redraw goes through
     * mEmptyWrapper rather than mAdapter.
     */
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;

    private String mCompanyId;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.company_staff_list);
    }

    @Override
    protected void initData() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        // The company id is sent with every page request and with each phone-call request.
        mCompanyId = getIntent().getStringExtra("company_id");
        String companyName = getIntent().getStringExtra("company_name");
        mTitle.setText(companyName);
        // initRecyclerView must run before initEmptyView because the wrapper is built around
        // mAdapter; only this first load shows the loading dialog.
        initRecyclerView();
        initEmptyView();
        getData(true);
    }

    @OnClick({com.solnevex.park.function.R.id.back})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

    private void initRecyclerView() {
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mAdapter = new CompanyListAdapter(this, com.solnevex.park.function.R.layout.company_staff_item, mItems);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes straight into mItems, which the adapter renders in the same
                // order.
                Intent intent = new Intent(mActivity, UserQueryDetailActivity.class);
                // Concatenating with an empty string turns the user id into the String extra "id".
                intent.putExtra("id", "" + mItems.get(position).getUser_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });
    }

    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper(mAdapter);
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(layoutParams);
        // Visible from the start so the empty hint shows until the first page brings items.
        emptyView.setVisibility(View.VISIBLE);
        TextView tipTv = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tipTv.setText("没有相关员工！");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    @Override
    public void onRefresh() {
        // The indicator is turned off at once, not when the response arrives, and the footer's end
        // flag is cleared so load-more works again after a refresh.
        currentPage = 1;
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getData(false);
    }

    @Override
    public void onLoadMore() {
        // Increments first, then checks the cap: with totalPager 3 and currentPage 3 the increment
        // gives 4, which fails the check, so currentPage goes back to 3 and the footer shows the
        // end.
        currentPage += 1;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getData(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    //员工列表
    private void getData(boolean showDialog) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/PmsCompanyUser/Get_user_page_by_companyid");
        Map<String, String> params = new HashMap<>();
        // Fixed page size of 20 and an empty keyword, so every staff member of the company is
        // paged through.
        params.put("currentPage", currentPage + "");
        params.put("pageSize", "20");
        params.put("company_id", mCompanyId);
        params.put("keyword", "");
        NetHelper.reqGet(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(final NetBean result) {
                try {
                    // Parsing sits inside the try, so a malformed body only prints a stack trace
                    // and leaves the list and indicators as they were.
                    CompanyList data = JSONObject.parseObject(result.getRepData(), CompanyList.class);
                    if (data != null) {
                        totalPager = data.getPageCount();
                        // Page 1 replaces the list, so a refresh does not duplicate rows; later
                        // pages append.
                        if (currentPage == 1) {
                            mItems.clear();
                        }
                        if (data.getItems() != null && data.getItems().size() > 0) {
                            mItems.addAll(data.getItems());
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // An empty page marks the footer as ended and shows the empty hint.
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mEmptyWrapper.notifyDataSetChanged();
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // When the page just loaded is the last one, for example page 3 of 3, the
                        // footer is marked as ended.
                        if (currentPage == totalPager) {
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean result) {
                super.onError(result);
                // A failed request shows the empty hint whatever page was being loaded.
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        }, showDialog);
    }

    /**
     * Undoes the increment made by onLoadMore so the failed page is asked for again next time;
     * currentPage never drops below 1. Any refresh or load-more indicator still showing is then
     * cleared.
     */
    public void onDataError() {
        if (currentPage > 1) {
            currentPage -= 1;
        }
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    private class CompanyListAdapter extends CommonAdapter<CompanyItem> {
        private CompanyListAdapter(Context context, int layoutId, List<CompanyItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final CompanyItem item, int position) {
            // Shows the user name, falling back to the nickname when the name is empty.
            holder.setText(com.solnevex.park.function.R.id.tv_user_name, StringUtils.isNotEmpty(item.getUser_name()) ? item.getUser_name() : item.getNickname());
            holder.setText(com.solnevex.park.function.R.id.tv_tel, StringUtils.fomatTel(item.getUser_account()));
            holder.setOnClickListener(com.solnevex.park.function.R.id.tv_tel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The call request carries the account, the company id and a label for the
                    // staff-info context.
                    PermissionUtils.reqTel(mActivity, new PrivateInfo(item.getUser_account(),
                            mCompanyId, "员工信息").buildTel());
                }
            });
        }
    }
}
