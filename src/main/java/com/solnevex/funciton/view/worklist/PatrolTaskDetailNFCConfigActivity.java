/*
 * Shows one patrol record's checkpoints and lets the user check in at a checkpoint by reading its
 * NFC tag, either with the phone's own NFC through foreground dispatch or with a Bluetooth NFC
 * reader reached through a bound service. getPatrolDetail fetches the record, setRecordData merges
 * the visited details into the route's locations and refreshes the list, and only an in-progress
 * record (status 1) turns on tag reading. Tag UIDs from both sources go through matchPatrol into
 * the main-thread handler, which hashes the UID, finds the location whose device_sn matches and
 * posts the check-in with appendPatrol, which then reloads the record. Reader search, connection
 * and card polling run on worker threads that report back through the same handler, and
 * mNearestBle is shared between the scan callback and the search thread under a lock.
 */
package com.solnevex.funciton.view.worklist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.solnevex.funciton.bean.PatrolTask;
import com.solnevex.funciton.bean.PatrolTaskLocation;
import com.solnevex.funciton.bean.PatrolTaskRecord;
import com.solnevex.funciton.utils.dk.bleNfc.BleManager.Scanner;
import com.solnevex.funciton.utils.dk.bleNfc.BleManager.ScannerCallback;
import com.solnevex.funciton.utils.dk.bleNfc.BleNfcDeviceService;
import com.solnevex.funciton.utils.dk.bleNfc.DeviceManager.BleNfcDevice;
import com.solnevex.funciton.utils.dk.bleNfc.DeviceManager.DeviceManagerCallback;
import com.solnevex.funciton.utils.dk.bleNfc.Exception.DeviceNoResponseException;
import com.solnevex.funciton.utils.dk.bleNfc.Tool.StringTool;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.callback.DialogLoading;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.ApkMd5Utils;
import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.SystemTool;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.park.function.R;
import com.solnevex.park.function.R2;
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
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 任务详情-安装状态
 */
public class PatrolTaskDetailNFCConfigActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R2.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R2.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * These three views live in the list footer, not in the activity layout, so they are looked up
     * in initFootView and are null until it has run.
     */
    private TextView mTvName, mTvState, mTvTime;
    @BindView(R2.id.more)
    TextView mTvMore;
    @BindView(R2.id.tv_tip)
    TextView mTvTip;
    @BindView(R2.id.view_water_mark)
    LinearLayout mWaterMark;
    @BindView(R2.id.tv_nfc)
    TextView mTvNFC;

    /**
     * Taken from the launching intent in initData and sent with every detail, check-in and stop
     * request.
     */
    private String mRecordId;
    private PatrolTaskAdapter mTaskAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    /**
     * Backing list handed to the adapter once; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<PatrolTaskLocation> mTaskLocations = new ArrayList<>();
    /**
     * Record status from the last detail response; 1 means in progress and is the only value that
     * enables tag reading and the per-row check-in marker.
     */
    private int mStatus;
    //NFC
    private PendingIntent mPendingIntent;
    /**
     * Stays null until initNFCorBle finds NFC present and switched on, so the resume and pause
     * hooks skip dispatch while it is null.
     */
    private NfcAdapter mNfcAdapter;
    /**
     * Tracks whether the activity is between onResume and onPause, because foreground dispatch may
     * only be enabled while the activity is in the foreground.
     */
    private boolean mResumed;

    //BLE
    //服务
    private BleNfcDeviceService mBleNfcDeviceService;
    //扫描操作
    private Scanner mScanner;
    //定义设备实例
    private BleNfcDevice bleNfcDevice;
    /**
     * Created lazily by the first reader search and reused; the handler dismisses it on success or
     * when no reader is found.
     */
    private DialogLoading mDialogLoading;

    //绑定服务变量
    private boolean mIsbind;

    @Override
    public void setRootView() {
        setContentView(R.layout.function_patrol_task_detail_config);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mResumed = true;
        // Callbacks are registered again on every resume so the service reports scan and device
        // events to this instance.
        if (mBleNfcDeviceService != null) {
            mBleNfcDeviceService.setScannerCallback(scannerCallback);
            mBleNfcDeviceService.setDeviceManagerCallback(deviceManagerCallback);
        }
        // Dispatch is turned on here, and also in initNFCorBle when mNfcAdapter is set while the
        // activity is already resumed.
        if (mNfcAdapter != null) {//恢复前台调度系统，保证自己的应用能够优于其他NFC应用而被调用
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
        // Covers the user coming back from the NFC settings page: the adapter was never set
        // because NFC was off, the task is still in progress and NFC is now on, so setup is
        // retried.
        if (mNfcAdapter == null && mStatus == 1 && SystemTool.openNfc(this)) {
            initNFCorBle();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        // Dispatch must be turned off before the activity leaves the foreground; it is enabled
        // again in onResume.
        if (mNfcAdapter != null) {//禁用前台调度
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDialogLoading != null) {
            mDialogLoading.dismissNet();
        }
        // Unbinding without a completed bind would throw, hence the flag check.
        if (mIsbind) {
            unbindService(mServiceConnection);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Because the dispatch PendingIntent targets this class with FLAG_ACTIVITY_SINGLE_TOP, a
        // scanned tag arrives here on the running instance with the tag in EXTRA_TAG.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            // The tag ID bytes become a hex string, the same form the Bluetooth reader path
            // produces, so both sources are matched the same way.
            String uid = StringTool.byteHexToSting(tag.getId());
            ZLLogger.debug("接收到激活卡片回调：UID->" + uid);
            matchPatrol(uid);
        }
    }

    @Override
    protected void initData() {
        //添加水印
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(this);
        mWaterMark.setBackground(drawable);
        mTvNFC.setVisibility(View.VISIBLE);
        mTvTip.setText("NFC没有开启，请开启NFC或连接蓝牙NFC读卡器");
        // Order matters: initRv builds the adapter, initFootView wraps it and finds the footer
        // views, and only then can getPatrolDetail's response fill them.
        mRecordId = getIntent().getStringExtra("record_id");
        initRv();
        initFootView();
        getPatrolDetail();
    }

    @OnClick({R2.id.back, R2.id.more, R2.id.tv_tip, R2.id.tv_nfc})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        int i = view.getId();
        if (i == R.id.back) {
            finish();
        } else if (i == R.id.more) {
            Intent intent = new Intent(this, PatrolTaskDetailStopActivity.class);
            intent.putExtra("record_id", mRecordId);
            // Request code 10000 is checked in onActivityResult to reload the record after the
            // stop screen returns OK.
            startActivityForResult(intent, 10000);
        } else if (i == R.id.tv_tip) {
            showBLEDialog();
        } else if (view.getId() == R.id.tv_nfc) {
            // bleNfcDevice is set only once the reader service is bound, so a click before that
            // goes to checkBluetooth instead.
            if (bleNfcDevice == null) {
                checkBluetooth();
                return;
            }
            // State 2 means connected, so the click disconnects; any other state starts a new
            // search for the nearest reader.
            if (bleNfcDevice.isConnection() == 2) {//已经连接成功
                bleNfcDevice.requestDisConnectDevice();
            } else {//断开或其它状态都按未连接处理
                searchNearestBleDevice();
            }
        }
    }

    private void initRv() {
        //设置RecyclerView显示样式
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mSwipeTarget.setLayoutManager(manager);
        // The adapter is not attached here; initFootView wraps it with a footer and attaches the
        // wrapper.
        mTaskAdapter = new PatrolTaskAdapter(this, R.layout.function_patrol_task_config_item, mTaskLocations);
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    /**
     * Called on every detail load whose status is 1 and from onResume; with no NFC hardware it
     * goes to checkBluetooth, and with NFC off it offers to open the NFC settings.
     */
    private void initNFCorBle() {
        if (SystemTool.hasNfc(this)) {
            ZLLogger.debug("支持NFC-------");
            if (SystemTool.openNfc(this)) {
                ZLLogger.debug("NFC---开启----");
                //监听NFC活动卡片
                Intent nfcIntent = new Intent(this, getClass());//将NFC消息发送给本活动
                //设置启动模式
                nfcIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
                // A fresh PendingIntent replaces any earlier one on each call; dispatch is turned
                // on here only when already resumed, otherwise onResume does it.
                mPendingIntent = PendingIntent.getActivity(this, 0, nfcIntent, 0);
                if (mResumed && mNfcAdapter != null) {
                    // Null filters and tech lists make every discovered tag go to this activity
                    // while it is in front.
                    mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
                }
            } else {
                ZLLogger.debug("NFC---关闭----");
                IsToSet(this);
            }
        } else {
            ZLLogger.debug("不支持支持NFC-------");
            checkBluetooth();
        }
    }

    /**
     * 开启蓝牙
     */
    private void showBLEDialog() {
        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Request code 8 is checked in onActivityResult; a positive answer hides the tip and binds
        // the reader service.
        startActivityForResult(enableIntent, 8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Binding the service leads to onServiceConnected, which starts the reader search at once.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            mTvTip.setVisibility(View.GONE);
            //开启BLE扫描
            initNFC();
        }
        if (requestCode == 10000 && resultCode == RESULT_OK) {//停止巡检返回
            getPatrolDetail();
        }
    }

    private void getPatrolDetail() {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_patrol/GetPatrolDetail");
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("record_id", mRecordId);
        reqParams.put("full_location", "true");
        // The response runs setRecordData, which rebuilds the list; it is also the refresh path
        // after a check-in, a pull-to-refresh and a stop.
        NetHelper.reqGet(this, url, reqParams, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                PatrolTaskRecord patrolTaskRecord = JSONObject.parseObject(result.getRepData(), PatrolTaskRecord.class);
                setRecordData(patrolTaskRecord);
            }
        });
    }

    private void setRecordData(PatrolTaskRecord patrolTaskRecord) {
        if (patrolTaskRecord != null) {
            PatrolTask task = patrolTaskRecord.getTask();
            if (task != null) {
                mTvName.setText(task.getTask_name());
                // The state color is reset to the default before the switch so a status other than
                // 1 does not keep the orange of an earlier in-progress load; a status outside the
                // listed cases leaves the state text unchanged.
                mStatus = patrolTaskRecord.getStatus();
                mTvMore.setVisibility(View.INVISIBLE);
                mTvState.setTextColor(ContextCompat.getColor(this, R.color.res_text));
                switch (mStatus) {
                    case 1:
                        mTvState.setText("进行中");
                        mTvState.setTextColor(ContextCompat.getColor(this, R.color.drak_orange1));
                        mTvMore.setVisibility(View.VISIBLE);
                        //初始化NFC
                        initNFCorBle();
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
                // When maps is null nothing is cleared, so the list keeps showing the previous
                // load's locations.
                if (maps != null) {
                    mTaskLocations.clear();
                    List<PatrolTaskLocation> details = patrolTaskRecord.getDetails();
                    if (details == null) {
                        // A missing details list is treated as empty, so every location shows as
                        // not yet visited.
                        details = new ArrayList<>();
                    }
                    if (details != null) {
                        // Sorting newest first means the inner loop's first match is the latest
                        // visit; for example, two details for the same location at an earlier and
                        // a later time leave the later time on the row.
                        Collections.sort(details, mComparator);
                        for (PatrolTaskLocation location : maps) {
                            if (location != null) {
                                for (int i = 0; i < details.size(); i++) {
                                    PatrolTaskLocation taskLocation = details.get(i);
                                    if (taskLocation != null
                                            && location.getLocation_id().equals(taskLocation.getLocation_id())) {
                                        location.setAppend(true);
                                        location.setPatrol_time(taskLocation.getPatrol_time());
                                        break;
                                    }
                                }
                                mTaskLocations.add(location);
                            }
                        }
                        // The list is refilled and refreshed whenever maps are present.
                        mHeaderAndFooterWrapper.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Both tag sources route through here so matching and the list read happen on the handler's
     * thread; the Bluetooth callback may arrive on another thread.
     */
    private void matchPatrol(String uid) {
        Message message = handler.obtainMessage();
        message.what = MATCH_PATROL;
        message.obj = uid;
        handler.sendMessage(message);
    }

    /**
     * The check-in sends the location's identifiers plus its battery and rssi values as strings;
     * nothing is sent when item is null.
     */
    private void appendPatrol(PatrolTaskLocation item) {
        if (item != null) {
            String url = SolneVexConfig.getZLParkHttpUrl("/api/pms_patrol/AppendPatrol");
            Map<String, String> reqParams = new HashMap<>();
            reqParams.put("record_id", mRecordId);
            reqParams.put("device_id", item.getDevice_id());
            reqParams.put("line_id", item.getLine_id());
            reqParams.put("location_id", item.getLocation_id());
            reqParams.put("location_name", item.getLocation_name());
            reqParams.put("battery", item.getBattery() + "");
            reqParams.put("rssi", item.getRssi() + "");
            NetHelper.reqPost(this, url, reqParams, new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    ToastUtils.toast("打卡成功！");
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    // 震动
                    vibrator.vibrate(100);
                    // Reloading rebuilds the list from the server's details, which is how the row
                    // switches to its visited look.
                    getPatrolDetail();
                }
            });
        }
    }

    private class PatrolTaskAdapter extends CommonAdapter<PatrolTaskLocation> {

        /**
         * Field initializers run before the constructor body, so both drawables exist when their
         * bounds are set; the same two instances are shared by every row.
         */
        private Drawable mGray = getResources().getDrawable(R.mipmap.patrol_local_gray);
        private Drawable mBlue = getResources().getDrawable(R.mipmap.patrol_local_blue);

        private PatrolTaskAdapter(Context context, int layoutId, List<PatrolTaskLocation> list) {
            super(context, layoutId, list);
            // setCompoundDrawables uses the drawable's own bounds, so without these calls the
            // icons would have zero size and not appear.
            mGray.setBounds(0, 0, mGray.getMinimumWidth(), mGray.getMinimumHeight());
            mBlue.setBounds(0, 0, mBlue.getMinimumWidth(), mBlue.getMinimumHeight());
        }

        @Override
        protected void convert(ViewHolder holder, PatrolTaskLocation item, int position) {
            TextView tvName = holder.getView(R.id.tv_name);
            tvName.setText(item.getLocation_name());
            holder.setText(R.id.tv_content, item.getDevice_name());
            TextView tvConfirm = holder.getView(R.id.tv_confirm);
            tvConfirm.setText("未打卡");
            tvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.gray));
            tvConfirm.setBackgroundResource(0);
            // Converts the visit time from the full pattern with seconds to the shorter one
            // without seconds.
            holder.setText(R.id.tv_time, DateUtil.formatString(item.getPatrol_time(),
                    DateUtil.PATTERN_YMD_HMS, DateUtil.PATTERN_YMD_HM));
            // A visited location shows the gray icon and the time area and hides the confirm
            // marker; an unvisited one shows the blue icon and hides the time area.
            if (item.isAppend()) {
                tvName.setCompoundDrawables(mGray, null, null, null);
                holder.setVisible(R.id.tv_confirm, false);
                holder.setVisible(R.id.ll_contain, true);
            } else {
                tvName.setCompoundDrawables(mBlue, null, null, null);
                // The confirm marker appears only while the task is in progress; a location with
                // no device name gets a placeholder and a disabled, grayed marker.
                if (mStatus == 1) {
                    holder.setVisible(R.id.tv_confirm, true);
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
        }
    }

    private void initFootView() {
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(mTaskAdapter);
        // Inflated without a parent and added as a footer, so the task name, state and time appear
        // below the checkpoint rows.
        View foot = LayoutInflater.from(this).inflate(R.layout.function_patrol_task_detail_foot, null);
        mTvName = foot.findViewById(R.id.tv_name);
        mTvState = foot.findViewById(R.id.tv_state);
        mTvTime = foot.findViewById(R.id.tv_time);
        mHeaderAndFooterWrapper.addFootView(foot);
        mSwipeTarget.setAdapter(mHeaderAndFooterWrapper);
    }


    @Override
    public void onRefresh() {
        // 动画停止
        mSwipeToLoadLayout.setRefreshing(false);
        getPatrolDetail();
    }

    /**
     * Orders locations by patrol time, latest first: if location1 is later it returns -1 and comes
     * first, if earlier it returns 1. A time that fails to parse is caught and makes the pair
     * compare as equal, so it stays wherever the sort leaves it.
     */
    private Comparator<PatrolTaskLocation> mComparator = new Comparator<PatrolTaskLocation>() {
        @Override
        public int compare(PatrolTaskLocation location1, PatrolTaskLocation location2) {
            int i = 0;
            // A new formatter is built on each comparison, so no formatter instance is shared
            // between calls.
            SimpleDateFormat format = new SimpleDateFormat(DateUtil.PATTERN_YMD_HMS);
            try {
                Date dt1 = format.parse(location1.getPatrol_time());
                Date dt2 = format.parse(location2.getPatrol_time());
                if (dt1.getTime() > dt2.getTime()) {
                    i = -1;
                } else if (dt1.getTime() < dt2.getTime()) {
                    i = 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 由大到小排序
            return i;
        }
    };


    /**
     * nfc是否开启
     *
     * @param activity
     */
    private static void IsToSet(final Activity activity) {
        //自己封装的dailog
        final ZLBaseDialog dialog = new ZLBaseDialog(activity);
        // Only a confirm action is wired; confirming opens the NFC settings page and closes the
        // dialog.
        dialog.builderSelectTipDialog();
        dialog.setTitle("是否跳转到设置页面打开NFC功能");
        dialog.setConfirm("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToSet(activity);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 跳转到NFC设置页面
     *
     * @param activity
     */
    private static void goToSet(Activity activity) {
        Intent setNfc = new Intent(Settings.ACTION_NFC_SETTINGS);
        activity.startActivity(setNfc);
    }

    /*******BLE连接NFC
     *
     */

    private static final int SEARCH_DEVICE = 1;
    /**
     * Message codes for the handler; the handler also compares the reader's connection state
     * against the values of SEARCH_DEVICE and CONNECTION_DEVICE, 1 and 2.
     */
    private static final int CONNECTION_DEVICE = 2;
    private static final int CONNECTION_SUCCESS = 3;
    private static final int WRITE_MSG = 4;
    private static final int DISCONNECT_CONNECTION = 5;
    private static final int NO_DEVICE = 6;
    private static final int MATCH_PATROL = 7;

    private void checkBluetooth() {
    }

    private void initNFC() {
        //获取bleNfcDeviceService
        Intent gattServiceIntent = new Intent(this, BleNfcDeviceService.class);
        // BIND_AUTO_CREATE starts the service if needed; the binding is released in onDestroy only
        // after onServiceConnected has set mIsbind.
        bindService(gattServiceIntent, mServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * 搜索设备操作
     */
    private void searchNearestBleDevice() {
        // Needs mScanner and bleNfcDevice to be set, which happens together in onServiceConnected;
        // the click path checks bleNfcDevice first.
        if (mDialogLoading == null) {
            mDialogLoading = new DialogLoading(this);
            mDialogLoading.setCancelable(false);
            mDialogLoading.setCanceledOnTouchOutside(false);
        }
        mDialogLoading.setShowMsg("正在搜索设备...");
        mDialogLoading.show();
        handler.sendEmptyMessage(SEARCH_DEVICE);

        // The dialog and the searching message are already shown before this check, and a scan
        // already running or a reader not in state 0 ends the call without starting a new thread.
        if (mScanner.isScanning() || bleNfcDevice.isConnection() != 0)//正在扫描或者已连接,就不再处理了
            return;
        //开启线程扫描设备，扫描到符合要求的设备后，连接设备
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    // The scan callback fills mNearestBle while this thread waits; it is reset
                    // under the lock and lastRssi is reset to -100 before polling so a previous
                    // search does not carry over.
                    mScanner.startScan(0);
                    mNearestBleLock.lock();
                    try {
                        mNearestBle = null;
                    } finally {
                        mNearestBleLock.unlock();
                    }
                    lastRssi = -100;
                    int searchCnt = 0;
                    // Polls in 1 ms sleeps for at most 10000 rounds, so about ten seconds or more,
                    // stopping early when a candidate is found, the scan ends or the reader leaves
                    // state 0.
                    while (mNearestBle == null && searchCnt < 10000 && mScanner.isScanning() && (bleNfcDevice.isConnection() == 0)) {
                        searchCnt++;
                        try {
                            Thread.sleep(1);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    if (mScanner.isScanning() && (bleNfcDevice.isConnection() == 0)) {
                        // The extra 500 ms lets the scan callback replace the first candidate with
                        // a stronger one before the choice is fixed.
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        mScanner.stopScan();
                        mNearestBleLock.lock();
                        try {
                            // The candidate is read under the same lock the scan callback writes
                            // under, so the address used for connecting is the one last chosen.
                            if (mNearestBle != null) {
                                mScanner.stopScan();
                                //未连接,开始连接设备
                                handler.sendEmptyMessage(CONNECTION_DEVICE);
                                bleNfcDevice.requestConnectBleDevice(mNearestBle.getAddress());
                            } else {
                                handler.sendEmptyMessage(NO_DEVICE);
                            }
                        } finally {
                            mNearestBleLock.unlock();
                        }
                    } else {
                        mScanner.stopScan();
                    }
                }

            }
        }).start();

    }

    /**
     * mNearestBle is written by the scan callback and read by the search thread, always under
     * mNearestBleLock; lastRssi holds the strength of the current candidate.
     */
    private BluetoothDevice mNearestBle = null;
    private Lock mNearestBleLock = new ReentrantLock();
    private int lastRssi = -100;

    /**
     * 扫描设备回调
     */
    private ScannerCallback scannerCallback = new ScannerCallback() {
        @SuppressLint("MissingPermission")
        @Override
        public void onReceiveScanDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
            super.onReceiveScanDevice(device, rssi, scanRecord);
            if (scanRecord != null) {
                String strScanRecord = StringTool.byteHexToSting(scanRecord);
                //扫描记录含读卡器标识且信号足够强
                if (strScanRecord.contains("017f5450") && rssi >= -55) {
                    ZLLogger.debug("搜到设备:" + device.getName() + " 信号强度：" + rssi);
                    // Keeps the strongest candidate: for example, a reader at -50 is taken first,
                    // one at -45 then replaces it because -45 is greater, and a later one at -52
                    // is ignored.
                    if (mNearestBle == null) {//第一次赋值
                        mNearestBleLock.lock();
                        try {
                            mNearestBle = device;
                        } finally {
                            mNearestBleLock.unlock();
                        }
                        lastRssi = rssi;
                    } else if (rssi > lastRssi) {
                        mNearestBleLock.lock();
                        try {
                            mNearestBle = device;
                        } finally {
                            mNearestBleLock.unlock();
                        }
                        lastRssi = rssi;
                    }
                }

            }
        }

        @Override
        public void onScanDeviceStopped() {
            super.onScanDeviceStopped();
        }
    };

    /**
     * 服务连接
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            ZLLogger.debug("服务已连接。。。。。。。");
            mIsbind = true;
            // The service exposes the reader and scanner as fields; both are copied here before
            // the callbacks are registered and a search starts.
            mBleNfcDeviceService = ((BleNfcDeviceService.LocalBinder) service).getService();
            bleNfcDevice = mBleNfcDeviceService.bleNfcDevice;
            mScanner = mBleNfcDeviceService.scanner;
            mBleNfcDeviceService.setDeviceManagerCallback(deviceManagerCallback);
            mBleNfcDeviceService.setScannerCallback(scannerCallback);
            searchNearestBleDevice();//开始搜索设备
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the flag stops onDestroy from unbinding a connection the system has already
            // dropped.
            mBleNfcDeviceService = null;
            mIsbind = false;
        }
    };

    /**
     * 设备操作回调
     */
    private DeviceManagerCallback deviceManagerCallback = new DeviceManagerCallback() {
        @Override
        public void onReceiveConnectBtDevice(boolean blnIsConnectSuc) {
            super.onReceiveConnectBtDevice(blnIsConnectSuc);
            if (blnIsConnectSuc) {
                ZLLogger.debug("设备连接成功..........");
                // Success is reported after a 500 ms delay; a failed connect goes straight to
                // NO_DEVICE, which closes the loading dialog.
                handler.sendEmptyMessageDelayed(CONNECTION_SUCCESS, 500);
            } else {
                handler.sendEmptyMessage(NO_DEVICE);
            }

        }

        @Override
        public void onReceiveDisConnectDevice(boolean blnIsDisConnectDevice) {
            super.onReceiveDisConnectDevice(blnIsDisConnectDevice);
            handler.sendEmptyMessage(DISCONNECT_CONNECTION);
        }

        @Override
        public void onReceiveConnectionStatus(boolean blnIsConnection) {
            super.onReceiveConnectionStatus(blnIsConnection);
            ZLLogger.debug("设备连接状态回调");
        }

        @Override
        public void onReceiveInitCiphy(boolean blnIsInitSuc) {
            super.onReceiveInitCiphy(blnIsInitSuc);
        }

        @Override
        public void onReceiveDeviceAuth(byte[] authData) {
            super.onReceiveDeviceAuth(authData);
        }

        @Override
        public void onReceiveRfnSearchCard(boolean blnIsSus, int cardType, byte[] bytCardSn, byte[] bytCarATS) {
            super.onReceiveRfnSearchCard(blnIsSus, cardType, bytCardSn, bytCarATS);

            // Only a successful search with a non-zero card type is treated as a tag; its serial
            // bytes become the hex UID passed to matchPatrol.
            if (blnIsSus && cardType != 0) {
                String uid = StringTool.byteHexToSting(bytCardSn);
                ZLLogger.debug("接收到激活卡片回调：UID->" + uid);
                matchPatrol(uid);
                // Reader commands block, so the follow-up runs off the callback thread: in
                // auto-search mode searching is stopped and restarted to look for the next card,
                // otherwise the RF field is closed, then the reader beeps.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            if (bleNfcDevice.isAutoSearchCard()) {
                                bleNfcDevice.stoptAutoSearchCard();
                                startAutoSearchCard();
                            } else {
                                //关闭RF
                                bleNfcDevice.closeRf();
                            }
                            bleNfcDevice.openBeep(50, 50, 3);
                        } catch (DeviceNoResponseException e) {
                            e.printStackTrace();
                        }

                    }
                }).start();

            }
        }

        @Override
        public void onReceiveRfmSentApduCmd(byte[] bytApduRtnData) {
            super.onReceiveRfmSentApduCmd(bytApduRtnData);
            ZLLogger.debug("接收到APDU回调：" + StringTool.byteHexToSting(bytApduRtnData));
        }

        @Override
        public void onReceiveRfmClose(boolean blnIsCloseSuc) {
            super.onReceiveRfmClose(blnIsCloseSuc);
        }

        @Override
        public void onReceiveButtonEnter(byte keyValue) {
            if (keyValue == 1) {//短按
                ZLLogger.debug("接收到按键短按回调");
            } else if (keyValue == 2) {//长按
                ZLLogger.debug("接收到按键长按回调");
            }
        }
    };

    /**
     * UI界面刷新
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (bleNfcDevice != null) {
                // The reader button's label and background are refreshed on every message, before
                // the message itself is handled, whenever a reader instance exists.
                if (bleNfcDevice.isConnection() == CONNECTION_DEVICE || bleNfcDevice.isConnection() == SEARCH_DEVICE) {
                    mTvNFC.setText("已连接蓝牙NFC读卡器!断开连接");
                    mTvNFC.setBackgroundResource(R.drawable.red_shape_selector);
                } else {
                    mTvNFC.setText("手机没有NFC？连接蓝牙NFC读卡器!");
                    mTvNFC.setBackgroundResource(R.drawable.light_orange_big_shape_selector);
                }
            }
            switch (msg.what) {
                case SEARCH_DEVICE://搜索设备
                    ZLLogger.debug("正在搜索设备...");
                    // The loading dialog is shown by searchNearestBleDevice before these messages
                    // are sent, so it is not null here on that path.
                    mDialogLoading.refreshShowMsg("正在搜索设备...");
                    break;
                case CONNECTION_DEVICE://连接设备
                    ZLLogger.debug("正在连接设备...");
                    mDialogLoading.refreshShowMsg("正在连接设备...");
                    break;
                case CONNECTION_SUCCESS://连接成功状态
                    ZLLogger.debug("设备连接成功");
                    ToastUtils.toast("设备连接成功!");
                    mDialogLoading.dismissNet();
                    if (bleNfcDevice != null) {
                        // Version, voltage and serial queries block, so they run on a worker
                        // thread after the dialog closes.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    //获取设备版本
                                    byte versions = bleNfcDevice.getDeviceVersions();
                                    ZLLogger.debug("设备版本:" + String.format("%02x", versions));
                                    //获取电量
                                    double voltage = bleNfcDevice.getDeviceBatteryVoltage();
                                    ZLLogger.debug("设备电池电压:" + String.format("%.2f", voltage));
                                    // A reading below 3.61 volts triggers the low-battery toast,
                                    // posted through the handler so it is shown from the main
                                    // thread.
                                    if (voltage < 3.61) {
                                        handler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.toast("设备电量低，请及时充电！");
                                            }
                                        });
                                    }
                                    // A serial-number failure is caught here so auto card search
                                    // still starts; a failure reading version or voltage skips to
                                    // the outer catch and auto search is not started.
                                    try {
                                        ZLLogger.debug("开始获取设备序列号");
                                        byte[] serialNumberBytes = bleNfcDevice.getSerialNumber();
                                        ZLLogger.debug("设备序列号为=" + StringTool.byteHexToSting(serialNumberBytes));
                                    } catch (DeviceNoResponseException e) {
                                        e.printStackTrace();
                                    }
                                    //开启自动寻卡
                                    ZLLogger.debug("开启自动寻卡");
                                    startAutoSearchCard();
                                } catch (DeviceNoResponseException e) {
                                    e.printStackTrace();
                                }

                            }
                        }).start();
                    }
                    break;
                case DISCONNECT_CONNECTION:
                    ZLLogger.debug("设备断开连接");
                    break;
                case WRITE_MSG:
                    break;
                case MATCH_PATROL:
                    String uid = (String) msg.obj;
                    // The UID is hashed with MD5 and compared with each location's device_sn; the
                    // first match ends the message, checking in an unvisited location or warning
                    // that it is already visited, and no match shows the not-on-this-route toast.
                    for (int i = 0; i < mTaskLocations.size(); i++) {
                        PatrolTaskLocation item = mTaskLocations.get(i);
                        if (item != null) {
                            String deviceSn = item.getDevice_sn();
                            //查找设备
                            String md5 = ApkMd5Utils.getMD5String(uid);
                            if (md5.equals(deviceSn)) {
                                if (item.isAppend()) {
                                    ToastUtils.toast("此地点已打卡,请前往下一个地点");
                                } else {
                                    appendPatrol(item);
                                }
                                return;
                            }
                        }
                    }
                    ToastUtils.toast("打卡失败！该设备不属于当前路线。");
                    break;
                case NO_DEVICE://找不到设备
                    ZLLogger.debug("未找到设备...");
                    ToastUtils.toast("未找到设备!");
                    mDialogLoading.dismissNet();
                    break;
                default:
                    break;

            }
        }
    };

    /**
     * 开启自动寻卡
     *
     * @throws DeviceNoResponseException
     */
    private void startAutoSearchCard() throws DeviceNoResponseException {
        // Tries up to 11 times: falseCnt is raised after each failed attempt and the loop breaks
        // once it exceeds 10, so after the 11th failure it logs that auto search is not supported.
        // It blocks and is only called from worker threads.
        boolean isSuc = false;
        int falseCnt = 0;
        while (!isSuc) {
            isSuc = bleNfcDevice.startAutoSearchCard((byte) 20, (byte) 2);
            falseCnt++;
            if (falseCnt > 10)
                break;
        }
        if (!isSuc) {
            ZLLogger.debug("不支持自动寻卡");
        }
    }
}
