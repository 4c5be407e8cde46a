/*
 * Connects HomeTopFragment's RecyclerView field to the swipe_target view under a given root view.
 * unbind clears that field again.
 */
package com.solnevex.funciton.view.home.frm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class HomeTopFragment_ViewBinding implements Unbinder {
  private HomeTopFragment target;

  @UiThread
  public HomeTopFragment_ViewBinding(HomeTopFragment target, View source) {
    this.target = target;

    // The lookup fails if the root view lacks swipe_target or if that view is not a RecyclerView.
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeTopFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind can run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeTarget = null;
  }
}
