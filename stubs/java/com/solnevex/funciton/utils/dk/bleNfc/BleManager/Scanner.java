/*
 * Plain stand-in for the BLE-NFC card reader's vendor SDK (a device, not rebuilt): the Bluetooth LE
 * scanner. While scanning it reports the simulated reader (BleNfcReader) every 200 ms on its scan
 * thread, as advertisements arrive; startScan(ms) stops by itself after ms (0: until stopScan).
 */
package com.solnevex.funciton.utils.dk.bleNfc.BleManager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.solnevex.funciton.utils.dk.bleNfc.BleNfcReader;

public class Scanner {

    private static final String TAG = "BleNfcScanner";
    private static final long ADVERTISING_INTERVAL_MS = 200;

    private final Context mContext;
    private volatile ScannerCallback mCallback;
    private volatile boolean mScanning;
    private Thread mScanThread;

    public Scanner(Context context, ScannerCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    public void setScannerCallback(ScannerCallback callback) {
        mCallback = callback;
    }

    public boolean isScanning() {
        return mScanning;
    }

    public synchronized void startScan(final long scanPeriod) {
        if (mScanning) {
            return;
        }
        mScanning = true;
        final long deadline = scanPeriod > 0 ? System.currentTimeMillis() + scanPeriod : Long.MAX_VALUE;
        mScanThread = new Thread(new Runnable() {
            @Override
            public void run() {
                BluetoothDevice reader = simulatedReader();
                while (mScanning && System.currentTimeMillis() < deadline) {
                    try {
                        Thread.sleep(ADVERTISING_INTERVAL_MS);
                    } catch (InterruptedException e) {
                        break;
                    }
                    ScannerCallback callback = mCallback;
                    if (mScanning && reader != null && callback != null) {
                        callback.onReceiveScanDevice(reader, BleNfcReader.RSSI, BleNfcReader.advertisement());
                    }
                }
                boolean stoppedByPeriod;
                synchronized (Scanner.this) {
                    stoppedByPeriod = mScanning && mScanThread == Thread.currentThread();
                    if (stoppedByPeriod) {
                        mScanning = false;
                    }
                }
                if (stoppedByPeriod && mCallback != null) {
                    mCallback.onScanDeviceStopped();
                }
            }
        }, "BleNfcScanner");
        mScanThread.start();
    }

    public synchronized void stopScan() {
        if (!mScanning) {
            return;
        }
        mScanning = false;
        if (mScanThread != null) {
            mScanThread.interrupt();
            mScanThread = null;
        }
        ScannerCallback callback = mCallback;
        if (callback != null) {
            callback.onScanDeviceStopped();
        }
    }

    /** The reader as a BluetoothDevice of this phone's adapter (none when the phone has no Bluetooth). */
    private BluetoothDevice simulatedReader() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            Log.w(TAG, "no Bluetooth adapter on " + mContext.getPackageName() + "'s device; nothing found");
            return null;
        }
        return adapter.getRemoteDevice(BleNfcReader.ADDRESS);
    }
}
