package com.solnevex.library.utils.status;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.solnevex.library.utils.DensityUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏工具：颜色、透明、图标深浅（MIUI / Flyme / Android 6.0+ 三种方式）
 */
public class ZLStatusBarUtil {

    /**
     * StatusBarLightMode 的返回值：生效的方式
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_MIUI = 1;
    private static final int TYPE_FLYME = 2;
    private static final int TYPE_ANDROID_M = 3;

    private static final String FAKE_STATUS_BAR_TAG = "zl_fake_status_bar";

    private ZLStatusBarUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 设置状态栏颜色
     *
     * @param colorId 颜色资源 id
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        Window window = activity.getWindow();
        int color = ContextCompat.getColor(activity, colorId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // 4.4 has no status bar colour: the bar is made translucent and a view of the colour
            // is laid under it.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            View statusView = decorView.findViewWithTag(FAKE_STATUS_BAR_TAG);
            if (statusView == null) {
                statusView = new View(activity);
                statusView.setTag(FAKE_STATUS_BAR_TAG);
                decorView.addView(statusView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.getStatusBarHeight(activity)));
            }
            statusView.setBackgroundColor(color);
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            View decorView = window.getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * 状态栏深色图标（浅色背景用）
     *
     * @return 生效的方式：1 MIUI，2 Flyme，3 Android 6.0+，0 不支持
     */
    public static int StatusBarLightMode(Activity activity) {
        return StatusBarLightMode(activity, true);
    }

    /**
     * 设置状态栏图标深浅
     *
     * @param dark true 深色图标，false 浅色图标
     * @return 生效的方式：1 MIUI，2 Flyme，3 Android 6.0+，0 不支持
     */
    public static int StatusBarLightMode(Activity activity, boolean dark) {
        int result = TYPE_NONE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (miuiSetStatusBarLightMode(activity, dark)) {
                result = TYPE_MIUI;
            } else if (FlymeStatusbarColorUtils.setStatusBarDarkIcon(activity, dark)) {
                result = TYPE_FLYME;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setAndroidLightStatusBar(activity, dark);
                result = TYPE_ANDROID_M;
            }
        }
        return result;
    }

    /**
     * 状态栏浅色图标（深色背景用）
     *
     * @param type StatusBarLightMode 返回的方式
     */
    public static void StatusBarDarkMode(Activity activity, int type) {
        if (type == TYPE_MIUI) {
            miuiSetStatusBarLightMode(activity, false);
        } else if (type == TYPE_FLYME) {
            FlymeStatusbarColorUtils.setStatusBarDarkIcon(activity, false);
        } else if (type == TYPE_ANDROID_M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setAndroidLightStatusBar(activity, false);
        }
    }

    /**
     * 让对话框的状态栏与所在页面一致（颜色与图标深浅）
     */
    public static void applyCompatStatusBar(Dialog dialog, Activity activity) {
        Window dialogWindow = dialog.getWindow();
        Window activityWindow = activity.getWindow();
        if (dialogWindow == null || activityWindow == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialogWindow.setStatusBarColor(activityWindow.getStatusBarColor());
            dialogWindow.getDecorView().setSystemUiVisibility(
                    activityWindow.getDecorView().getSystemUiVisibility());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private static void setAndroidLightStatusBar(Activity activity, boolean dark) {
        View decorView = activity.getWindow().getDecorView();
        int vis = decorView.getSystemUiVisibility();
        if (dark) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }

    /**
     * MIUI 的状态栏图标深浅：Window.setExtraFlags 与 EXTRA_FLAG_STATUS_BAR_DARK_MODE
     *
     * @return 是否为 MIUI 并已设置
     */
    private static boolean miuiSetStatusBarLightMode(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method extraFlagMethod = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            extraFlagMethod.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
            // MIUI 9 and later follow the standard flag instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                setAndroidLightStatusBar(activity, dark);
            }
            return true;
        } catch (Exception e) {
            // Not MIUI.
            return false;
        }
    }
}
