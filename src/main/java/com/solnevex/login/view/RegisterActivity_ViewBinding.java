/*
 * Connects RegisterActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id under the source view and stores it in the activity field;
 * a missing view or one of the wrong type makes Utils throw. It routes clicks from seven views to
 * limitClick through DebouncingOnClickListener. It keeps its own references to the clickable views
 * so that unbind can detach their listeners and null every field; unbind may run only once.
 */
package com.solnevex.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.login.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * References to the seven clickable views, kept so unbind can remove their listeners; close,
   * user_agreement and registered_agree have no activity field.
   */
  private View viewRegister;
  private View viewGoToLogin;
  private View viewGetCode;
  private View viewIsAgree;
  private View viewClose;
  private View viewUserAgreement;
  private View viewRegisteredAgree;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    target.mLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mLogo'", ImageView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", CleanEditText.class);
    target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'mVerificationCode'", CleanEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", CleanEditText.class);
    // A view that carries both a field and a click handler is looked up once, cast for the field
    // and reused for the listener; the description string only feeds the error message if the
    // lookup fails.
    View view = Utils.findRequiredView(source, R.id.register, "field 'mRegister' and method 'limitClick'");
    target.mRegister = Utils.castView(view, R.id.register, "field 'mRegister'", TextView.class);
    viewRegister = view;
    // The debouncing listener passes on a click only when no other debounced click has just fired,
    // so a quick double tap reaches limitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_to_login, "field 'mGoToLogin' and method 'limitClick'");
    target.mGoToLogin = Utils.castView(view, R.id.go_to_login, "field 'mGoToLogin'", TextView.class);
    viewGoToLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mContain = Utils.findRequiredViewAsType(source, R.id.register_contain, "field 'mContain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'limitClick'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mLlAgreement = Utils.findRequiredViewAsType(source, R.id.ll_user_agreement, "field 'mLlAgreement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.is_agree, "field 'mIvAgree' and method 'limitClick'");
    target.mIvAgree = Utils.castView(view, R.id.is_agree, "field 'mIvAgree'", ImageView.class);
    viewIsAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // These three views take part only in click handling, so they are found but not cast or
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.close, "method 'limitClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'limitClick'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registered_agree, "method 'limitClick'");
    viewRegisteredAgree = view;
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
    RegisterActivity target = this.target;
    // A second call throws instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mPhone = null;
    target.mVerificationCode = null;
    target.mPassword = null;
    target.mRegister = null;
    target.mGoToLogin = null;
    target.mContain = null;
    target.mGetCode = null;
    target.mLlAgreement = null;
    target.mIvAgree = null;

    // Listeners are detached from the stored views themselves, since the matching activity fields
    // were nulled above or never existed.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewGoToLogin.setOnClickListener(null);
    viewGoToLogin = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewIsAgree.setOnClickListener(null);
    viewIsAgree = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewRegisteredAgree.setOnClickListener(null);
    viewRegisteredAgree = null;
  }
}
