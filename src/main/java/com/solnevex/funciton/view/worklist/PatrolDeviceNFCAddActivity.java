/*
 * Obtains the UID of an NFC tag and opens PatrolNFCDetailActivity with it as the "name" extra. The
 * UID comes either from the phone's own NFC adapter through foreground dispatch into onNewIntent,
 * or from an external Bluetooth reader reached through the bound BleNfcDeviceService. The
 * Bluetooth path runs in order: the enable request (code 8), then bindService, then
 * onServiceConnected takes the device and scanner, then searchNearestBleDevice scans on a worker
 * thread while scannerCallback records the closest matching device, then connect, with card reads
 * arriving in onReceiveRfnSearchCard. Worker threads report progress only by posting numbered
 * messages to handler, which updates the button, the loading dialog and the battery text on the
 * main thread.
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
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.funciton.utils.dk.bleNfc.BleManager.Scanner;
import com.solnevex.funciton.utils.dk.bleNfc.BleManager.ScannerCallback;
import com.solnevex.funciton.utils.dk.bleNfc.BleNfcDeviceService;
import com.solnevex.funciton.utils.dk.bleNfc.DeviceManager.BleNfcDevice;
import com.solnevex.funciton.utils.dk.bleNfc.DeviceManager.DeviceManagerCallback;
import com.solnevex.funciton.utils.dk.bleNfc.Exception.DeviceNoResponseException;
import com.solnevex.funciton.utils.dk.bleNfc.Tool.StringTool;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.callback.DialogLoading;
import com.solnevex.library.utils.SystemTool;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.park.function.R;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class PatrolDeviceNFCAddActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.view_water_mark)
    View viewWaterMark;
    @BindView(R.id.tv_nfc)
    TextView mTvNFC;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    /**
     * Created lazily and reused by searchNearestBleDevice; handler messages 1, 2, 3 and 6 call it,
     * so it must exist before any of them is posted.
     */
    private DialogLoading mDialogLoading;


    @Override
    public void setRootView() {
        setContentView(R.layout.partol_device_nfc_add);
    }

    /**
     * Foreground dispatch is enabled only while resumed and is paired with
     * disableForegroundDispatch in onPause. Android requires the two to bracket the foreground
     * period. mNfcAdapter stays null until NFC is found on, during setup or on a later resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mBleNfcDeviceService != null) {
            this.mBleNfcDeviceService.setScannerCallback(scannerCallback);
            this.mBleNfcDeviceService.setDeviceManagerCallback(deviceManagerCallback);
        }
        // Handles a return from the NFC settings screen: if NFC is now on, the adapter and pending
        // intent are built here so dispatch can start on the next line.
        if (mNfcAdapter == null && SystemTool.openNfc(this)) {
            initNFCorBle();
        }
        if (mNfcAdapter != null) {
            mNfcAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mNfcAdapter != null) {
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // The tag arrives here rather than in a new instance because the pending intent targets
        // this class with FLAG_ACTIVITY_SINGLE_TOP.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);

        if (tag != null) {
            // The tag id bytes become a hex string, the same form the Bluetooth reader path
            // produces, so both feed addNFCDevice alike.
            String uid = StringTool.byteHexToSting(tag.getId());
            ZLLogger.debug("接收到激活卡片回调：UID->" + uid);
            addNFCDevice(uid);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mDialogLoading != null) {
            mDialogLoading.dismissNet();
        }
        // mIsbind turns true only in onServiceConnected and false in onServiceDisconnected, so
        // unbinding happens only while a connection is held.
        if (mIsbind)
            unbindService(mServiceConnection);
    }

    @Override
    protected void initData() {
        title.setText("添加NFC设备");
        Drawable drawable = WaterMarkUtil.drawTransparentBitmap(PatrolDeviceNFCAddActivity.this);
        viewWaterMark.setBackground(drawable);
        // Runs once at setup; if NFC is off now, onResume retries after the user returns.
        initNFCorBle();
    }

    /**
     * NFC初始化
     */
    private void initNFCorBle() {
        //判断设备是否支持NFC功能
        boolean hasNfc = SystemTool.hasNfc(this);
        if (hasNfc) {
            ZLLogger.debug("支持NFC-------");
            boolean openNfc = SystemTool.openNfc(this);
            if (openNfc) {
                ZLLogger.debug("NFC---开启----");
                // The intent points back at this same activity, so a scanned tag is routed to the
                // running instance.
                Intent nfcIntent = new Intent(PatrolDeviceNFCAddActivity.this, getClass());
                nfcIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
                // Both mNfcAdapter and mPendingIntent are set together here, which onResume relies
                // on when it checks only mNfcAdapter before enabling dispatch.
                mPendingIntent = PendingIntent.getActivity(this, 0, nfcIntent, 0);
            } else {
                ZLLogger.debug("NFC---关闭----");
                // Confirm opens the system NFC settings; cancel falls back to asking for Bluetooth
                // so an external reader can be used.
                IsToSet(PatrolDeviceNFCAddActivity.this);
            }
        } else {
            ZLLogger.debug("不支持支持NFC-------");
            checkBluetooth();
        }
    }

    /**
     * method desc：跳转到系统设置页面NFC开关
     */
    private void IsToSet(final Activity activity) {
        final ZLBaseDialog dialog = new ZLBaseDialog(activity);
        dialog.builderSelectTipDialog();
        dialog.setTitle("是否跳转到设置页面打开NFC功能");
        dialog.setConfirm("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                goToSet(activity);
            }
        });
        dialog.setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showBLEDialog();
            }
        });
        dialog.show();
    }

    private static void goToSet(Activity activity) {
        // Settings.ACTION_NFC_SETTINGS opens the system NFC toggle; the state change is picked up
        // in onResume.
        Intent setNfc = new Intent(Settings.ACTION_NFC_SETTINGS);
        activity.startActivity(setNfc);
    }

    @Override
    @OnClick({R.id.back, R.id.tv_nfc})
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            //返回
            finish();
        } else if (view.getId() == R.id.tv_nfc) {
            //NFC按钮
            if (bleNfcDevice == null) {
                checkBluetooth();
            } else {
                if (bleNfcDevice.isConnection() == 2) {
                    bleNfcDevice.requestDisConnectDevice();
                } else
                    searchNearestBleDevice();
            }
        }
    }

    private void checkBluetooth() {
    }

    private void showBLEDialog() {
        Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Request code 8 is matched in onActivityResult, which binds the service only if the user
        // agreed.
        startActivityForResult(enableIntent, 8);
    }

    private void initNFC() {
        Intent gattServiceIntent = new Intent(this, BleNfcDeviceService.class);
        // BIND_AUTO_CREATE starts the service if needed; the result arrives in mServiceConnection.
        bindService(gattServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Written by scannerCallback and read by the search thread; writes take mNearestBleLock.
     * lastRssi starts at -100 as a floor below any accepted signal.
     */
    private BluetoothDevice mNearestBle = null;
    private Lock mNearestBleLock = new ReentrantLock();
    private int lastRssi = -100;

    /**
     * 主动查找最近设备
     */
    private void searchNearestBleDevice() {
        mTvContent.setVisibility(View.GONE);
        if (mDialogLoading == null) {
            mDialogLoading = new DialogLoading(PatrolDeviceNFCAddActivity.this);
            mDialogLoading.setCancelable(false);
            mDialogLoading.setCanceledOnTouchOutside(false);
        }
        mDialogLoading.setShowMsg("正在搜索设备...");
        mDialogLoading.show();
        // Message 1 only refreshes the dialog text; the scan itself starts below.
        handler.sendEmptyMessage(1);
        // A scan thread starts only when the scanner is idle and the connection state is 0;
        // otherwise the dialog is shown with no new search.
        if (!mScanner.isScanning() && bleNfcDevice.isConnection() == 0) {
            new Thread(new Runnable() {
                public void run() {
                    synchronized (this) {
                        mScanner.startScan(0L);
                        mNearestBleLock.lock();
                        try {
                            // Clears any result from an earlier search so the polling loop waits
                            // for a fresh hit.
                            mNearestBle = null;
                        } finally {
                            mNearestBleLock.unlock();
                        }
                        lastRssi = -100;
                        int searchCnt = 0;
                        // Polls with 1 ms sleeps for at most 10000 rounds, so at least about 10 s.
                        // It ends early on the first match, when scanning stops, or when the
                        // connection state leaves 0.
                        while (mNearestBle == null && searchCnt < 10000 && mScanner.isScanning() && (bleNfcDevice.isConnection() == 0)) {
                            searchCnt++;
                            try {
                                Thread.sleep(1L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        if (mScanner.isScanning() && (bleNfcDevice.isConnection() == 0)) {
                            try {
                                // After the first match the scan runs 500 ms longer, so stronger
                                // advertisements can still replace mNearestBle before the choice
                                // is fixed.
                                Thread.sleep(500L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            mScanner.stopScan();
                            mNearestBleLock.lock();
                            try {
                                // On success, message 2 updates the dialog and the connect request
                                // uses the device address; the outcome arrives in
                                // onReceiveConnectBtDevice. With no match, message 6 shows a
                                // not-found toast and closes the dialog.
                                if (mNearestBle != null) {
                                    mScanner.stopScan();
                                    handler.sendEmptyMessage(2);
                                    bleNfcDevice.requestConnectBleDevice(mNearestBle.getAddress());
                                } else {
                                    handler.sendEmptyMessage(6);
                                }
                            } finally {
                                mNearestBleLock.unlock();
                            }
                        } else {
                            // Scanning was stopped elsewhere or the connection state changed, so
                            // the scan is only stopped here.
                            mScanner.stopScan();
                        }
                    }
                }

            }).start();
        }
    }

    /**
     * 开启自动寻卡
     */
    private void startAutoSearchCard() throws DeviceNoResponseException {
        byte cardType = 0x14;
        byte searchTime = 0x02;
        boolean isSuc = false;
        int falseCnt = 0;
        // Tries up to 11 times (falseCnt 0 through 10) and stops at the first true result.
        // DeviceNoResponseException from the device is passed to the caller.
        while (falseCnt <= 10 && !isSuc) {
            isSuc = bleNfcDevice.startAutoSearchCard(cardType,
                    searchTime);
            falseCnt++;
        }
        if (!isSuc) {
            ZLLogger.debug("不支持自动寻卡");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8) {
            // -1 equals Activity.RESULT_OK, so the service is bound only after Bluetooth was
            // turned on.
            if (resultCode == -1) {
                initNFC();
            }
        }

    }

    /**
     * NFC(蓝牙)
     */

    private boolean mIsbind;
    private Scanner mScanner;// 扫描蓝牙工具类
    private BleNfcDevice bleNfcDevice;
    private PendingIntent mPendingIntent;
    private NfcAdapter mNfcAdapter;
    private BleNfcDeviceService mBleNfcDeviceService;

    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            ZLLogger.debug("服务已连接。。。。。。。");
            mIsbind = true;
            // The binder hands over the service; its reader device and scanner are kept in fields
            // for the search and callback code.
            BleNfcDeviceService mBleNfcDeviceService = ((BleNfcDeviceService.LocalBinder) service).getService();
            bleNfcDevice = mBleNfcDeviceService.bleNfcDevice;
            mScanner = mBleNfcDeviceService.scanner;
            mBleNfcDeviceService.setDeviceManagerCallback(deviceManagerCallback);
            mBleNfcDeviceService.setScannerCallback(scannerCallback);
            // A search starts as soon as the service is bound, without another tap.
            searchNearestBleDevice();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mBleNfcDeviceService = null;
            mIsbind = false;
        }

    };


    private DeviceManagerCallback deviceManagerCallback = new DeviceManagerCallback() {

        @Override
        public void onReceiveConnectBtDevice(boolean blnIsConnectSuc) {
            super.onReceiveConnectBtDevice(blnIsConnectSuc);
            if (blnIsConnectSuc) {
                ZLLogger.debug("设备连接成功..........");
                // Only a successful connect posts message 3, delayed 500 ms. A failed connect
                // posts message 6, which closes the dialog.
                handler.sendEmptyMessageDelayed(3,500);
            } else {
                handler.sendEmptyMessage(6);
            }
        }

        @Override
        public void onReceiveDisConnectDevice(boolean blnIsDisConnectDevice) {
            super.onReceiveDisConnectDevice(blnIsDisConnectDevice);
            // Message 5 hides the battery text; like every message it also refreshes the button
            // from the connection state.
            handler.sendEmptyMessage(5);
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
            // A failed read and a cardType of 0 are both ignored.
            if (blnIsSus && cardType != 0) {
                String uid = StringTool.byteHexToSting(bytCardSn);
                ZLLogger.debug("接收到激活卡片回调：UID->" + uid);
                addNFCDevice(uid);
                // Reader commands block and can throw DeviceNoResponseException, so they run off
                // the main thread.
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            // If auto search was active it is restarted so the next card can be
                            // read; otherwise the RF field is closed. Either way the reader then
                            // beeps.
                            if (bleNfcDevice.isAutoSearchCard()) {
                                bleNfcDevice.stoptAutoSearchCard();
                                startAutoSearchCard();
                            } else {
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
            // Key values 1 and 2 are only logged; no other action follows.
            if (keyValue == 1) {
                ZLLogger.debug("接收到按键短按回调");
            } else if (keyValue == 2) {
                ZLLogger.debug("接收到按键长按回调");
            }
        }

    };

    @SuppressLint("HandlerLeak")

    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            // Every message first sets the button: connection state 1 or 2 shows the disconnect
            // look, any other state shows the connect prompt.
            if (bleNfcDevice.isConnection() == 2 || bleNfcDevice.isConnection() == 1) {
                mTvNFC.setText("已连接蓝牙NFC读卡器!断开连接");
                mTvNFC.setBackgroundResource(R.drawable.red_shape_selector);
            } else {
                mTvNFC.setText("手机没有NFC？连接蓝牙NFC读卡器!");
                mTvNFC.setBackgroundResource(R.drawable.light_orange_big_shape_selector);
            }
            switch (msg.what) {
                case 1:
                    ZLLogger.debug("正在搜索设备...");
                    mDialogLoading.refreshShowMsg("正在搜索设备...");
                    break;
                case 2:
                    ZLLogger.debug("正在连接设备...");
                    mDialogLoading.refreshShowMsg("正在连接设备...");
                    break;
                case 3:
                    ZLLogger.debug("设备连接成功");
                    ToastUtils.toast("设备连接成功!");
                    mDialogLoading.dismissNet();
                    // Version, battery and serial queries block on the reader, so they run on a
                    // worker thread after the dialog is closed.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                byte versions = bleNfcDevice.getDeviceVersions();
                                ZLLogger.debug("设备版本:"+String.format("%02x", versions));
                                double voltage = bleNfcDevice.getDeviceBatteryVoltage();
                                ZLLogger.debug("设备电池电压:"+String.format("%.2f", voltage));
                                // A reading below 3.61 posts message 7, which makes mTvContent
                                // visible; for example 3.58 shows it and 3.70 does not.
                                if (voltage < 3.61) {
                                    handler.sendEmptyMessage(7);
                                }
                                // A failed serial-number read is caught here, so auto search still
                                // starts.
                                try {
                                    ZLLogger.debug("开始获取设备序列号");
                                    byte[] serialNumberBytes = bleNfcDevice.getSerialNumber();
                                    ZLLogger.debug("设备序列号为="+StringTool.byteHexToSting(serialNumberBytes));
                                } catch (DeviceNoResponseException e) {
                                    e.printStackTrace();
                                }
                                ZLLogger.debug("开启自动寻卡");
                                startAutoSearchCard();
                            } catch (DeviceNoResponseException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                break;
                case 5:
                    ZLLogger.debug("设备断开连接");
                    mTvContent.setVisibility(View.GONE);
                    break;
                case 6:
                    ZLLogger.debug("未找到设备...");
                    ToastUtils.toast("未找到设备!");
                    mTvContent.setVisibility(View.GONE);
                    mDialogLoading.dismissNet();
                    break;
                case 7:
                    mTvContent.setVisibility(View.VISIBLE);
                    break;

            }
        }
    };

    private ScannerCallback scannerCallback = new ScannerCallback() {
        @SuppressLint("MissingPermission")
        @Override
        public void onReceiveScanDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
            super.onReceiveScanDevice(device, rssi, scanRecord);
            /**蓝牙扫描回调，在回调方法中调用识别码**/
            if (scanRecord != null) {
                String record = StringTool.byteHexToSting(scanRecord);
                // Only advertisements whose hex form contains the fixed marker "017f5450" are
                // considered.
                if (record.contains("017f5450")) {
                    // Only strong signals count: -50 passes, while -60 is dropped.
                    if (rssi >= -55) {
                        ZLLogger.debug("搜到设备:"+device.getName()+" 信号强度："+rssi);

                        // The first match is stored and its rssi kept in lastRssi; a later match
                        // replaces it only when its rssi is higher than lastRssi.
                        if (mNearestBle != null) {
                            if (rssi > lastRssi) {
                                mNearestBleLock.lock();
                                try {
                                    mNearestBle = device;
                                } finally {
                                    mNearestBleLock.unlock();
                                }

                            }
                        } else {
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

        }

        @Override
        public void onScanDeviceStopped() {
            super.onScanDeviceStopped();
        }
    };
    /**
     * Both the phone-NFC and Bluetooth-reader paths end here, passing the hex UID under the "name"
     * extra.
     */
    public void addNFCDevice(String nfcNo) {
        Intent intent = new Intent(PatrolDeviceNFCAddActivity.this, PatrolNFCDetailActivity.class);
        intent.putExtra("name", nfcNo);
        startActivity(intent);
    }
}
