/*
 * Fills the four view fields of IntPropertyBaseFragment from its inflated layout, using ids from
 * the function module's R, and nulls them again on unbind.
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

public class IntPropertyBaseFragment_ViewBinding implements Unbinder {
  private IntPropertyBaseFragment target;

  @UiThread
  public IntPropertyBaseFragment_ViewBinding(IntPropertyBaseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.expired_reason, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
    target.mViewWaterMark = Utils.findRequiredViewAsType(source, R.id.shop_info_pics, "field 'mViewWaterMark'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntPropertyBaseFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice, and nulling the
    // fields leaves the fragment holding no views once its layout is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeTarget = null;
    target.mSwipeToLoadLayout = null;
    target.mSwipeLoadMoreFooter = null;
    target.mViewWaterMark = null;
  }
}
