/*
 * Binds AssetsScanActivity's annotated view fields from a root view and sends clicks on more, back
 * and iv_filter to limitClick. The one-argument constructor uses the window's decor view as the
 * root. unbind nulls the fields, detaches the three listeners and may be called only once.
 */
package com.solnevex.funciton.view.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.library.widget.FooterView;
import com.solnevex.park.function.R;

public class AssetsScanActivity_ViewBinding implements Unbinder {
    private AssetsScanActivity target;
    /**
     * The three views that have click listeners, kept so that unbind can detach those listeners.
     */
    private View view2131755381;
    private View view2131755379;
    private View view2131755487;

    @UiThread
    public AssetsScanActivity_ViewBinding(AssetsScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssetsScanActivity_ViewBinding(final AssetsScanActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
        target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
        view2131755381 = view;
        // ButterKnife's debouncing listener, so rapid repeated taps do not each reach limitClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });
        target.mEdSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'mEdSearch'", EditText.class);
        target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
        target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
        target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
        target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
        target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
        view2131755379 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.limitClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_filter, "method 'limitClick'");
        view2131755487 = view;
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
        AssetsScanActivity target = this.target;
        // A second call finds target null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so this binding no longer holds the activity.
        this.target = null;

        target.mTitle = null;
        target.mMore = null;
        target.mEdSearch = null;
        target.mSwipeTarget = null;
        target.mSwipeLoadMoreFooter = null;
        target.mSwipeToLoadLayout = null;
        target.viewWaterMark = null;
        target.mIvMore = null;

        // The listeners are removed because each one captures the activity as target.
        view2131755381.setOnClickListener(null);
        view2131755381 = null;
        view2131755379.setOnClickListener(null);
        view2131755379 = null;
        view2131755487.setOnClickListener(null);
        view2131755487 = null;
    }
}
