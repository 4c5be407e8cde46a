/*
 * Connects HousingDistributionActivity's view fields and its limitClick handler to views under a
 * root view, and undoes both on unbind. The one-argument constructor uses the activity window's
 * decor view as that root. Confirm, search and back each get a DebouncingOnClickListener that
 * forwards the clicked view to limitClick, which tells them apart by id. Back is bound only for
 * its click. These three views are kept in fields so unbind can remove their listeners after
 * clearing the activity's fields.
 */
package com.solnevex.funciton.view.housingrental;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

/**
 * All ids in this class come from com.solnevex.park.function.R, not from the ids in the activity's
 * annotations.
 */
public class HousingDistributionActivity_ViewBinding implements Unbinder {
  private HousingDistributionActivity target;

  private View view2131755666;

  private View view2131755847;

  private View view2131755379;

  @UiThread
  public HousingDistributionActivity_ViewBinding(HousingDistributionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousingDistributionActivity_ViewBinding(final HousingDistributionActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Fails if the root view lacks this id. The description string names the field and method for
    // that error.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'limitClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    view2131755666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    // The search box is both a bound field and a click target, and its click handler only focuses
    // it and opens the keyboard.
    view = Utils.findRequiredView(source, R.id.search, "field 'mSearch' and method 'limitClick'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", EditText.class);
    view2131755847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.mViewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'mViewWaterMark'", LinearLayout.class);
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
    HousingDistributionActivity target = this.target;
    // A second call finds target null and throws, so unbind can run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mConfirm = null;
    target.mTvUserName = null;
    target.mSearch = null;
    target.swipeTarget = null;
    target.mViewWaterMark = null;

    // Each listener captures the activity, so the listeners are removed along with the view
    // references.
    view2131755666.setOnClickListener(null);
    view2131755666 = null;
    view2131755847.setOnClickListener(null);
    view2131755847 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
