/*
 * Binds ModifyPasswordActivity's fields to views under a source view and routes clicks on back,
 * more and forget_password to limitClick through debouncing listeners. Those three views are also
 * held here so unbind can remove their listeners after nulling the activity's nine fields. A
 * second unbind throws because target is cleared first.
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

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * Clickable views kept for unbind: this one is back, view2131690023 is more and view2131689795
   * is forget_password.
   */
  private View view2131689798;

  private View view2131690023;

  private View view2131689795;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Uses the decor view as the search root, so setContentView must already have run; a missing
    // required id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Fields without a click handler are found and cast in one typed lookup.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'limitClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", LinearLayout.class);
    view2131689798 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to limitClick,
    // which then dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // The more view becomes both mMore, whose enabled state the text watcher toggles, and the
    // source of save clicks.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    view2131690023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // The three password fields get no listeners here; the activity attaches its own text watcher
    // to them.
    target.mOldPassword = Utils.findRequiredViewAsType(source, R.id.old_password, "field 'mOldPassword'", CleanEditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPassword'", CleanEditText.class);
    target.mNewPasswordAgain = Utils.findRequiredViewAsType(source, R.id.new_password_again, "field 'mNewPasswordAgain'", CleanEditText.class);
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
    ModifyPasswordActivity target = this.target;
    // Guard against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBackIv = null;
    target.mBackText = null;
    target.mBack = null;
    target.mMore = null;
    target.mOldPassword = null;
    target.mNewPassword = null;
    target.mNewPasswordAgain = null;
    target.mForgetPassword = null;

    // Listeners are detached so the views no longer hold objects that capture the activity.
    view2131689798.setOnClickListener(null);
    view2131689798 = null;
    view2131690023.setOnClickListener(null);
    view2131690023 = null;
    view2131689795.setOnClickListener(null);
    view2131689795 = null;
  }
}
