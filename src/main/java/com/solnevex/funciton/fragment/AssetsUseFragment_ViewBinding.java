/*
 * Connects AssetsUseFragment's photo grid and info row container to views in its inflated layout
 * by id, and nulls both fields on unbind.
 */
package com.solnevex.funciton.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnevex.library.widget.LinItemView;
import com.solnevex.park.function.R;

public class AssetsUseFragment_ViewBinding implements Unbinder {
  private AssetsUseFragment target;

  @UiThread
  public AssetsUseFragment_ViewBinding(AssetsUseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type, so a
    // mismatched layout fails at bind time.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'swipeTarget'", RecyclerView.class);
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'mItemView'", LinItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsUseFragment target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling both fields drops the fragment's references to views of the destroyed layout.
    target.swipeTarget = null;
    target.mItemView = null;
  }
}
