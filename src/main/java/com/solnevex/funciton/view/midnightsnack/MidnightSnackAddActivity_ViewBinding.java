/*
 * Attaches the detail activity's title TextView and watermark LinearLayout to its fields and
 * routes back taps to limitClick through a debouncing listener. unbind clears both fields and
 * detaches the back listener. Because target is nulled on the first call, a second unbind throws
 * IllegalStateException.
 */
package com.solnevex.funciton.view.midnightsnack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class MidnightSnackAddActivity_ViewBinding implements Unbinder {
  private MidnightSnackAddActivity target;

  private View view1156;

  @UiThread
  public MidnightSnackAddActivity_ViewBinding(MidnightSnackAddActivity target) {
    // Searches the window's decor view, so the activity's layout must be set before this
    // constructor runs; a missing title, watermark or back id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MidnightSnackAddActivity_ViewBinding(final MidnightSnackAddActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view1156 = view;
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
    MidnightSnackAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewWaterMark = null;

    // Removing the listener drops its captured reference to the activity.
    view1156.setOnClickListener(null);
    view1156 = null;
  }
}
