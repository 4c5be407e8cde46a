/*
 * Shows a paged list of trip card records, grouped under day headers, with pull-to-refresh and
 * load-more. initData wires the swipe layout and adapter, wraps the adapter in an empty-view
 * wrapper and fires the first request. getDataAll fetches one page and sends the reply to
 * onSuccessList or onDataError. onSuccessList groups each page's records by calendar day, marks
 * the first record of each day to carry the header, and adds them to the list the adapter reads.
 * Refresh resets to page 1, and load-more advances currentPage until it reaches the server's page
 * count.
 */
package com.solnevex.funciton.view.bus;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.funciton.bean.DateGroup;
import com.solnevex.funciton.bean.MyTcket;
import com.solnevex.funciton.bean.MyTcketList;
import com.solnevex.park.function.R;
import com.solnevex.park.function.R2;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.widget.FooterView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/inspect/ticket_detail/")
public class DriversCardDetailActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R2.id.title)
    TextView mTitle;

    @BindView(R2.id.swipe_target)
    RecyclerView swipeTarget;

    @BindView(R2.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R2.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;

    @BindView(R2.id.view_water_mark)
    public LinearLayout viewWaterMark;

    private TicketAdapter ticketAdapter;

    /**
     * Page count reported by the server; it starts at 1, so before any reply load-more treats page
     * 1 as the last page.
     */
    private int totalPager = 1;
    /**
     * 1-based index of the page last requested; it is sent as pageIndex, and onDataError steps it
     * back when a load-more fails.
     */
    private int currentPage = 1;

    /**
     * Backing list handed to TicketAdapter by reference; onSuccessList edits it in place, and
     * reassigning it would detach it from the adapter.
     */
    private List<MyTcket> list = new ArrayList<>();

    /**
     * Day groups for the page being processed; they are cleared at the start of each non-empty
     * page, so a day split across two pages gets a header on each page.
     */
    List<DateGroup> dateGroups = new ArrayList<>();

    /**
     * Adapter actually set on the RecyclerView; it shows the empty view while the wrapped
     * TicketAdapter has no rows, so change notifications go to it.
     */
    private EmptyWrapper mEmptyWrapper;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_inspect_ticket_detail);
    }

    @Override
    protected void initData() {

        mTitle.setText("历史记录");


        // bindAdapter must run before initEmptyView, which wraps ticketAdapter; in the other order
        // the wrapper would get null.
        bindAdapter();

        initEmptyView();
        // The first load passes true to the network helper, while refresh and load-more pass
        // false.
        getDataAll(true);

        Drawable drawable = WaterMarkUtil.drawWhiteBitmap(this);

        viewWaterMark.setBackground(drawable);
    }

    private void bindAdapter() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(this);

        manager.setOrientation(LinearLayoutManager.VERTICAL);
        swipeTarget.setLayoutManager(manager);


        // The adapter is only created here; it reaches the RecyclerView through the EmptyWrapper
        // in initEmptyView.
        ticketAdapter = new TicketAdapter(this, R.layout.item_inspect_ticket_detail, list);
    }


    private void initEmptyView() {
        mEmptyWrapper = new EmptyWrapper(ticketAdapter);
        View emptyView = View.inflate(this, R.layout.no_content_view, null);
        // -1 is MATCH_PARENT for both width and height, so the empty message fills the list area.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        emptyView.setLayoutParams(layoutParams);
        TextView emptyImg = (TextView) emptyView.findViewById(R.id.empty_tv);
        emptyImg.setText("暂无打卡记录");
        mEmptyWrapper.setEmptyView(emptyView);

        swipeTarget.setAdapter(mEmptyWrapper);
    }

    class TicketAdapter extends CommonAdapter<MyTcket> {

        public TicketAdapter(Context context, int layoutId, List<MyTcket> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, MyTcket t, int position) {

            TextView dateTile = holder.getView(R.id.date_str);

            // Only the first record of each day has open set by onSuccessList, so each day shows
            // one header; GONE also clears a header left over from a recycled row.
            if (t.isOpen()) {
                dateTile.setVisibility(View.VISIBLE);
                dateTile.setText(t.getDateTile());
            } else {
                dateTile.setVisibility(View.GONE);
            }

            // card_time arrives in DateUtil.PATTERN_S format and is shown as time of day only,
            // because the day is in the header.
            Date date = DateUtil.parse(t.getCard_time(), DateUtil.PATTERN_S);
            String dateStr = DateUtil.format(date, DateUtil.PATTERN_HH_MM_SS);
            holder.setText(R.id.card_time, dateStr);

            holder.setText(R.id.card_name, t.getWay_plate());

            // card_status 0 shows 往 followed by way_start; any other value uses way_end.
            if (t.getCard_status() == 0) {

                holder.setText(R.id.text, "往" + t.getWay_start());
            } else {
                holder.setText(R.id.text, "往" + t.getWay_end());
            }

        }
    }


    @OnClick(R2.id.back)
    @Override
    public void limitClick(View v) {
        if (v.getId() == R.id.back) {
            super.limitClick(v);
            finish();
        }
    }

    public void onSuccessList(MyTcketList mlist) {
        if (null != mlist) {
            // pageCount is stored on every reply, so onLoadMore compares against the latest value.
            totalPager = mlist.getPageCount();

            List<MyTcket> items = mlist.getItems();

            // A page-1 reply (first load or refresh) replaces the list; later pages append to it.
            if (currentPage == 1) {
                list.clear();
            }

            if (null != items && items.size() > 0) {
                dateGroups.clear();
                // Records are grouped by day title in order of first appearance: for a page with
                // records on days A, B, A, the groups are A with two records and B with one, and
                // the list receives A, A, B.
                for (int i = 0; i < items.size(); i++) {

                    Calendar c = Calendar.getInstance();
                    c.setTime(DateUtil.parse(items.get(i).getCard_time(), DateUtil.PATTERN_S));
                    int mYear = c.get(Calendar.YEAR); // 打卡年份
                    // Calendar.MONTH is zero-based, hence the +1.
                    int mMonth = c.get(Calendar.MONTH) + 1;// 打卡月份
                    int mDay = c.get(Calendar.DAY_OF_MONTH);// 打卡日期号码

                    // The title text is also the grouping key, so two records match only if year,
                    // month and day all agree.
                    String dateTile = mYear + "年" + mMonth + "月" + mDay + "日";

                    boolean flag = false;
                    for (int j = 0; j < dateGroups.size(); j++) {

                        if (dateTile.equals(dateGroups.get(j).getDataTile())) {
                            dateGroups.get(j).addCommentScore(items.get(i));
                            flag = true;
                        }
                    }

                    if (!flag) {
                        DateGroup dateGroup = new DateGroup();
                        dateGroup.setDataTile(dateTile);
                        dateGroup.addCommentScore(items.get(i));
                        dateGroups.add(dateGroup);
                    }
                }

                // Each group is created holding one record, so get(0) always exists; that record
                // gets open and the header text.
                for (DateGroup dateGroup : dateGroups) {
                    dateGroup.getScoreList().get(0).setOpen(true);
                    dateGroup.getScoreList().get(0).setDateTile(dateGroup.getDataTile());
                    list.addAll(dateGroup.getScoreList());
                }
            }

            // Notifying the wrapper rather than ticketAdapter lets it switch between the empty
            // view and the rows.
            mEmptyWrapper.notifyDataSetChanged();

            // Both indicators are checked because the same callback serves the first load, refresh
            // and load-more.
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        }
    }

    /**
     * 请求失败回调
     */
    public void onDataError() {
        // The indicators are stopped, and a failed load-more steps currentPage back so the same
        // page is requested again. The list and totalPager are left as they are.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            currentPage--;
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    /**
     * 加载更多
     */
    public void onLoadMore() {
        // With totalPager 3: on page 2 this requests page 3; on page 3 the footer is marked as
        // ended and the spinner stops without a request.
        if (currentPage < totalPager) {
            // 还有下一页，继续请求
            currentPage++;
            getDataAll(false);
        } else {
            if (currentPage == totalPager) {

                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            } else {

                // Reached when currentPage exceeds totalPager, for example after a reply reported
                // a page count of 0.
                mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            }
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    public void onRefresh() {
        // 刷新
        currentPage = 1;
        // The list is cleared only when the page-1 reply arrives, so the old rows stay visible
        // during the refresh.
        getDataAll(false);

        // Clears the end state so load-more can request pages again after a refresh.
        mSwipeLoadMoreFooter.setLoadMoreEnd(false);
    }

    public void getDataAll(boolean b) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pageIndex", currentPage + "");
        // Each page is fixed at ten records.
        params.put("pageSize", "10");
        params.put("filter", "");
        NetHelper.reqGet(this, SolneVexConfig.getZLParkHttpUrl("/api/Trip/GetPageTripCardRecordList"), params,
                new HttpCallback() {
                    @Override
                    public void onSuccess(NetBean result) {
                        // repData is parsed into MyTcketList; onSuccessList does nothing with a
                        // null result.
                        MyTcketList object = JSONObject.parseObject(result.getRepData(), MyTcketList.class);
                        onSuccessList(object);
                    }

                    @Override
                    public void onError(NetBean error) {
                        // Both error callbacks go to onDataError, so the indicators stop and a
                        // failed load-more can be retried.
                        onDataError();
                    }

                    @Override
                    public void onNetConned(NetBean error) {
                        onDataError();
                    }
                }, b);
    }
}
