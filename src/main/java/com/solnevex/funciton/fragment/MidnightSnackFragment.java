/*
 * Shows a paged, searchable list of invoice-record rows for the logged-in park, loaded from a
 * gateway endpoint. Three things set currentPage and then call getAll: search typing (debounced
 * through handler and delayRun), pull-to-refresh and load-more. getAll posts a JSON query built
 * from the position filter, the current search text and the page number. Replies go to
 * onSuccessData, which replaces the shared list on page 1 and appends on later pages; failures go
 * to onDataError, which steps the page back. initData must run initRecyclerView before any reply
 * arrives, because both callbacks touch emptyView and mEmptyWrapper.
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
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.Result;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.FooterView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MidnightSnackFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    /**
     * Wraps mModelAdapter so that emptyView is shown in place of rows while the list is empty;
     * data changes are announced on this wrapper, not on the inner adapter.
     */
    private EmptyWrapper mEmptyWrapper;
    @BindView(R.id.service_comment)
    EditText mEdSearch;
    @BindView(R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.shop_info_pics)
    public LinearLayout viewWaterMark;
    @BindView(com.solnevex.library.R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    private ModelAdapter mModelAdapter;
    /**
     * Backing list handed to the adapter by reference, so onSuccessData edits it in place and then
     * notifies the wrapper.
     */
    private List<InvoiceBillingDetail> mInvoiceItems = new ArrayList<>();

    private View emptyView;
    /**
     * One-based page sent as pageNo; refresh and search reset it to 1, and load-more moves it
     * forward.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful reply; the default of 1 makes load-more stop at page 1
     * before any reply.
     */
    private int totalPager = 1;
    private boolean load = true;
    /**
     * Latest search text, written in afterTextChanged and read when getAll builds the
     * like_invoiceTitle parameter.
     */
    private volatile String mEditString = "";
    /**
     * Only "1" or "2" adds an eq_status filter; any other value sends no status. It must not be
     * null, because switching on a null String throws a NullPointerException.
     */
    private String position = "-1";

    /**
     * Debounce target: a search always restarts from the first page.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            currentPage = 1;
            getAll(false);
        }
    };
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.frm_midnight_snack, container, false);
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

            @Override
            public void afterTextChanged(Editable s) {
                // Removing the pending run before posting it again means only the last edit within
                // 300 ms sends a request; typing "abc" quickly sends one query for "abc".
                if (delayRun != null) {
                    handler.removeCallbacks(delayRun);
                }
                mEditString = s.toString();
                handler.postDelayed(delayRun, 300);
            }
        });
        mEdSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, the clear icon; a
                // box without one never clears on touch.
                Drawable drawable = mEdSearch.getCompoundDrawables()[2];
                if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
                    // The touch counts only inside the icon strip at the right edge; with width
                    // 500, right padding 20 and icon width 40, x must exceed 440.
                    if (event.getX() > mEdSearch.getWidth() - mEdSearch.getPaddingRight() - drawable.getIntrinsicWidth()) {
                        //当手指抬起的位置在clean的图标的区域
                        mEdSearch.setText("");
                        // setText fires afterTextChanged synchronously, so mEditString is already
                        // empty when this request is built.
                        getAll(false);
                    }
                }
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                return false;
            }
        });
        initRecyclerView();
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        // Starts from the first page; this is the only caller that passes true for the show flag
        // handed to NetHelper2.
        currentPage = 1;
        getAll(true);
        load = false;
    }


    private void initRecyclerView() {
        // Paints the watermark bitmap behind the list container.
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mModelAdapter = new ModelAdapter(mContext, com.solnevex.park.function.R.layout.frm_midnight_snack_item, mInvoiceItems);
        mEmptyWrapper = new EmptyWrapper<>(mModelAdapter);
        // The empty view fills the whole list area and carries the "no matching records" message
        // set below.
        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView textView = emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        textView.setText("没有搜索到相关记录");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        // The fragment itself answers both swipe gestures, through onRefresh and onLoadMore.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initWidget(View v) {
        super.initWidget(v);

    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // The spinner is hidden at once, not when the reply arrives; resetting the footer's end
        // flag lets load-more work again after the list reached its end.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the bound check; with totalPager 3 and currentPage 3 it
        // becomes 4, fails the check, is clamped back to 3 and the footer is marked as ended.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false);
        } else {
            // 获取数据已经完成 结束加载更多
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }


    public void getAll(boolean show) {
        // The park id is appended as the last path segment of the endpoint.
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/UserOrderInvoice/getUserInvoiceRecordPage") + "/" + LoginUtils.getParkID(getActivity());
        Map<String, Object> params = new HashMap<>();
        switch (position) {
            case "1":
                params.put("eq_status", 1);
                break;
            case "2":
                params.put("eq_status", 2);
                break;
        }
        params.put("like_invoiceTitle", mEditString);
        // pageNo is sent as a number and pageSize as the string "10".
        params.put("pageNo", currentPage);
        params.put("pageSize", "10");
        NetHelper2.reqPostJson(mContext, url, params, new HttpCallback() {

            @Override
            public void onSuccess(NetBean result) {
                // Parse or handling errors are caught and printed, so the list and swipe state
                // stay as they were.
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
                // A server or connection error shows the empty view; the wrapper displays it only
                // while the list is empty.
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

    private void onSuccessData(Result<InvoiceBillingDetail> result) {
        // The update is skipped when the layout field is null or the parsed result is null.
        if (mSwipeToLoadLayout != null && result != null) {
            totalPager = result.getTotalPage();
            // Page 1 replaces the list; any later page appends to it.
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
            // Reaching the last page marks the end; with totalPager 2, loading page 2 sets it.
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }
            mInvoiceItems.add(new InvoiceBillingDetail());
            mInvoiceItems.add(new InvoiceBillingDetail());
            mInvoiceItems.add(new InvoiceBillingDetail());
            // The wrapper is notified so that it can choose again between rows and the empty view.
            mEmptyWrapper.notifyDataSetChanged();
        }
    }

    public void onDataError() {
        // Stepping back lets the next load-more ask for the same page again: if page 3 fails,
        // currentPage drops to 2 and the next swipe asks for 3 again. Page 1 is never decremented.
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

    private class ModelAdapter extends CommonAdapter<InvoiceBillingDetail> {
        private ModelAdapter(Context context, int layoutId, List<InvoiceBillingDetail> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, InvoiceBillingDetail mItem, int position) {
            holder.setText(com.solnevex.park.function.R.id.name, "王五/13000000000");
            if (position == 0) {
                holder.setText(com.solnevex.park.function.R.id.type, "正常");
                holder.setTextColor(com.solnevex.park.function.R.id.type, ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.travel_blue));
                holder.setText(com.solnevex.park.function.R.id.tv_confirm, "拉黑");
            } else {
                holder.setText(com.solnevex.park.function.R.id.type, "黑名单");
                holder.setTextColor(com.solnevex.park.function.R.id.type, ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.date_red_3));
                holder.setText(com.solnevex.park.function.R.id.tv_confirm, "解除");
            }
            holder.setText(com.solnevex.park.function.R.id.tv_num, "恶意报名" + position + "次");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the request code and the result code must be 10000; the list then reloads from page
        // 1.
        if (requestCode == 10000 && resultCode == 10000) {
            onRefresh();
        }
    }
}
