/*
 * Connects HighSeasCustomerActivity to its layout. The constructor looks up the title, tab strip
 * and pager views, stores them in the activity's fields, and puts a debounced click listener on
 * the back view that forwards clicks to limitClick. unbind reverses this and may run only once per
 * binding.
 */
package com.solnevex.funciton.view.marketing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.TabPageIndicator;
import com.solnevex.park.function.R;

public class HighSeasCustomerActivity_ViewBinding implements Unbinder {
  private HighSeasCustomerActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View view2131755379;

  @UiThread
  public HighSeasCustomerActivity_ViewBinding(HighSeasCustomerActivity target) {
    // With no source view given, the views are searched from the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HighSeasCustomerActivity_ViewBinding(final HighSeasCustomerActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewpager'", ViewPager.class);
    // findRequiredView fails with an error that names limitClick if the back view is absent.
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
    HighSeasCustomerActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTabs = null;
    target.mViewpager = null;

    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
