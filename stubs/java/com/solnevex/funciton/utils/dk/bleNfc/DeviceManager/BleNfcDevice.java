/*
 * Plain stand-in for the BLE-NFC card reader's vendor SDK (a device, not rebuilt): the connection to
 * the reader and its commands, answered by the simulated reader (BleNfcReader). Connecting to its
 * address succeeds (any other address fails); while auto card search runs, each card put on the
 * reader is reported once through onReceiveRfnSearchCard. Events come on the device's own thread, as
 * Bluetooth events do; commands sent while not connected throw DeviceNoResponseException.
 */
package com.solnevex.funciton.utils.dk.bleNfc.DeviceManager;

import android.content.Context;

import com.solnevex.funciton.utils.dk.bleNfc.BleNfcReader;
import com.solnevex.funciton.utils.dk.bleNfc.Exception.DeviceNoResponseException;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BleNfcDevice {

    /** Connection states returned by isConnection(). */
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    /** Card type reported for the simulated cards. */
    public static final int CARD_TYPE_ISO4443_A = 1;

    private static final long CONNECT_TIME_MS = 300;

    private final Context mContext;
    private final ExecutorService mEvents = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "BleNfcDevice");
            thread.setDaemon(true);
            return thread;
        }
    });
    private volatile DeviceManagerCallback mCallback;
    private volatile int mState = STATE_DISCONNECTED;
    private volatile boolean mAutoSearch;
    private Thread mSearchThread;

    public BleNfcDevice(Context context) {
        mContext = context;
    }

    public void setCallBack(DeviceManagerCallback callback) {
        mCallback = callback;
    }

    /** STATE_DISCONNECTED, STATE_CONNECTING or STATE_CONNECTED. */
    public int isConnection() {
        return mState;
    }

    /** Connects in the background; the outcome comes in onReceiveConnectBtDevice. */
    public void requestConnectBleDevice(final String address) {
        if (mState != STATE_DISCONNECTED) {
            return;
        }
        mState = STATE_CONNECTING;
        mEvents.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(CONNECT_TIME_MS);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                boolean ok = BleNfcReader.ADDRESS.equalsIgnoreCase(address);
                mState = ok ? STATE_CONNECTED : STATE_DISCONNECTED;
                DeviceManagerCallback callback = mCallback;
                if (callback == null) {
                    return;
                }
                callback.onReceiveConnectBtDevice(ok);
                if (ok) {
                    callback.onReceiveConnectionStatus(true);
                    callback.onReceiveInitCiphy(true);
                }
            }
        });
    }

    /** Disconnects in the background; onReceiveDisConnectDevice follows. */
    public void requestDisConnectDevice() {
        mEvents.execute(new Runnable() {
            @Override
            public void run() {
                boolean wasConnected = mState != STATE_DISCONNECTED;
                stopSearchThread();
                mState = STATE_DISCONNECTED;
                DeviceManagerCallback callback = mCallback;
                if (callback != null) {
                    callback.onReceiveDisConnectDevice(true);
                    if (wasConnected) {
                        callback.onReceiveConnectionStatus(false);
                    }
                }
            }
        });
    }

    private void requireConnected() throws DeviceNoResponseException {
        if (mState != STATE_CONNECTED) {
            throw new DeviceNoResponseException("BLE-NFC reader not connected (" + mContext.getPackageName() + ")");
        }
    }

    public byte getDeviceVersions() throws DeviceNoResponseException {
        requireConnected();
        return BleNfcReader.FIRMWARE_VERSION;
    }

    /** Battery voltage in volts. */
    public double getDeviceBatteryVoltage() throws DeviceNoResponseException {
        requireConnected();
        return BleNfcReader.getBatteryVoltage();
    }

    public byte[] getSerialNumber() throws DeviceNoResponseException {
        requireConnected();
        return BleNfcReader.getSerialNumber();
    }

    /**
     * Starts searching for cards every delayMs*10 ms; a card put on the reader is reported once with
     * onReceiveRfnSearchCard(true, type, uid, ats).
     */
    public boolean startAutoSearchCard(byte delayMs, final byte bytCardType) throws DeviceNoResponseException {
        requireConnected();
        synchronized (this) {
            stopSearchThread();
            mAutoSearch = true;
            final long interval = Math.max(10, (delayMs & 0xff) * 10L);
            mSearchThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (mAutoSearch && mState == STATE_CONNECTED) {
                        try {
                            Thread.sleep(interval);
                        } catch (InterruptedException e) {
                            return;
                        }
                        if (!mAutoSearch) {
                            return;
                        }
                        final byte[] uid = BleNfcReader.readNewCard();
                        if (uid != null) {
                            mEvents.execute(new Runnable() {
                                @Override
                                public void run() {
                                    DeviceManagerCallback callback = mCallback;
                                    if (callback != null) {
                                        callback.onReceiveRfnSearchCard(true, CARD_TYPE_ISO4443_A, uid, BleNfcReader.getCardAts());
                                    }
                                }
                            });
                        }
                    }
                }
            }, "BleNfcCardSearch");
            mSearchThread.setDaemon(true);
            mSearchThread.start();
        }
        return true;
    }

    public boolean stoptAutoSearchCard() throws DeviceNoResponseException {
        requireConnected();
        stopSearchThread();
        return true;
    }

    private synchronized void stopSearchThread() {
        mAutoSearch = false;
        if (mSearchThread != null && mSearchThread != Thread.currentThread()) {
            mSearchThread.interrupt();
        }
        mSearchThread = null;
    }

    public boolean isAutoSearchCard() {
        return mAutoSearch;
    }

    /** Switches the card field off; onReceiveRfmClose follows. */
    public boolean closeRf() throws DeviceNoResponseException {
        requireConnected();
        mEvents.execute(new Runnable() {
            @Override
            public void run() {
                DeviceManagerCallback callback = mCallback;
                if (callback != null) {
                    callback.onReceiveRfmClose(true);
                }
            }
        });
        return true;
    }

    /** Beeps n times (on/off in ms); the reader acknowledges at once. */
    public boolean openBeep(int onDelayMs, int offDelayMs, int n) throws DeviceNoResponseException {
        requireConnected();
        return onDelayMs >= 0 && offDelayMs >= 0 && n > 0;
    }
}
