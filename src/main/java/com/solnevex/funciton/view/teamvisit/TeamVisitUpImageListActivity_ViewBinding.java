/*
 * Connects the activity's annotated fields to views found under a root view, which by default is
 * the window's decor view. It wires the more, ll_set_up and back views to limitClick through
 * DebouncingOnClickListener. A required view that is missing or of the wrong type makes the lookup
 * throw, with a message that names the field or method. The three clickable views are kept so that
 * unbind can remove their listeners. unbind also nulls each bound field and throws
 * IllegalStateException on a second call.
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

/**
 * Holds the target until unbind runs; a null target marks the binding as cleared.
 */
public class TeamVisitUpImageListActivity_ViewBinding implements Unbinder {
  private TeamVisitUpImageListActivity target;

  /**
   * References to the clicked views, kept only so that unbind can detach their listeners.
   */
  private View view2131755379;

  private View view2131755781;

  private View view2131755381;

  @UiThread
  public TeamVisitUpImageListActivity_ViewBinding(TeamVisitUpImageListActivity target) {
    // Binds against the whole window, so it must run after setContentView has put the layout into
    // the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamVisitUpImageListActivity_ViewBinding(final TeamVisitUpImageListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBack'", ImageView.class);
    // more is looked up once and serves both as the mMore field and as a click source.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    view2131755381 = view;
    // Each accepted click passes the view to limitClick, whose id check picks the branch; the
    // debouncing listener drops clicks that arrive while an earlier one is still being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_set_up, "field 'mLLSetUp' and method 'limitClick'");
    target.mLLSetUp = Utils.castView(view, R.id.ll_set_up, "field 'mLLSetUp'", LinearLayout.class);
    view2131755781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTvUpImage = Utils.findRequiredViewAsType(source, R.id.tv_up_image, "field 'mTvUpImage'", TextView.class);
    target.mIvFileEdit = Utils.findRequiredViewAsType(source, R.id.iv_file_edit, "field 'mIvFileEdit'", ImageView.class);
    target.mTvFileEditName = Utils.findRequiredViewAsType(source, R.id.tv_file_edit_name, "field 'mTvFileEditName'", TextView.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mViewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'mViewWaterMark'", LinearLayout.class);
    // back has no field; only its listener is bound.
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
    TeamVisitUpImageListActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mMore = null;
    target.mBackText = null;
    target.mTitle = null;
    target.mLLSetUp = null;
    target.mTvUpImage = null;
    target.mIvFileEdit = null;
    target.mTvFileEditName = null;
    target.mSwipeTarget = null;
    target.mViewWaterMark = null;

    // Removing the listeners leaves the views with no reference back to the activity.
    view2131755381.setOnClickListener(null);
    view2131755381 = null;
    view2131755781.setOnClickListener(null);
    view2131755781 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
