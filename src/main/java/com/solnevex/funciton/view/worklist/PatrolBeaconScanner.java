/*
 * Scans for Bluetooth LE patrol beacons and hands each result to the subclass. Construction
 * registers the adapter-state receiver at once, and every state change calls start again, which
 * re-checks the adapter, starts a scan when it is on and posts the state event. stop must then be
 * called once to unregister the receiver; Android throws when a receiver is unregistered twice. A
 * subclass only implements onBeacon, which runs once per scan result, so the same beacon arrives
 * repeatedly.
 */
package com.solnevex.funciton.view.worklist;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.ParcelUuid;

import com.solnevex.funciton.bean.PatrolDevice;
import com.solnevex.library.bean.PatrolParams;
import com.solnevex.library.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 蓝牙巡更设备（信标）扫描，巡更打卡与添加蓝牙设备共用。start 发出蓝牙状态事件 PatrolParams（1 关闭，2 打开），
 * 蓝牙打开时开始系统 BLE 扫描；蓝牙开关变化时再次 start。扫描到的设备以 PatrolDevice 交给 onBeacon：
 * device_sn 为去掉冒号的蓝牙地址（如 C8FD19000021），名称为广播名（没有则为 device_sn），
 * 电量为广播中电池服务（0x180F）数据的第一个字节（没有则为 0）。
 */
public abstract class PatrolBeaconScanner extends ScanCallback {
    /**
     * The standard 16-bit Battery Service id placed on the Bluetooth base UUID, used as the key
     * for service data in the advertisement.
     */
    private static final ParcelUuid BATTERY = ParcelUuid.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    private Context mContext;
    /**
     * Null on devices without Bluetooth; every use checks for that.
     */
    private BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();

    private BroadcastReceiver mStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Fires for intermediate states as well, so listeners can receive several state events
            // in a row, the first ones reporting off while the radio is still turning on.
            start();
        }
    };

    public PatrolBeaconScanner(Context context) {
        mContext = context;
        context.registerReceiver(mStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void start() {
        boolean on = mAdapter != null && mAdapter.isEnabled();
        if (on) {
            mAdapter.getBluetoothLeScanner().startScan(this);
        }
        EventBus.getDefault().post(new PatrolParams(on ? 2 : 1));
    }

    public void stop() {
        // The receiver goes first, so a state change can no longer restart the scan once stopping
        // has begun.
        mContext.unregisterReceiver(mStateReceiver);
        if (mAdapter != null && mAdapter.isEnabled()) {
            mAdapter.getBluetoothLeScanner().stopScan(this);
        }
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        ScanRecord record = result.getScanRecord();
        // getServiceData gives null when the advertisement has no battery entry, which leads to a
        // battery of 0 below.
        byte[] battery = record == null ? null : record.getServiceData(BATTERY);
        PatrolDevice beacon = new PatrolDevice();
        beacon.setDevice_id(result.getDevice().getAddress());
        beacon.setDevice_sn(beacon.getDevice_id().replace(":", ""));
        String name = record == null ? null : record.getDeviceName();
        beacon.setDevice_name(StringUtils.isEmpty(name) ? beacon.getDevice_sn() : name);
        // Masking reads the byte as unsigned, so a byte 0xE4 gives 228 instead of -28.
        beacon.setDevice_battery(battery == null || battery.length == 0 ? 0 : battery[0] & 0xff);
        onBeacon(beacon, result.getRssi());
    }

    /**
     * rssi is the received signal strength in dBm from the ScanResult, a negative number that is
     * larger the nearer the beacon is.
     */
    protected abstract void onBeacon(PatrolDevice beacon, int rssi);
}
