/*
 * Shows a scrollable month-by-month calendar, starting today and ending a server-given number of
 * days ahead, and marks the days that have team visit applications. Loading runs as a chain:
 * getData fetches the day limit, initDate builds the empty months in mList, and mHandler message 1
 * starts getAll to fetch the applications. Message 2 runs runThread on a worker thread, which
 * filters the applications, groups them by month into mPostData through gropData, and copies their
 * states onto the matching days in mList. Message 0 then dismisses the loading dialog and
 * refreshes the list on the main thread. Tapping a day posts its date over EventBus and closes the
 * screen.
 */
package com.solnevex.funciton.view.teamvisit;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.teamvisit.TeamVisitCalendar;
import com.solnevex.funciton.bean.teamvisit.TeamVisitorItem;
import com.solnevex.funciton.bean.teamvisit.TeamVisitorList;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.YearBean;
import com.solnevex.library.callback.DialogLoading;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.ZLLogger;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class TeamVisitCalendarActivity extends BaseActivity {


    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    private EmptyWrapper mEmptyWrapper;
    private ModelAdapter mModelAdapter;
    /**
     * Months shown on screen, one entry per month from the start date to the end date; this is the
     * backing list of mModelAdapter, so day states written into it appear on the next refresh.
     */
    private volatile List<TeamVisitCalendar> mList = new ArrayList<>();
    /**
     * Application days grouped by month label ("Y年M月"), filled by gropData and read by initView;
     * it is never cleared, so it grows with every run.
     */
    private volatile List<TeamVisitCalendar> mPostData = new ArrayList<>();
    /**
     * Applications from the latest getAll response, replaced on each success and filtered in place
     * by runThread.
     */
    private volatile List<TeamVisitorItem> mTeamVisitorItems = new ArrayList<>();

    /**
     * Start and end of the shown range; months are 1-based, and getAll and the cell colouring both
     * read these after initDate sets them.
     */
    private int mStartYear = 0;
    private int mStartMonth = 0;
    private int mStartDay = 0;
    private int mEndYear = 0;
    private int mEndMonth = 0;
    private int mEndDay = 0;
    /**
     * Number of days after today that the range covers, taken from the "max_time_num" field of the
     * settings response.
     */
    private volatile int mMaxTimeNum;
    private View emptyView;
    /**
     * Side length in pixels of each day cell, computed once when the adapter is built.
     */
    private int width;


    @Override
    public void setRootView() {
        setContentView(R.layout.activity_team_visit_calendar);
    }

    @Override
    protected void initData() {
        initRecyclerView();
    }

    @OnClick(R.id.back_text)
    @Override
    public void limitClick(View v) {
        // Only the back button is bound here, so any other id is ignored.
        int i = v.getId();
        if (i == R.id.back_text) {
            super.limitClick(v);
            finish();
        }
    }


    private void initRecyclerView() {
        mSwipeTarget.setBackgroundResource(R.color.white);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mModelAdapter = new ModelAdapter(this, R.layout.item_team_visit_calendar, mList);
        // The empty view is supplied by the wrapper, which is why the wrapper, not mModelAdapter,
        // is set on the RecyclerView and refreshed in mHandler.
        mEmptyWrapper = new EmptyWrapper<>(mModelAdapter);
        emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        TextView tvEmpty = emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText(getResources().getString(R.string.no_data1));
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        // Starts the load chain; mList is still empty at this point, so the first draw shows
        // nothing until message 0 arrives.
        getData();
    }


    /**
     * Flattens every grouped application day in mPostData, then copies each one's state onto the
     * mList day that has the same month label and day number. Days are applied in order, so the
     * last one wins. For example, two applications on 5 May with states 1 then 0 leave that cell
     * at 0.
     */
    public void initView() {
        List<TeamVisitCalendar.DayItem> mDayItemList = new ArrayList<>();
        for (TeamVisitCalendar mPost : mPostData) {
            if (mPost.getDayList().size() > 0) {
                mDayItemList.addAll(mPost.getDayList());
            }
        }
        if (mDayItemList.size() > 0) {
            for (TeamVisitCalendar.DayItem mDayItem : mDayItemList) {
                for (TeamVisitCalendar mCalendarItem : mList) {
                    for (TeamVisitCalendar.DayItem mDayBean : mCalendarItem.getDayList()) {
                        // The grouped day stores the month label "Y年M月" in its year field, which
                        // is why it is compared with the calendar month's label rather than with
                        // the day's "Y-M-D" string.
                        if (mDayItem.getYear().equals(mCalendarItem.getYear()) && mDayItem.getDay().equals(mDayBean.getDay())) {
                            mDayBean.setState(mDayItem.getState());
                        }
                    }
                }
            }
        }
        // runThread also sends message 0 after this returns, so the dialog dismissal and refresh
        // run twice.
        mHandler.sendEmptyMessage(0);

    }


    /**
     * Computes today and today plus mMaxTimeNum days, then builds one empty TeamVisitCalendar per
     * month in that range and appends it to mList. For example, from 20 Dec 2024 with 30 days, the
     * range ends on 19 Jan 2025.
     */
    public void initDate() {
        Calendar mStartCalendar = Calendar.getInstance();
        mStartCalendar.setTime(new Date());
        mStartYear = mStartCalendar.get(Calendar.YEAR);
        mStartMonth = mStartCalendar.get(Calendar.MONTH) + 1;
        mStartDay = mStartCalendar.get(Calendar.DAY_OF_MONTH);

        Calendar mEndCalendar = Calendar.getInstance();
        mEndCalendar.setTime(new Date());
        // Adding to DAY_OF_MONTH rolls the month and year over, so the end fields can fall in a
        // later month or year.
        mEndCalendar.add(Calendar.DAY_OF_MONTH, mMaxTimeNum);
        mEndDay = mEndCalendar.get(Calendar.DAY_OF_MONTH);
        mEndYear = mEndCalendar.get(Calendar.YEAR);
        mEndMonth = mEndCalendar.get(Calendar.MONTH) + 1;
        ZLLogger.debug("mStartCalendar-->" + mStartYear + "  --- " + mStartMonth + " --- " + mStartDay);
        ZLLogger.debug("mEndCalendar-->" + mEndYear + "  --- " + mEndMonth + " --- " + mEndDay);


        List<String> mYears = DateUtil.getYears(mStartYear, mEndYear);
        List<YearBean> mYearBeans = new ArrayList<>();
        // With no years there are no months to build, so the dialog is closed here; getData still
        // sends message 1 afterwards.
        if (mYears.size() <= 0) {
            mDialogLoading.dismiss();
        } else {
            // In a single year the months run from the start month to the end month. Across
            // several years, the first year is bounded by the start month and the last year by the
            // end month.
            if (mYears.size() == 1) {
                mYearBeans.addAll(DateUtil.getStartAndEndMonths(mYears.get(0), mStartMonth, mEndMonth));
            } else {
                for (int i = 0; i < mYears.size(); i++) {
                    if (i == 0) {
                        mYearBeans.addAll(DateUtil.getEndMonths(mYears.get(i), mStartMonth));
                    } else if (i > 0 && i == mYears.size() - 1) {
                        mYearBeans.addAll(DateUtil.getStartMonths(mYears.get(i), mEndMonth));
                    } else {
                        mYearBeans.addAll(DateUtil.getStartMonths(mYears.get(i), 13));
                    }
                }
            }

            for (YearBean s : mYearBeans) {
                TeamVisitCalendar mTeamVisitCalendar = new TeamVisitCalendar();
                int mDays = DateUtil.getDaysByYearMonth(s.getYear(), s.getMonth());
                List<TeamVisitCalendar.DayItem> mDayItemList = new ArrayList<>();
                for (int i = 0; i < mDays; i++) {
                    TeamVisitCalendar.DayItem mDayItem = new TeamVisitCalendar.DayItem();
                    // This unpadded "Y-M-D" string, such as "2025-1-9", is what a tap posts over
                    // EventBus.
                    mDayItem.setYear(s.getYear() + "-" + s.getMonth() + "-" + (i + 1));
                    mDayItem.setDay(i + 1 + "");
                    mDayItemList.add(mDayItem);
                }
                // This label format must match the one gropData builds, or initView will find no
                // matching month.
                mTeamVisitCalendar.setYear(s.getYear() + "年" + s.getMonth() + "月");
                mTeamVisitCalendar.setDayList(mDayItemList);
                mList.add(mTeamVisitCalendar);
            }
        }
    }


    /**
     * Shows a cancelable loading dialog and requests the visitor team settings. On success it
     * builds the months and hands off to mHandler; on either failure callback it only closes the
     * dialog.
     */
    public void getData() {
        mDialogLoading = new DialogLoading(this);
        mDialogLoading.setShowMsg("加载中...");
        mDialogLoading.setCancelable(true);
        mDialogLoading.show();
        String url = SolneVexConfig.getZLParkHttpUrl("/api/visitor/GetVisitorTeamSetModel");

        Map<String, String> reqParams = new HashMap<>();
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                JSONObject mJSONObject = JSONObject.parseObject(result.getRepData());
                // getIntValue yields 0 when the key is absent, which makes the range end today.
                mMaxTimeNum = mJSONObject.getIntValue("max_time_num");
                initDate();
                // getAll is started through the handler instead of being called directly here.
                mHandler.sendEmptyMessage(1);
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                mDialogLoading.dismiss();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                mDialogLoading.dismiss();
            }
        }, false);
    }


    private void getAll(boolean show) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/visitor/VisitorTeamApplyPageList");

        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("pageIndex", "1");
        // A single very large page is requested, so the whole range arrives in one response
        // without paging.
        reqParams.put("pageSize", "20000");
        reqParams.put("audit_status", "-1");
        // The dates are sent unpadded, built from the fields initDate set, for example "2024-5-3".
        reqParams.put("start_time", mStartYear + "-" + mStartMonth + "-" + mStartDay);
        reqParams.put("end_time", mEndYear + "-" + mEndMonth + "-" + mEndDay);

        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    TeamVisitorList mTeamVisitorList = JSONObject.parseObject(result.getRepData(), TeamVisitorList.class);
                    // The list is cleared before it is refilled, so a response with no items
                    // leaves it empty.
                    mTeamVisitorItems.clear();
                    if (mTeamVisitorList.getItems() != null && mTeamVisitorList.getItems().size() > 0) {
                        mTeamVisitorItems.addAll(mTeamVisitorList.getItems());
                    }
                    mHandler.sendEmptyMessage(2);


                } catch (Exception e) {
                    e.printStackTrace();
                    mDialogLoading.dismiss();
                }

            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                mDialogLoading.dismiss();
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                mDialogLoading.dismiss();
            }
        }, show);
    }


    /**
     * The dialog is shared by every step of the chain; it is created in getData, so the callbacks
     * that dismiss it rely on getData having run first.
     */
    private volatile DialogLoading mDialogLoading;

    /**
     * The handler is created with the activity on the main thread, so its messages run there.
     * Message 1 fetches the applications, 2 processes them off the main thread, and 0 updates the
     * UI.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    mDialogLoading.dismiss();
                    mEmptyWrapper.notifyDataSetChanged();
                    break;
                case 1:
                    getAll(false);
                    break;
                case 2:
                    runThread();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Keeps only applications whose audit_status is 0 or 1, groups each one by month, and applies
     * the results to mList, all on a new thread. It then returns to the main thread through
     * message 0.
     */
    public void runThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //先去晒去状态不是0和1的
                for (Iterator<TeamVisitorItem> it = mTeamVisitorItems.iterator(); it.hasNext(); ) {
                    TeamVisitorItem mTeamVisitorItem = it.next();
                    int status = mTeamVisitorItem.getAudit_status();
                    if (status != 0 && status != 1) {
                        it.remove();
                    }
                }

                for (TeamVisitorItem mTeamVisitorItem : mTeamVisitorItems) {
                    int status = mTeamVisitorItem.getAudit_status();
                    gropData(mTeamVisitorItem, status);
                }
                initView();
                mHandler.sendEmptyMessage(0);
            }
        }).start();


    }


    /**
     * Parses the application's visitor_start_time into a year, month and day and builds the month
     * label. It appends a DayItem with the given state to the matching mPostData month, or creates
     * that month if none matches yet.
     */
    public void gropData(TeamVisitorItem mTeamVisitorItem, int state) {
        Date mYearDate = DateUtil.parse(mTeamVisitorItem.getVisitor_start_time(), DateUtil.PATTERN_YMD_HMS);
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.setTime(mYearDate);
        int mYear = mCalendar.get(Calendar.YEAR);
        int mMonth = mCalendar.get(Calendar.MONTH) + 1;
        int mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        String mYearString = mYear + "年" + mMonth + "月";
        ZLLogger.debug(mYearString + "日  --> " + mDay + " -- >" + state);
        boolean flag = false;
        for (int i = 0; i < mPostData.size(); i++) {
            TeamVisitCalendar m = mPostData.get(i);
            if (m.getYear().equals(mYearString)) {
                flag = true;
                List<TeamVisitCalendar.DayItem> list = m.getDayList();
                list.add(new TeamVisitCalendar.DayItem(mYearString, mDay + "", state));
                boolean b = false;
                // Once any day in this month has state 1, the method returns straight after
                // appending, so nothing below this loop runs for that month.
                for (TeamVisitCalendar.DayItem mDayItem : list) {
                    if (mDayItem.getState() == 1) {
                        return;
                    }
                }
                if (b) {
                    for (TeamVisitCalendar.DayItem item : list) {
                        item.setState(1);
                    }
                }


            }
        }
        // The new month takes the state of the first application that created it.
        if (!flag) {
            TeamVisitCalendar mItem = new TeamVisitCalendar();
            mItem.setYear(mYearString);
            mItem.setState(state);
            List<TeamVisitCalendar.DayItem> list = new ArrayList<>();
            list.add(new TeamVisitCalendar.DayItem(mYearString, mDay + "", state));
            mItem.setDayList(list);
            mPostData.add(mItem);
        }


    }


    /*
     *单布局实现
     */
    private class ModelAdapter extends CommonAdapter<TeamVisitCalendar> {


        private ModelAdapter(Context context, int layoutId, List<TeamVisitCalendar> list) {
            super(context, layoutId, list);
            // Seven cells fit the screen width minus 30dp, less 30px each. For example, a 1080px
            // screen at density 3 gives (1080 - 90) / 7 - 30 = 111px.
            width = (DensityUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 30)) / 7 - 30;
        }

        @Override
        protected void convert(ViewHolder holder, final TeamVisitCalendar mItem, final int position) {
            holder.setText(R.id.tv_year, mItem.getYear());
            final RecyclerView mItemSwipeTarget = holder.getView(R.id.item_swipe_target);
            // Each month holds a nested seven-column grid of its days, rebuilt every time the
            // month row is bound.
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(mContext, 7);
            mItemSwipeTarget.setLayoutManager(mGridLayoutManager);
            final CommonAdapter<TeamVisitCalendar.DayItem> mCommonAdapter = new CommonAdapter<TeamVisitCalendar.DayItem>(mContext, R.layout.item_team_visit_calendar_day, mItem.getDayList()) {
                @Override
                protected void convert(ViewHolder mItemViewHolder, TeamVisitCalendar.DayItem mDayItem, int i) {
                    LinearLayout linearLayout = (LinearLayout) mItemViewHolder.getView(R.id.item_lin);
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, width);
                    linearParams.setMargins(0, 30, 0, 0);
                    linearLayout.setLayoutParams(linearParams);
                    mItemViewHolder.setText(R.id.tv_day, mDayItem.getDay());
                    TextView mTvDay = (TextView) mItemViewHolder.getView(R.id.tv_day);
                    // Only the first month greys out days before today, and only the last month
                    // greys out days after the end day. This assumes the first and last entries of
                    // mList are the start and end months.
                    if (position == 0 && Integer.parseInt(mDayItem.getDay()) < mStartDay) {
                        mTvDay.setTextColor(ContextCompat.getColor(mContext, R.color.gray_c7));
                    } else if (position == (mList.size() - 1) && Integer.parseInt(mDayItem.getDay()) > mEndDay) {
                        mTvDay.setTextColor(ContextCompat.getColor(mContext, R.color.gray_c7));
                    } else {

                        mTvDay.setTextColor(ContextCompat.getColor(mContext, R.color.violet_fm_2));
                    }
                    // State 0 and state 1 override the text colour chosen above, so a marked day
                    // never appears greyed out.
                    if (mDayItem.getState() == -1) {
                        mTvDay.setBackgroundResource(0);
                    } else if (mDayItem.getState() == 0) {
                        mTvDay.setBackgroundResource(R.drawable.blue_big_shape2);
                        mTvDay.setTextColor(ContextCompat.getColor(mContext, R.color.violet_fm_2));
                    } else if (mDayItem.getState() == 1) {
                        mTvDay.setBackgroundResource(R.drawable.blue_big_shape1);
                        mTvDay.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                    }
                }
            };
            mItemSwipeTarget.setAdapter(mCommonAdapter);
            mCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                    TeamVisitCalendar.DayItem mTeamVisitCalendarm = mItem.getDayList().get(i);
                    // Posts event code 10000 carrying the tapped day's "Y-M-D" string, then closes
                    // the screen. The tap is not checked against the greyed-out days.
                    EventBus.getDefault().post(new MessageEvent(10000, mTeamVisitCalendarm.getYear()));
                    finish();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                    return false;
                }
            });


        }


    }
}
