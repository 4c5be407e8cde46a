/*
 * Binds the fragment's six annotated views: the constructor looks up each id in the inflated root
 * and assigns the view to the matching field, failing if one is missing or has the wrong type.
 * unbind clears those fields and may be called only once.
 */
package com.solnevex.funciton.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class TeamVisitorUpImageFragment_ViewBinding implements Unbinder {
  private TeamVisitorUpImageFragment target;

  @UiThread
  public TeamVisitorUpImageFragment_ViewBinding(TeamVisitorUpImageFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the exception thrown when the id is not found or the view
    // is not a RecyclerView.
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    target.mLLSetUp = Utils.findRequiredViewAsType(source, R.id.ll_set_up, "field 'mLLSetUp'", LinearLayout.class);
    target.mTvUpImage = Utils.findRequiredViewAsType(source, R.id.tv_up_image, "field 'mTvUpImage'", TextView.class);
    target.mIvFileEdit = Utils.findRequiredViewAsType(source, R.id.iv_file_edit, "field 'mIvFileEdit'", ImageView.class);
    target.mTvFileEditName = Utils.findRequiredViewAsType(source, R.id.tv_file_edit_name, "field 'mTvFileEditName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamVisitorUpImageFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeTarget = null;
    target.viewWaterMark = null;
    target.mLLSetUp = null;
    target.mTvUpImage = null;
    target.mIvFileEdit = null;
    target.mTvFileEditName = null;
  }
}
