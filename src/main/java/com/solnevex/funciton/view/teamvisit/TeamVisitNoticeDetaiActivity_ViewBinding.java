/*
 * Binds TeamVisitNoticeDetaiActivity's six view fields and its back click, and clears them in
 * unbind. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each view by id and fails if any is missing from the layout.
 */
package com.solnevex.funciton.view.teamvisit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class TeamVisitNoticeDetaiActivity_ViewBinding implements Unbinder {
  private TeamVisitNoticeDetaiActivity target;

  private View backView;

  @UiThread
  public TeamVisitNoticeDetaiActivity_ViewBinding(TeamVisitNoticeDetaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamVisitNoticeDetaiActivity_ViewBinding(final TeamVisitNoticeDetaiActivity target,
      View source) {
    this.target = target;

    View view;
    // These views are bound as fields only; back is the one view given a click listener, matching
    // the activity's @OnClick list.
    target.mMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'mMore'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'mIvNext'", ImageView.class);
    target.mRvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'mRvMember'", RecyclerView.class);
    target.mViewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'mViewWaterMark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps before they reach limitClick.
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
    TeamVisitNoticeDetaiActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMore = null;
    target.mTitle = null;
    target.mTvDate = null;
    target.mIvNext = null;
    target.mRvMember = null;
    target.mViewWaterMark = null;

    // The listener is removed before the reference is dropped, so the back view no longer calls
    // into the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
