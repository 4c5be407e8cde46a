/*
 * Binds WorkListActivity's tab strip, pager and add button from a root view, and sends clicks on
 * add and back to limitClick. unbind must be called once; it clears those fields and detaches the
 * listeners.
 */
package com.solnevex.funciton.view.worklist;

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

public class WorkListActivity_ViewBinding implements Unbinder {
  private WorkListActivity target;

  /**
   * Click-target views are kept here only so unbind can remove their listeners.
   */
  private View view2131755080;

  private View view2131755379;

  @UiThread
  public WorkListActivity_ViewBinding(WorkListActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkListActivity_ViewBinding(final WorkListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes these lookups throw, naming the field in the
    // message.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.add, "field 'add' and method 'limitClick'");
    target.add = Utils.castView(view, R.id.add, "field 'add'", TextView.class);
    view2131755080 = view;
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
    WorkListActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mViewPager = null;
    target.add = null;

    view2131755080.setOnClickListener(null);
    view2131755080 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
