/*
 * Turns touches on a capture button into either a click or a timed long press. ACTION_DOWN
 * schedules mLongPressRun on a main-thread handler. A release before it runs is a click; otherwise
 * recording starts and mTimeRun reports a tick every STEP_TIME ms until release, cancel or the
 * time limit ends it through endLongClick. The flags and counter below are shared by these
 * runnables and onTouch, and callbacks are skipped once the activity is finishing.
 */
package com.solnevex.library.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.solnevex.library.callback.CameraTouchCallback;

/**
 * 拍照按钮的触摸处理：点击拍照，长按录像（松手结束）
 */
public class CameraTouchView implements View.OnTouchListener {

    /**
     * A press held this long (ms) becomes a long press and starts recording.
     */
    private static final int LONG_PRESS_TIME = 500;
    /**
     * The recording progress ticks once per STEP_TIME ms up to MAX_COUNT, so a recording lasts at
     * most 10 s and then ends by itself.
     */
    private static final int STEP_TIME = 100;
    private static final int MAX_COUNT = 100;

    private Activity mActivity;
    private CameraTouchCallback mCallback;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * True while recording. mLongStarted stays true until the next press, so a release after the
     * time limit ended the recording is not taken for a click.
     */
    private boolean isLongClick = false;
    private boolean mLongStarted = false;
    /**
     * Ticks since recording began. It is reset to 0 at start and at end and reported to reTime as
     * 1 up to MAX_COUNT.
     */
    private int mTimeCount = 0;

    public CameraTouchView(Activity activity, CameraTouchCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * Runs LONG_PRESS_TIME ms after the press unless a release or cancel removed it first. It
     * marks the press as long and schedules the first tick.
     */
    private Runnable mLongPressRun = new Runnable() {
        @Override
        public void run() {
            if (isFinishing()) {
                return;
            }
            isLongClick = true;
            mLongStarted = true;
            mTimeCount = 0;
            mCallback.onStartLongClick();
            mHandler.postDelayed(mTimeRun, STEP_TIME);
        }
    };

    private Runnable mTimeRun = new Runnable() {
        @Override
        public void run() {
            if (!isLongClick || isFinishing()) {
                return;
            }
            // Counts up; the 100th tick, at about 10 s, ends the recording instead of scheduling
            // another.
            mTimeCount++;
            mCallback.reTime(mTimeCount);
            if (mTimeCount >= MAX_COUNT) {
                endLongClick();
            } else {
                mHandler.postDelayed(mTimeRun, STEP_TIME);
            }
        }
    };

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Without a callback the touch is not consumed, so the view handles it as usual.
        if (mCallback == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both flags are cleared on every new press, so state left by the last gesture
                // cannot affect this one.
                isLongClick = false;
                mLongStarted = false;
                mHandler.postDelayed(mLongPressRun, LONG_PRESS_TIME);
                break;
            case MotionEvent.ACTION_UP:
                // Removing the pending runnable stops a long press from starting after the finger
                // is lifted.
                mHandler.removeCallbacks(mLongPressRun);
                if (mLongStarted) {
                    endLongClick();
                } else {
                    // A release before the long-press delay is a plain click.
                    mCallback.onClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mHandler.removeCallbacks(mLongPressRun);
                // A cancel before the long press begins gives neither a click nor a long press.
                if (isLongClick) {
                    endLongClick();
                }
                break;
            default:
                break;
        }
        // Returning true after ACTION_DOWN keeps the rest of the gesture coming to this listener.
        return true;
    }

    /**
     * Ends a running long press once, whether by release or by reaching the time limit.
     */
    private void endLongClick() {
        if (!isLongClick) {
            return;
        }
        isLongClick = false;
        // Drops any pending tick, so a stopped recording stops reporting time.
        mHandler.removeCallbacks(mTimeRun);
        mTimeCount = 0;
        if (!isFinishing()) {
            mCallback.onEndLongClick();
        }
    }

    private boolean isFinishing() {
        return mActivity == null || mActivity.isFinishing();
    }
}
