/*
 * Connects PatrolTaskDetailActivity's annotated fields and click handlers to the views of its
 * layout, and disconnects them again in unbind. The constructors look up each required view by id
 * and assign it to the activity. They then attach listeners on back and tv_confirm that forward to
 * limitClick. The two view fields keep those buttons so unbind can remove their listeners. unbind
 * may be called only once; a second call throws because target has already been cleared.
 */
package com.solnevex.funciton.view.worklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class PatrolTaskDetailActivity_ViewBinding implements Unbinder {
    private PatrolTaskDetailActivity target;

    private View view2131755379;
    private View view2131755402;

    @UiThread
    public PatrolTaskDetailActivity_ViewBinding(PatrolTaskDetailActivity target) {
        // Uses the window's decor view as the root for lookups, so the activity's content view
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PatrolTaskDetailActivity_ViewBinding(final PatrolTaskDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with an exception naming the field when the id is not in the
        // layout, instead of leaving the field null.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mWaterMark = Utils.findRequiredView(source, R.id.rl_water_remark, "field 'mWaterMark'");
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mRvContain = Utils.findRequiredViewAsType(source, R.id.rv_contain, "field 'mRvContain'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
        view2131755379 = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
        // it forwards the click to limitClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'limitClick'");
        view2131755402 = view;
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
        PatrolTaskDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a second unbind call throw.
        this.target = null;

        target.mTitle = null;
        target.mWaterMark = null;
        target.mTvTime = null;
        target.mRvContain = null;

        // Removing the listeners drops the anonymous listeners' references to the activity.
        view2131755379.setOnClickListener(null);
        view2131755379 = null;
        view2131755402.setOnClickListener(null);
        view2131755402 = null;
    }
}
