/*
 * Connects an InspectionUserMgentActivity to its layout. The tab indicator and the pager are
 * stored in the activity's fields, and the back and filter views get click listeners that forward
 * to limitClick. unbind works only once; it nulls those fields and detaches both listeners.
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

public class InspectionUserMgentActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value means the bindings are gone, and another unbind call throws.
     */
    private InspectionUserMgentActivity target;

    private View backView;
    private View llFilterView;

    @UiThread
    public InspectionUserMgentActivity_ViewBinding(InspectionUserMgentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InspectionUserMgentActivity_ViewBinding(final InspectionUserMgentActivity target, View source) {
        this.target = target;

        // A missing id or wrong view type throws an exception naming the quoted field rather than
        // leaving it null.
        target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        // back and ll_filter have no activity field. They are found as plain views and kept only
        // here so unbind can reach them.
        View view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_filter, "method 'limitClick'");
        llFilterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InspectionUserMgentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabs = null;
        target.mViewPager = null;

        // Removing the listeners drops the views' references to the listeners, which capture the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        llFilterView.setOnClickListener(null);
        llFilterView = null;
    }
}
