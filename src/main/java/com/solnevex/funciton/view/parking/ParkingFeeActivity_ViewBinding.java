/*
 * Binds ParkingFeeActivity's plate view, keyboard, query button and title to views under a root
 * view. It attaches debouncing listeners to the query and back views, both forwarding to
 * limitClick, which tells them apart by view id. unbind nulls every bound field and detaches both
 * listeners.
 */
package com.solnevex.funciton.view.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.funciton.widget.CarNumView;
import com.solnevex.funciton.widget.LicenseKeyboardView;
import com.solnevex.park.function.R;

public class ParkingFeeActivity_ViewBinding implements Unbinder {
  private ParkingFeeActivity target;

  /**
   * Kept for the query button and used only to remove its listener in unbind.
   */
  private View view2131755435;

  /**
   * Kept for the back view so unbind can detach its listener.
   */
  private View view2131755379;

  @UiThread
  public ParkingFeeActivity_ViewBinding(ParkingFeeActivity target) {
    // The decor view is the root, so the ids must be present in the activity's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingFeeActivity_ViewBinding(final ParkingFeeActivity target, View source) {
    this.target = target;

    View view;
    target.mCarNumView = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'mCarNumView'", CarNumView.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'mKeyboardView'", LicenseKeyboardView.class);
    // The query button is both a field and a click source, so it is found once and then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.add_car, "field 'mAddCar' and method 'limitClick'");
    target.mAddCar = Utils.castView(view, R.id.add_car, "field 'mAddCar'", TextView.class);
    view2131755435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // The title is bound between the two listeners, and the order does not matter because each
    // lookup is independent.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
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
    ParkingFeeActivity target = this.target;
    // Repeated unbinding throws, because the target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarNumView = null;
    target.mKeyboardView = null;
    target.mAddCar = null;
    target.mTitle = null;

    view2131755435.setOnClickListener(null);
    view2131755435 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
