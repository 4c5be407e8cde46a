/*
 * Wires the tenant activity's header text views, watermark container, tab indicator and view pager
 * to its fields, and routes back-button clicks to limitClick. unbind reverses all of this and
 * clears the stored listener view.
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

public class HomeTopTenantActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. The null check in unbind relies on this field becoming null
   * there.
   */
  private HomeTopTenantActivity target;

  private View backView;

  @UiThread
  public HomeTopTenantActivity_ViewBinding(HomeTopTenantActivity target) {
    // The decor view covers the whole window content, so this form works once setContentView has
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTopTenantActivity_ViewBinding(final HomeTopTenantActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the view is absent or of the wrong type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mHomeTopNum = Utils.findRequiredViewAsType(source, R.id.home_top_num, "field 'mHomeTopNum'", TextView.class);
    target.mHomeTopSubNum = Utils.findRequiredViewAsType(source, R.id.home_top_sub_num, "field 'mHomeTopSubNum'", TextView.class);
    target.mHomeTopContent = Utils.findRequiredViewAsType(source, R.id.home_top_content, "field 'mHomeTopContent'", TextView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    // The indicator and the pager must both be bound before initData calls initTabStrip, which
    // links them together.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    // Clicks are debounced before reaching limitClick, which finishes the activity for the back
    // id.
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
    HomeTopTenantActivity target = this.target;
    // Fails on any call after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mHomeTopNum = null;
    target.mHomeTopSubNum = null;
    target.mHomeTopContent = null;
    target.viewWaterMark = null;
    target.mTabs = null;
    target.mViewPager = null;

    // backView is the only view this binding holds a reference to, so it is the only listener that
    // needs detaching.
    backView.setOnClickListener(null);
    backView = null;
  }
}
