/*
 * Connects CompanyEnterpriseRelocationActivity to its layout by looking up the title, list and
 * watermark views by id and assigning them to the activity's fields. It also routes clicks on the
 * back view to limitClick. unbind reverses all of this and may run only once, after which the
 * activity's view fields are null.
 */
package com.solnevex.funciton.view.customerquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class CompanyEnterpriseRelocationActivity_ViewBinding implements Unbinder {
  private CompanyEnterpriseRelocationActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131755379;

  @UiThread
  public CompanyEnterpriseRelocationActivity_ViewBinding(CompanyEnterpriseRelocationActivity target) {
    // Searches the window's decor view, so the content view must already be set when binding
    // happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyEnterpriseRelocationActivity_ViewBinding(final CompanyEnterpriseRelocationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, and the quoted text
    // names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    // The debounced listener ignores a second click that arrives before the first one has been
    // handled.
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
    CompanyEnterpriseRelocationActivity target = this.target;
    // A second unbind throws instead of failing on the already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSwipeTarget = null;
    target.viewWaterMark = null;

    view2131755379.setOnClickListener(null);
    view2131755379 = null;

  }
}
