/*
 * Binds the title, the unit list and the config switch of RentControlScanActivity into its fields,
 * and sends clicks on the switch and back views to its limitClick. Each lookup fails if the id is
 * missing or the view has the wrong type. The two clickable views are kept so unbind can remove
 * their listeners. unbind nulls the bound fields and may run only once.
 */
package com.solnevex.funciton.view.rentcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.SwitchView;
import com.solnevex.park.function.R;

public class RentControlScanActivity_ViewBinding implements Unbinder {
  private RentControlScanActivity target;

  private View swConfigView;

  private View backView;

  @UiThread
  public RentControlScanActivity_ViewBinding(RentControlScanActivity target) {
    // The decor view is the root, so any id in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentControlScanActivity_ViewBinding(final RentControlScanActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mRvUnitItem = Utils.findRequiredViewAsType(source, R.id.rv_unit_item, "field 'mRvUnitItem'", RecyclerView.class);
    // One lookup serves both the mSwConfig field and the click listener, and the view is kept in
    // swConfigView for unbind.
    view = Utils.findRequiredView(source, R.id.sw_config, "field 'mSwConfig' and method 'limitClick'");
    target.mSwConfig = Utils.castView(view, R.id.sw_config, "field 'mSwConfig'", SwitchView.class);
    swConfigView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    // The back view has no field; it is stored only so its listener can be cleared.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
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
    RentControlScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind hits the check above and throws.
    this.target = null;

    target.mTitle = null;
    target.mRvUnitItem = null;
    target.mSwConfig = null;

    // Clearing the listeners releases the anonymous listeners, which refer to the activity.
    swConfigView.setOnClickListener(null);
    swConfigView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
