/*
 * Shows a paged, searchable list of park month cards for the logged-in park, with swipe-to-refresh
 * and load-more. Typing in the search box is debounced through a Handler and the delayRun Runnable
 * before page 1 is requested. Every fetch goes through getAll, whose callback hands parsed pages
 * to onSuccessData or, on failure, to onDataError. currentPage and totalPager are shared by
 * refresh, load-more, search and both response paths, so each of them resets or adjusts the page
 * before or after the request. Tapping a row opens the detail screen for a result, and a matching
 * result triggers a refresh.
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

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.ParkMonthCardResp;
import com.solnevex.funciton.view.cardapproval.CardApprovalDetailActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.Result;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.LoginUtils;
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

public class CardMainFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.shop_info_pics)
    public LinearLayout viewWaterMark;
    @BindView(com.solnevex.library.R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.expired_reason)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.service_comment)
    EditText mEdSearch;

    /**
     * Shared by reference with ModelAdapter and the click handler: page 1 responses replace its
     * contents and later pages are appended.
     */
    private List<ParkMonthCardResp> list = new ArrayList<>();
    private ModelAdapter mModelAdapter;
    /**
     * The wrapper, not ModelAdapter, is set on the RecyclerView, so it is the adapter that must be
     * notified after the list changes.
     */
    private EmptyWrapper mEmptyWrapper;
    /**
     * Starts hidden and is made visible on a failed request or an empty page.
     */
    private View emptyView;

    /**
     * One-based page number sent as pageNo; refresh and search reset it to 1.
     */
    private int currentPage = 1;
    /**
     * Taken from the last successful response and used by onLoadMore to stop paging.
     */
    private int totalPager = 1;
    /**
     * True only until the first onLoadData, so only that first fetch passes true as getAll's show
     * argument.
     */
    private boolean load = true;
    /**
     * Latest search text, sent as the filter parameter on every request.
     */
    private String mEditString = "";

    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        return inflater.inflate(com.solnevex.park.function.R.layout.frm_card_approval_main, container, false);
    }

    @Override
    protected void initData() {
        mEdSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                // The text is captured before posting, so the delayed run uses the latest input:
                // typing "A" then "B" within 300 ms sends one request with filter "AB".
                mEditString = s.toString();
                //延迟300ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 300);



            }
        });
        // Treats a tap on the right compound drawable as a clear button.
        mEdSearch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right
                // drawable.
                final int DRAWABLE_RIGHT = 2;

                //当按下的位置在 EditText的宽度 - 图标到控件右边的间距 - 图标的宽度，和
                //EditText的宽度 - 图标到控件右边的间距这两者之间时，认为点击了该图片
                if (mEdSearch.getCompoundDrawables()[DRAWABLE_RIGHT] != null) {
                    Drawable drawableRight = mEdSearch.getCompoundDrawables()[DRAWABLE_RIGHT];
                    if (drawableRight != null && event.getAction() == MotionEvent.ACTION_UP) {
                        // The hit zone is the icon width inside the right padding: with width 600,
                        // paddingRight 20 and a 40-wide icon, any x above 540 counts.
                        if (event.getX() > mEdSearch.getWidth() - mEdSearch.getPaddingRight() - drawableRight.getIntrinsicWidth()) {
                            // setText runs the TextWatcher synchronously, so mEditString is
                            // already empty when getAll reads it on the next line.
                            mEdSearch.setText("");
                            getAll(false);
                        }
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
        // Each load from the pager restarts at page 1, so the response replaces the list.
        currentPage = 1;
        getAll(load);
        load = false;
    }


    private void initRecyclerView() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(getActivity());
        viewWaterMark.setBackground(drawable);
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        // The adapter holds the same list instance, so rows added to list appear after the wrapper
        // is notified.
        mModelAdapter = new ModelAdapter(mContext, com.solnevex.park.function.R.layout.frm_card_approval_main_item, list);
        mEmptyWrapper = new EmptyWrapper(mModelAdapter);

        emptyView = View.inflate(mContext, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        TextView tvEmpty = (TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv);
        tvEmpty.setText("没有搜索到相关记录");
        // EmptyWrapper shows this view in place of rows when the wrapped adapter has no items.
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initWidget(View v) {
        super.initWidget(v);
        // Relies on mModelAdapter having been created by initRecyclerView.
        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), CardApprovalDetailActivity.class);
                // The position indexes list directly, so the list must match what the adapter is
                // showing.
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("isApproval", true);
                // Request code 10000 is checked in onActivityResult.
                startActivityForResult(intent, 10000);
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
        // The spinner is stopped at once rather than when the response arrives; the end-of-list
        // footer is reset so paging can resume.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // Advances first, then checks the limit: with totalPager 3 and currentPage 3, it becomes
        // 4, exceeds 3, is set back to 3 and the footer shows the end.
        currentPage++;
        // The spinner is stopped before any request is made.
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }


    /**
     * 延时发出搜索的runnable
     */
    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            //在这里调用服务器的接口，获取数据
            currentPage = 1;
            getAll(false);
        }
    };

    /**
     * Only used to post and cancel delayRun; messages get the default handling. The no-argument
     * constructor binds it to the looper of the thread that creates the fragment.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    private void getAll(boolean show) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-ultralight/api/parkMonthCard/getPageParkList");
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("filter", mEditString);
        // These filters are sent as "-1" on every request; only filter, parkId and the paging
        // fields vary between calls.
        reqParams.put("auditStatus", "-1");
        reqParams.put("monthcardType", "-1");
        reqParams.put("cardCodeType", "-1");
        reqParams.put("cardCodeExpireTimeStatus", "-1");
        reqParams.put("userId", "-1");
        reqParams.put("companyId", "-1");
        reqParams.put("parkId", LoginUtils.getParkID(mContext));
        // Paging values go as strings, e.g. page 2 is sent as "2" with a page size of "20".
        reqParams.put("pageNo", currentPage + "");
        reqParams.put("pageSize", 20 + "");
        NetHelper2.reqPostJson(mContext, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Parses the response data into a page of ParkMonthCardResp rows plus the total
                // page count.
                Result<ParkMonthCardResp> respResult = ZLJson.page(result.getRepData(), ParkMonthCardResp.class);
                onSuccessData(respResult);
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                emptyView.setVisibility(View.VISIBLE);
                onDataError();

            }

            @Override
            public void onNetConned(NetBean error) {
                // A connection failure is handled the same way as an error response.
                super.onNetConned(error);
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        }, show);
    }

    private void onSuccessData(Result<ParkMonthCardResp> result) {
        // A null parse result leaves the list, the page number and the spinners untouched.
        if (result != null) {
            totalPager = result.getTotalPage();
            // Page 1 replaces the list; later pages are appended.
            if (currentPage == 1) {
                list.clear();
            }
            if (result.getRows() != null && result.getRows().size() > 0) {
                list.addAll(result.getRows());
            } else {
                // An empty page marks the end of the list and reveals the empty view.
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                emptyView.setVisibility(View.VISIBLE);
            }
            if (mSwipeToLoadLayout.isRefreshing()) {
                mSwipeToLoadLayout.setRefreshing(false);
            }
            if (mSwipeToLoadLayout.isLoadingMore()) {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
            // Marks the end once the last page has loaded, e.g. totalPage 1 ends paging after the
            // first response.
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }

            mEmptyWrapper.notifyDataSetChanged();
        }
    }


    /**
     * Stops whichever spinner is running and steps a failed later page back so the next load-more
     * asks for it again; the list is left as it is.
     */
    public void onDataError() {
        // Page 1 is never stepped back, so currentPage stays at least 1.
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
     * Binds each card row: the car number as the title and a coloured status label.
     */
    private class ModelAdapter extends CommonAdapter<ParkMonthCardResp> {

        private ModelAdapter(Context context, int layoutId, List<ParkMonthCardResp> mList) {
            super(context, layoutId, mList);
        }

        @Override
        protected void convert(ViewHolder holder, ParkMonthCardResp mItem, int position) {
            holder.setText(com.solnevex.park.function.R.id.tv_title, mItem.getCarNum());
            // Resets the label colour to gray first, because row views are reused between items.
            holder.setTextColor(com.solnevex.park.function.R.id.type, ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.text_hint_gray));

            // A validity label is shown only for audit status 6 or 8 and above; for example,
            // status 7 shows "--".
            if (mItem.getAuditStatus() == 6 || mItem.getAuditStatus() >= 8) {
                // Maps expiry status 0 to valid, 1 to expired, 2 to voided and 3 to not yet in
                // effect; any other value sets no text and keeps the gray colour set above.
                switch (mItem.getCardCodeExpireTimeStatus()) {
                    case 0:
                        holder.setText(com.solnevex.park.function.R.id.type, "有效");
                        holder.setTextColor(com.solnevex.park.function.R.id.type, ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.blue));
                        break;
                    case 1:
                        holder.setText(com.solnevex.park.function.R.id.type, "已过期");
                        holder.setTextColor(com.solnevex.park.function.R.id.type, ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.text_hint_gray));
                        break;
                    case 2:
                        holder.setText(com.solnevex.park.function.R.id.type, "已作废");
                        holder.setTextColor(com.solnevex.park.function.R.id.type, ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.drak_orange1));
                        break;
                    case 3:
                        holder.setText(com.solnevex.park.function.R.id.type, "未生效");
                        holder.setTextColor(com.solnevex.park.function.R.id.type, ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.red_1));
                        break;
                }
            } else {
                holder.setText(com.solnevex.park.function.R.id.type, "--");
                holder.setTextColor(com.solnevex.park.function.R.id.type, ContextCompat.getColor(getActivity(), com.solnevex.park.function.R.color.text_hint_gray));
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10000 with result code 10000 reloads from page 1; other results are
        // ignored.
        if (requestCode == 10000 && resultCode == 10000) {
            onRefresh();
        }
    }
}
