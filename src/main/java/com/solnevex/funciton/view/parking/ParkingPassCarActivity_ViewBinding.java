/*
 * Binds ParkingPassCarActivity's views to its fields and routes clicks on the back and pass
 * buttons to limitClick. Each view is looked up by id in source, with a descriptive error if it is
 * missing or has the wrong type. unbind clears the fields and click listeners and throws if it is
 * called twice.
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

import com.solnevex.park.function.R;

public class ParkingPassCarActivity_ViewBinding implements Unbinder {
  private ParkingPassCarActivity target;

  private View backView;
  private View passCarView;

  @UiThread
  public ParkingPassCarActivity_ViewBinding(ParkingPassCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingPassCarActivity_ViewBinding(final ParkingPassCarActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.txtPassCar = Utils.findRequiredViewAsType(source, R.id.txt_pass_car, "field 'txtPassCar'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.textPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'textPrice'", TextView.class);
    target.llShopInfoAddress = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_address, "field 'llShopInfoAddress'", LinearLayout.class);
    // back and pass_car are bound only for clicks and are not stored in activity fields, so their
    // views are kept here for unbind to detach.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap cannot open two reason dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_car, "method 'limitClick'");
    passCarView = view;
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
    ParkingPassCarActivity target = this.target;
    // Guards against a double unbind. target is cleared before the fields so this binding cannot
    // be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.txtPassCar = null;
    target.txtTime = null;
    target.textPrice = null;
    target.llShopInfoAddress = null;

    // Detaching the listeners releases their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    passCarView.setOnClickListener(null);
    passCarView = null;
  }
}
