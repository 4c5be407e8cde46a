/*
 * Connects TeamVisitUpFileActivity to its layout. The title, tab indicator and pager fields are
 * filled from the view tree, and clicks on back, iv_more and more are all routed to limitClick.
 * unbind clears those fields and removes the listeners.
 */
package com.solnevex.funciton.view.teamvisit;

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

public class TeamVisitUpFileActivity_ViewBinding implements Unbinder {
  private TeamVisitUpFileActivity target;

  /**
   * This and the next two fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131755379;

  private View view2131755382;

  private View view2131755381;

  @UiThread
  public TeamVisitUpFileActivity_ViewBinding(TeamVisitUpFileActivity target) {
    // Searches under the window's decor view, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamVisitUpFileActivity_ViewBinding(final TeamVisitUpFileActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The typed lookup throws unless the view at R.id.tabs is a TabPageIndicator, so the layout
    // must declare that widget class.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // iv_more and more share limitClick with back; the activity's switch decides what each click
    // does.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'limitClick'");
    view2131755382 = view;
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
    TeamVisitUpFileActivity target = this.target;
    // Unbinding twice throws IllegalStateException, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTabs = null;
    target.mViewPager = null;

    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755382.setOnClickListener(null);
    view2131755382 = null;
    view2131755381.setOnClickListener(null);
    view2131755381 = null;
  }
}
