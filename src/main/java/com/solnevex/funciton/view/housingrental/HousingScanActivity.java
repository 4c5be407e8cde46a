/*
 * Shows a searchable, paged list of rental subscription records fetched from the park server, and
 * opens detail, follow-up, distribution or lease screens for a chosen record. initData sets up the
 * RecyclerView and loads page 1. Typing in the search box, pull-to-refresh, load-more and a 10000
 * result from any opened screen all feed back into getAll. getAll and onDataError keep the shared
 * currentPage and totalPager counters in step with what mList holds. Page 1 replaces the list and
 * later pages append to it.
 */
package com.solnevex.funciton.view.housingrental;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.housingrental.HousingRentalItem;
import com.solnevex.funciton.bean.housingrental.HousingRentalList;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.SharedPreferencesHelper;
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

public class HousingScanActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.ed_search)
    EditText mEdSearch;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(com.solnevex.library.R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    /**
     * Backing list handed to ModelAdapter by reference, so getAll changes it in place and item
     * clicks index into it directly.
     */
    private List<HousingRentalItem> mList = new ArrayList<>();
    /**
     * One-based page requested next; it is rolled back by onLoadMore or onDataError when a page is
     * past the end or fails.
     */
    private int currentPage = 1;
    /**
     * Page count from the last response; onLoadMore stops at this bound.
     */
    private int totalPager = 1;
    private boolean load = true;
    /**
     * Current search text, sent as the "filter" parameter on every request, including refresh and
     * load-more.
     */
    private String mEditString = "";
    private View emptyView;
    /**
     * The RecyclerView's adapter is this wrapper, so change notifications go through it rather
     * than through mModelAdapter.
     */
    private EmptyWrapper mEmptyWrapper;
    private ModelAdapter mModelAdapter;

    @Override
    public void setRootView() {
        setContentView(com.solnevex.park.function.R.layout.housing_scan);
    }

    @Override
    protected void initData() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        // The list must be set up before the first request, because getAll's callbacks touch
        // emptyView and mEmptyWrapper, which initRecyclerView creates.
        initRecyclerView();
        getAll(false);
        mEdSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: each keystroke cancels the pending search and schedules a new one, so
                // typing "abc" quickly sends one request 200 ms after the last key rather than
                // three.
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                mEditString = s.toString();
                //延迟200ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 200);

            }
        });
        mEdSearch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Index 2 of the compound drawables is the right-hand one, used as the clear
                // button.
                Drawable drawable = mEdSearch.getCompoundDrawables()[2];

                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A release inside the drawable's strip at the right edge clears the text. For
                    // example, with width 600, right padding 20 and a 40-wide icon, any x above
                    // 540 counts. Clearing fires afterTextChanged, which reloads the unfiltered
                    // list.
                    if (event.getX() > mEdSearch.getWidth()
                            - mEdSearch.getPaddingRight()
                            - drawable.getIntrinsicWidth()) {
                        mEdSearch.setText("");
                    }
                }
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                return false;

            }

        });
    }

    @Override
    @OnClick(R.id.back)
    public void limitClick(View v) {
        super.limitClick(v);
        if (v.getId() == com.solnevex.park.function.R.id.back) {
            finish();
        }
    }

    private void initRecyclerView() {
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        viewWaterMark.setBackground(drawable);
        mSwipeTarget.setBackgroundResource(com.solnevex.park.function.R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);

        // The adapter shares mList, so no copy needs syncing after getAll edits the list.
        mModelAdapter = new ModelAdapter(this, com.solnevex.park.function.R.layout.item_frm_housing_rental, mList);
        mEmptyWrapper = new EmptyWrapper<>(mModelAdapter);
        emptyView = View.inflate(this, com.solnevex.park.function.R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        // Hidden until getAll gets an empty page or a request fails.
        emptyView.setVisibility(View.GONE);
        ((TextView) emptyView.findViewById(com.solnevex.park.function.R.id.empty_tv)).setText("暂无相关数据!");
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mModelAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                Intent mIntent = new Intent(HousingScanActivity.this,HousingRentalDetailActivity.class);
                // The position comes from the inner adapter and matches mList. Request code 10000
                // lets onActivityResult reload the list when the detail screen reports a change.
                mIntent.putExtra(HousingRentalItem.class.getSimpleName(),  mList.get(position));
                startActivityForResult(mIntent, 10000);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    private Runnable delayRun = new Runnable() {

        @Override
        public void run() {
            // Resetting to page 1 makes getAll clear the list, so the new filter's results replace
            // the old ones instead of being appended.
            currentPage=1;

            getAll(false);
        }
    };
    /**
     * Only used to post and cancel delayRun on the main thread; it handles no messages of its own.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    @Override
    public void onRefresh() {
        // Starts over from page 1 and clears any end-of-list marker left by an earlier load-more.
        currentPage = 1;
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
        getAll(false);
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPager 3 and currentPage 3, the counter goes to 4, which is past the
        // end, so it is set back to 3 and the footer shows the end instead of sending a request.
        currentPage++;
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getAll(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    public void getAll(boolean show) {
        // Pages are 10 items each, the park comes from the logged-in user saved in shared
        // preferences, and the show flag is passed unchanged to NetHelper.reqGet.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/rent_subscribe/GetRentSubscribeApplyPageList");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("pageIndex", currentPage + "");
        reqParams.put("pageSize", "10");
        reqParams.put("park_id", SharedPreferencesHelper.getUserFromSP(HousingScanActivity.this).getOwner_park().getPark_id());
        reqParams.put("rent_status", "-1");

        reqParams.put("filter", mEditString);
        NetHelper.reqGet(HousingScanActivity.this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {

                try {
                    // The response's repData is parsed into a page object. A parse or later
                    // exception is only printed, so the list and counters keep their previous
                    // state.
                    HousingRentalList mHousingRentalList = JSONObject.parseObject(result.getRepData(), HousingRentalList.class);

                    if (mHousingRentalList != null) {
                        totalPager = mHousingRentalList.getPageCount();
                            // Page 1 replaces the list, which serves refresh and search; later
                            // pages append.
                            if (currentPage == 1) {
                                mList.clear();
                            }
                            if (mHousingRentalList.getItems() != null && mHousingRentalList.getItems().size() > 0) {
                                mList.addAll(mHousingRentalList.getItems());
                                emptyView.setVisibility(View.GONE);
                            } else {
                                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                                emptyView.setVisibility(View.VISIBLE);
                            }

                        mEmptyWrapper.notifyDataSetChanged();
                        mSwipeToLoadLayout.setLoadingMore(false);
                        mSwipeToLoadLayout.setRefreshing(false);
                        // Marks the end once the last page has loaded. For example, a result with
                        // pageCount 1 ends loading right after the first request.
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
                // Both failure paths show the empty view and then roll back the paging state
                // through onDataError.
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
     * Undoes the increment from onLoadMore so a retry asks for the same page. For example, if page
     * 3 fails the counter returns to 2, and the next load-more requests 3 again. Page 1 is never
     * decremented.
     */
    public void onDataError() {
        if (currentPage > 1) {
            currentPage--;
        }
        if (mSwipeToLoadLayout.isRefreshing())
            mSwipeToLoadLayout.setRefreshing(false);
        if (mSwipeToLoadLayout.isLoadingMore())
            mSwipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every screen opened here uses 10000 as its request code, and a 10000 result is passed on
        // to this screen's caller and triggers a reload from page 1.
        if (requestCode ==  10000 && resultCode == 10000) {
            setResult(10000);
            onRefresh();
        }
    }

    /**
     * Binds one subscription record into a row, and sets the row's labels and button targets from
     * its rent_status.
     */
    private class ModelAdapter extends CommonAdapter<HousingRentalItem> {

        private ModelAdapter(Context context, int layoutId, List<HousingRentalItem> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, HousingRentalItem mItem, int position) {
            // Rows are recycled, so the default visibility is reset on each bind. Otherwise a
            // follow-up button shown for a status-0 row would stay visible on a reused row.
            holder.setVisible(com.solnevex.park.function.R.id.tv_confirm, true);
            holder.setVisible(com.solnevex.park.function.R.id.tv_follow_up, false);
            holder.setText(com.solnevex.park.function.R.id.tv_name, mItem.getSubscribe_user_name() + "  " + mItem.getSubscribe_user_tel());
            holder.setText(com.solnevex.park.function.R.id.tv_text, mItem.getRent_house_name());
            // Both timestamps are reformatted from PATTERN_YMD_HMS to PATTERN for display.
            String mCreateTime = DateUtil.formatString(mItem.getCreate_time(), DateUtil
                    .PATTERN_YMD_HMS, DateUtil.PATTERN);
            String mLookHouseTime = DateUtil.formatString(mItem.getLook_house_time(), DateUtil
                    .PATTERN_YMD_HMS, DateUtil.PATTERN);
            holder.setText(com.solnevex.park.function.R.id.tv_create_time, "创建时间：" + mCreateTime);
            holder.setText(com.solnevex.park.function.R.id.tv_room_time, "看房时间：" + mLookHouseTime);
            // Captured as final so the confirm listener, which is replaced on every bind, acts on
            // the status of the item now bound to the row.
            final int type = mItem.getRent_status();
            switch (type) {
                case 0:
                    holder.setVisible(com.solnevex.park.function.R.id.tv_follow_up, true);
                    holder.setText(com.solnevex.park.function.R.id.tv_follow_up, "跟进");
                    holder.setText(com.solnevex.park.function.R.id.tv_confirm,"分配业务员");
                    holder.setText(com.solnevex.park.function.R.id.type, "待跟进");
                    break;
                case 1:
                    holder.setText(com.solnevex.park.function.R.id.type, "已签约");
                    holder.setText(com.solnevex.park.function.R.id.tv_confirm, "查看租约");
                    // The lease button is hidden when the record has no lease id or the id is "0".
                    if(StringUtils.isEmpty(mItem.getLease_id())||"0".equals(mItem.getLease_id())){
                        holder.setVisible(com.solnevex.park.function.R.id.tv_confirm,false);
                    }else{
                        holder.setVisible(com.solnevex.park.function.R.id.tv_confirm,true);
                    }
                    break;
                case 2:
                    holder.setText(com.solnevex.park.function.R.id.type, "拒绝签约");
                    holder.setText(com.solnevex.park.function.R.id.tv_confirm, "跟进");
                    break;
            }
            holder.setOnClickListener(com.solnevex.park.function.R.id.tv_follow_up, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(HousingScanActivity.this, HousingFollowUpActivity.class);
                    mIntent.putExtra(HousingRentalItem.class.getSimpleName(), mItem);
                    startActivityForResult(mIntent,10000);
                }
            });
            holder.setOnClickListener(com.solnevex.park.function.R.id.tv_confirm, new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Status 0 opens distribution, 1 opens the lease details and 2 opens
                    // follow-up. Any other status makes the confirm button do nothing.
                    if (type == 0) {
                        Intent mIntent = new Intent(HousingScanActivity.this, HousingDistributionActivity.class);
                        mIntent.putExtra(HousingRentalItem.class.getSimpleName(), mItem);
                        startActivityForResult(mIntent,10000);
                    } else if (type == 1) {
                        Intent mIntent = new Intent(HousingScanActivity.this, HousingInfoDetailActivity.class);
                        mIntent.putExtra(HousingRentalItem.class.getSimpleName(), mItem);
                        startActivityForResult(mIntent,10000);
                    } else if (type == 2) {
                        Intent mIntent = new Intent(HousingScanActivity.this, HousingFollowUpActivity.class);
                        mIntent.putExtra(HousingRentalItem.class.getSimpleName(), mItem);
                        startActivityForResult(mIntent,10000);
                    }
                }
            });


        }
    }

}
