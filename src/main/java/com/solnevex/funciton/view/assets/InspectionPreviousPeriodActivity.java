/*
 * Shows an asset's past inspection results, filtered by plan and by day. On start it reads
 * assetsId and planId from the Intent and loads the result form with getAll. It also loads the
 * asset's plans with getAssetsIdPlanList, which then fills a month of tasks through getDateList
 * and getDaysOfMonth. Two drop-down tabs share one dark overlay: a plan tap sets planId (and
 * clears taskId when the plan changes), a day tap sets taskId, and each choice calls getAll again.
 * The adapters hold the same list objects as the fields, so each response clears and refills those
 * lists in place and then notifies.
 */
package com.solnevex.funciton.view.assets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.park.function.R;
import com.solnevex.funciton.bean.assets.AssetsCustomArray;
import com.solnevex.funciton.bean.assets.AssetsCustomText;
import com.solnevex.funciton.bean.assets.ParkInspectionPlanResp;
import com.solnevex.funciton.bean.assets.ParkInspectionTaskResp;
import com.solnevex.funciton.bean.assets.ParkTaskAssetsResp;
import com.solnevex.funciton.widget.watchar.ZlTextWatcher;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLJson;
import com.solnevex.library.widget.LinItemView;
import com.solnevex.library.widget.date.dialog.TimeDialog;
import com.solnevex.library.widget.date.dialog.TimeEnum;
import com.solnevex.library.widget.date.listener.OnTimeSelectListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectionPreviousPeriodActivity extends BaseActivity {
    @BindView(com.solnevex.apex.park.R.id.rv_item_result_data)
    RecyclerView mRvItemResultData;
    @BindView(com.solnevex.apex.park.R.id.rv_item_date)
    RecyclerView mRvItemDate;
    @BindView(com.solnevex.apex.park.R.id.tv_date)
    TextView tvDate;
    @BindView(com.solnevex.apex.park.R.id.cotent_filter)
    TextView mCotentFilter;
    @BindView(com.solnevex.apex.park.R.id.cotent_date)
    TextView mCotentDate;
    @BindView(com.solnevex.apex.park.R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(com.solnevex.apex.park.R.id.ll_item_date)
    LinearLayout mllItemDate;
    @BindView(com.solnevex.apex.park.R.id.item_info_view)
    LinItemView itemInfoView;
    @BindView(com.solnevex.apex.park.R.id.ll_transparent)
    LinearLayout mTransparentLin;// 透明点击布局
    @BindView(com.solnevex.apex.park.R.id.ll_content)
    LinearLayout mLLContent;
    @BindView(com.zhihu.matisse.R.id.title)
    TextView mTitle;


    /**
     * Renders mAssetsCustomArrays, but mEmptyWrapper wraps it and is the adapter set on
     * mSwipeTarget, so refreshes go through mEmptyWrapper.notifyDataSetChanged.
     */
    private ModelApdapter mApdapter;
    private EmptyWrapper mEmptyWrapper;
    private TimeDialog timeDialog;
    private View emptyView;
    private Drawable mBlue, mGray;
    /**
     * Plans shown in the filter panel; it is created in initData before
     * bindInspectionResultAdapter hands it to the adapter, and is afterwards only cleared and
     * refilled so the adapter keeps the same reference.
     */
    private List<ParkInspectionPlanResp> mInspectionPlanResps;
    /**
     * One entry per day of the shown month, built by getDaysOfMonth; InspectionDateAdapter holds
     * this same list, so it is refilled in place rather than replaced.
     */
    private List<ParkInspectionTaskResp> mInspectionTaskResps = new ArrayList<>();
    private InspectionDateAdapter mInspectionDateAdapter;
    private InspectionResultAdapter mInspectionResultAdapter;
    /**
     * Plan last tapped in the filter panel.
     */
    private ParkInspectionPlanResp mModelBean;
    /**
     * Form rows from the last getAll response, shared with mApdapter.
     */
    private List<AssetsCustomArray> mAssetsCustomArrays = new ArrayList<>();
    /**
     * Today formatted with PATTERN_Y when the screen opens; the date grid compares task dates with
     * it to color today's number.
     */
    private String currentDate;
    /**
     * Month last picked in the dialog, so a plan change reloads that month rather than the current
     * one.
     */
    private Date shownMonth = new Date();
    /**
     * isFilter and isDate record which drop-down panel is open; setViewStyle reads them to decide
     * whether a tab tap opens or closes its panel.
     */
    private boolean isFilter;
    private boolean isDate;
    /**
     * assetsId comes from the Intent and stays fixed; planId starts from the Intent and is
     * replaced by plan taps and by each getAll response; taskId is null until a day with a task is
     * tapped.
     */
    private String assetsId, planId, taskId;

    @Override
    public void setRootView() {
        setContentView(R.layout.inspection_previous_period);
    }

    @Override
    protected void initData() {

        mTitle.setText("往期巡检");

        // Used only by InspectionDateAdapter to mark today.
        currentDate = DateUtil.format(new Date(), DateUtil.PATTERN_Y);
        assetsId = getIntent().getStringExtra("assetsId");
        planId = getIntent().getStringExtra("planId");

        mInspectionPlanResps = new ArrayList<>();
        // setCompoundDrawables draws each drawable within its bounds, so both arrows get bounds
        // from their intrinsic minimum size before use; without them the arrows would have empty
        // bounds.
        mGray = getResources().getDrawable(R.mipmap.triangle_more_down);
        mBlue = getResources().getDrawable(R.mipmap.triangle_more_up);
        mGray.setBounds(0, 0, mGray.getMinimumWidth(), mGray.getMinimumHeight());
        mBlue.setBounds(0, 0, mBlue.getMinimumWidth(), mBlue.getMinimumHeight());
        mCotentDate.setCompoundDrawables(null, null, mGray, null);
        mCotentFilter.setCompoundDrawables(null, null, mGray, null);
        // The drop-down container starts hidden; setViewStyle opens it.
        mLLContent.setVisibility(View.GONE);
        // Adapters are bound before any request is sent, because the callbacks below notify these
        // adapters.
        bindAdapter();
        bindInspectionResultAdapter();
        bindInspectionDateAdapter();

        // getDateList builds its start-date filter from this label's text, so the label must hold
        // the month being queried.
        tvDate.setText(DateUtil.format(new Date(), TimeEnum.TIME_ENUM_YM.getValue()));
        timeDialog = new TimeDialog(this, TimeEnum.TIME_ENUM_YM);
        // The end time stops the picker at the current month.
        timeDialog.setEndTime(new Date()).init(tvDate);
        timeDialog.setOnTimeSelectListener(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String dateStr, View v) {
                // Remembered so a later plan change reloads the same month; planId may still be
                // null at this point.
                shownMonth = date;
                getDateList(planId, assetsId, date);
            }
        });

        // Both requests are sent without waiting on each other; getAll passes true as the final
        // argument and later reloads pass false.
        getAll(true);
        getAssetsIdPlanList();

    }

    /**
     * 获取这个月所有日期的对象
     *
     * @param date 某个月一个时间
     */
    public int getDaysOfMonth(Date date, List<ParkInspectionTaskResp> inspectionTaskRespList) {
        // Clears the shared list first, so the result holds only the month built here.
        mInspectionTaskResps.clear();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Moving to day 1 makes the loop start at the first of the month; getActualMaximum then
        // gives that month's length, e.g. 30 for a 30-day month, which yields 30 entries.
        calendar.set(Calendar.DATE, 1);
        int num = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Entries run from day 1 to num with no leading blanks, so in the 7-column grid day 1
        // always takes the first cell.
        for (int i = 1; i <= num; i++) {
            ParkInspectionTaskResp assetsResp = new ParkInspectionTaskResp();
            assetsResp.setTaskName(DateUtil.format(calendar.getTime(), DateUtil.PATTERN_Y));
            assetsResp.setTaskDay(i);
            // The calendar advances only after this day's name is read, so each loop pass labels
            // the next day.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            boolean flag = false;
            // A day takes the first server task whose date, formatted with TIME_ENUM_YMD, equals
            // the day's name; further tasks on the same day are not added.
            for (ParkInspectionTaskResp s : inspectionTaskRespList) {
                if (assetsResp.getTaskName().equals(DateUtil.format(s.getTaskDate(), TimeEnum.TIME_ENUM_YMD.getValue()))) {
                    flag = true;
                    // The server object gets the day label and number, so the grid shows its day
                    // and a tap can use the name as the tab title.
                    s.setTaskName(assetsResp.getTaskName());
                    s.setTaskDay(i);
                    mInspectionTaskResps.add(s);
                    break;
                }
            }
            if (!flag) {
                // A day without a task gets a placeholder that has no task date, which the day tap
                // handler ignores.
                mInspectionTaskResps.add(assetsResp);
            }
        }
        // Equals the number of entries added; the caller in this file ignores it.
        return num;
    }

    @Override
    @OnClick({com.solnevex.apex.park.R.id.back, com.solnevex.apex.park.R.id.tab_date, com.solnevex.apex.park.R.id.tab_filter, com.solnevex.apex.park.R.id.ll_transparent, com.solnevex.apex.park.R.id.tv_date})
    public void limitClick(View view) {
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.tab_date) {

            // The date grid is tied to a plan; planId is set by the Intent, by a getAll response
            // or by a plan tap.
            if (planId == null) {
                ToastUtils.toast("请先选择巡检计划");
            } else {
                setViewStyle(0);
            }


        } else if (view.getId() == R.id.tab_filter) {
            setViewStyle(1);
        } else if (view.getId() == R.id.ll_transparent) {
            // A tap on the dark overlay closes whichever panel is open.
            clearViewStyle();
        } else if (view.getId() == R.id.tv_date) {
            timeDialog.show();
        }
    }

    /**
     * Renders each AssetsCustomArray as a form row: its name, a 3-column grid of options and an
     * optional remark.
     */
    private class ModelApdapter extends CommonAdapter<AssetsCustomArray> {
        private ModelApdapter(Context context, int layoutId, List<AssetsCustomArray> list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final AssetsCustomArray item, int position) {
            holder.setText(R.id.tv_name, item.getName());
            final List<AssetsCustomText> texts = item.getItems();
            final EditText edContent = holder.getView(R.id.ed_content);
            RecyclerView rvSelect = holder.getView(R.id.rv_select);
            rvSelect.setLayoutManager(new GridLayoutManager(mContext, 3));
            CommonAdapter<AssetsCustomText> mItemAdapter = new CommonAdapter<AssetsCustomText>(mContext, R.layout.inspection_assets_reuslt_select, texts) {
                @Override
                protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder viewHolder, final AssetsCustomText text, final int i) {
                    // Option i is shown as selected when the row's value is the text of i, e.g.
                    // value "2" marks the third option.
                    if (item.getValue().equals("" + i)) {
                        viewHolder.setImageResource(R.id.iv_select, R.mipmap.radio_assets_ed_click);
                    } else {
                        viewHolder.setImageResource(R.id.iv_select, R.mipmap.order_radio_not);
                    }
                    viewHolder.setText(R.id.tv_state, text.getTitle());
                }
            };
            // Not focusable, so the remark is shown but cannot be edited here.
            edContent.setFocusable(false);
            if (StringUtils.isNotEmpty(item.getRemarks())) {
                edContent.setVisibility(View.VISIBLE);
            } else {
                edContent.setVisibility(View.GONE);
            }
            rvSelect.setAdapter(mItemAdapter);
            // A recycled view still carries the watcher of the row it showed before; it is removed
            // first so setText cannot write this row's remark into that earlier row.
            if (edContent.getTag() instanceof ZlTextWatcher) {
                edContent.removeTextChangedListener((ZlTextWatcher) edContent.getTag());
            }
            edContent.setText(item.getRemarks());
            ZlTextWatcher edContentTaxWatcher = new ZlTextWatcher() {
                @Override
                public void afterTextChanged(Editable ed) {
                    super.afterTextChanged(ed);
                    item.setRemarks(edContent.getText().toString());
                }
            };
            // The new watcher is added after setText, so setting the text does not fire it; the
            // tag stores it for removal on the next bind.
            edContent.addTextChangedListener(edContentTaxWatcher);
            edContent.setTag(edContentTaxWatcher);
        }

    }

    private void bindAdapter() {
        mSwipeTarget.setBackgroundResource(R.color.background);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        mApdapter = new ModelApdapter(this, R.layout.inspection_assets_result_frm_item, mAssetsCustomArrays);
        // EmptyWrapper shows emptyView in place of the list when ModelApdapter has no rows.
        mEmptyWrapper = new EmptyWrapper<>(mApdapter);
        emptyView = View.inflate(this, R.layout.no_content_view, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        // The "no data" view starts GONE.
        emptyView.setVisibility(View.GONE);
        TextView tvEmpty = emptyView.findViewById(R.id.empty_tv);
        tvEmpty.setText(getResources().getString(R.string.no_data));
        mEmptyWrapper.setEmptyView(emptyView);
        mSwipeTarget.setAdapter(mEmptyWrapper);
    }

    private void bindInspectionResultAdapter() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvItemResultData.setLayoutManager(manager);

        // The adapter keeps this list reference, which is why mInspectionPlanResps is created in
        // initData before this call.
        mInspectionResultAdapter = new InspectionResultAdapter(this, R.layout.inspection_task_state_item, mInspectionPlanResps);
        mRvItemResultData.setAdapter(mInspectionResultAdapter);

        mInspectionResultAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // This loop variable shadows the field only inside the loop; the assignment below
                // sets the field.
                for (ParkInspectionPlanResp mModelBean : mInspectionPlanResps) {
                    mModelBean.setClick(false);
                }
                mInspectionPlanResps.get(position).setClick(true);
                mModelBean = mInspectionPlanResps.get(position);
                setTabTitle(1, mModelBean.getName());
                clearViewStyle();
                // 计划改变时才重新加载日期
                boolean planChanged = !mInspectionPlanResps.get(position).getId().equals(planId);
                planId = mModelBean.getId();
                mInspectionResultAdapter.notifyDataSetChanged();
                if (planChanged) {
                    // A day from the old plan no longer applies, so taskId is cleared before the
                    // dates reload and getAll runs unfiltered.
                    taskId = null;
                    getDateList(planId, assetsId, shownMonth);
                }

                // Reloads the form for the new plan even when the same plan is tapped again.
                getAll(false);

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    private void bindInspectionDateAdapter() {
        // Seven columns, one row per week's worth of days starting from day 1.
        mRvItemDate.setLayoutManager(new GridLayoutManager(this, 7));
        mInspectionDateAdapter = new InspectionDateAdapter(this,
                R.layout.inspection_task_date_item, mInspectionTaskResps);
        mRvItemDate.setAdapter(mInspectionDateAdapter);

        mInspectionDateAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ParkInspectionTaskResp p = mInspectionTaskResps.get(position);
                // Only server entries carry a task date, so a tap on a day without a task changes
                // nothing.
                if (StringUtils.isNotEmpty(p.getTaskDate())) {
                    taskId = p.getTaskId();
                    setTabTitle(0, p.getTaskName());
                    // Redraws the grid after the selection.
                    mInspectionDateAdapter.notifyDataSetChanged();
                    // taskId narrows getAll to this day's task and is kept until the plan changes.
                    getAll(false);
                    clearViewStyle();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Loads the plans for this asset in the current park into the filter list, then loads the date
     * grid for the current month with whatever planId holds.
     */
    public void getAssetsIdPlanList() {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkInspectionPlan/getAssetsIdPlanList");
        Map<String, Object> params = new HashMap<>();
        params.put("assetsId", assetsId);
        params.put("parkId", LoginUtils.getParkID(this));
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                List<ParkInspectionPlanResp> list = ZLJson.list(result.getRepData(), ParkInspectionPlanResp.class);
                mInspectionPlanResps.clear();
                if (StringUtils.isNotEmpty(list)) {
                    mInspectionPlanResps.addAll(list);
                }
                mInspectionResultAdapter.notifyDataSetChanged();

                // Uses the current month, not shownMonth.
                getDateList(planId, assetsId, new Date());
            }
        }, true);
    }

    /**
     * Loads the tasks for a plan and asset in the current park, then rebuilds the month grid for
     * date from them.
     */
    public void getDateList(String planId, String assetsId, final Date date) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkTaskAssets/getParkTaskAssetsAll");
        Map<String, Object> params = new HashMap<>();
        params.put("eq_planId", planId);
        params.put("eq_assetsId", assetsId);
        params.put("eq_parkId", LoginUtils.getParkID(this));
        // The month label's text with "-01" appended, giving the first day of the shown month as
        // the lower bound.
        params.put("ge_startDate", tvDate.getText().toString() + "-01");
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                List<ParkInspectionTaskResp> list = ZLJson.list(result.getRepData(), ParkInspectionTaskResp.class);
                // The month comes from date while the server filter comes from the label, so the
                // two must name the same month.
                getDaysOfMonth(date, list);
                mInspectionDateAdapter.notifyDataSetChanged();

            }
        }, true);
    }


    /**
     * Loads the result form for the asset and plan, narrowed to one task when taskId is set; show
     * is passed as NetHelper2's final argument.
     */
    public void getAll(boolean show) {
        String url = SolneVexConfig.getGatewayUrl("/solnevex-assets/api/parkTaskAssets/getTaskAssetsPreviousPeriodModel");
        Map<String, Object> params = new HashMap<>();
        params.put("parkId", LoginUtils.getParkID(mActivity));
        params.put("assetsId", assetsId);
        params.put("planId", planId);
        if (taskId != null) {
            params.put("taskId", taskId);
        }
        // Old rows are cleared before the request, so stale results do not stay on screen while it
        // loads.
        mAssetsCustomArrays.clear();
        mEmptyWrapper.notifyDataSetChanged();
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                try {

                    ParkTaskAssetsResp mResp = ZLJson.bean(result.getRepData(), ParkTaskAssetsResp.class);
                    // planId follows the plan the server answers for, which also enables the date
                    // tab after the first load.
                    planId = "" + mResp.getPlanId();
                    mAssetsCustomArrays.clear();
                    // With no inspector id, the rows come from the asset type's maintain array;
                    // each nested part is checked before it is read.
                    if (StringUtils.isEmpty(mResp.getPicUserId())) {

                        if (StringUtils.isNotEmpty(mResp.getAssetsRecordResp()) && StringUtils.isNotEmpty(mResp.getAssetsRecordResp().getAssetsType()) && StringUtils.isNotEmpty(mResp.getAssetsRecordResp().getAssetsType().getMaintainArray())) {
                            List<AssetsCustomArray> arrays = mResp.getAssetsRecordResp().getAssetsType().getMaintainArray();
                            mAssetsCustomArrays.addAll(arrays);
                        }
                    } else {
                        // With an inspector id, the rows recorded on the response are shown.
                        mAssetsCustomArrays.addAll(mResp.getMaintainArray());


                    }
                    mEmptyWrapper.notifyDataSetChanged();
                    // The info view is rebuilt on each response, so entries do not pile up.
                    itemInfoView.removeAllViews();
                    itemInfoView.addItemView("巡检人员", mResp.getPicUserName());

                    // With no clock date, the time row is shown with an empty value.
                    if (StringUtils.isEmpty(mResp.getClockDate())) {
                        itemInfoView.addItemLineBoldView("巡检时间", "");
                    } else {
                        itemInfoView.addItemLineBoldView("巡检时间", DateUtil.format(mResp.getClockDate(), DateUtil.PATTERN));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }, show);
    }


    public void setViewStyle(int index) {
        // The panels, labels and overlay are reset first, but the open flags are kept: a tap on
        // the tab that is already open closes its panel, and a tap on the other tab opens that one.
        boolean wasDate = isDate;
        boolean wasFilter = isFilter;
        clearViewStyle();
        isDate = wasDate;
        isFilter = wasFilter;
        switch (index) {
            case 0:
                isFilter = false;
                if (!isDate) {
                    isDate = true;
                    // Opening the date panel shows the shared container plus the date grid, then
                    // turns the arrow and label to the active style and dims the overlay.
                    mLLContent.setVisibility(View.VISIBLE);
                    mllItemDate.setVisibility(View.VISIBLE);
                    mCotentDate.setCompoundDrawables(null, null, mBlue, null);
                    mCotentDate.setTextColor(ContextCompat.getColor(mActivity, R.color.tick_text));
                    setBackgroundAlpha(100);
                } else {
                    isDate = false;
                    // clearViewStyle has already hidden the container, so a second tap on the date
                    // tab leaves both panels closed.
                    mllItemDate.setVisibility(View.GONE);
                }
                break;
            case 1:
                isDate = false;
                if (!isFilter) {
                    isFilter = true;
                    mLLContent.setVisibility(View.VISIBLE);
                    // The plan list is made visible inside the same container the date grid uses.
                    mRvItemResultData.setVisibility(View.VISIBLE);
                    mCotentFilter.setCompoundDrawables(null, null, mBlue, null);
                    mCotentFilter.setTextColor(ContextCompat.getColor(this, R.color.tick_text));
                    setBackgroundAlpha(100);
                } else {
                    isFilter = false;
                    // A second tap on the filter tab leaves the container hidden.
                    mLLContent.setVisibility(View.GONE);

                }
                break;

        }
    }

    /**
     * Index 0 sets the date tab's label and 1 the filter tab's label; any other index is ignored.
     */
    public void setTabTitle(int tabIndex, String title) {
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
     * Closes both panels, greys both tab labels and arrows, clears the overlay and clears both
     * open flags (isDate and isFilter).
     */
    public void clearViewStyle() {
        mCotentFilter.setTextColor(ContextCompat.getColor(mActivity, R.color.violet_fm_1));
        mCotentDate.setTextColor(ContextCompat.getColor(mActivity, R.color.violet_fm_1));
        mCotentDate.setCompoundDrawables(null, null, mGray, null);
        mCotentFilter.setCompoundDrawables(null, null, mGray, null);
        // Alpha 0 makes the overlay fully transparent while no panel is open.
        setBackgroundAlpha(0);
        mLLContent.setVisibility(View.GONE);
        mllItemDate.setVisibility(View.GONE);
        mRvItemResultData.setVisibility(View.GONE);
        isDate = false;
        isFilter = false;

    }

    /**
     * Sets a black background and then its alpha in the 0–255 range, so the 100 used when a panel
     * opens is about 39% opaque.
     */
    private void setBackgroundAlpha(int bgAlpha) {
        mTransparentLin.setBackgroundColor(getResources().getColor(R.color.black));
        mTransparentLin.getBackground().setAlpha(bgAlpha);
    }

    /**
     * Draws one grid cell per day, showing the day number with a background chosen by the task
     * state.
     */
    class InspectionDateAdapter extends CommonAdapter<ParkInspectionTaskResp> {

        public InspectionDateAdapter(Context context, int layoutId, List<ParkInspectionTaskResp> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ParkInspectionTaskResp item, int position) {
            holder.setText(R.id.tv_name, "" + item.getTaskDay());
            // States 1, 2 and 3 get their own backgrounds; any other state has its background
            // removed, which also clears a background left by a recycled cell.
            switch (item.getState()) {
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
            // The number is colored when the entry's task date matches today; the color depends on
            // a task date, which only server entries carry.
            if (currentDate.equals(DateUtil.format(item.getTaskDate(), DateUtil.PATTERN_Y))) {
                holder.setTextColor(R.id.tv_name, Color.parseColor("#1890FF"));
            } else {
                holder.setTextColor(R.id.tv_name, Color.parseColor("#3B3F47"));
            }
        }
    }

    /**
     * Lists plans by name; the one marked by the last tap is colored blue and the rest gray.
     */
    class InspectionResultAdapter extends CommonAdapter<ParkInspectionPlanResp> {

        public InspectionResultAdapter(Context context, int layoutId, List<ParkInspectionPlanResp> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, ParkInspectionPlanResp item, int position) {
            if (item.isClick()) {
                holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.blue));
            } else {
                holder.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.gray));
            }
            holder.setText(R.id.tv_name, item.getName());
        }
    }
}
