/*
 * Finds the house detail screen's title, amount, name, list and watermark views in the given root
 * view and stores them in the activity's fields. Clicks on the back view go to limitClick through
 * a debouncing listener. The one-argument constructor uses the activity window's decor view as the
 * root.
 */
package com.solnevex.funciton.view.marketing;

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

public class MyCustomerHouseDetailActivity_ViewBinding implements Unbinder {
  private MyCustomerHouseDetailActivity target;

  /**
   * Held only so unbind can remove the back view's click listener.
   */
  private View backView;

  @UiThread
  public MyCustomerHouseDetailActivity_ViewBinding(MyCustomerHouseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCustomerHouseDetailActivity_ViewBinding(final MyCustomerHouseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming its quoted description, if the id is missing under source or the
    // view has the wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'mTvPay'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mViewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'mViewWaterMark'", LinearLayout.class);
    // The back view only takes clicks, so it is found as a plain View and assigned to no activity
    // field.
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
    MyCustomerHouseDetailActivity target = this.target;
    // target is nulled before the views are, so a repeated unbind throws here rather than clearing
    // anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvPay = null;
    target.mTvName = null;
    target.mSwipeTarget = null;
    target.mViewWaterMark = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
