/*
 * Connects AssetsDocFragment's four view fields to views in its inflated layout by id, and clears
 * them again on unbind. The constructor fills the fields and unbind nulls the same four fields.
 */
package com.solnevex.funciton.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class AssetsDocFragment_ViewBinding implements Unbinder {
  private AssetsDocFragment target;

  @UiThread
  public AssetsDocFragment_ViewBinding(AssetsDocFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when the id is missing or the view has
    // another type, so a layout change shows up at bind time.
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mRvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'mRvItem'", RecyclerView.class);
    target.mRvDoc = Utils.findRequiredViewAsType(source, R.id.rv_doc, "field 'mRvDoc'", RecyclerView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsDocFragment target = this.target;
    // A second unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment keeps no references to views from a destroyed layout.
    target.mSwipeTarget = null;
    target.mRvItem = null;
    target.mRvDoc = null;
    target.mTvDesc = null;
  }
}
