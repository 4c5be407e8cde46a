/*
 * Connects PatrolTaskDetailNFCConfigActivity to its layout. It binds the same tip, more, list,
 * refresh and watermark views as PatrolTaskDetailConfigActivity_ViewBinding plus tv_nfc, and
 * routes taps on tv_tip, more, tv_nfc and back to the activity's limitClick. The four clickable
 * views are kept so unbind can remove their listeners and null the fields, and unbind may be
 * called only once.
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

public class PatrolTaskDetailNFCConfigActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind; null marks the bindings as cleared.
     */
    private PatrolTaskDetailNFCConfigActivity target;

    /**
     * These hold tv_tip, more, tv_nfc and back in that order, kept only for removing listeners in
     * unbind.
     */
    private View view2131755839;
    private View view2131755381;
    private View view2131755840;
    private View view2131755379;

    @UiThread
    public PatrolTaskDetailNFCConfigActivity_ViewBinding(PatrolTaskDetailNFCConfigActivity target) {
        // Lookup starts from the decor view, so the content view must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatrolTaskDetailNFCConfigActivity_ViewBinding(final PatrolTaskDetailNFCConfigActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted description when the view is missing, so a
        // layout without tv_tip stops binding here.
        view = Utils.findRequiredView(source, R.id.tv_tip, "field 'mTvTip' and method 'limitClick'");
        target.mTvTip = Utils.castView(view, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        view2131755839 = view;
        // Debounced, so a quick repeat tap is dropped before it reaches limitClick, which
        // dispatches on the view id.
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

        // tv_nfc is both a field and a click source and shares the limitClick entry point with the
        // other buttons.
        view = Utils.findRequiredView(source, R.id.tv_nfc, "field 'mTvNFC' and method 'limitClick'");
        target.mTvNFC = Utils.castView(view, R.id.tv_nfc, "field 'mTvNFC'", TextView.class);
        view2131755840 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });

        // back is bound only for its click and gets no field.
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
        PatrolTaskDetailNFCConfigActivity target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTip = null;
        target.mTvMore = null;
        target.mSwipeTarget = null;
        target.mSwipeToLoadLayout = null;
        target.mWaterMark = null;
        // mTvNFC is cleared like the other fields, so the activity no longer holds these views
        // after unbind.
        target.mTvNFC = null;

        view2131755839.setOnClickListener(null);
        view2131755839 = null;
        view2131755381.setOnClickListener(null);
        view2131755381 = null;
        // Each kept view loses its listener before the reference to it is dropped.
        view2131755840.setOnClickListener(null);
        view2131755840 = null;
        view2131755379.setOnClickListener(null);
        view2131755379 = null;
    }
}
