/*
 * Butter Knife binding for InvoiceTitleActivity. The constructor finds each required view under
 * the source view and assigns it to the activity's fields. It also attaches debounced click
 * listeners that send taps on the filter icon and the back button to limitClick. unbind reverses
 * this by nulling the fields and detaching both listeners, and it can succeed only once per
 * binding.
 */
package com.solnevex.funciton.view.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.TabPageIndicator;
import com.solnevex.park.function.R;

public class InvoiceTitleActivity_ViewBinding implements Unbinder {
  private InvoiceTitleActivity target;

  /**
   * The clicked views are kept so that unbind can remove their listeners.
   */
  private View view2131755382;

  private View view2131755379;

  @UiThread
  public InvoiceTitleActivity_ViewBinding(InvoiceTitleActivity target) {
    // With no source view given, the activity's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceTitleActivity_ViewBinding(final InvoiceTitleActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    // One lookup serves both the mIvMore field and the click handler, so the view is fetched
    // untyped and cast afterwards.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'limitClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view2131755382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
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
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceTitleActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvTotalCount = null;
    target.mTvTotalMoney = null;
    target.mIvMore = null;
    target.mTabs = null;
    target.mViewPager = null;

    view2131755382.setOnClickListener(null);
    view2131755382 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
