/*
 * Binds CompanyEconomicCensusActivity's title, tab indicator, pager, empty-state views and
 * watermark to its fields. It also sends clicks on the back view to limitClick. Construction
 * requires each id to be present in source, or ButterKnife's Utils throws. unbind clears the
 * fields and the back listener, and throws if called a second time.
 */
package com.solnevex.funciton.view.customerquery;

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

public class CompanyEconomicCensusActivity_ViewBinding implements Unbinder {
  private CompanyEconomicCensusActivity target;

  /**
   * Held only so unbind can detach the click listener.
   */
  private View view2131755379;

  @UiThread
  public CompanyEconomicCensusActivity_ViewBinding(CompanyEconomicCensusActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyEconomicCensusActivity_ViewBinding(final CompanyEconomicCensusActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mLLNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'mLLNoContent'", LinearLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    target.viewWaterMark = Utils.findRequiredView(source, R.id.view_water_mark, "field 'viewWaterMark'");
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    // Repeated quick clicks are debounced before limitClick sees them.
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
    CompanyEconomicCensusActivity target = this.target;
    // this.target is null only after a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mTabs = null;
    target.mViewpager = null;
    target.mLLNoContent = null;
    target.mEmptyTv = null;
    target.viewWaterMark = null;

    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
