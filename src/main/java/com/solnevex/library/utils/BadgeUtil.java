/*
 * Sets the app icon's unread-count badge by reading the device manufacturer and sending the count
 * through one of several launcher-specific routes. The routes are a reflective call on a field of
 * the notification, a content-provider call, or one of three broadcasts. setBadgeCount first
 * clamps the count and resolves this app's launcher activity class, which every route except the
 * notification one needs. Any exception inside a route is caught and logged, so on a launcher
 * without badge support the icon stays as it was.
 */
package com.solnevex.library.utils;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 桌面图标角标（未读消息数），按手机厂商选择对应的设置方式
 */
public class BadgeUtil {

    /**
     * Content URI that setBadgeOfHuawei passes to ContentResolver.call.
     */
    private static final String HUAWEI_BADGE_URI = "content://com.huawei.android.launcher.settings/badge/";

    private BadgeUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 设置角标数字，0 清除
     *
     * @param context      上下文
     * @param count        未读数（负数按 0 处理）
     * @param notification 小米桌面的角标挂在通知上，传入要发的通知；其他桌面可传 null
     */
    public static void setBadgeCount(Context context, int count, Notification notification) {
        if (context == null) {
            return;
        }
        // Negative counts become 0, so -3 clears the badge just as 0 does.
        int badgeCount = Math.max(0, count);
        // Resolved before the manufacturer check, so without a launch intent no route runs at all,
        // the notification route included.
        String launcherClass = getLauncherClassName(context);
        if (launcherClass == null) {
            return;
        }
        // Lowercased so the substring checks below are case-insensitive; a null manufacturer
        // becomes the empty string, which matches no branch and falls to the default broadcast.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        try {
            // The first matching substring wins, so the order of these checks decides the route
            // when a manufacturer string contains more than one of them.
            if (manufacturer.contains("xiaomi")) {
                // This route ignores launcherClass and sets nothing when notification is null.
                setBadgeOfXiaomi(notification, badgeCount);
            } else if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
                setBadgeOfHuawei(context, launcherClass, badgeCount);
            } else if (manufacturer.contains("sony")) {
                setBadgeOfSony(context, launcherClass, badgeCount);
            } else if (manufacturer.contains("vivo")) {
                setBadgeOfVivo(context, launcherClass, badgeCount);
            } else {
                // Samsung, LG, HTC and most other launchers listen for this broadcast.
                setBadgeOfDefault(context, launcherClass, badgeCount);
            }
        } catch (Exception e) {
            // A launcher without badge support simply shows no number.
            ZLLogger.debug("设置角标失败：" + e.getMessage());
        }
    }

    /**
     * Reads the declared field extraNotification of the Notification class by reflection and calls
     * setMessageCount(int) on its value, so the count travels with the notification the caller is
     * about to post; a missing field or method throws, and setBadgeCount catches it.
     */
    private static void setBadgeOfXiaomi(Notification notification, int count) throws Exception {
        if (notification == null) {
            return;
        }
        Field field = notification.getClass().getDeclaredField("extraNotification");
        Object extraNotification = field.get(notification);
        Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
        method.invoke(extraNotification, count);
    }

    private static void setBadgeOfHuawei(Context context, String launcherClass, int count) {
        Bundle extra = new Bundle();
        extra.putString("package", context.getPackageName());
        extra.putString("class", launcherClass);
        extra.putInt("badgenumber", count);
        // Package, launcher class and count go in a Bundle to the "change_badge" method of the
        // provider; if no provider answers this URI, the call throws and setBadgeCount logs it.
        context.getContentResolver().call(Uri.parse(HUAWEI_BADGE_URI), "change_badge", null, extra);
    }

    private static void setBadgeOfSony(Context context, String launcherClass, int count) {
        Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", launcherClass);
        // SHOW_MESSAGE is false for 0, so a cleared badge is hidden instead of showing "0";
        // MESSAGE carries the count as text.
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", count > 0);
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count));
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
        context.sendBroadcast(intent);
    }

    private static void setBadgeOfVivo(Context context, String launcherClass, int count) {
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("className", launcherClass);
        intent.putExtra("notificationNum", count);
        context.sendBroadcast(intent);
    }

    private static void setBadgeOfDefault(Context context, String launcherClass, int count) {
        // Generic badge broadcast with count, package and launcher class, used for every
        // manufacturer not matched above.
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClass);
        context.sendBroadcast(intent);
    }

    /**
     * 本应用桌面入口 Activity 的类名
     */
    private static String getLauncherClassName(Context context) {
        // Null when the package has no launch intent, or when the intent names no component;
        // setBadgeCount then does nothing.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return null;
        }
        ComponentName component = intent.getComponent();
        return component == null ? null : component.getClassName();
    }
}
