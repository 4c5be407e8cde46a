/*
 * Binds the four views BusinessInfoBaseFragment declares with @BindView from its inflated layout
 * into the fragment's fields, and clears them in unbind; no click listeners are attached.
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

public class BusinessInfoBaseFragment_ViewBinding implements Unbinder {
  private BusinessInfoBaseFragment target;

  @UiThread
  public BusinessInfoBaseFragment_ViewBinding(BusinessInfoBaseFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another class fails here at bind time.
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    // The SwipeToLoadLayout is found under expired_reason and the watermark container under
    // shop_info_pics, the same ids as the fragment's annotations.
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.expired_reason, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
    target.mViewWaterMark = Utils.findRequiredViewAsType(source, R.id.shop_info_pics, "field 'mViewWaterMark'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessInfoBaseFragment target = this.target;
    // target is cleared on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeTarget = null;
    target.mSwipeToLoadLayout = null;
    target.mSwipeLoadMoreFooter = null;
    target.mViewWaterMark = null;
  }
}
