/*
 * The single instance is created on first use. It registers a receiver for its own click action
 * and, on Android O and later, creates the notification channel. showNotification reads the
 * payload, applies the user's settings and builds a notification whose tap sends a broadcast back
 * to this receiver. The receiver checks the per-process token and passes the payload to
 * openMessage. Each notification gets a new id, so they stack instead of replacing one another.
 */
package com.solnevex.library.service;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.library.bean.Version;
import com.solnevex.library.callback.MessageEvent;
import com.solnevex.library.config.ZLConfig;
import com.solnevex.library.utils.ActivityTool;
import com.solnevex.library.utils.AppManager;
import com.solnevex.library.utils.SP;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ZLLogger;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

/**
 * 推送消息通知
 * Shows a pushed message (the raw push payload: {"body":{"title","text","ticker"},"extra":{...}})
 * as a system notification. The user's settings decide the sound, the vibration and whether the
 * text is shown. Tapping the notification opens the message's target screen over the current
 * screen (ActivityTool.parseMsg) and marks it read; with no screen open it starts the app.
 */
public class NotificationCenter {

    /**
     * On Android O and later, a channel's importance is fixed when it is first created with this
     * id.
     */
    private static final String CHANNEL_ID = "park_push";
    private static final String CHANNEL_NAME = "消息通知";
    private static final String EXTRA_MESSAGE = "push_message";
    private static final String EXTRA_TOKEN = "push_token";

    /**
     * The single instance lives as long as the process, together with its registered receiver.
     */
    private static NotificationCenter instance;

    private final Context mContext;
    private final NotificationManager mManager;
    private final String mClickAction;
    /**
     * The token is new for each process. Taps on notifications posted by an earlier process carry
     * an old token and are ignored, as are broadcasts without a token.
     */
    private final String mClickToken = UUID.randomUUID().toString();
    /**
     * The counter starts at 0, so the first id is 1. The id is also the PendingIntent request
     * code, which keeps FLAG_UPDATE_CURRENT from overwriting the payload of older notifications.
     */
    private int mNotifyId;

    /**
     * Receives the taps of this process's notifications.
     */
    private final BroadcastReceiver mClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!mClickToken.equals(intent.getStringExtra(EXTRA_TOKEN))) {
                return;
            }
            String message = intent.getStringExtra(EXTRA_MESSAGE);
            if (StringUtils.isNotEmpty(message)) {
                openMessage(message);
            }
        }
    };

    private NotificationCenter(Context context) {
        // The application context is kept so that the long-lived instance holds no screen.
        mContext = context.getApplicationContext();
        mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        mClickAction = mContext.getPackageName() + ".action.PUSH_NOTIFICATION_CLICK";
        IntentFilter filter = new IntentFilter(mClickAction);
        // On API 33 and later the receiver is registered as not exported, so only broadcasts from
        // this app reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            mContext.registerReceiver(mClickReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mClickReceiver, filter);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && mManager != null) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);
            mManager.createNotificationChannel(channel);
        }
    }

    /**
     * synchronized keeps two threads from each building an instance and registering the receiver
     * twice.
     */
    public static synchronized NotificationCenter getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationCenter(context);
        }
        return instance;
    }

    /**
     * 显示通知
     *
     * @param message the raw push payload
     */
    public void showNotification(String message) {
        if (mManager == null || StringUtils.isEmpty(message)) {
            return;
        }
        JSONObject json = JSONObject.parseObject(message);
        // A payload that parses to null shows nothing. A missing body still shows a notification
        // with the default title.
        if (json == null) {
            return;
        }
        JSONObject body = json.getJSONObject("body");
        Version config = ZLConfig.getProjectConfig();
        String title = body != null ? body.getString("title") : null;
        String text = body != null ? body.getString("text") : null;
        String ticker = body != null ? body.getString("ticker") : null;
        if (StringUtils.isEmpty(title)) {
            title = config.getNotificatName();
        }
        // 根据用户设置决定是否显示消息详情
        if (!SP.getDisplay(mContext)) {
            text = "您收到一条新消息";
            ticker = text;
        }
        // The increment runs before the notify call, so each notification and its PendingIntent
        // get an id no earlier one used.
        int notifyId = ++mNotifyId;

        Intent click = new Intent(mClickAction);
        // setPackage limits the click broadcast to this app's own receiver.
        click.setPackage(mContext.getPackageName());
        click.putExtra(EXTRA_MESSAGE, message);
        click.putExtra(EXTRA_TOKEN, mClickToken);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE exists from API 23 (M) on, so older versions get FLAG_UPDATE_CURRENT
        // alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent contentIntent = PendingIntent.getBroadcast(mContext, notifyId, click, flags);

        // Lights are always on, while sound and vibration follow the user's settings. On Android O
        // and later the channel's own settings govern instead.
        int defaults = Notification.DEFAULT_LIGHTS;
        if (SP.getVtoice(mContext)) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (SP.getShake(mContext)) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(config.getNotificatIcon())
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(StringUtils.isEmpty(ticker) ? title : ticker)
                .setWhen(System.currentTimeMillis())
                .setDefaults(defaults)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        mManager.notify(notifyId, builder.build());
        ZLLogger.debug("显示推送通知 --> " + title);
        // 刷新未读消息数
        EventBus.getDefault().post(new MessageEvent(81));
    }

    /**
     * Opens the target of a tapped message over the newest screen of the app, or starts the app
     * when it has no screen open.
     */
    private void openMessage(String message) {
        // ActivityTool.parseMsg needs a live Activity to start the target from, so the newest open
        // screen is used.
        Activity top = AppManager.currentActivity();
        if (top != null && !top.isFinishing()) {
            try {
                ActivityTool.parseMsg(top, message);
            } catch (Exception e) {
                // A payload without a usable "extra" opens nothing.
                e.printStackTrace();
            }
        } else {
            Intent launch = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
            if (launch != null) {
                // NEW_TASK is needed because the launch is started from the application context,
                // not from a screen.
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(launch);
            }
        }
    }
}
