/*
 * Shows one patrol record: it loads the record's points and task summary from the server, lists
 * the points in a RecyclerView with the summary in a footer, and lets a point be checked in once a
 * nearby beacon has been seen. getPatrolDetail feeds setRecordData, which rebuilds the shared
 * mTaskLocations list that the adapter draws. A status of 1 also asks for location permission and
 * starts the beacon scanner. Scanner callbacks and EventBus events update bluetoothOn, the
 * per-point signal flags and redraws, and appendPatrol posts a check-in and then reloads the
 * record. The footer views must exist before the first load, so initData wires the list and footer
 * before calling getPatrolDetail.
 */
package com.solnevex.funciton.view.worklist;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.apex.park.R;
import com.solnevex.funciton.bean.PatrolDevice;
import com.solnevex.funciton.bean.PatrolTask;
import com.solnevex.funciton.bean.PatrolTaskLocation;
import com.solnevex.funciton.bean.PatrolTaskRecord;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.PatrolParams;
import com.solnevex.library.callback.PermissionsResultImpl;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.PermissionUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 巡检任务详情
 */
public class PatrolTaskDetailConfigActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.swipe_target)
    RecyclerView          mSwipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout     mSwipeToLoadLayout;
    /**
     * Inner adapter that draws each point; it is reached only through mHeaderAndFooterWrapper,
     * which is the adapter actually set on the list.
     */
    private PatrolTaskAdapter mTaskAdapter;

    /**
     * These views live in the footer inflated by initFootView, not in the activity layout, so they
     * are null until that runs and setRecordData must not run earlier.
     */
    private TextView mTvName, mTvState, mTvTime;

    /**
     * Record key read from the launching intent's "record_id" extra and sent with the detail,
     * check-in and stop requests.
     */
    private String mRecordId;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    /**
     * The adapter is handed this same list object, so setRecordData edits it in place with clear
     * and add instead of replacing it, and beacon callbacks change its elements.
     */
    private List<PatrolTaskLocation> mTaskLocations = new ArrayList<>();

    /*是否打开了蓝牙*/
    private boolean bluetoothOn;
    /**
     * Created by the first checkBluetooth call, reused by later ones and stopped in onDestroy.
     */
    private PatrolBeaconScanner mScanner;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.more)
    TextView mTvMore;
    /**
     * Last record status from the server; the adapter reads it while binding, so only status 1
     * shows check-in buttons.
     */
    private int mStatus;
    @BindView(R.id.view_water_mark)
    LinearLayout mWaterMark;

    @Override
    public void setRootView() {
        setContentView(R.layout.function_patrol_task_detail_config);
    }

    @Override
    protected void initData() {
        // The guard keeps a repeated initData from registering twice, which EventBus rejects.
        if (!(EventBus.getDefault().isRegistered(this))) {
            EventBus.getDefault().register(this);
        }

        Drawable bitmap = WaterMarkUtil.drawTransparentBitmap(this);
        mWaterMark.setBackground(bitmap);
        mRecordId = getIntent().getStringExtra("record_id");
        // Order matters: initRv creates mTaskAdapter, initFootView wraps it and finds the footer
        // views, and only then can getPatrolDetail's result be shown.
        initRv();
        initFootView();
        getPatrolDetail();

    }

    @OnClick({R.id.back, R.id.more, R.id.tv_tip})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.more:
                // Opens the stop screen for this record; request code 10000 makes onActivityResult
                // reload the detail when it returns RESULT_OK.
                Intent intent = new Intent(this, PatrolTaskDetailStopActivity.class);
                intent.putExtra("record_id", mRecordId);
                startActivityForResult(intent,10000);
                break;
            case R.id.tv_tip:
                // The tip is visible only after event 1 reported Bluetooth off, so a tap asks the
                // system to turn it on.
                showBLEDialog();
                break;
        }
    }

    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSwipeTarget.setLayoutManager(layoutManager);
        mTaskAdapter = new PatrolTaskAdapter(this, R.layout.function_patrol_task_config_item, mTaskLocations);
        mSwipeToLoadLayout.setOnRefreshListener(this);

    }

    /**
     * This is reached only after location permission is granted. The scanner posts the Bluetooth
     * state (event 1 or 2) and scans while Bluetooth is on. A beacon found marks the points whose
     * device_sn it is as near, with its signal and battery, and event 998 redraws the list.
     */
    private void checkBluetooth() {
        // The null check makes repeated calls reuse a single scanner and only call start again.
        // Calls come once per status-1 reload and once per Bluetooth enable.
        if (mScanner == null) {
            mScanner = new PatrolBeaconScanner(this) {
                @Override
                protected void onBeacon(PatrolDevice beacon, int rssi) {
                    // One beacon may mark several points that share its device_sn. The marks live
                    // on the current list objects, and a later setRecordData replaces those
                    // objects with the ones from the new response.
                    for (PatrolTaskLocation location : mTaskLocations) {
                        if (beacon.getDevice_sn().equals(location.getDevice_sn())) {
                            location.setCanAppend(true);
                            location.setRssi(rssi);
                            location.setBattery(beacon.getDevice_battery());
                        }
                    }
                    // Posted rather than notifying the adapter directly, so the redraw happens in
                    // onMoonEvent on the main thread whatever thread onBeacon runs on.
                    EventBus.getDefault().post(new PatrolParams(998));
                }
            };
        }
        mScanner.start();
    }

    private void initListener() {
        // checkBluetooth runs only from onSuccess, so if permission is refused the scanner is not
        // started here.
        PermissionUtils.requestLocation(this, new PermissionsResultImpl() {
            @Override
            public void onSuccess() {
                checkBluetooth();
            }
        });
    }

    private void showBLEDialog() {
        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Request code 8 is matched in onActivityResult.
        startActivityForResult(enableIntent, 8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Bluetooth is on now: the scan starts, and its event 2 sets bluetoothOn.
        if (requestCode == 8 && resultCode == RESULT_OK) {//蓝牙开启
            mTvTip.setVisibility(View.GONE);
            checkBluetooth();
        }
        // Set by the stop screen opened from the more button; a successful result reloads the
        // record so it shows its new status.
        if (requestCode==10000&&resultCode==RESULT_OK){
            getPatrolDetail();
        }
    }

    private void getPatrolDetail() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_patrol/GetPatrolDetail");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("record_id", mRecordId);
        reqParams.put("full_location", "true");
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The parsed repData supplies the task, status, time range and the maps and
                // details lists that setRecordData merges.
                PatrolTaskRecord patrolTaskRecord = JSONObject.parseObject(result.getRepData(), PatrolTaskRecord.class);
                setRecordData(patrolTaskRecord);
            }
        });
    }

    private void setRecordData(PatrolTaskRecord patrolTaskRecord) {
        // A null record or task leaves every view and the list as they were.
        if (patrolTaskRecord != null) {
            PatrolTask task = patrolTaskRecord.getTask();
            if (task != null) {
                mTvName.setText(task.getTask_name());
                /*任务状态：1，进行中；2，按时完成；3，未完成；4超时完成；9，任务终止*/
                mStatus = patrolTaskRecord.getStatus();
                // More is hidden and the state colour reset first, so each reload starts from the
                // finished look and only status 1 turns them back. An unknown status keeps these
                // defaults but leaves the previous state text.
                mTvMore.setVisibility(View.INVISIBLE);
                mTvState.setTextColor(ContextCompat.getColor(this, R.color.res_text));
                switch (mStatus) {
                    case 1:
                        mTvState.setText("进行中");
                        mTvState.setTextColor(ContextCompat.getColor(this, R.color.drak_orange1));
                        mTvMore.setVisibility(View.VISIBLE);
                        // Each load that returns status 1 asks for location permission again and,
                        // once it is granted, starts the scan through checkBluetooth.
                        initListener();
                        break;
                    case 2:
                        mTvState.setText("按时完成");
                        break;
                    case 3:
                        mTvState.setText("未完成");
                        break;
                    case 4:
                        mTvState.setText("超时完成");
                        break;
                    case 9:
                        mTvState.setText("任务终止");
                        break;
                }
                mTvTime.setText(patrolTaskRecord.getTime_ranges());
                List<PatrolTaskLocation> maps = patrolTaskRecord.getMaps();
                // A null maps list leaves the previous points on screen; otherwise the list is
                // rebuilt from maps.
                if (maps != null) {
                    mTaskLocations.clear();
                    List<PatrolTaskLocation> details = patrolTaskRecord.getDetails();
                    if (details == null) {
                        // With no details, no point is marked as checked in here and the loop
                        // below just copies maps.
                        details = new ArrayList<>();
                    }
                    if (details != null) {
                        // Sorting newest first means the first detail matched by location_id
                        // carries the latest patrol time. For example, details for one point at
                        // 09:00 and 11:00 sort as 11:00, 09:00, so the point gets 11:00.
                        Collections.sort(details, mComparator);
                        for (PatrolTaskLocation location : maps) {
                            if (location != null) {
                                for (int i = 0; i < details.size(); i++) {
                                    PatrolTaskLocation taskLocation = details.get(i);
                                    if (taskLocation != null) {
                                        // A point with no matching detail keeps whatever append
                                        // flag and patrol_time its maps entry was parsed with;
                                        // null entries in maps are dropped.
                                        if (location.getLocation_id().equals(taskLocation.getLocation_id())) {
                                            location.setAppend(true);
                                            location.setPatrol_time(taskLocation.getPatrol_time());
                                            break;
                                        }
                                    }
                                }
                                mTaskLocations.add(location);
                            }
                        }
                        // Notified through the wrapper so positions include the footer, which also
                        // shows the new name, state and time.
                        mHeaderAndFooterWrapper.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Orders details by patrol_time with later times first, for the sort in setRecordData.
     */
    private Comparator<PatrolTaskLocation> mComparator = new Comparator<PatrolTaskLocation>() {
        @Override
        public int compare(PatrolTaskLocation dataList, PatrolTaskLocation t1) {
            int result = 0;
            // Builds a new formatter on each call and parses with DateUtil.PATTERN_YMD_HMS.
            SimpleDateFormat sdf = new SimpleDateFormat(DateUtil.PATTERN_YMD_HMS);

            String data1 = dataList.getPatrol_time();
            String data2 = t1.getPatrol_time();

            try {
                Date dt1 = sdf.parse(data1);
                Date dt2 = sdf.parse(data2);
                if (dt1.getTime() > dt2.getTime()) {  //日期降序
                    result = -1;
                } else if (dt1.getTime() < dt2.getTime()) {
                    result = 1;
                }
            } catch (Exception e) {
                // A time that is null or fails to parse lands here, and the pair then compares as
                // equal (0).
                e.printStackTrace();
            }
            return result;
        }
    };

    private void appendPatrol(PatrolTaskLocation item) {
        if (item != null) {
            // The checks run in order. Bluetooth must have been reported on by event 2, then the
            // point must have been seen by the scanner (canAppend), and only then is the check-in
            // sent.
            if (!bluetoothOn) {
                ToastUtils.toast("设备蓝牙没有开启，请开启蓝牙～");
            } else if (!item.isCanAppend()) {
                ToastUtils.toast("请靠近设备处再打卡");
            } else {
                String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_patrol/AppendPatrol");
                Map<String, String> reqParams = new HashMap<>();
                reqParams.put("record_id", mRecordId);
                reqParams.put("device_id", item.getDevice_id());
                reqParams.put("line_id", item.getLine_id());
                reqParams.put("location_id", item.getLocation_id());
                reqParams.put("location_name", item.getLocation_name());
                // Battery and rssi are the values onBeacon last stored on this point, sent as
                // decimal strings.
                reqParams.put("battery", item.getBattery() + "");
                reqParams.put("rssi", item.getRssi() + "");
                NetHelper.reqPost(this, url, reqParams, new HttpCallback() {
                    @Override
                    public void onSuccess(NetBean result) {
                        ToastUtils.toast("打卡成功！");
                        // Reloading rebuilds the list, so the checked-in point comes back with its
                        // detail and is drawn gray with its time.
                        getPatrolDetail();
                    }
                });
            }
        }
    }

    private void initFootView() {
        // The wrapper must wrap the mTaskAdapter that already exists, so initRv has to run first.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mTaskAdapter);
        // Inflated without a parent; the wrapper adds it as the single footer after all points.
        View rootView = LayoutInflater.from(this).inflate(R.layout.function_patrol_task_detail_foot, null);
        mTvName = rootView.findViewById(R.id.tv_name);
        mTvState = rootView.findViewById(R.id.tv_state);
        mTvTime = rootView.findViewById(R.id.tv_time);

        mHeaderAndFooterWrapper.addFootView(rootView);
        mSwipeTarget.setAdapter(mHeaderAndFooterWrapper);
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once, and the reload finishes on its own without driving it.
        mSwipeToLoadLayout.setRefreshing(false);
        getPatrolDetail();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(PatrolParams beaconEvent) {
        if (1 == beaconEvent.getCode()) {//蓝牙被关闭
            // bluetoothOn changes only in this method, so appendPatrol refuses check-ins until
            // event 2 arrives.
            bluetoothOn = false;
            mTvTip.setVisibility(View.VISIBLE);
        } else if (2 == beaconEvent.getCode()) {//蓝牙被打开
            bluetoothOn = true;
            mTvTip.setVisibility(View.GONE);
        }else if (10000==beaconEvent.getCode()){
            getPatrolDetail();
        }else if (998==beaconEvent.getCode()){
            //刷新页面
            if (mHeaderAndFooterWrapper != null){
                // The null check covers an event that arrives before initFootView creates the
                // wrapper.
                mHeaderAndFooterWrapper.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //要解除EventBus注册
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        // The scanner exists only if a status-1 record was loaded and permission was granted.
        if (mScanner != null) {
            mScanner.stop();
        }
    }

    /*完成打卡功能*/
    private class PatrolTaskAdapter extends CommonAdapter<PatrolTaskLocation> {
        /**
         * Shared by all rows: gray marks a checked-in point and blue marks one still to do.
         */
        private Drawable mGray = getResources().getDrawable(R.mipmap.patrol_local_gray);
        private Drawable mBlue = getResources().getDrawable(R.mipmap.patrol_local_blue);

        private PatrolTaskAdapter(Context context, int layoutId, List<PatrolTaskLocation> datas) {
            super(context, layoutId, datas);
            // Bounds are set once here because setCompoundDrawables draws with the bounds as
            // given; the field initializers have already run when this body executes.
            mGray.setBounds(0, 0, mGray.getMinimumWidth(), mGray.getMinimumHeight());
            mBlue.setBounds(0, 0, mBlue.getMinimumWidth(), mBlue.getMinimumHeight());
        }

        @Override
        protected void convert(ViewHolder holder, final PatrolTaskLocation item, int position) {
            TextView tvName = ((TextView) holder.getView(R.id.tv_name));
            tvName.setText(item.getLocation_name());
            holder.setText(R.id.tv_content, item.getDevice_name());
            TextView tvConfirm = ((TextView) holder.getView(R.id.tv_confirm));
            // Rows are recycled, so the button's enabled state and background are reset on each
            // bind. Without this, a disabled gray button from a point without a device would carry
            // over to another row.
            tvConfirm.setBackgroundResource(R.drawable.light_black_shape_selector);
            tvConfirm.setEnabled(true);
            // Converts patrol_time from the seconds pattern to the minutes pattern for display.
            holder.setText(R.id.tv_time, DateUtil.formatString(item.getPatrol_time(), DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_YMD_HM));
            if (item.isAppend()) {
                tvName.setCompoundDrawables(mGray, null, null, null);
                holder.setVisible(R.id.tv_confirm, false);
                holder.setVisible(R.id.ll_contain, true);
            } else {
                tvName.setCompoundDrawables(mBlue, null, null, null);
                /*进行中才可以补打卡*/
                if (mStatus == 1) {
                    holder.setVisible(R.id.tv_confirm, true);
                    // A point with no device name cannot be checked in: its content reads "暂无设备"
                    // and its button stays visible but disabled and gray.
                    if (StringUtils.isEmpty(item.getDevice_name())) {
                        holder.setText(R.id.tv_content, "暂无设备");
                        tvConfirm.setEnabled(false);
                        tvConfirm.setBackgroundResource(R.drawable.gray_dark_shape);
                    }
                } else {
                    holder.setVisible(R.id.tv_confirm, false);
                }
                holder.setVisible(R.id.ll_contain, false);
            }
            // The listener is set on every row, but the button is visible and enabled only for
            // pending points on a status-1 record. A tap asks for location permission before
            // appendPatrol runs its own checks.
            holder.setOnClickListener(R.id.tv_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PermissionUtils.requestLocation(mActivity, new PermissionsResultImpl() {
                        @Override
                        public void onSuccess() {
                            appendPatrol(item);
                        }
                    });
                }
            });

        }
    }

}
