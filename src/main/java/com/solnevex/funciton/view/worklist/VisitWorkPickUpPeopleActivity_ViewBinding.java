/*
 * Binds the search box, list, and watermark container of VisitWorkPickUpPeopleActivity, and sends
 * taps on the back view to its limitClick with debouncing. unbind nulls those fields and detaches
 * the back listener, and it may be called only once.
 */
package com.solnevex.funciton.view.worklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class VisitWorkPickUpPeopleActivity_ViewBinding implements Unbinder {
  private VisitWorkPickUpPeopleActivity target;

  private View backView;

  @UiThread
  public VisitWorkPickUpPeopleActivity_ViewBinding(VisitWorkPickUpPeopleActivity target) {
    // Finds views from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitWorkPickUpPeopleActivity_ViewBinding(final VisitWorkPickUpPeopleActivity target,
      View source) {
    this.target = target;

    View view;
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'mSearch'", EditText.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.mViewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'mViewWaterMark'", LinearLayout.class);
    // The back view is only given a click handler; it is kept in backView so unbind can remove
    // that handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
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
    VisitWorkPickUpPeopleActivity target = this.target;
    // A second unbind fails here, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.swipeTarget = null;
    target.mViewWaterMark = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
