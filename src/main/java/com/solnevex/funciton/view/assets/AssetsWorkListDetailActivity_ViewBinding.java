/*
 * Connects the work-order detail screen's views to the fields of AssetsWorkListDetailActivity, and
 * sends clicks on six views to its limitClick. The constructor looks up each view by id under a
 * root view, stores it in the activity's field, and keeps every clicked view in a field of this
 * class. unbind reverses the work: it nulls the activity's fields and removes each listener, so
 * the views stop holding the activity. Build the binding once the layout is set, and call unbind
 * at most once.
 */
package com.solnevex.funciton.view.assets;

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

public class AssetsWorkListDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what makes a second unbind call throw.
   */
  private AssetsWorkListDetailActivity target;

  /**
   * Each of these six fields keeps a view that got a click listener, so unbind can remove it
   * later. ll_repair_result is stored here and in the activity's llRepairResult field.
   */
  private View view2131755498;

  private View view2131755379;

  private View view2131755381;

  private View view2131755513;

  private View view2131755514;

  private View view2131755515;

  @UiThread
  public AssetsWorkListDetailActivity_ViewBinding(AssetsWorkListDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run first or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsWorkListDetailActivity_ViewBinding(final AssetsWorkListDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class, and the message names the field. A layout change therefore fails loudly at bind
    // time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    target.rvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.ivWorkState = Utils.findRequiredViewAsType(source, R.id.iv_work_state, "field 'ivWorkState'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvRepairDate = Utils.findRequiredViewAsType(source, R.id.tv_repair_date, "field 'tvRepairDate'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvRepairUser = Utils.findRequiredViewAsType(source, R.id.tv_repair_user, "field 'tvRepairUser'", TextView.class);
    target.tvPicUser = Utils.findRequiredViewAsType(source, R.id.tv_pic_user, "field 'tvPicUser'", TextView.class);
    target.ivPicUser = Utils.findRequiredViewAsType(source, R.id.iv_pic_user, "field 'ivPicUser'", ImageView.class);
    target.tvRepairResult = Utils.findRequiredViewAsType(source, R.id.tv_repair_result, "field 'tvRepairResult'", TextView.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    // ll_repair_result is both a field and a click target, so it is found once as a plain View and
    // then cast.
    view = Utils.findRequiredView(source, R.id.ll_repair_result, "field 'llRepairResult' and method 'limitClick'");
    target.llRepairResult = Utils.castView(view, R.id.ll_repair_result, "field 'llRepairResult'", LinearLayout.class);
    view2131755498 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before it
    // calls limitClick. limitClick must then tell the six views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // back, more, ll_work_process, ll_refuse and ll_submit only get a click listener and are not
    // stored in the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'limitClick'");
    view2131755381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work_process, "method 'limitClick'");
    view2131755513 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_refuse, "method 'limitClick'");
    view2131755514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'limitClick'");
    view2131755515 = view;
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
    AssetsWorkListDetailActivity target = this.target;
    // A second unbind call fails here, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer refers to the activity
    // even while the cleanup below runs.
    this.target = null;

    target.mTitle = null;
    target.viewWaterMark = null;
    target.rvImg = null;
    target.swipeTarget = null;
    target.tvNumber = null;
    target.ivWorkState = null;
    target.tvContent = null;
    target.tvRepairDate = null;
    target.tvPrice = null;
    target.tvRepairUser = null;
    target.tvPicUser = null;
    target.ivPicUser = null;
    target.tvRepairResult = null;
    target.tvSubmit = null;
    target.llRepairResult = null;

    // Removing the listeners drops the references from these views back to target through the
    // anonymous listeners.
    view2131755498.setOnClickListener(null);
    view2131755498 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755381.setOnClickListener(null);
    view2131755381 = null;
    view2131755513.setOnClickListener(null);
    view2131755513 = null;
    view2131755514.setOnClickListener(null);
    view2131755514 = null;
    view2131755515.setOnClickListener(null);
    view2131755515 = null;
  }
}
