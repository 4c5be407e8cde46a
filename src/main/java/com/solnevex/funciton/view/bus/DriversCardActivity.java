/*
 * Shows a paged list of trip routes for a driver, lets the driver pick a route and one of its
 * plates from two collapsible panels, and sends a clock-in status for that pair. initData sizes
 * the panels, wires both lists and starts the first route request. Each successful route page goes
 * through onDataSuccess and also triggers a request for the last clock-in time, which is shown in
 * mCardTime. The selected route (myTcket) and plate (mCardName) are shared state read by the
 * clock-in request. mCardList is the same list instance the plate adapter renders, so it is only
 * cleared and refilled, never replaced.
 */
package com.solnevex.funciton.view.bus;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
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
import com.solnevex.funciton.bean.MyTcket;
import com.solnevex.funciton.bean.MyTcketList;
import com.solnevex.park.function.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.widget.AnimatorUtil;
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
 * 司机打卡
 */
@Route(path = "/inspect/ticket")
public class DriversCardActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.more)
    TextView mMore;
    @BindView(R.id.line_name)
    TextView mLineName;
    @BindView(R.id.ll_line)
    LinearLayout mLlLine;
    @BindView(R.id.pull_down)
    ImageView mPullDown;
    @BindView(R.id.line_card_name)
    TextView mLineCardName;
    @BindView(R.id.ll_card)
    LinearLayout mLlCard;
    @BindView(R.id.pull_down_card)
    ImageView mPullDownCard;
    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;
    @BindView(R.id.swipe_target_card)
    RecyclerView mSwipeTargetCard;
    @BindView(R.id.ll_no_content)
    LinearLayout mLlEmpty;
    @BindView(R.id.empty_tv)
    TextView mTvEmpty;
    @BindView(R.id.next)
    TextView mNext;
    @BindView(R.id.last)
    TextView mLast;
    @BindView(R.id.card_time)
    TextView mCardTime;
    /**
     * Selected route; stays null until the first non-empty page arrives or a route is tapped, and
     * its way_id is sent with each clock-in.
     */
    private MyTcket myTcket;
    /**
     * Page count from the last parsed response; onLoadMore compares currentPage against it.
     */
    private int totalPager = 1;
    private int currentPage = 1;
    private TicketAdapter ticketAdapter;
    /**
     * Backing list of the route adapter; changed in place so the adapter keeps rendering the same
     * instance.
     */
    private List<MyTcket> list = new ArrayList<>();
    private List<String> mCardList = new ArrayList<>();
    /**
     * Whether the route panel is expanded; the route header toggles it and resetData overwrites
     * it.
     */
    private boolean isShow = false;
    private boolean isCardShow = false;
    private EmptyWrapper mEmptyWrapper;
    private EmptyWrapper mCardEmptyWrapper;
    /**
     * Collapsed (68dp) and expanded (400dp) panel heights, converted once in initData; the route
     * and plate panels use equal values but keep separate fields.
     */
    private int mStartDim;
    private int mStartCardDim;
    private int mEndDim;
    private int mEndCardDim;
    /**
     * Plate sent with a clock-in; while null or empty, the clock-in buttons only show a toast.
     */
    private String mCardName;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_inspect_ticket);
    }

    @Override
    protected void initData() {
        mTitle.setText("司机打卡");
        mMore.setText("历史记录");
        mStartDim = DensityUtils.dp2px(this, 68);
        mStartCardDim = DensityUtils.dp2px(this, 68);
        mEndDim = DensityUtils.dp2px(this, 400);
        mEndCardDim = DensityUtils.dp2px(this, 400);
        // Both adapters are bound before getDataAll, because its success path notifies
        // mEmptyWrapper.
        bindAdapter();
        bindCardAdapter();
        getDataAll(true);
    }

    private void bindAdapter() {
        // The activity itself answers pull-to-refresh and load-more through onRefresh and
        // onLoadMore.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);
        ticketAdapter = new TicketAdapter(this, R.layout.line_item, list);
        ticketAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping a route makes it current and refills the plate choices in place from its
                // way_plate split by StringUtils.splitByComma, selecting the first plate; an empty
                // split leaves mCardName as "", so clock-in is refused.
                myTcket = list.get(position);
                List<String> mItems = StringUtils.splitByComma(myTcket.getWay_plate());
                mCardList.clear();
                mCardName = "";
                if (mItems.size() > 0) {
                    mCardList.addAll(mItems);
                    mCardName = mItems.get(0);
                }
                // Passing false collapses the route panel after the choice and writes the new
                // route and plate into the headers.
                resetData(false);
                mCardEmptyWrapper.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // EmptyWrapper shows the inflated no-data view in place of rows while the route list is
        // empty.
        mEmptyWrapper = new EmptyWrapper(ticketAdapter);
        View emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText(getResources().getString(R.string.no_data));
        // The activity's own empty layout mLlEmpty gets the same text; onDataSuccess switches its
        // visibility separately from the wrapper's empty view.
        mTvEmpty.setText(getResources().getString(R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        swipeTarget.setAdapter(mEmptyWrapper);
    }

    private void bindCardAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTargetCard.setLayoutManager(manager);
        // Renders mCardList directly, so the rows follow whatever route was last chosen or picked
        // by the first page load.
        CommonAdapter<String> mCardAdapter = new CommonAdapter<String>(this, R.layout.line_item, mCardList) {
            @Override
            protected void convert(ViewHolder viewHolder, final String item, int position) {
                viewHolder.setText(R.id.line_name, item);
            }
        };
        mCardAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Choosing a plate updates its header and collapses the plate panel; the selected
                // route stays as it is.
                mCardName = mCardList.get(position);
                mLineCardName.setText(mCardName);
                isCardShow = false;
                isCardShow(isCardShow);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mCardEmptyWrapper = new EmptyWrapper(mCardAdapter);
        View emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText(getResources().getString(R.string.no_data));
        mCardEmptyWrapper.setEmptyView(emptyView);
        mSwipeTargetCard.setAdapter(mCardEmptyWrapper);
    }

    @OnClick({R.id.back, R.id.ll_line_top, R.id.ll_card_top, R.id.more, R.id.next, R.id.last})
    @Override
    public void limitClick(View view) {
        if (view.getId() == R.id.back) {// 返回
            // Only the back button runs the base click handling, and then it closes the screen.
            super.limitClick(view);
            finish();
        } else if (view.getId() == R.id.ll_line_top) {//路线选择
            if (isShow) {
                isShow = false;
            } else {
                isShow = true;
            }
            isShow(isShow);
        } else if (view.getId() == R.id.ll_card_top) {//车牌选择
            if (isCardShow) {
                isCardShow = false;
            } else {
                isCardShow = true;
            }
            isCardShow(isCardShow);
            if (isShow) {
                isShow = false;
                isShow(false);
            }
        } else if (view.getId() == R.id.more) {//历史记录
            Intent intent = new Intent(this, DriversCardDetailActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.next) {
            reqTripCardRecordStatusUpdate(0);
        } else if (view.getId() == R.id.last) {
            reqTripCardRecordStatusUpdate(1);
        }
    }

    /**
     * Writes the chosen plate and route name into the headers and sets the route panel to the
     * given state; myTcket must be non-null here.
     */
    public void resetData(boolean isShow) {
        this.isShow = isShow;
        mLineCardName.setText(mCardName);
        mLineName.setText(myTcket.getWay_name());
        mLast.setText("打卡");
        isShow(isShow);
    }

    /**
     * Animates the panel height from start to end over 300 ms through AnimatorUtil.
     */
    private void setLayoutHeight(int start, int end, LinearLayout view) {
        AnimatorUtil.animHeightToView(view, start, end, true, 300);
    }

    /**
     * 显示路线
     */
    public void isShow(boolean isShow) {
        // Expanding grows the route panel from collapsed to expanded height and turns the arrow to
        // 180 degrees; collapsing runs both in reverse. The argument is not stored, so callers
        // keep the isShow field in step themselves.
        if (isShow) {
            setLayoutHeight(mStartDim, mEndDim, mLlLine);
            ObjectAnimator.ofFloat(mPullDown, "rotation", 0, 180).setDuration(200).start();
        } else {
            setLayoutHeight(mEndDim, mStartDim, mLlLine);
            ObjectAnimator.ofFloat(mPullDown, "rotation", 180, 0).setDuration(200).start();
        }
    }

    /**
     * 显示车牌
     */
    public void isCardShow(boolean isCardShow) {
        // Same expand and collapse animation, applied to the plate panel and its arrow.
        if (isCardShow) {
            setLayoutHeight(mStartCardDim, mEndCardDim, mLlCard);
            ObjectAnimator.ofFloat(mPullDownCard, "rotation", 0, 180).setDuration(200).start();
        } else {
            setLayoutHeight(mEndCardDim, mStartCardDim, mLlCard);
            ObjectAnimator.ofFloat(mPullDownCard, "rotation", 180, 0).setDuration(200).start();
        }
    }

    /**
     * 司机行程成功
     */
    public void onDataSuccess(MyTcketList myTcketList) {
        // A null parse result changes nothing, including the refresh and load-more indicators.
        if (myTcketList != null) {
            totalPager = myTcketList.getPageCount();
            List<MyTcket> items = myTcketList.getItems();
            // Page 1 means an initial load or a pull-to-refresh, so the earlier routes and plates
            // are dropped before appending.
            if (currentPage == 1) {//第一页数据
                list.clear();
                mCardList.clear();
            }
            if (items != null && items.size() > 0) {
                list.addAll(items);
                mLlEmpty.setVisibility(View.GONE);
                // The first route and its first plate are picked automatically, and the route
                // panel is expanded through resetData(true), only while no route has been selected
                // yet.
                if (myTcket == null) {
                    myTcket = list.get(0);
                    List<String> mItems = StringUtils.splitByComma(myTcket.getWay_plate());
                    if (mItems.size() > 0) {
                        mCardList.addAll(mItems);
                        mCardName = mItems.get(0);
                    }
                    resetData(true);
                }

            } else {
                // An empty page shows mLlEmpty, also on later pages where rows from earlier pages
                // are still listed.
                mLlEmpty.setVisibility(View.VISIBLE);
            }

            mEmptyWrapper.notifyDataSetChanged();

            // Both indicators are stopped after every parsed response, so the swipe layout leaves
            // its loading state.
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }

            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    public void onDataError() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }

        if (swipeToLoadLayout.isLoadingMore()) {
            // A failed load-more undoes the increment made in onLoadMore, so the next pull retries
            // the same page; for example, a failure on page 3 sets currentPage back to 2.
            if (currentPage > 1) {
                currentPage--;
            }
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onLoadMore() {
        // Fetches the next page while pages remain; for example, with totalPager 3 and currentPage
        // 2, page 3 is requested, and a pull at page 3 marks the footer as ended. When currentPage
        // is above totalPager, as when 0 pages are reported, the end marker is cleared instead. In
        // both else cases the indicator is stopped, since no request follows.
        if (currentPage < totalPager) {
            currentPage++;
            getDataAll(false);
        } else {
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
        // Back to page 1, so onDataSuccess replaces the list instead of appending, and the
        // footer's end marker is cleared for fresh paging.
        currentPage = 1;
        getDataAll(false);
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
    }

    /**
     * 行程路线分页数据
     */
    public void getDataAll(boolean b) {
        // Requests page currentPage with 10 rows and an empty filter; the boolean goes straight to
        // NetHelper.reqGet, true for the first load and false for refresh and paging.
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", currentPage + "");
        params.put("pageSize", "10");
        params.put("filter", "");
        NetHelper.reqGet(this, SolneVexConfig.getZLParkHttpUrl("/api/Trip/GetTripWayPageList"), params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Every successful route page also reloads the last clock-in time, before the page
                // itself is parsed and applied.
                reqGetPageTripCardRecordList(false);
                MyTcketList object = JSONObject.parseObject(result.getRepData(), MyTcketList.class);
                onDataSuccess(object);
            }

            @Override
            public void onError(NetBean error) {
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                onDataError();
            }

        }, b);
    }

    /**
     * 打卡
     */
    public void reqTripCardRecordStatusUpdate(int status) {
        // mCardName is only set after myTcket, so a non-empty plate also means a route is
        // selected.
        if (StringUtils.isEmpty(mCardName)) {
            ToastUtils.toast("请选择车牌");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("way_id", myTcket.getWay_id() + "");
        params.put("card_status", status + "");
        params.put("car_no", mCardName);
        NetHelper.reqGet(this, SolneVexConfig.getZLParkHttpUrl("/api/Trip/TripCardRecordStatusUpdate"), params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ToastUtils.toast("打卡成功");
                // After a successful clock-in, the last clock-in time is reloaded so the new
                // record shows.
                reqGetPageTripCardRecordList(false);
            }
        }, true);
    }

    /**
     * 上一次打卡时间
     */
    public void reqGetPageTripCardRecordList(boolean b) {
        Map<String, String> params = new HashMap<>();
        // Uses the route list's currentPage as its page index, so after route page 2 loads this
        // asks for record page 2.
        params.put("pageIndex", currentPage + "");
        params.put("pageSize", "10");
        params.put("filter", "");
        NetHelper.reqGet(this, SolneVexConfig.getZLParkHttpUrl("/api/Trip/GetPageTripCardRecordList"), params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                MyTcketList object = JSONObject.parseObject(result.getRepData(), MyTcketList.class);
                onSuccessRecordList(object);
            }
        }, b);
    }

    public void onSuccessRecordList(MyTcketList mlist) {
        if (mlist != null) {
            List<MyTcket> items = mlist.getItems();
            if (items != null && items.size() > 0) {
                // Shows card_time of the first record returned; an empty page shows the no-record
                // text, and a null result leaves the label unchanged.
                String time = items.get(0).getCard_time();
                mCardTime.setText("上一次打卡时间\n" + time);
            } else {
                mCardTime.setText("上一次打卡时间\n" + "暂无打卡记录");
            }
        }
    }

    /**
     * Route rows show only the route name, in the same line_item layout that the plate rows use.
     */
    class TicketAdapter extends CommonAdapter<MyTcket> {
        public TicketAdapter(Context context, int layoutId, List<MyTcket> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder viewHolder, MyTcket item, int position) {
            viewHolder.setText(R.id.line_name, item.getWay_name());
        }
    }
}
