/*
 * Binds LoginActivity's layout views to its fields and routes clicks on ten views to limitClick,
 * as described by the activity's @BindView and @OnClick annotations. The constructor looks up each
 * required view, casts it where a field needs it, and attaches a debouncing click listener. The
 * clickable views are kept here so unbind can detach their listeners later. unbind may run only
 * once; it clears both the activity fields and the listeners.
 */
package com.solnevex.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.login.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already released.
   */
  private LoginActivity target;

  /**
   * Held only so unbind can remove their click listeners. Views with no click handler, such as the
   * phone field, need no entry.
   */
  private View loginView;
  private View canNotLoginView;
  private View tvChoseServiceView;
  private View isAgreeView;
  private View closeView;
  private View registerView;
  private View wechatLoginView;
  private View registeredAgreeView;
  private View userAgreementView;
  private View privacyPolicyView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description when the id is missing or has the wrong type,
    // so layout mismatches fail here at bind time.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mIvLogo'", ImageView.class);
    // A view that is both a field and a click target is looked up once, cast for the field, stored
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'limitClick'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    loginView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks. Every listener calls the same
    // limitClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.can_not_login, "field 'mCanNotLogin' and method 'limitClick'");
    target.mCanNotLogin = Utils.castView(view, R.id.can_not_login, "field 'mCanNotLogin'", TextView.class);
    canNotLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    target.mContain = Utils.findRequiredViewAsType(source, R.id.login_contain, "field 'mContain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvChoseService, "field 'mTvChose' and method 'limitClick'");
    target.mTvChose = Utils.castView(view, R.id.tvChoseService, "field 'mTvChose'", TextView.class);
    tvChoseServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.is_agree, "field 'mIvAgree' and method 'limitClick'");
    target.mIvAgree = Utils.castView(view, R.id.is_agree, "field 'mIvAgree'", ImageView.class);
    isAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    // These views have no field in the activity, so they are only looked up, stored and wired.
    view = Utils.findRequiredView(source, R.id.close, "method 'limitClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'limitClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login, "method 'limitClick'");
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.registered_agree, "method 'limitClick'");
    registeredAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'limitClick'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'limitClick'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call fails here instead of reaching the view fields below, which the first call
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.mPhone = null;
    target.mPassword = null;
    target.mIvLogo = null;
    target.mLogin = null;
    target.mCanNotLogin = null;
    target.mContain = null;
    target.mTvChose = null;
    target.mIvAgree = null;

    // Removing each listener detaches the views from listeners that capture the activity.
    loginView.setOnClickListener(null);
    loginView = null;
    canNotLoginView.setOnClickListener(null);
    canNotLoginView = null;
    tvChoseServiceView.setOnClickListener(null);
    tvChoseServiceView = null;
    isAgreeView.setOnClickListener(null);
    isAgreeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    registeredAgreeView.setOnClickListener(null);
    registeredAgreeView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
