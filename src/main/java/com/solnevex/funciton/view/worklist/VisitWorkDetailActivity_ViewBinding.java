/*
 * Binds the views of VisitWorkDetailActivity's layout into the activity's fields and routes clicks
 * on the "more" and "back" views to its limitClick method. The constructor looks every view up
 * once from a root view, keeping the two clickable views so their listeners can be removed later.
 * unbind reverses all of this, nulls the activity's fields, and may run only once.
 */
package com.solnevex.funciton.view.worklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class VisitWorkDetailActivity_ViewBinding implements Unbinder {
  private VisitWorkDetailActivity target;

  private View moreView;

  private View backView;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity's content can be
   * found by id.
   */
  @UiThread
  public VisitWorkDetailActivity_ViewBinding(VisitWorkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitWorkDetailActivity_ViewBinding(final VisitWorkDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    // Kept so unbind can detach the listener; the local view variable is reused for the back view
    // below.
    moreView = view;
    // A debouncing listener drops repeat taps that arrive before the earlier tap has been handled,
    // so a double tap calls limitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mEdCompanyName = Utils.findRequiredViewAsType(source, R.id.ed_company_name, "field 'mEdCompanyName'", TextView.class);
    target.mTvVisitingTime = Utils.findRequiredViewAsType(source, R.id.tv_visiting_time, "field 'mTvVisitingTime'", TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvDeadlineStartTime = Utils.findRequiredViewAsType(source, R.id.tv_deadline_start_time, "field 'mTvDeadlineStartTime'", TextView.class);
    target.mTvFollowUp = Utils.findRequiredViewAsType(source, R.id.tv_follow_up, "field 'mTvFollowUp'", TextView.class);
    target.mTvFollowUpNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_up_num, "field 'mTvFollowUpNum'", TextView.class);
    target.mIvDeadlineStartTime = Utils.findRequiredViewAsType(source, R.id.iv_deadline_start_time, "field 'mIvDeadlineStartTime'", ImageView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    // The back view is not stored in any activity field; it is only looked up here to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
  }

  /**
   * Clearing target first makes a second call fail with IllegalStateException instead of nulling
   * the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    VisitWorkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMore = null;
    target.mEdCompanyName = null;
    target.mTvVisitingTime = null;
    target.mTvUserName = null;
    target.mTvDeadlineStartTime = null;
    target.mTvFollowUp = null;
    target.mTvFollowUpNum = null;
    target.mIvDeadlineStartTime = null;
    target.viewWaterMark = null;

    // Removing the listeners drops the anonymous handlers, which hold a reference to the activity.
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
