/*
 * Binds PatrolDeviceDetailActivity's views and click handlers by id from a root view and clears
 * them in unbind. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up the title, save, item and watermark views, failing if a
 * required one is missing, and routes save and back clicks through debouncing listeners to
 * limitClick. unbind may run only once; it nulls the fields and detaches both listeners.
 */
package com.solnevex.funciton.view.worklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.LinItemView;
import com.solnevex.park.function.R;

public class PatrolDeviceDetailActivity_ViewBinding implements Unbinder {
  private PatrolDeviceDetailActivity target;

  /**
   * Kept so unbind can remove the save view's click listener.
   */
  private View view2131755381;

  /**
   * Kept so unbind can remove the back view's click listener.
   */
  private View view2131755379;

  @UiThread
  public PatrolDeviceDetailActivity_ViewBinding(PatrolDeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolDeviceDetailActivity_ViewBinding(final PatrolDeviceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The save view is both a field and a click target, so it is looked up once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    view2131755381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'mItemView'", LinItemView.class);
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
    PatrolDeviceDetailActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMore = null;
    target.mItemView = null;
    target.viewWaterMark = null;

    view2131755381.setOnClickListener(null);
    view2131755381 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
