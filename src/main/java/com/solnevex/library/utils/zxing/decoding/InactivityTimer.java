/*
 * Finishes the activity once a fixed delay passes with no call to onActivity. Each call removes
 * the pending finish task and posts it again on the main looper, and shutdown only removes it. The
 * timer starts in the constructor.
 */
package com.solnevex.library.utils.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.solnevex.library.utils.ZLLogger;

/**
 * 扫码页闲置计时：5 分钟内没有扫到码就关闭页面，避免相机一直开着耗电
 */
public final class InactivityTimer {

    /**
     * 5 * 60 * 1000 = 300000 ms.
     */
    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            ZLLogger.debug("扫码页长时间无操作，关闭");
            activity.finish();
        }
    };

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    /**
     * 有扫码动作，重新计时
     */
    public void onActivity() {
        // Removing first keeps at most one finish task pending, however often this runs.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    /**
     * 页面销毁时停止计时
     */
    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}
