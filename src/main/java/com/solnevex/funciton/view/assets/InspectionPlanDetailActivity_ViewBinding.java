/*
 * Connects InspectionPlanDetailActivity to its layout. The constructor looks up the tabs, pager,
 * watermark and scan views in the given root and assigns them to the activity's fields. It then
 * attaches debouncing click listeners to the scan, back and filter views, all forwarding to
 * limitClick. unbind reverses this by clearing the fields and listeners, and a second call throws
 * because target is already null.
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

public class InspectionPlanDetailActivity_ViewBinding implements Unbinder {
  private InspectionPlanDetailActivity target;

  /**
   * Kept so unbind can detach the listeners; the back and filter views have no field in the
   * activity.
   */
  private View llScanView;
  private View backView;
  private View llFilterView;

  @UiThread
  public InspectionPlanDetailActivity_ViewBinding(InspectionPlanDetailActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so this must run
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionPlanDetailActivity_ViewBinding(final InspectionPlanDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    // ll_scan serves both as the llScan field and as a click source, so it is found once and then
    // cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_scan, "field 'llScan' and method 'limitClick'");
    target.llScan = Utils.castView(view, R.id.ll_scan, "field 'llScan'", LinearLayout.class);
    llScanView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread runs,
    // so a rapid double tap calls limitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_filter, "method 'limitClick'");
    llFilterView = view;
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
    InspectionPlanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated unbind hits the exception above rather
    // than nulling the fields a second time.
    this.target = null;

    target.mTabs = null;
    target.mViewPager = null;
    target.viewWaterMark = null;
    target.llScan = null;

    llScanView.setOnClickListener(null);
    llScanView = null;
    backView.setOnClickListener(null);
    backView = null;
    llFilterView.setOnClickListener(null);
    llFilterView = null;
  }
}
