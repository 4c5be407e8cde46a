/*
 * Shows a paged list of pass records for one numeric status, taken from the bundle, fetched by GET
 * from the park HTTP API. initData builds the row adapter and then wraps it with an empty-view
 * wrapper. onLoadData, refresh and load-more set currentPage and call getDataAll, whose callbacks
 * pass the parsed ArticleList to onSuccess or route failures to onError. Both of these update the
 * shared list and stop the swipe spinners. Tapping a row opens a detail screen with request code
 * 10000, and a matching result code triggers a refresh.
 */
package com.solnevex.funciton.fragment;

import android.content.Context;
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

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.article.ArticleItem;
import com.solnevex.funciton.bean.article.ArticleList;
import com.solnevex.funciton.view.article.ArticleNoticeDetailActivity;
import com.solnevex.library.R;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.FooterView;
import com.solnevex.library.widget.HeaderView;
import com.solnevex.library.widget.ItemView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyArticleFrament extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {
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
    private int width;

    private View emptyView;
    private boolean firstVisible;
    private int totalPager = 1;
    private int currentPage = 1;
    private List<ArticleItem> list = new ArrayList<>();
    /**
     * Selects the status query parameter and decides which fields each row shows in convert.
     */
    private int state;
    /**
     * True only until the first onLoadData, so only that first load passes show=true to NetHelper.
     */
    private boolean load = true;
    InspectionRecordAdapter modelItemAdapter;
    private EmptyWrapper mEmptyWrapper;


    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.refresh_layout, container, false);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        state = bundle.getInt("state");
    }

    @Override
    protected void initData() {
        // Order matters: initEmptyView wraps modelItemAdapter, which bindAdapter creates.
        bindAdapter();
        initEmptyView();
    }

    @Override
    protected void onLoadData() {
        currentPage = 1;
        getDataAll(load);
        load = false;
    }

    private void bindAdapter() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        modelItemAdapter = new InspectionRecordAdapter(mContext, com.solnevex.park.function.R.layout.frm_article_item, list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(linearLayoutManager);
        //屏幕宽度减去item有的间隔
        width = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 15)) / 2;
        modelItemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ArticleNoticeDetailActivity.class);
                // The clicked item travels under its class's simple name as key, and the cast
                // requires ArticleItem to be Serializable.
                intent.putExtra(ArticleItem.class.getSimpleName(), (Serializable) list.get(position));
                // Request code 10000 is the one onActivityResult checks before refreshing.
                startActivityForResult(intent, 10000);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper<>(modelItemAdapter);
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        // firstVisible is never assigned in this class, so the empty view starts invisible and
        // only onSuccess with no items or onError reveals it.
        if (!firstVisible) {
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        TextView tvEmpty = emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText(getResources().getString(com.solnevex.park.function.R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        swipeTarget.setAdapter(mEmptyWrapper);
    }

    public void onSuccess(ArticleList mlist) {
        // A null result is handled like an error, which also stops the refresh and load-more state.
        if (mlist == null) {
            onError();
            return;
        }
        // totalPager follows the reply's page count and bounds onLoadMore.
        totalPager = mlist.getPageCount();
        List<ArticleItem> items = mlist.getItems();
        // Page 1 replaces the list; later pages append to it.
        if (currentPage == 1) {
            list.clear();
        }
        if (items != null && items.size() > 0) {
            list.addAll(items);
        } else {
            // An empty page makes the view visible, but the wrapper displays it only when the list
            // holds no rows.
            emptyView.setVisibility(View.VISIBLE);
        }
        // Notifying the wrapper lets it switch between rows and the empty view.
        mEmptyWrapper.notifyDataSetChanged();
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * Shows the empty view and stops any spinner. The page is rolled back only for a failed
     * load-more, so if page 3 fails, currentPage returns to 2 and the next swipe asks for page 3
     * again; a failed refresh keeps page 1.
     */
    public void onError() {
        emptyView.setVisibility(View.VISIBLE);
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            if (currentPage > 1) {
                currentPage -= 1;
            }
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        // Unlike a post-increment check, this tests before incrementing: with totalPager 3, page 2
        // moves to 3 and fetches, while page 3 only marks the end.
        if (currentPage < totalPager) {
            currentPage += 1;
            getDataAll(false);
        } else {
            // 获取数据已经完成 结束加载更多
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
        // The refresh spinner is not stopped here; onSuccess or onError stops it when the reply
        // arrives.
        currentPage = 1;
        getDataAll(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
    }

    private void getDataAll(boolean show) {
        Map<String, String> params = new HashMap<>();
        // All parameters are strings because the map is Map<String, String>.
        params.put("page", "" + currentPage);
        params.put("page_size", "10");
        params.put("status", "" + state);
        NetHelper.reqGet(getActivity(), SolneVexConfig.getZLParkHttpUrl("/api/pms_property_passport/GetProperties"), params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // A null parse result is handled by onSuccess's null check, which routes it to
                // onError.
                ArticleList actionList = JSONObject.parseObject(result.getRepData(), ArticleList.class);
                MyArticleFrament.this.onSuccess(actionList);
            }

            @Override
            public void onError(NetBean error) {
                MyArticleFrament.this.onError();
            }

            @Override
            public void onNetConned(NetBean error) {
                MyArticleFrament.this.onError();
            }
        }, show);
    }

    private class InspectionRecordAdapter extends CommonAdapter<ArticleItem> {
        private InspectionRecordAdapter(Context context, int layoutId, List<ArticleItem> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, ArticleItem item, int position) {
            // Rows are recycled, so the item lines added on a previous bind are removed before new
            // ones are added.
            ItemView itemView = holder.getView(com.solnevex.park.function.R.id.item_view);
            itemView.setType(ItemView.VIEW_CONTENT_LEFT);
            itemView.removeAllViews();
            // States other than 1, 3, 4 and 5 add no item lines and set no name.
            switch (state) {
                case 1:
                    holder.setText(com.solnevex.park.function.R.id.name, item.getCreated_user_name() + "(" + item.getCompany_name() + ")");
                    itemView.addItemView("申请放行日期:", item.getPass_date(), true);
                    break;
                case 3:
                    holder.setText(com.solnevex.park.function.R.id.name, item.getCreated_user_name() + "(" + item.getCompany_name() + ")");
                    itemView.addItemView("放行地点:", item.getPass_addr(), true);
                    itemView.addItemView("放行时间:", item.getPass_time(), true);
                    break;
                case 4:
                    holder.setText(com.solnevex.park.function.R.id.name, item.getCreated_user_name() + "(" + item.getCompany_name() + ")");
                    itemView.addItemView("申请放行日期:", item.getPass_date(), true);
                    // Falls back to the audit reason when the pass reason is null or empty.
                    if ("".equals(item.getPass_reason()) || item.getPass_reason() == null) {
                        itemView.addItemView("过期原因:", item.getAudit_reason(), true);
                    } else {
                        itemView.addItemView("过期原因:", item.getPass_reason(), true);
                    }
                    break;
                case 5:
                    holder.setText(com.solnevex.park.function.R.id.name, item.getCreated_user_name() + "(" + item.getCompany_name() + ")");
                    itemView.addItemView("申请放行日期:", item.getPass_date(), true);
                    itemView.addItemView("禁行时间:", item.getPass_time(), true);
                    itemView.addItemView("禁行原因:", item.getPass_reason(), true);
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 10000, the request code used when the detail screen is opened; the
        // list then reloads from page 1.
        if (requestCode == 10000 && resultCode == 10000) {
            onRefresh();
        }
    }

}
