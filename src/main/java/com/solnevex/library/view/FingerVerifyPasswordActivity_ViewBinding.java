/*
 * Binds a FingerVerifyPasswordActivity to its layout. It fills the title, password field and
 * confirm button fields. Clicks on confirm, back and forget-password go to limitClick through
 * debouncing listeners. The three clickable views are kept so unbind can detach them; unbind nulls
 * every field it set and may run only once.
 */
package com.solnevex.library.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.R;
import com.solnevex.library.widget.CleanEditText;

public class FingerVerifyPasswordActivity_ViewBinding implements Unbinder {
  private FingerVerifyPasswordActivity target;

  private View view2131689774;

  private View view2131689776;

  private View view2131689773;

  @UiThread
  public FingerVerifyPasswordActivity_ViewBinding(FingerVerifyPasswordActivity target) {
    // Uses the decor view as root, so ids are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FingerVerifyPasswordActivity_ViewBinding(final FingerVerifyPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mModifyPhoneEt = Utils.findRequiredViewAsType(source, R.id.modify_phone_et, "field 'mModifyPhoneEt'", CleanEditText.class);
    // The confirm view is looked up once for both its field and its click; castView then requires
    // that it be a TextView.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'limitClick'");
    target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    view2131689774 = view;
    // Debouncing drops taps that follow too closely, so a quick double tap on confirm does not
    // send two password checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131689776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "method 'limitClick'");
    view2131689773 = view;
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
    FingerVerifyPasswordActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mModifyPhoneEt = null;
    target.mTvConfirm = null;

    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131689776.setOnClickListener(null);
    view2131689776 = null;
    view2131689773.setOnClickListener(null);
    view2131689773 = null;
  }
}
