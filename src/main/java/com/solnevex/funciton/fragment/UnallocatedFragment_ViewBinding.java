/*
 * Connects the layout's views to UnallocatedFragment's fields and routes clicks on the assign
 * button to limitClick through a listener that drops rapid repeat clicks. The constructor looks up
 * each view from the source view and fails if one is missing or has the wrong type. unbind clears
 * those fields and the click listener, and it can run only once: target is nulled first, and a
 * second call throws.
 */
package com.solnevex.funciton.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.library.widget.FooterView;
import com.solnevex.library.widget.HeaderView;
import com.solnevex.park.function.R;

public class UnallocatedFragment_ViewBinding implements Unbinder {
  private UnallocatedFragment target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View view2131755846;

  @UiThread
  public UnallocatedFragment_ViewBinding(final UnallocatedFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mSwipeRefreshHeader'", HeaderView.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mViewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'mViewWaterMark'", LinearLayout.class);
    target.mLLbom = Utils.findRequiredViewAsType(source, R.id.ll_bom, "field 'mLLbom'", LinearLayout.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_assigned, "method 'limitClick'");
    view2131755846 = view;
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
    UnallocatedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target drops this binding's reference to the fragment.
    this.target = null;

    target.mSwipeRefreshHeader = null;
    target.mSwipeTarget = null;
    target.mSwipeLoadMoreFooter = null;
    target.mSwipeToLoadLayout = null;
    target.mViewWaterMark = null;
    target.mLLbom = null;
    target.mTvSelect = null;

    // Removing the listener drops its reference to the fragment, since the listener calls back
    // through target.
    view2131755846.setOnClickListener(null);
    view2131755846 = null;
  }
}
