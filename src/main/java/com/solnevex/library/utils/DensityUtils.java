/*
 * Converts dp and sp to whole pixels and reads screen, status-bar and visible-window sizes from
 * the context's display metrics. The height helpers fall back on each other. getStatusBarHeight
 * uses 25dp when the system dimension is missing. getWindowShowHeight uses screen height minus
 * status bar before the first layout. getImageResize combines the screen width with dp2px to size
 * square grid cells.
 */
package com.solnevex.library.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 尺寸换算与屏幕尺寸
 */
public class DensityUtils {

    private DensityUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * dp 转 px（四舍五入）
     */
    public static int dp2px(Context context, float dpVal) {
        // Adding 0.5 before the cast rounds to nearest: 10dp at density 2.75 is 27.5px, plus 0.5
        // gives 28.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * sp 转 px（四舍五入）
     */
    public static int sp2px(Context context, float spVal) {
        // Same rounding, but sp also applies the user's font scale: 14sp at density 2 and font
        // scale 1.15 is 32.2px, giving 32.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spVal, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * 屏幕高度（px）
     */
    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 状态栏高度（px），取系统 status_bar_height，取不到时按 25dp 计
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework's own dimension by name; getIdentifier returns 0 when it is
        // absent, which skips straight to the fallback.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            int height = context.getResources().getDimensionPixelSize(resourceId);
            if (height > 0) {
                return height;
            }
        }
        // For example 50px at density 2.
        return dp2px(context, 25);
    }

    /**
     * 窗口可见区域的高度（px），即去掉状态栏、导航栏与软键盘后的显示高度
     */
    public static int getWindowShowHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The visible frame already excludes the status bar, navigation bar and soft keyboard,
        // which is what the method promises.
        int height = rect.height();
        // Before the first layout the frame is still empty; the screen height less the status bar
        // is the best estimate then.
        if (height <= 0) {
            height = getScreenHeight(activity) - getStatusBarHeight(activity);
        }
        return height;
    }

    /**
     * 网格中每格的边长（px）：屏幕宽度减去 spaceDp 的总间距后按 spanCount 均分
     *
     * @param spanCount 每行格数
     * @param spaceDp   一行内边距与间距之和（dp）
     */
    public static int getImageResize(Context context, int spanCount, int spaceDp) {
        // Example: 1080px wide, spaceDp 16 at density 3 is 48px, leaving 1032px; with spanCount 4
        // each cell is 258px.
        int width = getScreenWidth(context) - dp2px(context, spaceDp);
        // A spanCount below 1 is treated as 1, and a width that went negative gives 0 instead of a
        // negative size.
        return Math.max(0, width / Math.max(1, spanCount));
    }
}
