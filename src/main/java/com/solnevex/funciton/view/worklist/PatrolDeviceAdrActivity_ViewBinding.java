/*
 * Wires PatrolDeviceAdrActivity's annotated fields and its click handler to views in a given root.
 * The constructor looks up each required view, assigns the six fields, and routes clicks on back,
 * more, ll_next and add_adr to limitClick through a debouncing listener. It keeps each clicked
 * view so unbind can detach that view's listener. unbind clears the target's fields and listeners,
 * and it throws if it is called after the bindings are already cleared.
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

import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.function.R;

public class PatrolDeviceAdrActivity_ViewBinding implements Unbinder {
  private PatrolDeviceAdrActivity target;

  /**
   * Kept only so unbind can remove the listener; the other three view fields serve the same
   * purpose.
   */
  private View view2131755379;

  private View view2131755381;

  private View view2131755475;

  private View view2131756166;

  @UiThread
  public PatrolDeviceAdrActivity_ViewBinding(PatrolDeviceAdrActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolDeviceAdrActivity_ViewBinding(final PatrolDeviceAdrActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or has another type, and name the field in the
    // message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvParent = Utils.findRequiredViewAsType(source, R.id.tv_node_content, "field 'mTvParent'", TextView.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.ed_addr_content, "field 'mEtName'", EditText.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.ed_remarks, "field 'mEtRemark'", CleanEditText.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    // The debouncing listener drops rapid repeat taps before they reach limitClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // The activity's limitClick has no branch for this id beyond its call to the base method.
    view = Utils.findRequiredView(source, R.id.more, "method 'limitClick'");
    view2131755381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_next, "method 'limitClick'");
    view2131755475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_adr, "method 'limitClick'");
    view2131756166 = view;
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
    PatrolDeviceAdrActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what lets the check above catch repeat calls.
    this.target = null;

    target.mTitle = null;
    target.mTvParent = null;
    target.mEtName = null;
    target.mEtRemark = null;
    target.mTvTip = null;
    target.viewWaterMark = null;

    // Removing listeners releases the closures that hold a reference to target.
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755381.setOnClickListener(null);
    view2131755381 = null;
    view2131755475.setOnClickListener(null);
    view2131755475 = null;
    view2131756166.setOnClickListener(null);
    view2131756166 = null;
  }
}
