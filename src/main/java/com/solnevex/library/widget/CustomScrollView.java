/*
 * A NestedScrollView that passes each change of scroll position to one optional listener.
 * setCallbacks replaces any earlier listener, and null turns reporting off.
 */
package com.solnevex.library.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 可监听滚动位置的ScrollView
 */
public class CustomScrollView extends NestedScrollView {

    private Callbacks mCallbacks;

    public CustomScrollView(Context context) {
        this(context, null);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallbacks(Callbacks callbacks) {
        mCallbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The parent handles the change first, so the listener hears of it after that.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mCallbacks != null) {
            // Passes the new x and y offsets, then the old ones, all in px.
            mCallbacks.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface Callbacks {
        /**
         * Called for every scroll change, by touch or by smoothScrollTo.
         */
        void onScrollChanged(int x, int y, int oldx, int oldy);
    }
}
