/*
 * Binds the fragment's four view fields by looking each required view up in the inflated layout
 * and casting it to the field's type, and clears them again on unbind.
 */
package com.solnevex.funciton.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.library.widget.FooterView;
import com.solnevex.park.function.R;

public class AbnormalOperationFragment_ViewBinding implements Unbinder {
  private AbnormalOperationFragment target;

  @UiThread
  public AbnormalOperationFragment_ViewBinding(AbnormalOperationFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is missing or of another type.
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.expired_reason, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
    target.mViewWaterMark = Utils.findRequiredViewAsType(source, R.id.shop_info_pics, "field 'mViewWaterMark'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbnormalOperationFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.mSwipeTarget = null;
    target.mSwipeToLoadLayout = null;
    target.mSwipeLoadMoreFooter = null;
    target.mViewWaterMark = null;
  }
}
