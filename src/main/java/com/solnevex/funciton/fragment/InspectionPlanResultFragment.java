/*
 * Shows the assets of one inspection plan as a paged list, with two drop-down panels above it: a
 * state filter and a month grid of days for picking a task. onLoadData and each panel choice call
 * getAll, and onSuccessData fills the shared asset list. Each successful page then calls
 * getDateList, whose result getDaysOfMonth turns into one grid cell per day of the selected month.
 * The shared request state is the page counters, taskId, the chosen state option and selectedDate.
 * Tapping an asset row fetches its full model and opens the asset detail screen.
 */
package com.solnevex.funciton.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.ModelBean;
import com.solnevex.funciton.bean.assets.ParkInspectionTaskResp;
import com.solnevex.funciton.bean.assets.ParkTaskAssetsResp;
import com.solnevex.funciton.callback.OnItemClickCallBack;
import com.solnevex.funciton.view.assets.InspectionAssetsDetailActivity;
import com.solnevex.funciton.view.assets.InspectionPlanDetailActivity;
import com.solnevex.library.base.ViewPagerFragment;
import com.solnevex.library.bean.Result;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.FooterView;
import com.solnevex.library.widget.date.dialog.TimeDialog;
import com.solnevex.library.widget.date.dialog.TimeEnum;
import com.solnevex.library.widget.date.listener.OnTimeSelectListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡检计划结果
 */

