/*
 * Plain stand-in for the BLE-NFC card reader's vendor SDK (a device, not rebuilt): what a Scanner
 * reports. Subclasses override the events they need (the base ignores them).
 */
package com.solnevex.funciton.utils.dk.bleNfc.BleManager;

import android.bluetooth.BluetoothDevice;

public class ScannerCallback {

    /** A device advertised, seen with this signal strength and advertising record. */
    public void onReceiveScanDevice(BluetoothDevice device, int rssi, byte[] scanRecord) {
    }

    /** The scan ended. */
    public void onScanDeviceStopped() {
    }
}
