/*
 * Binds CompanyIntellectualPropertyActivity's pager and tab indicator fields to views found by id.
 * Clicks on both the back and more views go to limitClick, which tells them apart by id. unbind
 * clears both fields and both listeners and may be called only once.
 */
package com.solnevex.funciton.view.customerquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.TabPageIndicator;
import com.solnevex.park.function.R;

/**
 * Dessription:知识产权
 */
public class CompanyIntellectualPropertyActivity_ViewBinding implements Unbinder {
  private CompanyIntellectualPropertyActivity target;

  /**
   * Back and more views are kept so unbind can detach their listeners.
   */
  private View view2131755379;
  private View view2131755381;

  @UiThread
  public CompanyIntellectualPropertyActivity_ViewBinding(CompanyIntellectualPropertyActivity target) {
    // Looks up views in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyIntellectualPropertyActivity_ViewBinding(final CompanyIntellectualPropertyActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if a required id is missing or has a different type, and the message names the field.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    // Debounced, so a click arriving before the previous one has been handled does not call
    // limitClick again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'limitClick'");
    view2131755381 = view;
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
    CompanyIntellectualPropertyActivity target = this.target;
    // Guards against unbinding twice, which would otherwise fail on the nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTabs = null;

    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755381.setOnClickListener(null);
    view2131755381 = null;

  }
}