public class InspectionPlanResultFragment extends ViewPagerFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Filter tab title: setTabTitle(1, ...) writes the chosen state's text here, and
     * setViewStyle/clearViewStyle swap its arrow and text color.
     */
    @BindView(R.id.cotent_filter)
    TextView mCotentFilter;
    /**
     * Date tab title: setTabTitle(0, ...) writes the tapped day's task name here.
     */
    @BindView(R.id.cotent_date)
    TextView mCotentDate;
    /**
     * Paged asset list, wrapped in mEmptyWrapper so emptyView can take its place.
     */
    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    /**
     * List of the four state options, shown only while the filter panel is open.
     */
    @BindView(R.id.rv_item_result_data)
    RecyclerView mRvItemResultData;
    /**
     * Seven-column grid with one cell per day of the selected month.
     */
    @BindView(R.id.rv_item_date)
    RecyclerView mRvItemDate;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(com.solnevex.library.R.id.swipe_load_more_footer)
    FooterView mSwipeLoadMoreFooter;

    /**
     * Dimming overlay behind the open panel: alpha 100 while a panel is open, 0 when closed;
     * tapping it closes every panel.
     */
    @BindView(R.id.ll_transparent)
    LinearLayout mTransparentLin;
    /**
     * Container for both drop-down panels; setViewStyle and clearViewStyle toggle its visibility
     * together with the panel inside it.
     */
    @BindView(R.id.ll_content)
    LinearLayout mLLContent;
    @BindView(R.id.ll_item_date)
    LinearLayout mllItemDate;
    @BindView(R.id.tv_date)
    TextView tvDate;

    @BindView(R.id.view_water_mark)
    public LinearLayout viewWaterMark;

    private EmptyWrapper mEmptyWrapper;
    private View emptyView;
    /**
     * Backing list owned by mApdapter and changed in place, so the adapter sees each update; it is
     * cleared only when page 1 arrives.
     */
    private List<ParkTaskAssetsResp> mTaskAssetsResps = new ArrayList<>();
    private ModelApdapter mApdapter;
    /**
     * One-based page sent as pageNo; load-more raises it and onDataError lowers it again.
     */
    private int currentPage = 1;
    /**
     * Total page count from the latest page response; caps onLoadMore.
     */
    private int totalPager = 1;

    /**
     * Null until a state option is tapped; an option whose id is 0 adds no eq_state filter.
     */
    private ModelBean mModelBean; // 巡检结果模型
    private InspectionResultAdapter mInspectionResultAdapter;
    private InspectionDateAdapter mInspectionDateAdapter;
    private List<ModelBean> mModelList;
    /**
     * True only for the first onLoadData, so only that first request passes loadFlag true.
     */
    private boolean load = true;
    /**
     * Whether the date panel counts as open; setViewStyle flips it and clears isFilter.
     */
    private boolean isDate;
    private boolean isFilter;
    /**
     * Plan id from the bundle; sent as eq_planId and passed to the detail screen as planId.
     */
    private String id_2;
    private Drawable mGray; // 灰色三角
    private Drawable mBlue; // 蓝色三角
    private TimeDialog timeDialog;
    /**
     * Grid cells, one per day of the selected month, rebuilt by getDaysOfMonth and shared with
     * mInspectionDateAdapter.
     */
    private List<ParkInspectionTaskResp> mInspectionTaskResps = new ArrayList<>();
    /**
     * Sent as eq_taskId; it is set by a day tap or taken from the first row of a non-empty page.
     */
    private String taskId;
    /**
     * Today's date in the same pattern as the grid's task names, so InspectionDateAdapter can mark
     * today's cell.
     */
    private String currentDate;
    /**
     * Month shown in the grid; starts at now and changes when the month picker fires, so later
     * page loads rebuild that same month.
     */
    private Date selectedDate = new Date();

    @Override
    protected View inflaterView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        return paramLayoutInflater.inflate(R.layout.inspection_plan_reuslt_frm, paramViewGroup, false);
    }

    @Override
    protected void initBundle(Bundle bundle) {
        id_2 = bundle.getString("id");
    }

    @Override
    protected void initData() {
        currentDate = DateUtil.format(new Date(), DateUtil.PATTERN_Y);
        mModelList = new ArrayList<>();
        // State options; only the first starts selected. Tapping an option moves the selection and
        // reloads the list from page 1.
        mModelList.add(new ModelBean("0", 0, "全部", true));
        mModelList.add(new ModelBean("0", 1, "正常", false));
        mModelList.add(new ModelBean("0", 2, "待巡检", false));
        mModelList.add(new ModelBean("0", 3, "故障", false));
        mGray = getResources().getDrawable(R.mipmap.triangle_more_down);
        mBlue = getResources().getDrawable(R.mipmap.triangle_more_up);
        // setCompoundDrawables uses each drawable's bounds, so without these bounds the arrows
        // would not be drawn.
        mGray.setBounds(0, 0, mGray.getMinimumWidth(), mGray.getMinimumHeight());
        mBlue.setBounds(0, 0, mBlue.getMinimumWidth(), mBlue.getMinimumHeight());
        mCotentDate.setCompoundDrawables(null, null, mGray, null);
        mCotentFilter.setCompoundDrawables(null, null, mGray, null);
        // Both panels start hidden; setViewStyle opens them.
        mLLContent.setVisibility(View.GONE);
        bindAdapter();
        bindInspectionResultAdapter();
        bindInspectionDateAdapter();
        // getDateList appends "-01" to this text to build its start date, so the text must stay in
        // year-month form.
        tvDate.setText(DateUtil.format(new Date(), TimeEnum.TIME_ENUM_YM.getValue()));
        timeDialog = new TimeDialog(getActivity(), TimeEnum.TIME_ENUM_YM);
        timeDialog.setEndTime(new Date()).init(tvDate);
        timeDialog.setOnTimeSelectListener(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String dateStr, View view) {
                // 获取日期bean
                selectedDate = date;
                // Keeps the picked month for later page loads, then reloads its grid with the
                // loading indicator on.
                getDateList(date, true);
            }
        });
    }

    /**
     * Rebuilds mInspectionTaskResps with one entry per day of the month that contains times, and
     * returns the number of days. Each day starts as a placeholder holding the formatted date and
     * day number. A server task whose date, in TIME_ENUM_YMD form, equals that string replaces the
     * placeholder, and its name and day are overwritten in place. Only the first match per day is
     * kept, and tasks from other months are dropped. Example: any date in a 30-day month gives 30
     * cells, numbered 1 to 30.
     */
    public int getDaysOfMonth(Date times, List<ParkInspectionTaskResp> taskRespList) {
        mInspectionTaskResps.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(times);
        // Moving to day 1 makes the loop start at the first of the month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // 获取某月最大天数
        int lastDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 1; i <= lastDay; i++) {
            ParkInspectionTaskResp assetsResp = new ParkInspectionTaskResp();
            assetsResp.setTaskName(DateUtil.format(calendar.getTime(), DateUtil.PATTERN_Y));
            assetsResp.setTaskDay(i);
            // Advanced after formatting, so the next pass formats the next day.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            boolean flag = false;
            for (ParkInspectionTaskResp s : taskRespList) {
                // Matching depends on PATTERN_Y and TIME_ENUM_YMD producing identical strings for
                // the same day.
                if (assetsResp.getTaskName().equals(DateUtil.format(s.getTaskDate(), TimeEnum.TIME_ENUM_YMD.getValue()))) {
                    flag = true;
                    s.setTaskName(assetsResp.getTaskName());
                    s.setTaskDay(i);
                    mInspectionTaskResps.add(s);
                    break;
                }
            }
            if (!flag) {
                mInspectionTaskResps.add(assetsResp);
            }
        }
        return lastDay;
    }

    @Override
    protected void onLoadData() {
        super.onLoadData();
        // Each load starts from page 1; after the first call load turns false, so later loads pass
        // false.
        currentPage = 1;
        getAll(load);
        load = false;
    }

    @Override
    @OnClick({R.id.tab_date, R.id.tv_date, R.id.tab_filter, R.id.ll_transparent})
    public void limitClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tab_date) {
            // The date panel opens only after a getDateList success has filled the grid.
            if (mInspectionTaskResps.size() > 0) {
                setViewStyle(0);
            }

        } else if (viewId == R.id.tab_filter) {
            setViewStyle(1);

        } else if (viewId == R.id.ll_transparent) {
            clearViewStyle();

        } else if (viewId == R.id.tv_date) {
            // Picking a month fires onTimeSelect, which reloads the grid.
            timeDialog.show();
        }
    }

    /**
     * Sets up the paged list. Through mEmptyWrapper, emptyView replaces the rows when the list is
     * empty. emptyView starts hidden and is shown after an empty page or a failed request.
     */
    private void bindAdapter() {
        mSwipeTarget.setBackgroundResource(R.color.white);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mApdapter = new ModelApdapter(mContext, R.layout.inspection_plan_result_frm_item, mTaskAssetsResps);
        mEmptyWrapper = new EmptyWrapper<>(mApdapter);
        emptyView = View.inflate(mContext, R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.setVisibility(View.GONE);
        TextView tvEmpty = (TextView) emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText(getResources().getString(R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mApdapter.setOnItemClickListener(new OnItemClickCallBack() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // position indexes mTaskAssetsResps directly.
                getParkTaskAssetsModel(mTaskAssetsResps.get(position));
            }
        });
    }

    private void bindInspectionResultAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvItemResultData.setLayoutManager(manager);
        mInspectionResultAdapter = new InspectionResultAdapter(getActivity(), R.layout.inspection_task_state_item, mModelList);
        mRvItemResultData.setAdapter(mInspectionResultAdapter);
        mInspectionResultAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Single selection: clear every flag, then mark the tapped option.
                for (ModelBean bean : mModelList) {
                    bean.setClick(false);
                }
                mModelList.get(position).setClick(true);
                mModelBean = mModelList.get(position);
                // Shows the option's text on the tab and reloads from page 1 with the new state
                // filter; unlike a day tap, the panel stays open.
                setTabTitle(1, mModelBean.getText());
                mInspectionResultAdapter.notifyDataSetChanged();
                onRefresh();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    private void bindInspectionDateAdapter() {
        // Cells carry no leading blanks, so day 1 always sits in the first column whatever its
        // weekday.
        mRvItemDate.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        mInspectionDateAdapter = new InspectionDateAdapter(getActivity(), R.layout.inspection_task_date_item, mInspectionTaskResps);
        mRvItemDate.setAdapter(mInspectionDateAdapter);
        mInspectionDateAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ParkInspectionTaskResp p = mInspectionTaskResps.get(position);
                // Placeholder days built by getDaysOfMonth have no task date, so only days backed
                // by a server task react to a tap.
                if (StringUtils.isNotEmpty(p.getTaskDate())) {
                    taskId = p.getTaskId();
                    // Selects that task for eq_taskId and reloads from page 1, then closes the
                    // panels.
                    setTabTitle(0, p.getTaskName());
                    mInspectionDateAdapter.notifyDataSetChanged();
                    onRefresh();
                    clearViewStyle();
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
        // Resets to page 1, stops the pull spinner at once, clears the end-of-list footer and
        // fetches without the loading indicator. The null check covers calls made before the views
        // are bound.
        currentPage = 1;
        if (mSwipeToLoadLayout != null) {
            mSwipeToLoadLayout.setRefreshing(false);
            mSwipeLoadMoreFooter.setLoadMoreEnd(false);
            getAll(false);
        }
    }

    @Override
    public void onLoadMore() {
        // Example: with totalPager 3 and page 3 showing, currentPage becomes 4, which is over the
        // limit, so it drops back to 3 and the footer shows the end.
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
     * Posts the row's id, parses the returned asset model and opens InspectionAssetsDetailActivity
     * with the model and plan id under request code 10000.
     */
    public void getParkTaskAssetsModel(final ParkTaskAssetsResp item) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkTaskAssets/getParkTaskAssetsModel");
        Map<String, Object> params = new HashMap<>();
        params.put("id", item.getId());
        NetHelper2.reqPostJson(getActivity(), url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ParkTaskAssetsResp assetsResp = ZLJson.bean(result.getRepData(), ParkTaskAssetsResp.class);
                Intent mIntent = new Intent(mContext, InspectionAssetsDetailActivity.class);
                mIntent.putExtra("item", assetsResp);
                mIntent.putExtra("planId", id_2);
                startActivityForResult(mIntent, 10000);
            }

        }, true);
    }

    /**
     * Fetches the plan's tasks in this park from the first day of the month shown in tvDate, then
     * passes them with date to getDaysOfMonth and redraws the grid. date and tvDate should name
     * the same month; otherwise the fetched tasks do not match the cells. isLoading is passed to
     * the request as its loading flag.
     */
    public void getDateList(final Date date, boolean isLoading) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkInspectionTask/getParkInspectionTaskAll");
        Map<String, Object> params = new HashMap<>();
        params.put("eq_planId", id_2);
        params.put("eq_parkId", LoginUtils.getParkID(getActivity()));
        params.put("ge_startDate", tvDate.getText().toString() + "-01");
        NetHelper2.reqPostJson(getActivity(), url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                List<ParkInspectionTaskResp> list = ZLJson.list(result.getRepData(), ParkInspectionTaskResp.class);
                getDaysOfMonth(date, list);
                mInspectionDateAdapter.notifyDataSetChanged();
            }
        }, isLoading);
    }

    /**
     * Requests one page of 20 assets for this park and plan. It filters on taskId, which is still
     * null on the very first load, and on the chosen state unless that option's id is 0. loadFlag
     * is passed to the request as its loading flag.
     */
    public void getAll(boolean loadFlag) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkTaskAssets/getParkTaskAssetsPage");
        Map<String, Object> params = new HashMap<>();
        params.put("eq_parkId", LoginUtils.getParkID(mContext));
        params.put("eq_planId", id_2);
        params.put("eq_taskId", taskId);
        if (mModelBean != null && mModelBean.getId() != 0) {
            params.put("eq_state", mModelBean.getId());
        }
        params.put("pageNo", currentPage);
        params.put("pageSize", "20");
        NetHelper2.reqPostJson(mContext, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {
                    // A parse or UI exception is only printed, and the grid refresh below is then
                    // skipped.
                    Result<ParkTaskAssetsResp> respResult = ZLJson.page(result.getRepData(), ParkTaskAssetsResp.class);
                    onSuccessData(respResult);
                    // Each successful page load also refreshes the day grid for the picked month,
                    // without a loading indicator.
                    getDateList(selectedDate, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // A failed request and the onNetConned callback both show the empty view and undo
                // the page step through onDataError.
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }

            @Override
            public void onNetConned(NetBean error) {
                super.onNetConned(error);
                emptyView.setVisibility(View.VISIBLE);
                onDataError();
            }
        }, loadFlag);
    }

    /**
     * Page 1 replaces the list and later pages are appended. taskId is taken from the first row,
     * so after the first load, refreshes and later pages filter on that task. Example: the first
     * load sends no task id and gets rows of task X, so the next request sends eq_taskId X. An
     * empty page marks the end of the list and shows emptyView. Reaching totalPager also marks the
     * end.
     */
    private void onSuccessData(Result<ParkTaskAssetsResp> result) {
        if (mSwipeToLoadLayout != null && result != null) {
            totalPager = result.getTotalPage();
            if (currentPage == 1) {
                mTaskAssetsResps.clear();
            }
            if (result.getRows() != null && result.getRows().size() > 0) {
                mTaskAssetsResps.addAll(result.getRows());
                taskId = result.getRows().get(0).getTaskId();
            } else {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
                emptyView.setVisibility(View.VISIBLE);
            }
            if (mSwipeToLoadLayout.isRefreshing()) {
                mSwipeToLoadLayout.setRefreshing(false);
            }
            if (mSwipeToLoadLayout.isLoadingMore()) {
                mSwipeToLoadLayout.setLoadingMore(false);
            }
            if (currentPage == totalPager) {
                mSwipeLoadMoreFooter.setLoadMoreEnd(true);
            }
            mEmptyWrapper.notifyDataSetChanged();
        }
    }

    /**
     * Undoes the increment from onLoadMore so a retry requests the same page; page 1 is never
     * lowered.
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
     * 控制view显示样式
     *
     * @param index
     */
    public void setViewStyle(int index) {
        // Clears every panel first, then toggles the one chosen: 0 is the date grid, 1 is the
        // state list. An open call sets the highlighted arrow and text color, dims the background
        // and calls setScanVisibility(1) on the host activity. A second call for the same tab
        // flips its flag back and leaves it closed. Because each case resets the other flag,
        // switching tabs always opens the new one.
        clearViewStyle();
        switch (index) {
            case 0:
                isFilter = false;
                if (!isDate) {
                    isDate = true;
                    mLLContent.setVisibility(View.VISIBLE);
                    mllItemDate.setVisibility(View.VISIBLE);
                    mCotentDate.setCompoundDrawables(null, null, mBlue, null);
                    mCotentDate.setTextColor(ContextCompat.getColor(getActivity(), R.color.tick_text));
                    setBackgroundAlpha(100);
                    ((InspectionPlanDetailActivity) getActivity()).setScanVisibility(1);
                } else {
                    isDate = false;
                    mllItemDate.setVisibility(View.GONE);
                }
                break;
            case 1:
                isDate = false;
                if (!isFilter) {
                    isFilter = true;
                    mLLContent.setVisibility(View.VISIBLE);
                    mRvItemResultData.setVisibility(View.VISIBLE);
                    mCotentFilter.setCompoundDrawables(null, null, mBlue, null);
                    mCotentFilter.setTextColor(ContextCompat.getColor(getActivity(), R.color.tick_text));
                    setBackgroundAlpha(100);
                    ((InspectionPlanDetailActivity) getActivity()).setScanVisibility(1);
                } else {
                    isFilter = false;
                    mLLContent.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 切换标题
     *
     * @param tabIndex
     * @param title
     */
    public void setTabTitle(int tabIndex, String title) {
        // Index 0 sets the date tab and 1 sets the filter tab; other values are ignored.
        switch (tabIndex) {
            case 0:
                mCotentDate.setText(title);
                break;
            case 1:
                mCotentFilter.setText(title);
                break;
        }
    }

    /**
     * Returns both tabs to their default color and arrow, removes the dim, hides all panels and
     * calls setScanVisibility(0). The isDate and isFilter flags are left unchanged. The cast
     * throws ClassCastException if the host activity is not an InspectionPlanDetailActivity.
     */
    public void clearViewStyle() {
        mCotentFilter.setTextColor(ContextCompat.getColor(getActivity(), R.color.violet_fm_1));
        mCotentDate.setTextColor(ContextCompat.getColor(getActivity(), R.color.violet_fm_1));
        mCotentDate.setCompoundDrawables(null, null, mGray, null);
        mCotentFilter.setCompoundDrawables(null, null, mGray, null);
        setBackgroundAlpha(0);
        mLLContent.setVisibility(View.GONE);
        mllItemDate.setVisibility(View.GONE);
        mRvItemResultData.setVisibility(View.GONE);
        ((InspectionPlanDetailActivity) getActivity()).setScanVisibility(0);
    }

    /**
     * 设置背景透明度
     *
     * @param bgAplha
     */
    private void setBackgroundAlpha(int bgAplha) {
        // The black color is set first, and then its drawable's alpha (0 to 255) is set; 100 gives
        // about 39% opacity.
        mTransparentLin.setBackgroundColor(getResources().getColor(R.color.black));
        mTransparentLin.getBackground().setAlpha(bgAplha);
    }

    /**
     * Asset row: shows the asset name, the formatted clock time and a state icon for states 1 to
     * 3; other state values set no icon.
     */
    private class ModelApdapter extends CommonAdapter<ParkTaskAssetsResp> {
        private ModelApdapter(Context context, int layoutId, List<ParkTaskAssetsResp> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder holder, ParkTaskAssetsResp item, int position) {
            if (StringUtils.isNotEmpty(item.getAssetsRecordResp())) {
                holder.setText(R.id.tv_name, item.getAssetsRecordResp().getAssetsName());
            } else {
                holder.setText(R.id.tv_name, "");
            }

            if (StringUtils.isNotEmpty(item.getClockDate())) {
                holder.setText(R.id.tv_date, DateUtil.format(item.getClockDate(), DateUtil.PATTERN_YMD_HM));
            } else {
                holder.setText(R.id.tv_date, "");
            }

            switch (item.getState()) {
                case 1:
                    holder.setImageResource(R.id.iv_state, R.mipmap.task_assets_normal);
                    break;
                case 2:
                    holder.setImageResource(R.id.iv_state, R.mipmap.task_assets_with_inspection);
                    break;
                case 3:
                    holder.setImageResource(R.id.iv_state, R.mipmap.task_assets_fault);
                    break;
            }
        }
    }

    /**
     * Day cell: shows the day number with a background for states 1 to 3 and clears it for any
     * other value. It uses the highlight text color when the cell's task date matches currentDate.
     */
    class InspectionDateAdapter extends CommonAdapter<ParkInspectionTaskResp> {

        public InspectionDateAdapter(Context context, int layoutId, List<ParkInspectionTaskResp> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final ParkInspectionTaskResp item, int position) {
            holder.setText(R.id.tv_name, "" + item.getTaskDay());
            switch (item.getStateAssetes()) {
                case 1:
                    holder.setBackgroundRes(R.id.tv_name, R.drawable.inspection_assets_state_normal);
                    break;
                case 2:
                    holder.setBackgroundRes(R.id.tv_name, R.drawable.inspection_assets_state_stay);
                    break;
                case 3:
                    holder.setBackgroundRes(R.id.tv_name, R.drawable.inspection_assets_state_error);
                    break;
                default:
                    holder.setBackgroundRes(R.id.tv_name, 0);
                    break;
            }

            if (currentDate.equals(DateUtil.format(item.getTaskDate(), DateUtil.PATTERN_Y))) {
                holder.setTextColor(R.id.tv_name, Color.parseColor("#1890FF"));
            } else {
                holder.setTextColor(R.id.tv_name, Color.parseColor("#3B3F47"));
            }
        }
    }

    /**
     * State option row, colored blue when selected and gray otherwise.
     */
    class InspectionResultAdapter extends CommonAdapter<ModelBean> {

        public InspectionResultAdapter(Context context, int layoutId, List<ModelBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ModelBean item, int position) {
            if (item.isClick()) {
                holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.blue));
            } else {
                holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.gray));
            }
            holder.setText(R.id.tv_name, item.getText());
        }
    }

}
