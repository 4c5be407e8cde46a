/*
 * Binds HomeTopParkingActivity's five view fields to views under a root view and routes clicks on
 * the back view to limitClick through a debouncing listener; unbind reverses both steps.
 */
package com.solnevex.funciton.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class HomeTopParkingActivity_ViewBinding implements Unbinder {
  private HomeTopParkingActivity target;

  private View view2131755379;

  @UiThread
  public HomeTopParkingActivity_ViewBinding(HomeTopParkingActivity target) {
    // The decor view serves as the lookup root, so the content view must already be set when this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTopParkingActivity_ViewBinding(final HomeTopParkingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is absent from the layout, so no field is left null here.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mHomeTopNum = Utils.findRequiredViewAsType(source, R.id.home_top_num, "field 'mHomeTopNum'", TextView.class);
    target.mHomeTopSubNum = Utils.findRequiredViewAsType(source, R.id.home_top_sub_num, "field 'mHomeTopSubNum'", TextView.class);
    target.mHomeTopContent = Utils.findRequiredViewAsType(source, R.id.home_top_content, "field 'mHomeTopContent'", TextView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    // Kept so unbind can remove the click listener.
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
    HomeTopParkingActivity target = this.target;
    // target doubles as the bound flag, so unbind can succeed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mHomeTopNum = null;
    target.mHomeTopSubNum = null;
    target.mHomeTopContent = null;
    target.viewWaterMark = null;

    // The listener is removed so the back view no longer calls into the released activity.
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
