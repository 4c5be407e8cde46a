/*
 * Connects MidnightSnackDetailActivity to its layout using ButterKnife. It fills the title,
 * watermark and item-container fields, and routes clicks on back and rl_next through a
 * DebouncingOnClickListener to limitClick. unbind nulls those fields and removes the two
 * listeners, and a second call throws.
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

import com.solnevex.library.widget.LinItemContentLeftView;
import com.solnevex.park.function.R;

public class MidnightSnackDetailActivity_ViewBinding implements Unbinder {
  private MidnightSnackDetailActivity target;

  /**
   * Back view, kept so unbind can detach its listener.
   */
  private View view2131755379;

  /**
   * rl_next view, kept so unbind can detach its listener.
   */
  private View view2131755900;

  @UiThread
  public MidnightSnackDetailActivity_ViewBinding(MidnightSnackDetailActivity target) {
    // Searches from the window's decor view when no root view is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MidnightSnackDetailActivity_ViewBinding(final MidnightSnackDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or has the wrong view type, so the detail layout
    // must contain all three views.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    target.mItemManagementView = Utils.findRequiredViewAsType(source, R.id.item_management_view, "field 'mItemManagementView'", LinItemContentLeftView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_next, "method 'limitClick'");
    view2131755900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MidnightSnackDetailActivity target = this.target;
    // Guards against a repeated unbind; target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewWaterMark = null;
    target.mItemManagementView = null;

    // Detaching the listeners drops their reference to the activity.
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755900.setOnClickListener(null);
    view2131755900 = null;
  }
}
