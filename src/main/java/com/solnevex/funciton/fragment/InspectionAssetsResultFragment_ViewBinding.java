/*
 * Connects InspectionAssetsResultFragment to its inflated view. The constructor looks up
 * mSwipeTarget and ll_next in source, failing if either is absent, and routes ll_next clicks
 * through a debouncing listener to limitClick. unbind clears the fragment's field and the click
 * listener and may run only once; a second call throws IllegalStateException.
 */
package com.solnevex.funciton.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class InspectionAssetsResultFragment_ViewBinding implements Unbinder {
  private InspectionAssetsResultFragment target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  private View view2131755475;

  @UiThread
  public InspectionAssetsResultFragment_ViewBinding(final InspectionAssetsResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_next, "method 'limitClick'");
    view2131755475 = view;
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
    InspectionAssetsResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeTarget = null;

    view2131755475.setOnClickListener(null);
    view2131755475 = null;
  }
}
