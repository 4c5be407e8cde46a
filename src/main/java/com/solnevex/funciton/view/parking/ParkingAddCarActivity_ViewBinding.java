/*
 * Wires ParkingAddCarActivity's plate view, keyboard, query button and title to the layout. Clicks
 * on the query and back buttons go to limitClick through debouncing listeners. unbind nulls those
 * fields and detaches both listeners, and throws if it has already run.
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

public class ParkingAddCarActivity_ViewBinding implements Unbinder {
  private ParkingAddCarActivity target;

  private View addCarView;
  private View backView;

  @UiThread
  public ParkingAddCarActivity_ViewBinding(ParkingAddCarActivity target) {
    // Uses the window's decor view as the search root, so the content layout must be set first or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingAddCarActivity_ViewBinding(final ParkingAddCarActivity target, View source) {
    this.target = target;

    View view;
    target.mCarNumView = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'mCarNumView'", CarNumView.class);
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard, "field 'mKeyboardView'", LicenseKeyboardView.class);
    // add_car is both the mAddCar field and a click target, so one lookup fills the field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.add_car, "field 'mAddCar' and method 'limitClick'");
    target.mAddCar = Utils.castView(view, R.id.add_car, "field 'mAddCar'", TextView.class);
    addCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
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
    ParkingAddCarActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarNumView = null;
    target.mKeyboardView = null;
    target.mAddCar = null;
    target.mTitle = null;

    addCarView.setOnClickListener(null);
    addCarView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
