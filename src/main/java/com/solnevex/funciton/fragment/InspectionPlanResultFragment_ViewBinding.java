/*
 * Connects InspectionPlanResultFragment's view fields to views in the given layout and sends
 * clicks on four views to target.limitClick. The constructor looks up each view by id and casts it
 * to the field's type. Each view that gets a click listener is also kept in its own field, so
 * unbind can remove that listener. unbind clears those fields, the view fields of target and the
 * reference to target, so it may be called only once.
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
import com.solnevex.park.function.R;

public class InspectionPlanResultFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null means the bindings are already cleared.
   */
  private InspectionPlanResultFragment target;

  /**
   * Each view field keeps a clickable view so unbind can remove its listener.
   */
  private View view2131755441;

  private View view2131755628;

  private View view2131755895;

  private View view2131755605;

  @UiThread
  public InspectionPlanResultFragment_ViewBinding(final InspectionPlanResultFragment target,
      View source) {
    this.target = target;

    // Reused for each view that gets a click listener before that view is stored in its own field.
    View view;
    // Required lookups fail with an exception naming the field when the id is missing or the view
    // has the wrong type.
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mCotentDate = Utils.findRequiredViewAsType(source, R.id.cotent_date, "field 'mCotentDate'", TextView.class);
    // tv_date is both assigned to target.tvDate and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'limitClick'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    view2131755441 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mCotentFilter = Utils.findRequiredViewAsType(source, R.id.cotent_filter, "field 'mCotentFilter'", TextView.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLLContent'", LinearLayout.class);
    target.mRvItemResultData = Utils.findRequiredViewAsType(source, R.id.rv_item_result_data, "field 'mRvItemResultData'", RecyclerView.class);
    target.mRvItemDate = Utils.findRequiredViewAsType(source, R.id.rv_item_date, "field 'mRvItemDate'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_transparent, "field 'mTransparentLin' and method 'limitClick'");
    target.mTransparentLin = Utils.castView(view, R.id.ll_transparent, "field 'mTransparentLin'", LinearLayout.class);
    view2131755628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mllItemDate = Utils.findRequiredViewAsType(source, R.id.ll_item_date, "field 'mllItemDate'", LinearLayout.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    // tab_date and tab_filter only get click listeners and are assigned to no field of target.
    view = Utils.findRequiredView(source, R.id.tab_date, "method 'limitClick'");
    view2131755895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_filter, "method 'limitClick'");
    view2131755605 = view;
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
    InspectionPlanResultFragment target = this.target;
    // A second unbind call fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference first, so this object no longer holds the fragment.
    this.target = null;

    target.mSwipeTarget = null;
    target.mSwipeLoadMoreFooter = null;
    target.mSwipeToLoadLayout = null;
    target.mCotentDate = null;
    target.tvDate = null;
    target.mCotentFilter = null;
    target.mLLContent = null;
    target.mRvItemResultData = null;
    target.mRvItemDate = null;
    target.mTransparentLin = null;
    target.mllItemDate = null;
    target.viewWaterMark = null;

    // Removing each listener drops that view's reference to target.
    view2131755441.setOnClickListener(null);
    view2131755441 = null;
    view2131755628.setOnClickListener(null);
    view2131755628 = null;
    view2131755895.setOnClickListener(null);
    view2131755895 = null;
    view2131755605.setOnClickListener(null);
    view2131755605 = null;
  }
}
