/*
 * Connects CompanySystemActivity's fields and click handling to views in its layout, and later
 * releases them. The constructor finds each required view under the given root and stores it in
 * the activity's fields. It attaches debounced listeners to the more and back views, and both
 * forward to limitClick. unbind reverses this, so it is called once, after binding and before the
 * activity is discarded.
 */
package com.solnevex.funciton.view.customerquery;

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
import com.solnevex.library.widget.FooterView;
import com.solnevex.park.function.R;

public class CompanySystemActivity_ViewBinding implements Unbinder {
    private CompanySystemActivity target;

    /**
     * Kept so unbind can remove the click listener from the same view it was attached to.
     */
    private View moreView;
    private View backView;

    @UiThread
    public CompanySystemActivity_ViewBinding(CompanySystemActivity target) {
        // With no root given, the search starts at the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanySystemActivity_ViewBinding(final CompanySystemActivity target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        // One lookup serves both the field and the click listener; a missing id fails here, with
        // the quoted description in the message.
        View view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
        target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
        moreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
        target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
        target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanySystemActivity target = this.target;
        // Clearing target before the other fields makes a second call throw instead of silently
        // repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mMore = null;
        target.mSwipeTarget = null;
        target.mSwipeToLoadLayout = null;
        target.mSwipeLoadMoreFooter = null;
        target.viewWaterMark = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        moreView.setOnClickListener(null);
        moreView = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
