/*
 * Shows a paged list of door points for the user's park, each row with its open time and, unless
 * the day check reports it as over, a live hours/minutes/seconds counter. Loads start from
 * initData, the refresh button, pull-to-refresh or load-more, and all go through
 * getVisitorApplyPageList, which reads currentPage and on success writes mDoorStates and
 * totalPager. After each successful load a Handler redraws the whole list every second so the
 * counters advance; new loads, errors and onDestroy stop that loop. onDataError steps the page
 * number back after a failed request so the next load-more asks for the same page again.
 */
package com.solnevex.funciton.view.visitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.visitor.DoorState;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.Result;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.FooterView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/door_state/home")
public class DoorStateActivity extends BaseActivity implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;
    @BindView(R.id.ll_no_content)
    LinearLayout mLlEmpty;
    @BindView(R.id.empty_tv)
    TextView mTvEmpty;

    private DoorStateAdapter mAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * Rows backing the adapter; changed in place (cleared for page 1, appended for later pages)
     * and never reassigned.
     */
    private List<DoorState> mDoorStates = new ArrayList<>();
    /**
     * One-based page asked for by the next load; load-more advances it before the request, and
     * onDataError steps it back on failure.
     */
    private int currentPage = 1;
    /**
     * Page count from the last parsed response; it starts at 1 so the first load-more check has a
     * bound before any reply arrives.
     */
    private int totalPager = 1;
    /**
     * Footer under the last row that shows when data last loaded successfully.
     */
    private TextView mTvTime;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_door_state);
    }

    @Override
    protected void initData() {
        mTvTitle.setText("门禁状态");
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);//背景变成透明的
        viewWaterMark.setBackground(drawable);

        initRecyclerView();
        // The first load passes true as isShow to NetHelper.reqPostJson, while the swipe gestures
        // pass false.
        getVisitorApplyPageList(true);
    }

    @OnClick({R.id.back, R.id.tv_refresh})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_refresh:
                // Going back to the first page makes the response replace the list rather than
                // append to it.
                currentPage = 1;
                getVisitorApplyPageList(true);
                break;
        }
    }

    private void initRecyclerView() {
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeTarget.setBackgroundResource(R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mAdapter = new DoorStateAdapter(this, R.layout.item_door_state_list_item, mDoorStates);
        // The RecyclerView is given the wrapper, not mAdapter, so list changes are announced
        // through mHeaderAndFooterWrapper.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mAdapter);
        mTvTime = new TextView(this);
        // The footer is full width and 150 dp tall, with 10 dp of top padding above the centered
        // time text.
        LinearLayout.LayoutParams footParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(DoorStateActivity.this, 150f));
        mTvTime.setLayoutParams(footParams);
        mTvTime.setPadding(0, DensityUtils.dp2px(DoorStateActivity.this, 10f), 0, 0);
        mTvTime.setGravity(Gravity.CENTER_HORIZONTAL);
        mHeaderAndFooterWrapper.addFootView(mTvTime);

        mSwipeTarget.setAdapter(mHeaderAndFooterWrapper);
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        getVisitorApplyPageList(false);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the check: with totalPager 3 and currentPage 3 it becomes 4,
        // fails the check, is clamped back to 3, and the footer shows its end state with no
        // request sent.
        currentPage++;
        // The loading indicator is cleared at once, before any response arrives.
        mSwipeToLoadLayout.setLoadingMore(false);
        if (currentPage <= totalPager) {
            getVisitorApplyPageList(false);
        } else {
            currentPage = totalPager;
            mSwipeLoadMoreFooter.setLoadMoreEnd(true);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    ZLLogger.debug("notifyDataSetChanged");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Removing the pending self-reposting message stops the one-second loop along with the
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Requests page currentPage with ten rows for the logged-in park; isShow is passed unchanged
     * to NetHelper.reqPostJson.
     */
    private void getVisitorApplyPageList(boolean isShow) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-system/api/faceTerminal/getDoorPointPage");
        Map<String, Object> reqParams = new HashMap<>();
        reqParams.put("pageNo", currentPage);
        // pageSize is sent as the string "10" while pageNo is sent as an int.
        reqParams.put("pageSize", "10");
        reqParams.put("parkId", LoginUtils.getParkID(this));
        NetHelper.reqPostJson(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                mTvTime.setText(String.format("——更新时间:%s——", com.solnevex.library.utils.DateUtil.format(new Date(), com.solnevex.library.utils.DateUtil.PATTERN_YMD_HMS)));
                if (mSwipeToLoadLayout.isRefreshing()) {
                    mSwipeToLoadLayout.setRefreshing(false);
                }
                // If parsing yields null, only the footer time and the refresh spinner change; the
                // list, totalPager and the ticking loop stay as they were.
                Result<DoorState> page = ZLJson.page(result.getRepData(), DoorState.class);
                if (page != null) {
                    totalPager = page.getTotalPage();
                    // Page 1 replaces the list; any later page appends to it.
                    if (currentPage == 1) {
                        mDoorStates.clear();
                    }
                    if (page.getRows() != null && page.getRows().size() > 0) {
                        mDoorStates.addAll(page.getRows());
                        mLlEmpty.setVisibility(View.GONE);
                    } else {
                        // An empty page marks the end and shows the empty view stamped with the
                        // current time; on page 1 the list was just cleared, so no rows remain.
                        mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                        mLlEmpty.setVisibility(View.VISIBLE);
                        mTvEmpty.setText(String.format("(%s)", com.solnevex.library.utils.DateUtil.format(new Date(), com.solnevex.library.utils.DateUtil.PATTERN_YMD_HMS)));
                    }
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                    // Any pending tick is cleared before a new one is posted; without this, each
                    // successful load would start another one-second chain and the redraws would
                    // multiply.
                    mHandler.removeMessages(1);
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    mSwipeToLoadLayout.setLoadingMore(false);
                    // Reaching the last page marks the footer as ended; for example, totalPager 1
                    // ends it right after the first load.
                    if (currentPage == totalPager) {
                        mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                    }
                }

            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // Stops the redraw loop so the counters freeze, then shows the empty view with the
                // failure time.
                mHandler.removeMessages(1);
                mLlEmpty.setVisibility(View.VISIBLE);
                mTvEmpty.setText(String.format("(%s)", com.solnevex.library.utils.DateUtil.format(new Date(), com.solnevex.library.utils.DateUtil.PATTERN_YMD_HMS)));
                DoorStateActivity.this.onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                mHandler.removeMessages(1);
                mLlEmpty.setVisibility(View.VISIBLE);
                mTvEmpty.setText(String.format("(%s)", com.solnevex.library.utils.DateUtil.format(new Date(), com.solnevex.library.utils.DateUtil.PATTERN_YMD_HMS)));
                DoorStateActivity.this.onDataError();
            }
        }, isShow, 0);
    }

    /**
     * Undoes the increment from onLoadMore: if page 2 fails, currentPage goes back to 1 and the
     * next load-more asks for page 2 again, while page 1 never drops to 0. Both swipe indicators
     * are also cleared.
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
     * Binds one DoorState per row and reads the current time on every call, so a redraw alone
     * updates the counters.
     */
    private class DoorStateAdapter extends CommonAdapter<DoorState> {

        private DoorStateAdapter(Context context, int layoutId, List<DoorState> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final DoorState item, int position) {
            // The project label is only set and shown when a name is present.
            if (StringUtils.isNotEmpty(item.getProjectName())) {
                holder.setVisible(R.id.project, true);
                holder.setText(R.id.project, item.getProjectName());
            }
            holder.setText(R.id.name, item.getDoorName());

            Date openDate = item.getOpenDoorTime();
            String beginStr = DateUtil.format(item.getOpenDoorTime(), DateUtil.PATTERN_YMD_HM);
            holder.setText(R.id.time, beginStr + "被打开");

            Date lastOpenDate = new Date();
            // The current time is taken fresh on each bind; when the check is true, the over
            // marker replaces the counter.
            boolean isOverTime = DateUtil.betweenOneDay(openDate, lastOpenDate);//大于24小时，不显示计时
            if (isOverTime) {
                holder.setVisible(R.id.over, true);
                holder.setVisible(R.id.ll_time, false);
            } else {
                holder.setVisible(R.id.over, false);
                holder.setVisible(R.id.ll_time, true);
                // Indexes 0, 1 and 2 of the result fill the hour, minute and seconds fields in
                // that order.
                String[] time = com.solnevex.library.utils.DateUtil.betweenTime(openDate, lastOpenDate);
                holder.setText(R.id.hour, time[0]);
                holder.setText(R.id.minute, time[1]);
                holder.setText(R.id.seconds, time[2]);
            }
        }
    }
}
