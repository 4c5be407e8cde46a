/*
 * A ViewPager that catches IllegalArgumentException from its own touch handling and reports the
 * event as not handled, so such an event is dropped instead of crashing.
 */
package com.solnevex.library.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 修复缩放图片时多指触摸导致ViewPager抛出"pointerIndex out of range"的问题
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context) {
        super(context);
    }

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            // A pointer released during a pinch in the page can leave the pager with a stale
            // pointer id; the event is dropped instead of crashing.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // Same guard for interception; returning false leaves the event to the child, e.g. a
            // zooming image.
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }
}
