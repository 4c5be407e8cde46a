/*
 * Connects HomeTopOwnerActivity's annotated view fields, including the tab indicator and pager, to
 * views found under a root view, and routes clicks on the back view to limitClick through
 * ButterKnife's debouncing listener; unbind releases all of it again.
 */
package com.solnevex.funciton.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.TabPageIndicator;
import com.solnevex.park.function.R;

public class HomeTopOwnerActivity_ViewBinding implements Unbinder {
  private HomeTopOwnerActivity target;

  private View view2131755379;

  @UiThread
  public HomeTopOwnerActivity_ViewBinding(HomeTopOwnerActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must be set
    // before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTopOwnerActivity_ViewBinding(final HomeTopOwnerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: an id missing from the layout throws instead of leaving a null
    // field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mHomeTopNum = Utils.findRequiredViewAsType(source, R.id.home_top_num, "field 'mHomeTopNum'", TextView.class);
    target.mHomeTopSubNum = Utils.findRequiredViewAsType(source, R.id.home_top_sub_num, "field 'mHomeTopSubNum'", TextView.class);
    target.mHomeTopContent = Utils.findRequiredViewAsType(source, R.id.home_top_content, "field 'mHomeTopContent'", TextView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    // The back view is kept so unbind can detach its listener.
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
    HomeTopOwnerActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mTitle = null;
    target.mHomeTopNum = null;
    target.mHomeTopSubNum = null;
    target.mHomeTopContent = null;
    target.viewWaterMark = null;
    target.mTabs = null;
    target.mViewPager = null;

    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
