/*
 * Binds InspectionPlanActivity's views. The constructor looks up the tab strip and pager into the
 * activity's fields and sends clicks on the back and filter views to limitClick through debouncing
 * listeners. unbind reverses all of this once.
 */
package com.solnevex.funciton.view.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.TabPageIndicator;
import com.solnevex.park.function.R;

public class InspectionPlanActivity_ViewBinding implements Unbinder {
    private InspectionPlanActivity target;

    private View backView;
    private View filterView;

    @UiThread
    public InspectionPlanActivity_ViewBinding(InspectionPlanActivity target) {
        // Uses the window's decor view as the root for view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InspectionPlanActivity_ViewBinding(InspectionPlanActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is missing or has the wrong type; the string
        // names the field in that failure.
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);

        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
        // The view is kept so unbind can clear its click listener later.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_filter, "method 'limitClick'");
        filterView = view;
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
        InspectionPlanActivity target = this.target;
        // A second unbind throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabs = null;
        target.mViewPager = null;

        // Clearing the listeners detaches the activity from the views' click handlers.
        backView.setOnClickListener(null);
        backView = null;
        filterView.setOnClickListener(null);
        filterView = null;
    }
}
