/*
 * Binds the layout views of PolicyDetailActivity into its fields and sends taps on four views
 * (tel, confirm, back, ll_policy_next) to the activity's limitClick. The constructor looks up each
 * view by id, casting it where the field has a type. It keeps the four clickable views in its own
 * fields so unbind can detach their listeners later. unbind nulls the activity's bound fields and
 * removes those listeners, and a binding may be unbound only once.
 */
package com.solnevex.funciton.view.policy;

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

public class PolicyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private PolicyDetailActivity target;

  /**
   * Kept here so unbind can still reach the view after it has nulled the activity's mTel.
   */
  private View telView;

  private View confirmView;

  private View backView;

  private View policyNextView;

  @UiThread
  public PolicyDetailActivity_ViewBinding(PolicyDetailActivity target) {
    // Searches from the window's decor view, so the content layout must already be set when this
    // runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyDetailActivity_ViewBinding(final PolicyDetailActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted description if the id is missing or the view is
    // not of the given class. A layout that drops or retypes one of these ids therefore breaks
    // construction.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mLLBottomLin = Utils.findRequiredViewAsType(source, R.id.bottom_lin, "field 'mLLBottomLin'", LinearLayout.class);
    View view;
    // The view is fetched untyped first because the same view backs both the mTel field and the
    // click listener; the cast follows.
    view = Utils.findRequiredView(source, R.id.tel, "field 'mTel' and method 'limitClick'");
    target.mTel = Utils.castView(view, R.id.tel, "field 'mTel'", TextView.class);
    telView = view;
    // The debounced listener suppresses rapid repeat taps, and every bound view calls the same
    // limitClick, which must tell them apart by p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'limitClick'");
    target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'mRemark'", EditText.class);
    // back and ll_policy_next get no activity field; only this binding holds a reference to them.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_policy_next, "method 'limitClick'");
    policyNextView = view;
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
    PolicyDetailActivity target = this.target;
    // A second unbind throws here instead of nulling already cleared fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.viewWaterMark = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvTel = null;
    target.mTvCompanyName = null;
    target.mTvCreateTime = null;
    target.mLLBottomLin = null;
    target.mTel = null;
    target.mConfirm = null;
    target.mTvRemark = null;
    target.mRemark = null;

    // Removing the listeners stops the views from keeping the anonymous listeners alive, and with
    // them the captured target.
    telView.setOnClickListener(null);
    telView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
    policyNextView.setOnClickListener(null);
    policyNextView = null;
  }
}
