/*
 * Binds the views of CompanyQueryScanDetailActivity's layout to its fields and sends taps on the
 * back and call views to target.limitClick through debouncing listeners. unbind undoes both.
 * Lookups run against source and fail at bind time if an id is missing or the view has the wrong
 * type. A binding can be cleared only once; a second unbind throws.
 */
package com.solnevex.funciton.view.customerquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.park.function.R;

public class CompanyQueryScanDetailActivity_ViewBinding implements Unbinder {
  private CompanyQueryScanDetailActivity target;

  /**
   * Kept only so that unbind can detach their listeners. Neither view has a field on the activity.
   */
  private View backView;
  private View llCallView;

  @UiThread
  public CompanyQueryScanDetailActivity_ViewBinding(CompanyQueryScanDetailActivity target) {
    // Searches from the window's decor view, so it must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyQueryScanDetailActivity_ViewBinding(final CompanyQueryScanDetailActivity target, View source) {
    this.target = target;

    // Needed only for the two click bindings at the end.
    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mUpTime = Utils.findRequiredViewAsType(source, R.id.up_time, "field 'mUpTime'", TextView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    target.mLLProperty = Utils.findRequiredViewAsType(source, R.id.ll_property, "field 'mLLProperty'", LinearLayout.class);
    target.mLLCallContent = Utils.findRequiredViewAsType(source, R.id.ll_call_content, "field 'mLLCallContent'", LinearLayout.class);
    // The swipe_target id is bound here as a NestedScrollView, while swipe_target_rv supplies the
    // RecyclerView. The cast checks the actual type when binding.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mScrollView'", NestedScrollView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target_rv, "field 'swipeTarget'", RecyclerView.class);
    target.mRvItemProperty = Utils.findRequiredViewAsType(source, R.id.rv_item_property, "field 'mRvItemProperty'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mTvStatusHide = Utils.findRequiredViewAsType(source, R.id.tv_status_hide, "field 'mTvStatusHide'", TextView.class);
    target.mTvIsRecommended = Utils.findRequiredViewAsType(source, R.id.tv_is_recommended, "field 'mTvIsRecommended'", TextView.class);
    target.mTvStatuStop = Utils.findRequiredViewAsType(source, R.id.tv_status_stop, "field 'mTvStatuStop'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvCompanyTel = Utils.findRequiredViewAsType(source, R.id.company_tel, "field 'mTvCompanyTel'", TextView.class);
    target.mCompanyImg = Utils.findRequiredViewAsType(source, R.id.company_img, "field 'mCompanyImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    // A click is ignored until this listener's posted re-enable has run. The flag is shared with
    // every other debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both the back and call views go to the same limitClick method, which gets the tapped
        // view so it can tell them apart.
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'limitClick'");
    llCallView = view;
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
    // Nulls target before anything else, so a repeated unbind throws instead of clearing twice.
    CompanyQueryScanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mUpTime = null;
    target.viewWaterMark = null;
    target.mLLProperty = null;
    target.mLLCallContent = null;
    target.mScrollView = null;
    target.swipeTarget = null;
    target.mRvItemProperty = null;
    target.swipeToLoadLayout = null;
    target.mTvStatusHide = null;
    target.mTvIsRecommended = null;
    target.mTvStatuStop = null;
    target.mTvCompanyName = null;
    target.mTvCompanyTel = null;
    target.mCompanyImg = null;

    // Clearing the listeners drops each view's reference to a listener that captures target.
    backView.setOnClickListener(null);
    backView = null;
    llCallView.setOnClickListener(null);
    llCallView = null;
  }
}
