/*
 * Connects the activity's annotated fields and click handler to views found under a root view, and
 * undoes this in unbind. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor finds the pager and tab indicator by id and gives back and more
 * debouncing listeners that call limitClick. Those two views are kept so unbind can detach their
 * listeners. A second unbind throws because target is already null.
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

public class CompanyBusinessInfoActivity_ViewBinding implements Unbinder {
  private CompanyBusinessInfoActivity target;

  private View view2131755379;

  private View view2131755381;

  @UiThread
  public CompanyBusinessInfoActivity_ViewBinding(CompanyBusinessInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyBusinessInfoActivity_ViewBinding(final CompanyBusinessInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, naming the field or
    // method in the message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to limitClick.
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
    CompanyBusinessInfoActivity target = this.target;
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
