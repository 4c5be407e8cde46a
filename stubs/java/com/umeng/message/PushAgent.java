/*
 * Plain stand-in for the Umeng push SDK (a service, not rebuilt). register() answers with a device
 * token made on this device (random, stored in SharedPreferences so it stays the same); deliver()
 * lets a test hand a message to the registered UmengMessageHandler the way a push would.
 */
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {

    private static final String PREFS = "umeng_push_agent";
    private static final String KEY_TOKEN = "device_token";
    private static final String KEY_START_COUNT = "app_start_count";
    private static final String KEY_LAST_START = "app_last_start";

    private static PushAgent sInstance;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private UmengMessageHandler mMessageHandler;
    private volatile int mDisplayNotificationNumber = 1;

    private PushAgent(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    private SharedPreferences prefs() {
        return mContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Records an app start (count and time), as the SDK does for its launch statistics. */
    public void onAppStart() {
        SharedPreferences prefs = prefs();
        prefs.edit()
                .putInt(KEY_START_COUNT, prefs.getInt(KEY_START_COUNT, 0) + 1)
                .putLong(KEY_LAST_START, System.currentTimeMillis())
                .apply();
    }

    /** Answers onSuccess on the main thread with this device's token (made once, then kept). */
    public void register(final UPushRegisterCallback callback) {
        final String token = getRegistrationId();
        if (callback == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    /** The device token: 44 hex characters drawn at random on first use and stored. */
    public synchronized String getRegistrationId() {
        SharedPreferences prefs = prefs();
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            String hex = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "");
            token = hex.substring(0, 44);
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    /** How many notifications stay in the notification bar at most (0: no limit). */
    public void setDisplayNotificationNumber(int number) {
        mDisplayNotificationNumber = Math.max(0, number);
    }

    public int getDisplayNotificationNumber() {
        return mDisplayNotificationNumber;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        mMessageHandler = handler;
    }

    /** Hands a pushed message to the message handler (the default handler when none was set). */
    public void deliver(UMessage msg) {
        UmengMessageHandler handler = mMessageHandler != null ? mMessageHandler : new UmengMessageHandler();
        handler.handleMessage(mContext, msg);
    }
}
