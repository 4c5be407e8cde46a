/*
 * Plain stand-in for the BLE-NFC card reader's vendor SDK (a device, not rebuilt): what the reader
 * reports. Subclasses override the events they need (the base ignores them).
 */
package com.solnevex.funciton.utils.dk.bleNfc.DeviceManager;

public class DeviceManagerCallback {

    /** The answer to requestConnectBleDevice. */
    public void onReceiveConnectBtDevice(boolean blnIsConnectSuc) {
    }

    /** The answer to requestDisConnectDevice. */
    public void onReceiveDisConnectDevice(boolean blnIsDisConnectDevice) {
    }

    /** The link went up or down. */
    public void onReceiveConnectionStatus(boolean blnIsConnection) {
    }

    /** The link encryption was set up after connecting. */
    public void onReceiveInitCiphy(boolean blnIsInitSuc) {
    }

    /** The reader's authentication data. */
    public void onReceiveDeviceAuth(byte[] authData) {
    }

    /** A card search found a card (type, UID, ATS) or not. */
    public void onReceiveRfnSearchCard(boolean blnIsSus, int cardType, byte[] bytCardSn, byte[] bytCarATS) {
    }

    /** The card's answer to an APDU command. */
    public void onReceiveRfmSentApduCmd(byte[] bytApduRtnData) {
    }

    /** The answer to closeRf. */
    public void onReceiveRfmClose(boolean blnIsCloseSuc) {
    }

    /** The reader's button: 1 short press, 2 long press. */
    public void onReceiveButtonEnter(byte keyValue) {
    }
}
