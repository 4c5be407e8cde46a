/*
 * Connects the activity's fields to views found in its layout and routes clicks on six views to
 * limitClick through debouncing listeners. The constructor must run after the layout is set,
 * because Utils.findRequiredView fails when a view is missing. unbind then clears the fields and
 * listeners and may run only once.
 */
package com.solnevex.funciton.view.party;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.youth.banner.Banner;
import com.solnevex.library.widget.SwitchView;
import com.solnevex.park.function.R;

public class PartyAuthDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PartyAuthDetailActivity target;

  /**
   * Views holding click listeners, kept so unbind can detach them; in declaration order these
   * fields hold back, to_review, to_acceptance, is_open_sv, is_last_sv and user_img.
   */
  private View view2131755379;

  private View view2131755353;

  private View view2131755354;

  private View view2131755350;

  private View view2131755351;

  private View view2131755344;

  @UiThread
  public PartyAuthDetailActivity_ViewBinding(PartyAuthDetailActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PartyAuthDetailActivity_ViewBinding(final PartyAuthDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mPlayerStandard = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerStandard'", JZVideoPlayerStandard.class);
    target.rpText = Utils.findRequiredViewAsType(source, R.id.rp_text, "field 'rpText'", TextView.class);
    target.mRpRemark = Utils.findRequiredViewAsType(source, R.id.rp_remark, "field 'mRpRemark'", TextView.class);
    target.mRpState = Utils.findRequiredViewAsType(source, R.id.rp_state, "field 'mRpState'", ImageView.class);
    // user_img is both a field and a click target, so it is found as a plain View, cast to
    // ImageView, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.user_img, "field 'mUserImg' and method 'limitClick'");
    target.mUserImg = Utils.castView(view, R.id.user_img, "field 'mUserImg'", ImageView.class);
    view2131755344 = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous one is still being
    // handled, so rapid taps reach limitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mRpTime = Utils.findRequiredViewAsType(source, R.id.rp_time, "field 'mRpTime'", TextView.class);
    target.mRvBanner = Utils.findRequiredViewAsType(source, R.id.rv_banner, "field 'mRvBanner'", RelativeLayout.class);
    target.mLlBom = Utils.findRequiredViewAsType(source, R.id.ll_bom, "field 'mLlBom'", LinearLayout.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLLContent'", LinearLayout.class);
    target.llSwitchView = Utils.findRequiredViewAsType(source, R.id.ll_switch_view, "field 'llSwitchView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.is_open_sv, "field 'mIsOpenSv' and method 'limitClick'");
    target.mIsOpenSv = Utils.castView(view, R.id.is_open_sv, "field 'mIsOpenSv'", SwitchView.class);
    view2131755350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.is_last_sv, "field 'mIsLastSv' and method 'limitClick'");
    target.mIsLastSv = Utils.castView(view, R.id.is_last_sv, "field 'mIsLastSv'", SwitchView.class);
    view2131755351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // back, to_review and to_acceptance have no field, so only the view is kept, for removing the
    // listener later.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_review, "method 'limitClick'");
    view2131755353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_acceptance, "method 'limitClick'");
    view2131755354 = view;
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
    PartyAuthDetailActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no references to its views.
    target.mTitle = null;
    target.mBanner = null;
    target.mPlayerStandard = null;
    target.rpText = null;
    target.mRpRemark = null;
    target.mRpState = null;
    target.mUserImg = null;
    target.mUserName = null;
    target.mRpTime = null;
    target.mRvBanner = null;
    target.mLlBom = null;
    target.viewWaterMark = null;
    target.mLLContent = null;
    target.llSwitchView = null;
    target.mIsOpenSv = null;
    target.mIsLastSv = null;

    // Listeners are detached after the fields are cleared; the kept views are still reachable
    // through these members.
    view2131755344.setOnClickListener(null);
    view2131755344 = null;
    view2131755350.setOnClickListener(null);
    view2131755350 = null;
    view2131755351.setOnClickListener(null);
    view2131755351 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755353.setOnClickListener(null);
    view2131755353 = null;
    view2131755354.setOnClickListener(null);
    view2131755354 = null;
  }
}
