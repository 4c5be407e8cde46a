/*
 * Connects SelectRepairSubListActivity's annotated fields to views found in its layout and routes
 * clicks on more and back to limitClick. The constructor looks up each view, assigns it to the
 * activity and keeps the clickable views, so that unbind can detach their listeners. unbind
 * reverses all of this and can run only once.
 */
package com.solnevex.funciton.view.repairphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.park.function.R;

public class SelectRepairSubListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already released.
   */
  private SelectRepairSubListActivity target;

  /**
   * The more view and the back view below it are held only so unbind can remove their click
   * listeners.
   */
  private View view2131755381;

  private View view2131755379;

  @UiThread
  public SelectRepairSubListActivity_ViewBinding(SelectRepairSubListActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectRepairSubListActivity_ViewBinding(final SelectRepairSubListActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // One lookup serves both the more field and its click handler; the description string appears
    // in the error thrown when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'limitClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    view2131755381 = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding to
    // limitClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.expired_reason, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    // back is bound only for clicks, so no field is assigned for it.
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
    SelectRepairSubListActivity target = this.target;
    // A second unbind call throws here instead of failing on view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.more = null;
    target.swipeTarget = null;
    target.mSwipeToLoadLayout = null;

    // Removing the listeners drops the references they hold to the activity.
    view2131755381.setOnClickListener(null);
    view2131755381 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
