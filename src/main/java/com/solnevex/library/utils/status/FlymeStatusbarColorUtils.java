package com.solnevex.library.utils.status;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * 魅族 Flyme 状态栏图标颜色：Flyme 用 WindowManager.LayoutParams 的私有 meizuFlags 控制深色图标
 */
public class FlymeStatusbarColorUtils {

    private FlymeStatusbarColorUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 设置状态栏图标为深色或浅色
     *
     * @param activity 当前页面
     * @param dark     true 深色图标（浅色背景），false 浅色图标
     * @return 是否为 Flyme 系统并已设置其私有标志
     */
    public static boolean setStatusBarDarkIcon(Activity activity, boolean dark) {
        Window window = activity.getWindow();
        if (window == null) {
            return false;
        }
        // Android 6.0+ (including Flyme 7) honours the standard flag, so it is always kept in
        // step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int vis = decorView.getSystemUiVisibility();
            if (dark) {
                vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(vis);
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (dark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            window.setAttributes(lp);
            return true;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Not Flyme.
            return false;
        }
    }
}
