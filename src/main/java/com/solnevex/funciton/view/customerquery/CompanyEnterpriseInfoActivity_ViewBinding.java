/*
 * Binds CompanyEnterpriseInfoActivity's title, scroll view, the two detail widgets and the
 * watermark to its fields. It also sends back-view clicks to limitClick. Every lookup is required,
 * so a missing id or wrong view class makes construction throw. unbind nulls the fields, detaches
 * the back listener, and throws if called again.
 */
package com.solnevex.funciton.view.customerquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.CompanyCustomItem;
import com.solnevex.library.widget.LinVerticaLItemView;
import com.solnevex.park.function.R;

public class CompanyEnterpriseInfoActivity_ViewBinding implements Unbinder {
  private CompanyEnterpriseInfoActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View view2131755379;

  @UiThread
  public CompanyEnterpriseInfoActivity_ViewBinding(CompanyEnterpriseInfoActivity target) {
    // Searches from the window's decor view when no explicit root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyEnterpriseInfoActivity_ViewBinding(final CompanyEnterpriseInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mCompanyCustomItem = Utils.findRequiredViewAsType(source, R.id.company_custom_item, "field 'mCompanyCustomItem'", CompanyCustomItem.class);
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'mItemView'", LinVerticaLItemView.class);
    target.viewWaterMark = Utils.findRequiredView(source, R.id.view_water_mark, "field 'viewWaterMark'");
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    // The debouncing listener filters rapid repeat clicks before calling limitClick.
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
    CompanyEnterpriseInfoActivity target = this.target;
    // The target is null only after unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mScrollView = null;
    target.mCompanyCustomItem = null;
    target.mItemView = null;
    target.viewWaterMark = null;

    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
