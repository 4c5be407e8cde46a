/*
 * A ViewPager page that lists invoice-title records fetched page by page from a gateway endpoint,
 * with pull-to-refresh, load-more and a debounced title search. Filter state (date range, pay
 * module, the status tab from the bundle's "position" and the search text) lives in fields that
 * getAll reads each time it builds a request, so setData only takes effect on the next load.
 * Responses go through onSuccessData, which replaces or extends mInvoiceItems and notifies the
 * empty-view wrapper. Failures go through onDataError, which rolls back the page counter. Tapping
 * an issued record opens its detail screen, and a matching result code from that screen triggers a
 * refresh.
 */
package com.solnevex.funciton.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.InvoiceBillingDetail;
import com.solnevex.funciton.view.invoice.InvoiceTitleDetailActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.Result;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.LoginUtils;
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

public class InvoiceTitleFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Backing list shared with ModelAdapter. It is cleared on page 1 and appended to on later
     * pages, so click positions index straight into it.
     */
    private List<InvoiceBillingDetail> mInvoiceItems = new ArrayList<>();

    private ModelAdapter mModelAdapter;
    /**
     * currentPage is the 1-based page last requested. totalPager holds the server's totalPage from
     * the latest successful response.
     */
    private int currentPage = 1;
    private int totalPager = 1;
    private boolean load = true;

    @BindView(R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(com.solnevex.library.R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;

    // 发票抬头搜索
    @BindView(R.id.service_comment)
    EditText mEdSearch;
    /**
     * Written by the search TextWatcher and read by getAll. It is sent as like_invoiceTitle even
     * when it is empty.
     */
    private volatile String mEditString = "";
    private String mStartTime = "";
    private String mEndTime = "";
    private String payModuleCode = "";
    /**
     * Overwritten from the bundle in initBundle. getAll only adds a status filter for "1" or "2",
     * so this default adds none.
     */
    private String position = "-1";
    private EmptyWrapper mEmptyWrapper;
    private View emptyView;

    @BindView(R.id.shop_info_pics)
    public LinearLayout viewWaterMark;

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.frm_invoice_title, container, false);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        position = bundle.getString("position");
    }

    @Override
    protected void initData() {
        mEdSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Debounce: each edit cancels the pending delayRun and reposts it 300 ms later. Typing
            // "abc" quickly therefore sends one request, with "abc".
            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                mEditString = s.toString();
                handler.postDelayed(delayRun, 300);
            }
        });
        // Treats an ACTION_UP to the right of width minus right padding minus the icon width as a
        // tap on the right compound drawable. For example, with width 600, padding 20 and icon 40,
        // any x above 540 counts. It returns false so the EditText still handles the touch itself.
        mEdSearch.setOnTouchListener((v, event) -> {
            Drawable drawable = mEdSearch.getCompoundDrawables()[2];
            //如果右边没有图片，不再处理
            if (drawable == null)
                return false;
            //如果不是抬起事件，不再处理
            if (event.getAction() != MotionEvent.ACTION_UP)
                return false;
            // 点击右侧清除图标时清空搜索内容
            if (event.getX() > mEdSearch.getWidth()
                    - mEdSearch.getPaddingRight()
                    - drawable.getIntrinsicWidth()) {
                // Clearing the text also fires afterTextChanged, so besides the immediate getAll
                // below, delayRun sends a second request 300 ms later with the page reset to 1.
                mEdSearch.setText("");
                getAll(false);
            }
            return false;
        });
        initRecyclerView();
    }

    /**
     * Only stores the filters and does not fetch. A later onLoadData or onRefresh sends them.
     */
    public void setData(String payModuleCode,String mStartTime,String mEndTime){
        this.payModuleCode = payModuleCode;
        this.mStartTime = mStartTime;
        this.mEndTime = mEndTime;
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        // The first visible load starts at page 1 and passes true through getAll as NetHelper2's
        // isCloseProgress flag.
        currentPage = 1;
        getAll(true);
        load = false;
    }

    /**
     * The adapter is wrapped in an EmptyWrapper so the no_content_view shows when the list is
     * empty. That is why list changes notify mEmptyWrapper and not mModelAdapter. initWidget
     * dereferences mModelAdapter, so this must have run before it.
     */
    private void initRecyclerView() {

        Drawable d= WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark .setBackground(d);
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(layoutManager);
        // 设置列表样式
        mModelAdapter = new ModelAdapter(mContext, com.solnevex.park.function.R.layout.frm_invoice_title_item, mInvoiceItems);
        mEmptyWrapper = new EmptyWrapper(mModelAdapter);
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView emptyText = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        emptyText.setText("没有搜索到相关记录");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        // 设置刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        // Only records with status 1 open the detail screen; taps on any other status do nothing.
        // Request code 10000 is matched again in onActivityResult.
        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override    // 已开票的记录点击跳到详情页面
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                InvoiceBillingDetail invoiceBilling = mInvoiceItems.get(position);
                if (invoiceBilling.getStatus() == 1) {
                    Intent intent = new Intent(getActivity(), InvoiceTitleDetailActivity.class);
                    intent.putExtra("id", mInvoiceItems.get(position).getId());
                    startActivityForResult(intent, 10000);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 and clears the footer's end state so load-more works again. The spinner
        // is stopped at once instead of after the response.
        currentPage = 1;
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the check. With totalPager 3 and currentPage 3, it
        // becomes 4, is clamped back to 3 and the footer is marked as ended, with no request sent.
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
     * Appends the park id as a path segment. Date and pay-module filters are added only when
     * non-empty, while title, pageNo and pageSize (the string "10") are always sent.
     */
    public void getAll(boolean isCloseProgress) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/UserOrderInvoice/getUserInvoiceRecordPage");
        url = url + "/" + LoginUtils.getParkID(getActivity());
        Map<String, Object> params = new HashMap<>();
        if (StringUtils.isNotEmpty(mStartTime)) {
            params.put("ge_createTime", mStartTime);
        }
        if (StringUtils.isNotEmpty(mEndTime)) {
            params.put("le_createTime", mEndTime);
        }
        if (StringUtils.isNotEmpty(payModuleCode)) {
            params.put("eq_payModuleCode", payModuleCode);
        }
        // "0" sends no status filter, and "1" and "2" send eq_status 1 or 2. Any other value also
        // sends none.
        switch (position) {
            case "0":
                break;
            case "1":
                params.put("eq_status", 1);
                break;
            case "2":
                params.put("eq_status", 2);
                break;
        }
        params.put("like_invoiceTitle", mEditString);
        params.put("pageNo", currentPage);
        params.put("pageSize", "10");
        NetHelper2.reqPostJson(mContext, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // A parse failure is only printed, so the list, the page counter and the swipe
                // indicators stay as they were.
                try {
                    Result<InvoiceBillingDetail> respResult = JSON.parseObject(result.getRepData(), new TypeReference<Result<InvoiceBillingDetail>>() {
                    });

                    onSuccessData(respResult);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Both failure callbacks show the empty view and then undo the page step through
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
        }, isCloseProgress);
    }

    private void onSuccessData(Result<InvoiceBillingDetail> result) {
        // Returns when the swipe layout is null, so a response arriving without bound views
        // touches nothing.
        if(mSwipeToLoadLayout == null) { return;  }
        if (result != null) {
            totalPager = result.getTotalPage();
            // Page 1 replaces the list, and every later page appends to it.
            if (currentPage == 1) {
                mInvoiceItems.clear();
            }
            if (result.getRows() != null && result.getRows().size() > 0) {
                mInvoiceItems.addAll(result.getRows());
            } else {
                // An empty page marks the footer as ended and shows the empty view.
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                emptyView.setVisibility(View.VISIBLE);
            }
            if (mSwipeToLoadLayout.isRefreshing()) {
                mSwipeToLoadLayout.setRefreshing(false);
            }
            if (mSwipeToLoadLayout.isLoadingMore()) {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
            // With totalPage 2, the footer ends after page 2 loads. With totalPage 0, page 1 never
            // equals it, but the empty-rows branch above has already ended the footer.
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }
            mEmptyWrapper.notifyDataSetChanged();
        }
    }

    public void onDataError() {
        // Undoes the increment from onLoadMore so a retry asks for the same page. Page 1 is never
        // pushed below 1.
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

    //防止反复搜索引起反复从服务器拿数据
    Handler handler = new Handler() {
        // The handler is only used for postDelayed and removeCallbacks on delayRun. handleMessage
        // adds nothing.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Resets to page 1 so a new search replaces the list instead of appending to it.
     */
    private Runnable delayRun = new Runnable() {
        public void run() {
            currentPage = 1;
            getAll(false);
        }
    };

    /**
     * 发票记录列表适配器
     */
    private class ModelAdapter extends CommonAdapter<InvoiceBillingDetail> {
        private ModelAdapter(Context context, int layoutId, List<InvoiceBillingDetail> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, InvoiceBillingDetail mItem, int position) {
            holder.setText(com.solnevex.park.function.R.id.name, mItem.getInvoiceTitle());
            holder.setText(com.solnevex.park.function.R.id.time, DateUtil.format(mItem.getCreateTime(), DateUtil.PATTERN));
            holder.setText(com.solnevex.park.function.R.id.status, mItem.getPayModuleName() + ": ¥" + StringUtils.formatDecimalDivide(mItem.getTotalAmount()));
            if (mItem.getStatus() == 1) {
                holder.setTextColor(com.solnevex.park.function.R.id.type, ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.travel_blue));
                holder.setText(com.solnevex.park.function.R.id.type, "已开票");
            } else {
                holder.setTextColor(com.solnevex.park.function.R.id.type, ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.date_red_3));
                holder.setText(com.solnevex.park.function.R.id.type, "未出票");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the result code must be 10000. onRefresh then reloads from
        // page 1.
        if (requestCode == 10000 && resultCode == 10000) {
            onRefresh();
        }
    }
}
