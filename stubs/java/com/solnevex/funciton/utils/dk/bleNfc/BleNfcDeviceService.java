/*
 * Plain stand-in for the BLE-NFC card reader's vendor SDK service (a device, not rebuilt): a bound
 * service holding the reader connection (bleNfcDevice) and the Bluetooth scanner (scanner).
 * Manifest: <service android:name="com.solnevex.funciton.utils.dk.bleNfc.BleNfcDeviceService" />
 */
package com.solnevex.funciton.utils.dk.bleNfc;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.solnevex.funciton.utils.dk.bleNfc.BleManager.Scanner;
import com.solnevex.funciton.utils.dk.bleNfc.BleManager.ScannerCallback;
import com.solnevex.funciton.utils.dk.bleNfc.DeviceManager.BleNfcDevice;
import com.solnevex.funciton.utils.dk.bleNfc.DeviceManager.DeviceManagerCallback;

public class BleNfcDeviceService extends Service {

    public BleNfcDevice bleNfcDevice;
    public Scanner scanner;

    private final IBinder mBinder = new LocalBinder();

    public class LocalBinder extends Binder {
        public BleNfcDeviceService getService() {
            return BleNfcDeviceService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        bleNfcDevice = new BleNfcDevice(this);
        scanner = new Scanner(this, null);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /** The last client left: stop scanning and drop the reader connection. */
    @Override
    public boolean onUnbind(Intent intent) {
        scanner.stopScan();
        if (bleNfcDevice.isConnection() != BleNfcDevice.STATE_DISCONNECTED) {
            bleNfcDevice.requestDisConnectDevice();
        }
        return super.onUnbind(intent);
    }

    public void setDeviceManagerCallback(DeviceManagerCallback callback) {
        bleNfcDevice.setCallBack(callback);
    }

    public void setScannerCallback(ScannerCallback callback) {
        scanner.setScannerCallback(callback);
    }
}
