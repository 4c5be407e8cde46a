/*
 * Connects the dialog fragment's views and taps. The constructor finds each view in the given
 * root, stores it in the matching fragment field and routes taps on four views to limitClick
 * through debouncing listeners. Those four views are kept so unbind can detach them again. unbind
 * clears the fragment fields and the listeners and may run only once.
 */
package com.solnevex.funciton.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class PatrolAdrDialogFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind throws.
     */
    private PatrolAdrDialogFragment target;

    /**
     * The four views that carry click listeners, kept so unbind can remove them.
     */
    private View view2131755780;
    private View view2131755777;
    private View view2131755468;
    private View view2131755774;

    @UiThread
    public PatrolAdrDialogFragment_ViewBinding(final PatrolAdrDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the quoted field name if the id is missing from source,
        // so the layout must contain every bound id.
        target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
        target.mLineTvProvince = Utils.findRequiredView(source, R.id.line_tv_province, "field 'mLineTvProvince'");
        target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
        target.mLineTvCity = Utils.findRequiredView(source, R.id.line_tv_city, "field 'mLineTvCity'");
        // ll_city is both a field and a click target, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.ll_city, "field 'mLlCity' and method 'limitClick'");
        target.mLlCity = Utils.castView(view, R.id.ll_city, "field 'mLlCity'", RelativeLayout.class);
        view2131755777 = view;
        // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
        // handled, so a quick double tap calls limitClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
        target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.add_device_addr, "field 'mLlAdd' and method 'limitClick'");
        target.mLlAdd = Utils.castView(view, R.id.add_device_addr, "field 'mLlAdd'", LinearLayout.class);
        view2131755780 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
        // close and ll_province have no field and are looked up only to receive clicks.
        view = Utils.findRequiredView(source, R.id.close, "method 'limitClick'");
        view2131755468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_province, "method 'limitClick'");
        view2131755774 = view;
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
        PatrolAdrDialogFragment target = this.target;
        // Guards against a second unbind after target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvProvince = null;
        target.mLineTvProvince = null;
        target.mTvCity = null;
        target.mLineTvCity = null;
        target.mLlCity = null;
        target.mSwipeTarget = null;
        target.mLlAdd = null;

        // Removing the listeners stops these views from keeping a reference to the fragment.
        view2131755777.setOnClickListener(null);
        view2131755777 = null;
        view2131755780.setOnClickListener(null);
        view2131755780 = null;
        view2131755468.setOnClickListener(null);
        view2131755468 = null;
        view2131755774.setOnClickListener(null);
        view2131755774 = null;
    }
}
