/*
 * Connects PatrolTaskDetailConfigActivity to its layout for ButterKnife. The constructor finds
 * each required view under a root, assigns the activity's bound fields, and routes taps on tv_tip,
 * more and back to limitClick. The three clickable views are kept so unbind can detach their
 * listeners and null the fields, and unbind works only once.
 */
package com.solnevex.funciton.view.worklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.park.function.R;

public class PatrolTaskDetailConfigActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null to detect a second call.
     */
    private PatrolTaskDetailConfigActivity target;

    /**
     * These hold the tv_tip, more and back views in that order, kept only so unbind can remove
     * their listeners.
     */
    private View view2131755839;
    private View view2131755381;
    private View view2131755379;

    @UiThread
    public PatrolTaskDetailConfigActivity_ViewBinding(PatrolTaskDetailConfigActivity target) {
        // Searches the whole window's decor view, so it must run after the activity has set its
        // content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatrolTaskDetailConfigActivity_ViewBinding(final PatrolTaskDetailConfigActivity target, View source) {
        this.target = target;

        View view;
        // If the layout has no such view, findRequiredView fails with the given description rather
        // than leaving the field null.
        view = Utils.findRequiredView(source, R.id.tv_tip, "field 'mTvTip' and method 'limitClick'");
        target.mTvTip = Utils.castView(view, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        view2131755839 = view;
        // The debouncing listener drops a click that follows another before the main thread has
        // cycled, then forwards the click to limitClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.more, "field 'mTvMore' and method 'limitClick'");
        target.mTvMore = Utils.castView(view, R.id.more, "field 'mTvMore'", TextView.class);
        view2131755381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });
        target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.mWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark,"field 'mWaterMark'", LinearLayout.class);

        // back has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
        view2131755379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        PatrolTaskDetailConfigActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTip = null;
        target.mTvMore = null;
        target.mSwipeTarget = null;
        target.mSwipeToLoadLayout = null;
        target.mWaterMark = null;

        // Clearing the listeners drops the views' references to the activity held through the
        // click callbacks.
        view2131755839.setOnClickListener(null);
        view2131755839 = null;
        view2131755381.setOnClickListener(null);
        view2131755381 = null;
        view2131755379.setOnClickListener(null);
        view2131755379 = null;
    }
}
