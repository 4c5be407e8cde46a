/*
 * Shows a paged, pull-to-refresh list of user accounts, fetched ten per page from a GET endpoint,
 * over a watermark background with an empty-state view. initData builds the list through
 * initRecyclerView and requests page 1 through getAll. onRefresh resets currentPage and onLoadMore
 * advances it, and both then go through getAll. Its callback replaces or extends mPhotoBeans and
 * stores the page count in totalPager. currentPage and totalPager are shared by the swipe
 * listeners and the network callbacks, so a failed page load moves currentPage back. Tapping a row
 * opens a detail screen, tapping the search field opens a scan screen, and tapping an account
 * number asks to place a call.
 */
package com.solnevex.funciton.view.customerquery;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.CustomerUserItem;
import com.solnevex.funciton.bean.CustomerUserList;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.PrivateInfo;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.GlideUtils;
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

@Route(path = "/user_query/home")
public class UserQueryActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    private ReadilyPhotoAdapter mPhotoAdapter;
    /**
     * Backing list shared with mPhotoAdapter; rows change only after this list is mutated and
     * mEmptyWrapper is notified.
     */
    private List<CustomerUserItem> mPhotoBeans = new ArrayList<>();
    /**
     * One-based page index sent as the currentPage request parameter.
     */
    private int currentPage = 1;
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    @BindView(R.id.title)
    TextView mTitle;
    private TextView tvEmpty;
    @BindView(R.id.shop_info_pics)
    public LinearLayout viewWaterMark;
    private boolean load = true;
    /**
     * True only until the first getAll call in initData, which passes it through to
     * NetHelper.reqGet; every later request passes false.
     */
    private boolean show = true;
    /**
     * Page count from the latest successful response; starting at 1 means load-more before any
     * response stops at page 1.
     */
    private int totalPager = 1;
    @BindView(R.id.service_comment)
    TextView mEdSearch;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_user_query);
    }

    @Override
    protected void initData() {
        mTitle.setText("个人查询");
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        initRecyclerView();
        mEdSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, UserQueryScanActivity.class);
                startActivity(intent);
            }
        });
        // The flag is cleared right after the first request so it affects only the initial load.
        getAll(show);
        show = false;
    }

    @Override
    @OnClick(R.id.back)
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
        }

    }

    private void initRecyclerView() {

        mSwipeTarget.setBackgroundResource(R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mPhotoAdapter = new ReadilyPhotoAdapter(this, R.layout.item_user_query, mPhotoBeans);
        // The RecyclerView holds the wrapper, not mPhotoAdapter, so data changes must be notified
        // on mEmptyWrapper for the empty view to update.
        mEmptyWrapper = new EmptyWrapper<>(mPhotoAdapter);
        emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.VISIBLE);
        tvEmpty = (TextView) emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText("没有搜索到相关记录");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mPhotoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(mActivity, UserQueryDetailActivity.class);
                // The position indexes mPhotoBeans directly because the adapter is built on that
                // same list.
                intent.putExtra("id", mPhotoBeans.get(position).getUser_id());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // The swipe indicator is stopped at once while the request for page 1 runs on.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }


    @Override
    public void onLoadMore() {
        // Example: with totalPager 3 and currentPage 3, this gives 4, which exceeds 3, so
        // currentPage returns to 3, the footer shows the end and no request is sent.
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
        String url = SolneVexConfig.getZLParkHttpUrl("/api/PmsCompanyUser/GetUsers");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("currentPage", currentPage + "");
        // The page this request was made for is captured so the failure handlers can tell whether
        // currentPage still refers to it.
        final int reqPage = currentPage;
        reqParams.put("pageSize", "10");
        reqParams.put("keyword", "");
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    CustomerUserList readilyPhotoList = JSONObject.parseObject(result.getRepData(), CustomerUserList.class);
                    if (readilyPhotoList != null) {
                        totalPager = readilyPhotoList.getPageCount();
                        // On page 1 the old rows are dropped before appending, so a refresh
                        // replaces the list instead of extending it.
                        if (currentPage == 1) {
                            mPhotoBeans.clear();
                        }

                        // A null or empty items list shows the empty view and marks load-more as
                        // finished instead of appending.
                        if (readilyPhotoList.getItems() != null && readilyPhotoList.getItems().size() > 0) {
                            mPhotoBeans.addAll(readilyPhotoList.getItems());
                            emptyView.setVisibility(View.GONE);
                        } else {
                            tvEmpty.setText("没有搜索到相关记录");
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mEmptyWrapper.notifyDataSetChanged();
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // Example: with a page count of 2, loading page 2 puts the footer in its
                        // end state, so no further pages are offered.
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
                // Rolls back a failed load-more. Example: if the request for page 3 fails while
                // currentPage is still 3, it becomes 2, so the next load-more asks for page 3
                // again. Page 1 is never rolled back to 0.
                if (reqPage > 1 && currentPage == reqPage) {
                    currentPage = reqPage - 1;
                }
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                // Same rollback as onError, applied when the callback reports a connection
                // failure.
                if (reqPage > 1 && currentPage == reqPage) {
                    currentPage = reqPage - 1;
                }
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        }, show);
    }


    /**
     * Stops whichever swipe indicator is still active; both failure callbacks call this so the
     * list is not left spinning.
     */
    public void onDataError() {
        if (mSwipeToLoadLayout.isRefreshing()) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (mSwipeToLoadLayout.isLoadingMore()) {
            mSwipeToLoadLayout.setLoadingMore(false);
        }
    }

    private class ReadilyPhotoAdapter extends CommonAdapter<CustomerUserItem> {

        private ReadilyPhotoAdapter(Context context, int layoutId, List<CustomerUserItem> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, final CustomerUserItem mItem, int position) {
            // The company photo is preferred, and the personal photo is used when it is empty.
            if (StringUtils.isEmpty(mItem.getCompanyPhoto())) {
                GlideUtils.loadImageViewIcon(mContext, mItem.getPhoto(), (ImageView) holder.getView(R.id.img));
            } else {
                GlideUtils.loadImageViewIcon(mContext, mItem.getCompanyPhoto(), (ImageView) holder.getView(R.id.img));
            }
            // Shows the name followed by the nickname in parentheses; without a name, only
            // "(nickname)" appears.
            if (StringUtils.isEmpty(mItem.getUser_name())) {
                holder.setText(R.id.company_name, "(" + mItem.getNickname() + ")");
            } else {
                holder.setText(R.id.company_name, mItem.getUser_name() + "(" + mItem.getNickname() + ")");
            }
            // The displayed number is formatted by StringUtils.fomatTel, while the click handler
            // passes the raw account value to the dial request.
            holder.setText(R.id.user_account, StringUtils.fomatTel(mItem.getUser_account()));
            holder.setOnClickListener(R.id.user_account, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtils.reqTel(mActivity, new PrivateInfo(mItem.getUser_account(), "", "个人信息").buildTel());

                }
            });
            // Status 0 is shown in red as disabled and 1 in blue as normal; any other value sets
            // neither text nor color.
            switch (mItem.getAccount_status()) {
                case 0:
                    holder.setTextColor(R.id.type, ContextCompat.getColor(mActivity, R.color.date_red_1));
                    holder.setText(R.id.type, "禁用");
                    break;
                case 1:
                    holder.setTextColor(R.id.type, ContextCompat.getColor(mActivity, R.color.finger_more_blue_1));
                    holder.setText(R.id.type, "正常");
                    break;
                default:
                    break;
            }
        }
    }
}
