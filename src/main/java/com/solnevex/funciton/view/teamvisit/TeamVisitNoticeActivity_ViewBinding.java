/*
 * Connects TeamVisitNoticeActivity's bound fields and click handler to its inflated layout, and
 * disconnects them later. The one-argument constructor searches the window's decor view. The
 * two-argument constructor finds each required view by id, fills the four fields, and routes
 * clicks on more, back and ll_date to limitClick. unbind nulls target first, so a second call is
 * detected, then clears the fields and listeners.
 */
package com.solnevex.funciton.view.teamvisit;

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

public class TeamVisitNoticeActivity_ViewBinding implements Unbinder {
  private TeamVisitNoticeActivity target;

  /**
   * These views are kept only so unbind can remove their listeners.
   */
  private View moreView;
  private View backView;
  private View llDateView;

  @UiThread
  public TeamVisitNoticeActivity_ViewBinding(TeamVisitNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamVisitNoticeActivity_ViewBinding(final TeamVisitNoticeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised if the view is missing from the layout.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    moreView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so limitClick is not entered
    // twice from one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mRvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'mRvMember'", RecyclerView.class);
    target.mViewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'mViewWaterMark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'limitClick'");
    llDateView = view;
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
    TeamVisitNoticeActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMore = null;
    target.mTvDate = null;
    target.mRvMember = null;
    target.mViewWaterMark = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
  }
}
