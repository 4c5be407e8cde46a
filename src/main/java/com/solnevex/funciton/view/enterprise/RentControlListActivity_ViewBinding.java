/*
 * Connects RentControlListActivity's annotated fields to views found under a root view and routes
 * clicks on the back view to limitClick through a debouncing listener; unbind undoes this once,
 * clearing the fields and the listener.
 */
package com.solnevex.funciton.view.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class RentControlListActivity_ViewBinding implements Unbinder {
  private RentControlListActivity target;

  private View backView;

  @UiThread
  public RentControlListActivity_ViewBinding(RentControlListActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentControlListActivity_ViewBinding(final RentControlListActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    // The back view is kept in backView only so unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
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
    RentControlListActivity target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.viewWaterMark = null;
    target.mSwipeTarget = null;

    // Removing the listener drops the view's reference back to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
