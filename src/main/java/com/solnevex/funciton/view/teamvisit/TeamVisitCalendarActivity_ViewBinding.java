/*
 * Binds TeamVisitCalendarActivity's views through ButterKnife: it fills mSwipeTarget and routes
 * debounced clicks on the back button to limitClick. unbind clears both the field and the
 * listener.
 */
package com.solnevex.funciton.view.teamvisit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class TeamVisitCalendarActivity_ViewBinding implements Unbinder {
  private TeamVisitCalendarActivity target;

  private View view2131755380;

  @UiThread
  public TeamVisitCalendarActivity_ViewBinding(TeamVisitCalendarActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamVisitCalendarActivity_ViewBinding(TeamVisitCalendarActivity target, View source) {
    this.target = target;

    View view;
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_text, "method 'limitClick'");
    view2131755380 = view;
    // The debouncing listener drops rapid repeat clicks before they reach limitClick.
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
    TeamVisitCalendarActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeTarget = null;

    view2131755380.setOnClickListener(null);
    view2131755380 = null;
  }
}
