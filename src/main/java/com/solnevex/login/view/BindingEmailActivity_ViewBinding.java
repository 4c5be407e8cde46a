/*
 * Binds BindingEmailActivity's views and routes taps on back, complete and resend to limitClick,
 * then clears them in unbind. Views that are both fields and click targets are looked up once,
 * cast to the field type and kept, so the same instance gets the listener that unbind later
 * removes.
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

import com.solnevex.library.widget.VerificationCodeView;
import com.solnevex.park.login.R;

public class BindingEmailActivity_ViewBinding implements Unbinder {
  private BindingEmailActivity target;

  /**
   * Back, complete and resend views as given their listeners; they are kept for unbind and cleared
   * by it.
   */
  private View view2131689798;

  private View view2131689730;

  private View view2131689731;

  /**
   * Takes the decor view as the root, so setContentView must have run first.
   */
  @UiThread
  public BindingEmailActivity_ViewBinding(BindingEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingEmailActivity_ViewBinding(final BindingEmailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    // The description names both the field and the method, so a failure message shows every use of
    // the id.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'limitClick'");
    // castView checks the found view against LinearLayout and throws if it differs.
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", LinearLayout.class);
    view2131689798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTvEmail = Utils.findRequiredViewAsType(source, R.id.email, "field 'mTvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.binding_email_complete, "field 'mComplete' and method 'limitClick'");
    target.mComplete = Utils.castView(view, R.id.binding_email_complete, "field 'mComplete'", TextView.class);
    view2131689730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.binding_email_resend, "field 'mTvResend' and method 'limitClick'");
    target.mTvResend = Utils.castView(view, R.id.binding_email_resend, "field 'mTvResend'", TextView.class);
    view2131689731 = view;
    // Resend is debounced like the others, so a double tap normally sends one code request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'mVerificationCode'", VerificationCodeView.class);
  }

  /**
   * Nulls every field, including the code input, and removes the three listeners; a second call
   * throws because the first cleared target.
   */
  @Override
  @CallSuper
  public void unbind() {
    BindingEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBackIv = null;
    target.mBackText = null;
    target.mBack = null;
    target.mTvEmail = null;
    target.mComplete = null;
    target.mTvResend = null;
    target.mVerificationCode = null;

    view2131689798.setOnClickListener(null);
    view2131689798 = null;
    view2131689730.setOnClickListener(null);
    view2131689730 = null;
    view2131689731.setOnClickListener(null);
    view2131689731 = null;
  }
}
