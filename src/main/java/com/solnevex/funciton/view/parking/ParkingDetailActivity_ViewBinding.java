/*
 * Connects ParkingDetailActivity's title, item list and watermark fields to views found under a
 * root view. It routes clicks on the back view to limitClick through a debouncing listener. unbind
 * clears the fields and detaches that listener.
 */
package com.solnevex.funciton.view.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.LinItemView;
import com.solnevex.park.function.R;

public class ParkingDetailActivity_ViewBinding implements Unbinder {
  private ParkingDetailActivity target;

  /**
   * Holds the back view so unbind can remove its click listener later.
   */
  private View view2131755379;

  @UiThread
  public ParkingDetailActivity_ViewBinding(ParkingDetailActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingDetailActivity_ViewBinding(final ParkingDetailActivity target, View source) {
    this.target = target;

    View view;
    // These required lookups throw if a view is missing or has the wrong type, which fails binding
    // early.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'mItemView'", LinItemView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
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
    ParkingDetailActivity target = this.target;
    // A second call throws, because the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mItemView = null;
    target.viewWaterMark = null;

    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
