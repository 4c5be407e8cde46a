/*
 * Plain stand-in for the BLE-NFC card reader device (a device, not rebuilt): the one simulated reader
 * the stand-in SDK (Scanner, BleNfcDevice) finds, connects to and reads cards with. A test puts a card
 * on it with setCardUid(hex); the reader reads each placement once while it searches for cards.
 */
package com.solnevex.funciton.utils.dk.bleNfc;

import com.solnevex.funciton.utils.dk.bleNfc.Tool.StringTool;

public final class BleNfcReader {

    /** Bluetooth address and name the reader advertises. */
    public static final String ADDRESS = "C8:FD:19:4A:25:6E";
    public static final String NAME = "BLE_NFC";
    /** Signal strength it is seen with (a reader held next to the phone). */
    public static final int RSSI = -45;
    public static final byte FIRMWARE_VERSION = 0x25;
    private static final byte[] SERIAL_NUMBER = {0x20, 0x18, 0x05, 0x21, 0x00, 0x00, 0x3a, 0x7c};
    /** Answer to select of the simulated (ISO 14443-A) cards. */
    private static final byte[] CARD_ATS = {0x05, 0x78, (byte) 0x80, 0x70, 0x02};

    private static String sCardUid;
    private static int sPlacement;
    private static int sReadPlacement;
    private static double sBatteryVoltage = 3.95;

    private BleNfcReader() {
    }

    /** Puts a card with this UID (hex) on the reader; null takes the card away. */
    public static synchronized void setCardUid(String hexUid) {
        sCardUid = hexUid;
        if (hexUid != null) {
            StringTool.hexStringToBytes(hexUid);
            sPlacement++;
        }
    }

    public static synchronized String getCardUid() {
        return sCardUid;
    }

    public static synchronized void setBatteryVoltage(double volts) {
        sBatteryVoltage = volts;
    }

    public static synchronized double getBatteryVoltage() {
        return sBatteryVoltage;
    }

    public static byte[] getSerialNumber() {
        return SERIAL_NUMBER.clone();
    }

    public static byte[] getCardAts() {
        return CARD_ATS.clone();
    }

    /** The UID of a card placed since the last read, marking it read; null when there is none. */
    public static synchronized byte[] readNewCard() {
        if (sCardUid == null || sReadPlacement == sPlacement) {
            return null;
        }
        sReadPlacement = sPlacement;
        return StringTool.hexStringToBytes(sCardUid);
    }

    /** The advertising record: flags, manufacturer data with the reader mark 01 7f 54 50, and the name. */
    public static byte[] advertisement() {
        byte[] name = NAME.getBytes();
        byte[] head = {0x02, 0x01, 0x06, 0x07, (byte) 0xff, 0x01, 0x7f, 0x54, 0x50, 0x00, 0x01};
        byte[] record = new byte[head.length + 2 + name.length];
        System.arraycopy(head, 0, record, 0, head.length);
        record[head.length] = (byte) (name.length + 1);
        record[head.length + 1] = 0x09;
        System.arraycopy(name, 0, record, head.length + 2, name.length);
        return record;
    }
}
