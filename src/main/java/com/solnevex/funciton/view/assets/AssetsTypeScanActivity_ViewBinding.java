/*
 * Binds AssetsTypeScanActivity's four view fields from its layout and sends back-button clicks to
 * limitClick through a debouncing listener. The one-argument constructor searches the window's
 * decor view. unbind reverses every step, and a second call throws.
 */
package com.solnevex.funciton.view.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class AssetsTypeScanActivity_ViewBinding implements Unbinder {
  private AssetsTypeScanActivity target;

  /**
   * Keeps the back button so unbind can detach its listener after the activity's fields are
   * nulled.
   */
  private View view2131755379;

  @UiThread
  public AssetsTypeScanActivity_ViewBinding(AssetsTypeScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsTypeScanActivity_ViewBinding(final AssetsTypeScanActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mEdSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'mEdSearch'", EditText.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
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
    AssetsTypeScanActivity target = this.target;
    // Nulling target first makes a repeated unbind fail fast instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mEdSearch = null;
    target.viewWaterMark = null;
    target.mSwipeTarget = null;

    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
