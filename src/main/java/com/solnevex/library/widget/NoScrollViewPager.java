/*
 * A ViewPager whose page changes only by code: both touch hooks return false, so drags neither
 * turn the page nor get consumed here, and setCurrentItem always jumps without animation.
 */
package com.solnevex.library.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止手势滑动的ViewPager，只能通过setCurrentItem切换页面
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false without calling super keeps the pager from scrolling even when no child
        // consumes the touch.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches go to the page content and never turn the page.
        return false;
    }

    @Override
    public void setCurrentItem(int item) {
        // Switches at once, without scrolling through the pages in between.
        super.setCurrentItem(item, false);
    }
}
