/*
 * Looks up the views of a BusinessChangeInfoFragment layout by id, stores them in the fragment's
 * fields, and wires three views to the fragment's limitClick handler through debouncing click
 * listeners; unbind reverses all of it. The constructor takes the inflated root as source, and
 * every lookup is required, so a missing id or a view of the wrong class fails at bind time rather
 * than later. unbind works once: it clears target first and throws on any further call.
 */
package com.solnevex.funciton.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class BusinessChangeInfoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a repeated unbind is detected.
   */
  private BusinessChangeInfoFragment target;

  /**
   * Held only so unbind can detach the ll_top listener; nextView and nameNextView serve the same
   * purpose for next and name_next.
   */
  private View llTopView;

  private View nextView;

  private View nameNextView;

  @UiThread
  public BusinessChangeInfoFragment_ViewBinding(final BusinessChangeInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'mMore'", ImageView.class);
    target.mNameMore = Utils.findRequiredViewAsType(source, R.id.name_more, "field 'mNameMore'", ImageView.class);
    target.mIvDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'mIvDown'", ImageView.class);
    // ll_top is both a bound field and a click source, so it is found once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ll_top, "field 'mLlTop' and method 'limitClick'");
    target.mLlTop = Utils.castView(view, R.id.ll_top, "field 'mLlTop'", LinearLayout.class);
    llTopView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling doClick, so a quick
    // double tap reaches limitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mLLNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'mLLNoContent'", LinearLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    target.mLLNameContent = Utils.findRequiredViewAsType(source, R.id.ll_name_content, "field 'mLLNameContent'", LinearLayout.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLLContent'", LinearLayout.class);
    target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
    target.mLlContain = Utils.findRequiredViewAsType(source, R.id.ll_contain, "field 'mLlContain'", LinearLayout.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    target.mTvNameCount = Utils.findRequiredViewAsType(source, R.id.tv_name_count, "field 'mTvNameCount'", TextView.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mRvOriginalname = Utils.findRequiredViewAsType(source, R.id.rv_originalname, "field 'mRvOriginalname'", RecyclerView.class);
    target.mViewWaterMark = Utils.findRequiredView(source, R.id.view_water_mark, "field 'mViewWaterMark'");
    // next and name_next have no fields in the fragment; they are looked up only to attach the
    // shared limitClick handler, which tells the three views apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.next, "method 'limitClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.name_next, "method 'limitClick'");
    nameNextView = view;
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
    BusinessChangeInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mMore = null;
    target.mNameMore = null;
    target.mIvDown = null;
    target.mLlTop = null;
    target.mLLNoContent = null;
    target.mEmptyTv = null;
    target.mLLNameContent = null;
    target.mLLContent = null;
    target.mRvType = null;
    target.mLlContain = null;
    target.mTvCount = null;
    target.mTvNameCount = null;
    target.mSwipeTarget = null;
    target.mRvOriginalname = null;
    target.mViewWaterMark = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // target, so the detached views no longer reach the fragment.
    llTopView.setOnClickListener(null);
    llTopView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    nameNextView.setOnClickListener(null);
    nameNextView = null;
  }
}
