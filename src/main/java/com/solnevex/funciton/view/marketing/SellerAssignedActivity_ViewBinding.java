/*
 * Connects SellerAssignedActivity's annotated fields and its click handler to views. The
 * constructor looks up each required view under the source view, stores it in the target's fields,
 * and puts listeners on back and tv_assigned that forward to limitClick. unbind reverses all of
 * this: it drops the target, nulls each view field and removes both listeners.
 */
package com.solnevex.funciton.view.marketing;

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
import com.solnevex.park.function.R;

public class SellerAssignedActivity_ViewBinding implements Unbinder {
  private SellerAssignedActivity target;

  private View backView;
  /**
   * Both clickable views are kept only so unbind can take their listeners off again.
   */
  private View tvAssignedView;

  @UiThread
  public SellerAssignedActivity_ViewBinding(SellerAssignedActivity target) {
    // The decor view is the default source, so lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellerAssignedActivity_ViewBinding(final SellerAssignedActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type; the
    // description string names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mViewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'mViewWaterMark'", LinearLayout.class);
    target.mLLbom = Utils.findRequiredViewAsType(source, R.id.ll_bom, "field 'mLLbom'", LinearLayout.class);
    target.mTvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    // The debouncing listener ignores a click that arrives while a previous one is still pending,
    // so a quick double tap calls limitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_assigned, "method 'limitClick'");
    tvAssignedView = view;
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
    SellerAssignedActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSwipeTarget = null;
    target.mSwipeLoadMoreFooter = null;
    target.mSwipeToLoadLayout = null;
    target.mViewWaterMark = null;
    target.mLLbom = null;
    target.mTvSelect = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    backView.setOnClickListener(null);
    backView = null;
    tvAssignedView.setOnClickListener(null);
    tvAssignedView = null;
  }
}
