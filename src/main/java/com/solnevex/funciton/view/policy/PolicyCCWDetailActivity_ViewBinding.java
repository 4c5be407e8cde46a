/*
 * Binds PolicyCCWDetailActivity's six annotated view fields and its back-button click to views
 * found under a root, and reverses that on unbind. Given only the activity, the root is its
 * window's decor view. Each required lookup fails at bind time with the quoted field or method
 * name if the id is absent or of the wrong type, so the layout must hold every id listed here.
 */
package com.solnevex.funciton.view.policy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class PolicyCCWDetailActivity_ViewBinding implements Unbinder {
  private PolicyCCWDetailActivity target;

  /**
   * Held so unbind can detach the listener set on the back view.
   */
  private View view2131755379;

  @UiThread
  public PolicyCCWDetailActivity_ViewBinding(PolicyCCWDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyCCWDetailActivity_ViewBinding(final PolicyCCWDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvPeName = Utils.findRequiredViewAsType(source, R.id.tv_pe_name, "field 'mTvPeName'", TextView.class);
    target.mTvDeptName = Utils.findRequiredViewAsType(source, R.id.tv_dept_name, "field 'mTvDeptName'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLLContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    // The debouncing listener lets one click through and ignores repeats until the main thread has
    // handled it, then forwards to limitClick.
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
    PolicyCCWDetailActivity target = this.target;
    // unbind is single-use: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to these views; any later access to the fields
    // gets null.
    target.mTitle = null;
    target.mTvPeName = null;
    target.mTvDeptName = null;
    target.mTvCreateTime = null;
    target.viewWaterMark = null;
    target.mLLContent = null;

    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
