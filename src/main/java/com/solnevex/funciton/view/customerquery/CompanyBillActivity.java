/*
 * Shows a company's bills as a paged list with pull-to-refresh and load-more, and opens a bill's
 * detail screen on tap. initData reads the company id and name from the intent, builds the adapter
 * and its empty-view wrapper, then requests page 1. getData fetches one page of ten bills and
 * either replaces the list (page 1) or appends to it (later pages); the adapter renders that same
 * list. onRefresh and onLoadMore move currentPage and call getData, and onDataError steps the page
 * back when a request fails. currentPage, totalPager and the footer's end flag are the shared
 * state that keeps paging within the server's page count.
 */
package com.solnevex.funciton.view.customerquery;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.bill.BillItem;
import com.solnevex.funciton.bean.bill.BillList;
import com.solnevex.library.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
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

/**
 * 企业在园-账单
 */
public class CompanyBillActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener{

    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;

    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(com.solnevex.apex.park.R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(com.solnevex.apex.park.R.id.shop_info_pics)
    LinearLayout viewWaterMark;

    /**
     * Wraps mAdapter so emptyView appears in the list when mBillItems holds nothing; this wrapper
     * is what the RecyclerView displays, so change notifications go through it.
     */
    private EmptyWrapper mEmptyWrapper;
    private CompanyListAdapter mAdapter;

    private View emptyView;
    /**
     * Backing list handed to mAdapter; getData clears it on page 1 and appends later pages, and
     * item clicks index into it by position.
     */
    private List<BillItem> mBillItems = new ArrayList<>();

    /**
     * Page last requested, starting at 1; onLoadMore advances it and onDataError steps it back.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful response; load-more stops requesting once currentPage
     * would pass it.
     */
    private int totalPager = 1;
    private String mCompanyId;


    @Override
    public void setRootView() {
        this.setContentView(com.solnevex.park.function.R.layout.company_basic_layout);
    }

    @Override
    protected void initData() {
        // company_id is sent as customer_id on every bill request and passed on to the detail
        // screen.
        mCompanyId = getIntent().getStringExtra("company_id");
        String mCompanyName = getIntent().getStringExtra("company_name");
        // Falls back to a generic title when no company name was passed or it is empty.
        if(StringUtils.isEmpty(mCompanyName)){
            mTitle.setText("账单");
        }else{
            mTitle.setText(mCompanyName);
        }

        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);

        // initRecyclerView must run before initEmptyView, because the wrapper is built around
        // mAdapter.
        initRecyclerView();
        initEmptyView();

        // Loads page 1 with the show flag false, as every call in this class does.
        getData(false);
    }

    @Override
    protected void initWidget() {
        // Needs mAdapter, which initData creates through initRecyclerView; it is null until then.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent mIntent = new Intent(CompanyBillActivity.this,CompanyBillDetailActivity.class);
                // position is used directly as an index into mBillItems; the bill id and the same
                // company id are what the detail screen reads back.
                mIntent.putExtra("bill_id",mBillItems.get(position).getBill_id());
                mIntent.putExtra("company_id",mCompanyId);
                startActivity(mIntent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    @OnClick({com.solnevex.park.function.R.id.back})
    public void limitClick(View view){
        // The base handler runs for every click before the back check.
        super.limitClick(view);

        if(view.getId() == com.solnevex.park.function.R.id.back){
            finish();
        }
    }

    private void initRecyclerView(){
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        // mAdapter is not attached to the RecyclerView here; initEmptyView attaches it through the
        // wrapper.
        mAdapter = new CompanyListAdapter(this,com.solnevex.park.function.R.layout.company_bill_item,mBillItems);

        // This activity handles both gestures itself, through onRefresh and onLoadMore.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

    }

    private void initEmptyView(){
        mEmptyWrapper = new EmptyWrapper<>(mAdapter);
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view,null);
        // Full-size params let the empty message fill the list area.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.VISIBLE);

        TextView empty_tv = (TextView)emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        empty_tv.setText("没有相关账单！");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    private void getData(boolean show) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_payment_bill/GetPaymentBills");
        Map<String,String> reqParams = new HashMap<>();
        // currentPage is sent as a string, pageSize is fixed at 10, and customer_type is always 1
        // with the company id as customer_id.
        reqParams.put("currentPage",currentPage+"");
        reqParams.put("pageSize","10");
        reqParams.put("customer_type","1");
        reqParams.put("customer_id",mCompanyId);
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // The response data is parsed as a BillList; a null result changes nothing,
                    // and any exception while parsing or updating is only printed.
                    BillList mItems = JSONObject.parseObject(result.getRepData(), BillList.class);
                    if (mItems != null) {
                        totalPager = mItems.getPageCount();
                        // Page 1 replaces the list, as on first load or refresh; later pages
                        // append to it.
                        if(currentPage==1){
                            mBillItems.clear();
                        }

                        if (mItems.getItems() != null && mItems.getItems().size() > 0) {
                            mBillItems.addAll(mItems.getItems());
                            emptyView.setVisibility(View.GONE);
                        } else {
                            // An empty page marks the footer as ended and sets the empty view
                            // visible.
                            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        mEmptyWrapper.notifyDataSetChanged();
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // Example: with pageCount 3, the footer is marked as ended once page 3
                        // arrives.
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
                // Both failure callbacks show the empty view and roll back through onDataError.
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        }, show);
    }

    /**
     * Stops whichever spinner is running after a failed request, steps the page counter back to
     * the last loaded page and leaves the list as it was.
     */
    public void onDataError() {
        // Example: a failed load of page 2 returns currentPage to 1, so the next load-more asks
        // for page 2 again; page 1 is never decremented.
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
    public void onLoadMore() {
        // Advances first, then checks the bound. Example: with totalPager 3 and currentPage 3 it
        // becomes 4, which is over the limit, so it is put back to 3 and the footer shows the end
        // instead of sending a request.
        currentPage++;
        // The load-more spinner is stopped at once, so any request that follows runs without it.
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getData(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes getData's success clear the list, and clearing the end flag
        // lets load-more work again after an earlier end.
        currentPage = 1;
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getData(false);

    }

    /**
     * Binds one bill row: the total amount with a ¥ prefix, the billing period, and a status label
     * that is red for status 0 and gray for any other value.
     */
    private class CompanyListAdapter extends CommonAdapter<BillItem> {

        private CompanyListAdapter(Context context, int layoutId, List<BillItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, BillItem item, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_price,"¥"+item.getTotal_amount());
            holder.setText(com.solnevex.park.function.R.id.tv_time,item.getBill_period());
            int status=item.getStatus();//0待缴费，其他已缴清
            if(status==0){
                holder.setText(com.solnevex.park.function.R.id.tv_state,"待缴费");
                holder.setTextColor(com.solnevex.park.function.R.id.tv_state,ContextCompat.getColor(mContext,com.solnevex.park.function.R.color.company_basic_red));
            }else{
                holder.setText(com.solnevex.park.function.R.id.tv_state,"已缴清");
                holder.setTextColor(com.solnevex.park.function.R.id.tv_state,ContextCompat.getColor(mContext,com.solnevex.park.function.R.color.gray_fm_1));
            }

        }
    }

}
