/*
 * Wires a HousingInfoDetailActivity to its layout. The constructor finds each required view by id
 * inside the source view and stores it in the matching field of the target. It also hooks the back
 * view to the target's limitClick through a debouncing listener. unbind reverses this and may run
 * only once, after construction.
 */
package com.solnevex.funciton.view.housingrental;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.HousingItem;
import com.solnevex.park.function.R;

public class HousingInfoDetailActivity_ViewBinding implements Unbinder {
  private HousingInfoDetailActivity target;

  private View view2131755379;

  @UiThread
  public HousingInfoDetailActivity_ViewBinding(HousingInfoDetailActivity target) {
    // Uses the window's decor view as the search root, so every lookup below covers the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousingInfoDetailActivity_ViewBinding(final HousingInfoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes this lookup fail with an exception, and the
    // quoted text names the field in that message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mRentalItem = Utils.findRequiredViewAsType(source, R.id.company_custom_item, "field 'mRentalItem'", HousingItem.class);
    target.viewWaterMark = Utils.findRequiredView(source, R.id.view_water_mark, "field 'viewWaterMark'");
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    // Kept only so unbind can detach the listener later.
    view2131755379 = view;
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
    HousingInfoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mScrollView = null;
    target.mSwipeTarget = null;
    target.mRentalItem = null;
    target.viewWaterMark = null;

    // Clearing the listener also drops the anonymous listener's reference to the activity.
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
