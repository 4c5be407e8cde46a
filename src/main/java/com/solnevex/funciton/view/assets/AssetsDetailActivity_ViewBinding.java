/*
 * Binds an AssetsDetailActivity to its views. The constructor finds the title, the 'more' button,
 * the watermark container, the tab indicator and the view pager inside the source view and stores
 * them in the activity's fields. It sends clicks on 'more', back, ll_repair and ll_inspection to
 * the activity's limitClick. The four clickable views are also kept in fields of this class so
 * that unbind can detach their listeners; unbind may run only once.
 */
package com.solnevex.funciton.view.assets;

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

public class AssetsDetailActivity_ViewBinding implements Unbinder {
  private AssetsDetailActivity target;

  /**
   * Holds the 'more' view so unbind can remove its listener; the other three view fields do the
   * same for back, ll_repair and ll_inspection.
   */
  private View view2131755381;

  private View view2131755379;

  private View view2131755471;

  private View view2131755472;

  @UiThread
  public AssetsDetailActivity_ViewBinding(AssetsDetailActivity target) {
    // The window's decor view is the search root, so ids are resolved across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsDetailActivity_ViewBinding(final AssetsDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with the quoted description if the id is missing or the view has
    // another type, so a layout change shows up here rather than as a later null field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'limitClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    view2131755381 = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run, so a fast double tap calls limitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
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
    view = Utils.findRequiredView(source, R.id.ll_repair, "method 'limitClick'");
    view2131755471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inspection, "method 'limitClick'");
    view2131755472 = view;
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
    AssetsDetailActivity target = this.target;
    // Clearing target first makes a second call throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.more = null;
    target.viewWaterMark = null;
    target.mTabs = null;
    target.mViewPager = null;

    // The anonymous listeners capture the activity, so they are removed as well as the field
    // references to keep the views from holding it.
    view2131755381.setOnClickListener(null);
    view2131755381 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755471.setOnClickListener(null);
    view2131755471 = null;
    view2131755472.setOnClickListener(null);
    view2131755472 = null;
  }
}
