/*
 * Wires SalesControlScanActivity's annotated fields and click handler to views found under a root
 * view, and undoes the wiring in unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Required views that are absent make the lookups fail. Clicks on
 * sw_config and back both go through DebouncingOnClickListener to limitClick, and those two views
 * are kept in fields so unbind can detach their listeners.
 */
package com.solnevex.funciton.view.rentcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.SwitchView;
import com.solnevex.park.function.R;

public class SalesControlScanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws IllegalStateException.
   */
  private SalesControlScanActivity target;

  private View view2131756207;

  private View view2131755379;

  @UiThread
  public SalesControlScanActivity_ViewBinding(SalesControlScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesControlScanActivity_ViewBinding(final SalesControlScanActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLlSelectConf = Utils.findRequiredViewAsType(source, R.id.ll_select_conf, "field 'mLlSelectConf'", LinearLayout.class);
    target.mRvUnitItem = Utils.findRequiredViewAsType(source, R.id.rv_unit_item, "field 'mRvUnitItem'", RecyclerView.class);
    // sw_config is both a bound field and a click source, so it is looked up once as a View, cast
    // for the field, and kept for unbinding.
    view = Utils.findRequiredView(source, R.id.sw_config, "field 'mSwConfig' and method 'limitClick'");
    target.mSwConfig = Utils.castView(view, R.id.sw_config, "field 'mSwConfig'", SwitchView.class);
    view2131756207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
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
    SalesControlScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mLlSelectConf = null;
    target.mRvUnitItem = null;
    target.mSwConfig = null;

    // Removing the listeners stops these views from keeping references to the activity through the
    // click callbacks.
    view2131756207.setOnClickListener(null);
    view2131756207 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
