/*
 * Wires a VisitWorkScanActivity to its layout. The constructor looks up each required view under a
 * root view and stores it in the activity's fields. Clicks on six views (the four time fields,
 * back and select) are routed to the activity's limitClick. The click targets are also kept in
 * private fields of this object so that unbind can detach their listeners. unbind must run exactly
 * once after construction; it nulls the activity's view fields and listeners and rejects a second
 * call.
 */
package com.solnevex.funciton.view.worklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class VisitWorkScanActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private VisitWorkScanActivity target;

  /**
   * Kept only so unbind can remove the start-time click listener; the other view fields below do
   * the same for their own views.
   */
  private View view2131755207;

  private View view2131755208;

  private View view2131756354;

  private View view2131756355;

  private View view2131755379;

  private View view2131755720;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups below throw.
   */
  @UiThread
  public VisitWorkScanActivity_ViewBinding(VisitWorkScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitWorkScanActivity_ViewBinding(final VisitWorkScanActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired or castView call throws when the id is absent or the view has another
    // type, and the quoted text names the field or method in the message, so a layout missing any
    // of these ids fails here rather than later.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.start_time, "field 'mStartTime' and method 'limitClick'");
    target.mStartTime = Utils.castView(view, R.id.start_time, "field 'mStartTime'", TextView.class);
    view2131755207 = view;
    // The debouncing listener drops a further click that arrives before the main thread has
    // handled the previous one, so a fast double tap reaches limitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'mEndTime' and method 'limitClick'");
    target.mEndTime = Utils.castView(view, R.id.end_time, "field 'mEndTime'", TextView.class);
    view2131755208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deadline_start_time, "field 'mDeadlineStartTime' and method 'limitClick'");
    target.mDeadlineStartTime = Utils.castView(view, R.id.deadline_start_time, "field 'mDeadlineStartTime'", TextView.class);
    view2131756354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deadline_end_time, "field 'mDeadlineEndTime' and method 'limitClick'");
    target.mDeadlineEndTime = Utils.castView(view, R.id.deadline_end_time, "field 'mDeadlineEndTime'", TextView.class);
    view2131756355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mEdCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mEdCompanyName'", EditText.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", EditText.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    // back and select are bound only for clicks; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "method 'limitClick'");
    view2131755720 = view;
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
    VisitWorkScanActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so the binding counts as released even if a later step
    // throws.
    this.target = null;

    target.mTitle = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mDeadlineStartTime = null;
    target.mDeadlineEndTime = null;
    target.mEdCompanyName = null;
    target.mUserName = null;
    target.viewWaterMark = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // listener that refers to the activity.
    view2131755207.setOnClickListener(null);
    view2131755207 = null;
    view2131755208.setOnClickListener(null);
    view2131755208 = null;
    view2131756354.setOnClickListener(null);
    view2131756354 = null;
    view2131756355.setOnClickListener(null);
    view2131756355 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755720.setOnClickListener(null);
    view2131755720 = null;
  }
}
