/*
 * Connects TeamVisitDetailActivity's @BindView fields to views found under a root view, and routes
 * clicks on six views to its limitClick; unbind undoes both. Every lookup is a required one, so
 * the layout must already be in place when the constructor runs. The six view fields exist only so
 * that unbind can detach the listeners it attached.
 */
package com.solnevex.funciton.view.teamvisit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class TeamVisitDetailActivity_ViewBinding implements Unbinder {

  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private TeamVisitDetailActivity target;

  /**
   * These hold the clickable views found in the constructor, kept only so unbind can remove their
   * listeners. view2131755379 holds the back view, which has no field on the activity.
   */
  private View view2131755402;
  private View view2131755235;
  private View view2131755237;
  private View view2131755400;
  private View view2131755401;
  private View view2131755379;

  @UiThread
  public TeamVisitDetailActivity_ViewBinding(TeamVisitDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups cover the whole window and need the
    // content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamVisitDetailActivity_ViewBinding(final TeamVisitDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // A view that is both a field and a click target is fetched once untyped, cast into its field,
    // stored for unbind and given a listener. The description string names both uses in the error
    // raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'limitClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view2131755402 = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // calling limitClick, so a fast double tap does not send two requests or open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mViewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'mViewWaterMark'", LinearLayout.class);
    target.mLLStetaReturn = Utils.findRequiredViewAsType(source, R.id.ll_steta_return, "field 'mLLStetaReturn'", LinearLayout.class);
    target.mLLStetaConfirmn = Utils.findRequiredViewAsType(source, R.id.ll_steta_confirm, "field 'mLLStetaConfirmn'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tab_left_radius_lin, "field 'tabLeftRadiusLin' and method 'limitClick'");
    target.tabLeftRadiusLin = Utils.castView(view, R.id.tab_left_radius_lin, "field 'tabLeftRadiusLin'", LinearLayout.class);
    view2131755235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_right_radius_lin, "field 'tabRightRadiusLin' and method 'limitClick'");
    target.tabRightRadiusLin = Utils.castView(view, R.id.tab_right_radius_lin, "field 'tabRightRadiusLin'", LinearLayout.class);
    view2131755237 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mLLAuditName = Utils.findRequiredViewAsType(source, R.id.ll_audit_name, "field 'mLLAuditName'", LinearLayout.class);
    target.mLLAuditFail = Utils.findRequiredViewAsType(source, R.id.ll_audit_fail, "field 'mLLAuditFail'", LinearLayout.class);
    target.shopMgmtStatus = Utils.findRequiredViewAsType(source, R.id.shop_mgmt_status, "field 'shopMgmtStatus'", TextView.class);
    target.shopMgmtClass = Utils.findRequiredViewAsType(source, R.id.shop_mgmt_class, "field 'shopMgmtClass'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_reception, "field 'mTvConfirmReception' and method 'limitClick'");
    target.mTvConfirmReception = Utils.castView(view, R.id.tv_confirm_reception, "field 'mTvConfirmReception'", TextView.class);
    view2131755400 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse_reception, "field 'mTvRefuseReception' and method 'limitClick'");
    target.mTvRefuseReception = Utils.castView(view, R.id.tv_refuse_reception, "field 'mTvRefuseReception'", TextView.class);
    view2131755401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mTvCompanyName'", TextView.class);
    target.mTvVisitingTeam = Utils.findRequiredViewAsType(source, R.id.tv_visiting_team, "field 'mTvVisitingTeam'", TextView.class);
    target.mTvNameCount = Utils.findRequiredViewAsType(source, R.id.tv_name_count, "field 'mTvNameCount'", TextView.class);
    target.mTvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'mTvCar'", TextView.class);
    target.mTvCompanyUser = Utils.findRequiredViewAsType(source, R.id.tv_company_user, "field 'mTvCompanyUser'", TextView.class);
    target.mTvCompanyUserTel = Utils.findRequiredViewAsType(source, R.id.tv_company_user_tel, "field 'mTvCompanyUserTel'", TextView.class);
    target.mTvReceptionName = Utils.findRequiredViewAsType(source, R.id.tv_reception_name, "field 'mTvReceptionName'", TextView.class);
    target.mTvInvestigation = Utils.findRequiredViewAsType(source, R.id.tv_investigation, "field 'mTvInvestigation'", TextView.class);
    target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'mTvOther'", TextView.class);
    target.mTvAuditName = Utils.findRequiredViewAsType(source, R.id.tv_audit_name, "field 'mTvAuditName'", TextView.class);
    target.mTvAuditFailContent = Utils.findRequiredViewAsType(source, R.id.tv_audit_fail_content, "field 'mTvAuditFailContent'", TextView.class);
    // R.id.back is bound only for clicks, not to a field; mBackIv uses back_iv, which is a
    // separate id.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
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
    TeamVisitDetailActivity target = this.target;
    // A second call fails fast instead of touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views.
    target.mBackIv = null;
    target.mTitle = null;
    target.mTvConfirm = null;
    target.mViewWaterMark = null;
    target.mLLStetaReturn = null;
    target.mLLStetaConfirmn = null;
    target.tabLeftRadiusLin = null;
    target.tabRightRadiusLin = null;
    target.mLLAuditName = null;
    target.mLLAuditFail = null;
    target.shopMgmtStatus = null;
    target.shopMgmtClass = null;
    target.mTvConfirmReception = null;
    target.mTvRefuseReception = null;
    target.mTvCreateTime = null;
    target.mTvTime = null;
    target.mTvCompanyName = null;
    target.mTvVisitingTeam = null;
    target.mTvNameCount = null;
    target.mTvCar = null;
    target.mTvCompanyUser = null;
    target.mTvCompanyUserTel = null;
    target.mTvReceptionName = null;
    target.mTvInvestigation = null;
    target.mTvOther = null;
    target.mTvAuditName = null;
    target.mTvAuditFailContent = null;

    // Each listener captures target, so detaching them stops the stored views from keeping the
    // activity reachable once the fields are cleared.
    view2131755402.setOnClickListener(null);
    view2131755402 = null;
    view2131755235.setOnClickListener(null);
    view2131755235 = null;
    view2131755237.setOnClickListener(null);
    view2131755237 = null;
    view2131755400.setOnClickListener(null);
    view2131755400 = null;
    view2131755401.setOnClickListener(null);
    view2131755401 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
