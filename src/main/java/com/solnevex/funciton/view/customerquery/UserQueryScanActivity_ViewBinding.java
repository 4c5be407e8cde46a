/*
 * Connects UserQueryScanActivity to its layout: it stores the search box, the list, the load-more
 * footer, the swipe layout and the watermark container in the activity's fields, and sends
 * debounced clicks on the back view to limitClick. unbind may run only once; it nulls those fields
 * and removes the back listener.
 */
package com.solnevex.funciton.view.customerquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.library.widget.FooterView;
import com.solnevex.park.function.R;

public class UserQueryScanActivity_ViewBinding implements Unbinder {
    private UserQueryScanActivity target;
    /**
     * The view found under R.id.back, kept only so unbind can clear its listener.
     */
    private View view2131755379;

    @UiThread
    public UserQueryScanActivity_ViewBinding(UserQueryScanActivity target) {
        // Searches from the decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserQueryScanActivity_ViewBinding(final UserQueryScanActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong class throws here, naming the field in the message.
        target.mEdSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'mEdSearch'", EditText.class);
        target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
        target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
        view2131755379 = view;
        // The debounced listener ignores a click that follows another too closely, so a quick
        // double tap on back calls limitClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.limitClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserQueryScanActivity target = this.target;
        // The null check makes a second unbind throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEdSearch = null;
        target.mSwipeTarget = null;
        target.mSwipeLoadMoreFooter = null;
        target.mSwipeToLoadLayout = null;
        target.viewWaterMark = null;

        view2131755379.setOnClickListener(null);
        view2131755379 = null;
    }
}
