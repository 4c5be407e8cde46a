/*
 * Attaches EnterpriseOperationScanActivity's search box, tab indicator, tab row and view pager to
 * its fields, and sends back-control clicks to limitClick through a debouncing listener. Each
 * lookup is required, so the layout must already be set. unbind clears the fields, detaches the
 * listener and throws if it is called a second time.
 */
package com.solnevex.funciton.view.customerquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.TabPageIndicator;
import com.solnevex.park.function.R;

public class EnterpriseOperationScanActivity_ViewBinding implements Unbinder {
  private EnterpriseOperationScanActivity target;

  /**
   * The view is kept so that unbind can remove its click listener.
   */
  private View view2131755379;

  @UiThread
  public EnterpriseOperationScanActivity_ViewBinding(EnterpriseOperationScanActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseOperationScanActivity_ViewBinding(final EnterpriseOperationScanActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEdSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'mEdSearch'", EditText.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    target.mLLTabs = Utils.findRequiredViewAsType(source, R.id.ll_tabs, "field 'mLLTabs'", LinearLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // The back control is not stored in any field; it is looked up only to attach the click route.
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
    EnterpriseOperationScanActivity target = this.target;
    // target doubles as the "still bound" flag. A null value means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdSearch = null;
    target.mTabs = null;
    target.mLLTabs = null;
    target.mViewPager = null;

    // Removes the listener that captures target, so the view no longer points back at the
    // activity.
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
