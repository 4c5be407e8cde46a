/*
 * Connects an AssetsWorkRepairResultActivity to its layout. The two-argument constructor looks up
 * the title, more, item list and watermark views under a root view and stores them in the
 * activity's fields. It also routes clicks on the more and back views to the activity's limitClick
 * through debouncing listeners. The one-argument constructor uses the window's decor view as that
 * root, and unbind undoes each of these steps.
 */
package com.solnevex.funciton.view.assets;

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

public class AssetsWorkRepairResultActivity_ViewBinding implements Unbinder {
  private AssetsWorkRepairResultActivity target;

  /**
   * Keeps the back view so unbind can detach the listener set on it.
   */
  private View view2131755379;

  /**
   * Keeps the more view, which is both an activity field and a click target, so unbind can detach
   * its listener.
   */
  private View view2131755381;

  @UiThread
  public AssetsWorkRepairResultActivity_ViewBinding(AssetsWorkRepairResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsWorkRepairResultActivity_ViewBinding(final AssetsWorkRepairResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Fetched untyped first so one lookup serves both the click listener and the typed field;
    // castView then requires a TextView.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    view2131755381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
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
    AssetsWorkRepairResultActivity target = this.target;
    // A second call throws, because target is cleared below on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMore = null;
    target.rvItem = null;
    target.viewWaterMark = null;

    view2131755381.setOnClickListener(null);
    view2131755381 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
