/*
 * Binds the activity's annotated view fields and sends clicks on the back and done views to
 * limitClick, through debouncing listeners. The constructor looks up each required view by id in
 * the given root; the one-argument form uses the window's decor view as that root. It keeps the
 * two clicked views so unbind can detach their listeners. unbind may run once: it clears the
 * target's fields and listeners, and a second call throws.
 */
package com.solnevex.funciton.view.teamvisit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class TeamVisitAddMemberActivity_ViewBinding implements Unbinder {
  private TeamVisitAddMemberActivity target;

  private View moreView;
  private View backView;

  @UiThread
  public TeamVisitAddMemberActivity_ViewBinding(TeamVisitAddMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamVisitAddMemberActivity_ViewBinding(final TeamVisitAddMemberActivity target,
      View source) {
    this.target = target;

    View view;
    // The more view is both the mMore field and a click target, so it is found once, cast, and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", ImageView.class);
    target.mRvTop = Utils.findRequiredViewAsType(source, R.id.rv_top, "field 'mRvTop'", RecyclerView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mViewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'mViewWaterMark'", LinearLayout.class);
    // back has no field, only a click handler, so it is looked up just to attach the listener.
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
    TeamVisitAddMemberActivity target = this.target;
    // Nulling target right after this check marks the binding as used, so any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMore = null;
    target.mSearch = null;
    target.mRvTop = null;
    target.mEtSearch = null;
    target.mSwipeTarget = null;
    target.mViewWaterMark = null;

    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
