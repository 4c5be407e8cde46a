/*
 * Binds an asset work-list add screen's views to fields on AssetsWorkListAddActivity and sends
 * clicks on nine views to the activity's single limitClick method through ButterKnife debouncing
 * listeners. The constructor looks up every view by id under one root view and attaches the
 * listeners. Views that only take clicks are kept in this object's own fields so that unbind can
 * detach them later. unbind clears every field and listener and may run only once per binding.
 */
package com.solnevex.funciton.view.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class AssetsWorkListAddActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as already cleared.
   */
  private AssetsWorkListAddActivity target;

  /**
   * These nine references exist only so unbind can remove click listeners. Only mMore also has a
   * field on the activity, so the other eight are reachable only from here.
   */
  private View moreView;
  private View backView;
  private View llAddView;
  private View llScanView;
  private View rlRepairDateView;
  private View rlRepairUserView;
  private View rlPicUserView;
  private View rlStateView;
  private View rlRepairResultView;

  @UiThread
  public AssetsWorkListAddActivity_ViewBinding(AssetsWorkListAddActivity target) {
    // Searches the whole window under the decor view, so the activity's layout must already be
    // set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsWorkListAddActivity_ViewBinding(final AssetsWorkListAddActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is missing or the view has the
    // wrong type. The quoted text names the field for that error message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // more is both a field and a click target, so it is found once as a plain View, cast for the
    // field, and the uncast reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    moreView = view;
    // Every listener in this constructor forwards to the same limitClick with the clicked view, so
    // that method must tell sources apart, for example by view id. The debouncing base class
    // ignores a repeat click that arrives before the main thread's next pass.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    // rvImg and swipeTarget are separate RecyclerViews; swapping their ids would still bind
    // without error, because both checks only require the RecyclerView type.
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", EditText.class);
    target.tvRepairDate = Utils.findRequiredViewAsType(source, R.id.tv_repair_date, "field 'tvRepairDate'", TextView.class);
    target.edPrice = Utils.findRequiredViewAsType(source, R.id.ed_price, "field 'edPrice'", EditText.class);
    target.tvRepairUser = Utils.findRequiredViewAsType(source, R.id.tv_repair_user, "field 'tvRepairUser'", TextView.class);
    target.tvPicUser = Utils.findRequiredViewAsType(source, R.id.tv_pic_user, "field 'tvPicUser'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvRepairResult = Utils.findRequiredViewAsType(source, R.id.tv_repair_result, "field 'tvRepairResult'", TextView.class);
    target.llRepairResult = Utils.findRequiredViewAsType(source, R.id.ll_repair_result, "field 'llRepairResult'", LinearLayout.class);
    // back is required only as a click target, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'limitClick'");
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'limitClick'");
    llScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repair_date, "method 'limitClick'");
    rlRepairDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repair_user, "method 'limitClick'");
    rlRepairUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pic_user, "method 'limitClick'");
    rlPicUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_state, "method 'limitClick'");
    rlStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repair_result, "method 'limitClick'");
    rlRepairResultView = view;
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
    // A local copy lets this.target be cleared first while the activity's fields are still reset
    // through it.
    AssetsWorkListAddActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so code that runs after unbind and
    // touches them gets a NullPointerException.
    target.mTitle = null;
    target.mMore = null;
    target.viewWaterMark = null;
    target.rvImg = null;
    target.swipeTarget = null;
    target.edContent = null;
    target.tvRepairDate = null;
    target.edPrice = null;
    target.tvRepairUser = null;
    target.tvPicUser = null;
    target.tvState = null;
    target.tvRepairResult = null;
    target.llRepairResult = null;

    // Removing each listener breaks the view-to-listener-to-activity chain; the local field is
    // then nulled so this object holds no views.
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    llScanView.setOnClickListener(null);
    llScanView = null;
    rlRepairDateView.setOnClickListener(null);
    rlRepairDateView = null;
    rlRepairUserView.setOnClickListener(null);
    rlRepairUserView = null;
    rlPicUserView.setOnClickListener(null);
    rlPicUserView = null;
    rlStateView.setOnClickListener(null);
    rlStateView = null;
    rlRepairResultView.setOnClickListener(null);
    rlRepairResultView = null;
  }
}
