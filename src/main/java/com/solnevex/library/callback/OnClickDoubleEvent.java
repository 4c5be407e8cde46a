/*
 * Debounces clicks: a click reaches singleClick only when more than one second has passed since
 * the last click that got through.
 */
package com.solnevex.library.callback;

import android.view.View;

/**
 * 防止重复点击：两次点击间隔小于 MIN_CLICK_DELAY_TIME 时只响应第一次。
 */
public abstract class OnClickDoubleEvent implements View.OnClickListener {

    private static final long MIN_CLICK_DELAY_TIME = 1000L;

    private long mLastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Only accepted clicks move the timestamp, and it starts at 0, so the very first click
        // always passes.
        if (currentTime - mLastClickTime > MIN_CLICK_DELAY_TIME) {
            mLastClickTime = currentTime;
            singleClick(v);
        }
    }

    public abstract void singleClick(View v);
}
