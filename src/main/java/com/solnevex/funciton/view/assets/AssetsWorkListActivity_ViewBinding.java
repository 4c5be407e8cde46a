/*
 * Binds AssetsWorkListActivity's tab indicator and pager, and routes the back, add and scan views
 * to limitClick through debouncing listeners. The single-argument constructor searches the
 * activity's decor view. unbind clears the two fields and detaches all three listeners; calling it
 * again throws IllegalStateException.
 */
package com.solnevex.funciton.view.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.TabPageIndicator;
import com.solnevex.park.function.R;

public class AssetsWorkListActivity_ViewBinding implements Unbinder {
  private AssetsWorkListActivity target;

  /**
   * backView, addView and scanView are kept only so unbind can remove their click listeners.
   */
  private View backView;

  private View addView;

  private View scanView;

  @UiThread
  public AssetsWorkListActivity_ViewBinding(AssetsWorkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsWorkListActivity_ViewBinding(final AssetsWorkListActivity target, View source) {
    this.target = target;

    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // One local is reused for each lookup. Every view must exist in the layout, or
    // findRequiredView throws.
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'limitClick'");
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'limitClick'");
    scanView = view;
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
    AssetsWorkListActivity target = this.target;
    // Nulling target marks the binding as spent, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mViewPager = null;

    // Detaching the listeners stops the views from calling limitClick on an activity whose
    // bindings are already gone.
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
