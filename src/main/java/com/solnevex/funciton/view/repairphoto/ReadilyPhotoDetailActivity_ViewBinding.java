/*
 * Wires a ReadilyPhotoDetailActivity to its layout through ButterKnife: the constructor looks up
 * each required view in the source hierarchy and stores it into the activity's fields. For seven
 * clickable views it attaches a debouncing listener that forwards to the activity's limitClick. It
 * keeps those seven views in its own fields so that unbind can detach their listeners later.
 * unbind must be called at most once, because the cleared target doubles as the "already unbound"
 * flag.
 */
package com.solnevex.funciton.view.repairphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JZVideoPlayerStandard;

import com.youth.banner.Banner;
import com.solnevex.library.widget.SwitchView;
import com.solnevex.park.function.R;

public class ReadilyPhotoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private ReadilyPhotoDetailActivity target;

  /**
   * Each of these fields holds one view that received a click listener, so unbind can remove that
   * listener again.
   */
  private View view2131755344;

  private View view2131755201;

  private View view2131756219;

  private View view2131755350;

  private View view2131755379;

  private View view2131755353;

  private View view2131755354;

  @UiThread
  public ReadilyPhotoDetailActivity_ViewBinding(ReadilyPhotoDetailActivity target) {
    // Binds against the window's decor view, so any view in the activity's whole window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadilyPhotoDetailActivity_ViewBinding(final ReadilyPhotoDetailActivity target,
      View source) {
    // Stored first so that a later unbind can reach the activity even though lookups below may
    // still throw.
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is not a TextView; the quoted text names
    // the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mPlayerStandard = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mPlayerStandard'", JZVideoPlayerStandard.class);
    target.mStates = Utils.findRequiredViewAsType(source, R.id.states, "field 'mStates'", TextView.class);
    target.mRpRemark = Utils.findRequiredViewAsType(source, R.id.rp_remark, "field 'mRpRemark'", TextView.class);
    target.mRp_state = Utils.findRequiredViewAsType(source, R.id.rp_state, "field 'mRp_state'", ImageView.class);
    // Split into find and cast because the same view is needed twice: cast into the typed field,
    // and kept untyped for the listener.
    view = Utils.findRequiredView(source, R.id.user_img, "field 'mUserImg' and method 'limitClick'");
    target.mUserImg = Utils.castView(view, R.id.user_img, "field 'mUserImg'", ImageView.class);
    view2131755344 = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so a double tap calls limitClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener here calls the same limitClick; the activity tells the views apart by the
        // id of the passed view.
        target.limitClick(p0);
      }
    });
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", TextView.class);
    target.mRpTime = Utils.findRequiredViewAsType(source, R.id.rp_time, "field 'mRpTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone, "field 'mPhone' and method 'limitClick'");
    target.mPhone = Utils.castView(view, R.id.phone, "field 'mPhone'", TextView.class);
    view2131755201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_no, "field 'mOrderNo' and method 'limitClick'");
    target.mOrderNo = Utils.castView(view, R.id.order_no, "field 'mOrderNo'", TextView.class);
    view2131756219 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mHandleUser = Utils.findRequiredViewAsType(source, R.id.handle_user, "field 'mHandleUser'", TextView.class);
    target.handleTime = Utils.findRequiredViewAsType(source, R.id.handle_time, "field 'handleTime'", TextView.class);
    target.retrunText = Utils.findRequiredViewAsType(source, R.id.rp_text, "field 'retrunText'", TextView.class);
    target.mLlBom = Utils.findRequiredViewAsType(source, R.id.ll_bom, "field 'mLlBom'", LinearLayout.class);
    target.mLlToBeTreated = Utils.findRequiredViewAsType(source, R.id.ll_to_be_treated, "field 'mLlToBeTreated'", LinearLayout.class);
    target.mLlToHandle = Utils.findRequiredViewAsType(source, R.id.ll_to_handle, "field 'mLlToHandle'", LinearLayout.class);
    target.mLlOrderNo = Utils.findRequiredViewAsType(source, R.id.ll_order_no, "field 'mLlOrderNo'", LinearLayout.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLLContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.is_open_sv, "field 'mIsOpenSv' and method 'limitClick'");
    target.mIsOpenSv = Utils.castView(view, R.id.is_open_sv, "field 'mIsOpenSv'", SwitchView.class);
    view2131755350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // The back, review and acceptance views get a listener only, with no field on the target.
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
    ReadilyPhotoDetailActivity target = this.target;
    // A second call fails here rather than writing nulls into an activity that may already be
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding is marked unbound even if a later step throws.
    this.target = null;

    // Dropping the view references keeps the activity from holding views after its layout is
    // discarded.
    target.mTitle = null;
    target.mBanner = null;
    target.mPlayerStandard = null;
    target.mStates = null;
    target.mRpRemark = null;
    target.mRp_state = null;
    target.mUserImg = null;
    target.mUserName = null;
    target.mRpTime = null;
    target.mPhone = null;
    target.mOrderNo = null;
    target.mHandleUser = null;
    target.handleTime = null;
    target.retrunText = null;
    target.mLlBom = null;
    target.mLlToBeTreated = null;
    target.mLlToHandle = null;
    target.mLlOrderNo = null;
    target.viewWaterMark = null;
    target.mLLContent = null;
    target.mIsOpenSv = null;

    // Removing the listeners breaks the link from each view back to the activity through the
    // anonymous listener classes.
    view2131755344.setOnClickListener(null);
    view2131755344 = null;
    view2131755201.setOnClickListener(null);
    view2131755201 = null;
    view2131756219.setOnClickListener(null);
    view2131756219 = null;
    view2131755350.setOnClickListener(null);
    view2131755350 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755353.setOnClickListener(null);
    view2131755353 = null;
    view2131755354.setOnClickListener(null);
    view2131755354 = null;
  }
}
