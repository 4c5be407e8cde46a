/*
 * Connects CompanyBillDetailActivity's annotated fields and its limitClick handler to views found
 * in a layout. The constructor looks up each required view by id into the target's fields and
 * gives the more and back views debounced click listeners that forward to limitClick. unbind
 * reverses this by nulling those fields, detaching both listeners and dropping the target.
 */
package com.solnevex.funciton.view.customerquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class CompanyBillDetailActivity_ViewBinding implements Unbinder {
  private CompanyBillDetailActivity target;

  private View moreView;
  private View backView;

  @UiThread
  public CompanyBillDetailActivity_ViewBinding(CompanyBillDetailActivity target) {
    // Without an explicit root, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyBillDetailActivity_ViewBinding(CompanyBillDetailActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The more view serves both as the mMore field and as a click source, so it is kept in
    // moreView for unbind.
    View view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    moreView = view;
    // DebouncingOnClickListener passes a click to doClick while filtering repeated rapid clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    target.mPayType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'mPayType'", TextView.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.viewWaterMark = Utils.findRequiredView(source, R.id.view_water_mark, "field 'viewWaterMark'");
    target.mRlScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mRlScrollView'", NestedScrollView.class);
    target.mLLNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'mLLNoContent'", LinearLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    // back is bound only for its click, not to a field, so backView is its only reference.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyBillDetailActivity target = this.target;
    // A null target means unbind already ran; a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMore = null;
    target.mPayType = null;
    target.mSwipeTarget = null;
    target.mRvList = null;
    target.viewWaterMark = null;
    target.mRlScrollView = null;
    target.mLLNoContent = null;
    target.mEmptyTv = null;

    // The listeners capture the activity, so removing them keeps the views from holding a
    // reference to it.
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
