/*
 * Connects an InspectionAssetsDetailActivity to its layout. The tab strip, pager and watermark
 * container are looked up under a root view and stored in the activity. The back, ll_filter and
 * ll_submit views each get a debouncing listener that calls the activity's limitClick with the
 * clicked view. The one-argument constructor uses the window's decor view as root, and unbind
 * clears the three fields and detaches the three listeners.
 */
package com.solnevex.funciton.view.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.TabPageIndicator;
import com.solnevex.park.function.R;

public class InspectionAssetsDetailActivity_ViewBinding implements Unbinder {
  private InspectionAssetsDetailActivity target;

  /**
   * Back view, kept so unbind can remove its listener.
   */
  private View view2131755379;

  /**
   * ll_submit view, kept for the same reason.
   */
  private View view2131755515;

  /**
   * ll_filter view, kept for the same reason.
   */
  private View view2131755518;

  @UiThread
  public InspectionAssetsDetailActivity_ViewBinding(InspectionAssetsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionAssetsDetailActivity_ViewBinding(final InspectionAssetsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'limitClick'");
    view2131755518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'limitClick'");
    view2131755515 = view;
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
    InspectionAssetsDetailActivity target = this.target;
    // Fails on a repeat call, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mViewPager = null;
    target.viewWaterMark = null;

    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755518.setOnClickListener(null);
    view2131755518 = null;
    view2131755515.setOnClickListener(null);
    view2131755515 = null;
  }
}
