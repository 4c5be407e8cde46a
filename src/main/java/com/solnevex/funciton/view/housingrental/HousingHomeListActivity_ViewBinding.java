/*
 * Binds the lease home menu's title and watermark container to the activity's fields with Butter
 * Knife. It sends taps on the back view and on three entry views to the activity's limitClick
 * through debouncing listeners. The four clickable views are kept so that unbind can remove their
 * listeners and release the target activity. unbind may run only once.
 */
package com.solnevex.funciton.view.housingrental;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class HousingHomeListActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private HousingHomeListActivity target;

  /**
   * These four views are kept only so unbind can detach their click listeners.
   */
  private View backView;
  private View llNext1View;
  private View llNext2View;
  private View llNext3View;

  @UiThread
  public HousingHomeListActivity_ViewBinding(HousingHomeListActivity target) {
    // Searches from the window's decor view, so it needs the activity's content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousingHomeListActivity_ViewBinding(final HousingHomeListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, and the message names the field given in
    // quotes.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    // The binding registers every id in the activity's @OnClick list, each as its own required
    // view with its own listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's limitClick switches on p0's id to decide whether to finish or which
        // screen to open.
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next_1, "method 'limitClick'");
    llNext1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next_2, "method 'limitClick'");
    llNext2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next_3, "method 'limitClick'");
    llNext3View = view;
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
    HousingHomeListActivity target = this.target;
    // Reached on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.viewWaterMark = null;

    // Each listener holds the activity, so it is removed before the view reference is cleared.
    backView.setOnClickListener(null);
    backView = null;
    llNext1View.setOnClickListener(null);
    llNext1View = null;
    llNext2View.setOnClickListener(null);
    llNext2View = null;
    llNext3View.setOnClickListener(null);
    llNext3View = null;
  }
}
