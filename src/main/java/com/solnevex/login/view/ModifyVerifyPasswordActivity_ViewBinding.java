/*
 * Connects ModifyVerifyPasswordActivity to its layout. The constructor finds each view by id under
 * a root view and stores it in the activity's fields. It gives the back, more and forget-password
 * views debouncing click listeners, each of which forwards the click to limitClick, where the
 * activity branches on the view id. Those three clickable views are also kept here so that unbind
 * can detach their listeners. unbind clears every bound field on the activity along with those
 * listeners, and it may run only once.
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

public class ModifyVerifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyVerifyPasswordActivity target;

  private View view2131689798;

  private View view2131690023;

  private View view2131689795;

  @UiThread
  public ModifyVerifyPasswordActivity_ViewBinding(ModifyVerifyPasswordActivity target) {
    // Uses the window's decor view as the root, so it must be called after setContentView;
    // otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyVerifyPasswordActivity_ViewBinding(final ModifyVerifyPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    // The back view is both assigned to a field and wired to limitClick, so it is looked up
    // untyped first and then cast.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'limitClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", LinearLayout.class);
    view2131689798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // more is the Next button that initData disables and the text watcher re-enables. Its listener
    // still forwards to limitClick, but a disabled view receives no clicks.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    view2131690023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // The password input is only assigned to a field, because it takes no click handling.
    target.mModifyPhoneEt = Utils.findRequiredViewAsType(source, R.id.modify_phone_et, "field 'mModifyPhoneEt'", CleanEditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'mForgetPassword' and method 'limitClick'");
    target.mForgetPassword = Utils.castView(view, R.id.forget_password, "field 'mForgetPassword'", LinearLayout.class);
    view2131689795 = view;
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
    ModifyVerifyPasswordActivity target = this.target;
    // Clearing the target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBackIv = null;
    target.mBackText = null;
    target.mBack = null;
    target.mMore = null;
    target.mModifyPhoneEt = null;
    target.mForgetPassword = null;

    // Detaching the listeners ensures that later clicks on views that are still attached no longer
    // reach the activity.
    view2131689798.setOnClickListener(null);
    view2131689798 = null;
    view2131690023.setOnClickListener(null);
    view2131690023 = null;
    view2131689795.setOnClickListener(null);
    view2131689795 = null;
  }
}
