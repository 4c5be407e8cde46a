/*
 * Looks up the customer detail screen's views in the given root view and stores them in the
 * activity's fields. It also routes clicks on the tel and back views to the activity's limitClick
 * through debouncing listeners, which drop rapid repeat clicks. The one-argument constructor uses
 * the activity window's decor view as the root. unbind reverses this work exactly once, nulling
 * the fields and detaching both listeners.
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

public class MyCustomerDetailActivity_ViewBinding implements Unbinder {
  private MyCustomerDetailActivity target;

  /**
   * The tel and back views are kept here only so unbind can remove their click listeners later.
   */
  private View telView;

  private View backView;

  @UiThread
  public MyCustomerDetailActivity_ViewBinding(MyCustomerDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCustomerDetailActivity_ViewBinding(final MyCustomerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvNmae = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvNmae'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // The tel view is both a field and a click source, so it is found once as a plain View and
    // then cast into mTvTel. A missing view or a wrong type throws, naming the quoted description.
    view = Utils.findRequiredView(source, R.id.tv_tel, "field 'mTvTel' and method 'limitClick'");
    target.mTvTel = Utils.castView(view, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    telView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mRvProperty = Utils.findRequiredViewAsType(source, R.id.rv_property, "field 'mRvProperty'", RecyclerView.class);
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
    MyCustomerDetailActivity target = this.target;
    // target is cleared before anything else, so a second unbind call throws here instead of
    // touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvNmae = null;
    target.mTvTime = null;
    target.mTvTel = null;
    target.mRvProperty = null;
    target.mSwipeTarget = null;
    target.mViewWaterMark = null;

    telView.setOnClickListener(null);
    telView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
