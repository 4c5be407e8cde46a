/*
 * Plain stand-in for the Umeng push SDK (a service, not rebuilt): handles a pushed message. By
 * default a notification message is shown in the notification bar (title/text of the message) and a
 * custom message is only logged; the app overrides dealWithNotificationMessage.
 */
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import java.util.ArrayDeque;

public class UmengMessageHandler {

    private static final String TAG = "UmengMessageHandler";
    private static final String CHANNEL_ID = "upush_default";

    private final ArrayDeque<Integer> mShownIds = new ArrayDeque<>();
    private int mNextId = 1;

    /** Dispatches by the message's display type. */
    public void handleMessage(Context context, UMessage msg) {
        if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type)) {
            dealWithCustomMessage(context, msg);
        } else {
            dealWithNotificationMessage(context, msg);
        }
    }

    /** Shows the message in the notification bar, keeping at most PushAgent's display number of them. */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setTicker(msg.ticker)
                .setAutoCancel(true);
        int id;
        synchronized (mShownIds) {
            id = mNextId++;
            mShownIds.addLast(id);
            int limit = PushAgent.getInstance(context).getDisplayNotificationNumber();
            while (limit > 0 && mShownIds.size() > limit) {
                manager.cancel(mShownIds.removeFirst());
            }
        }
        manager.notify(id, builder.build());
    }

    /** Custom messages carry app data only; the default handling logs them. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
        Log.i(TAG, "custom message " + msg.msg_id + ": " + msg.custom);
    }
}
