/*
 * Wires AccountSafeActivity's views to its fields and its tappable rows to limitClick, and undoes
 * both on unbind. The constructor looks up each view under the given root, casting the typed ones,
 * and keeps a reference to every view it gave a listener so unbind can detach them later. Fields
 * are filled before any listener is attached, so limitClick can only be reached after every field
 * is set.
 */
package com.solnevex.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.login.R;

public class AccountSafeActivity_ViewBinding implements Unbinder {
  private AccountSafeActivity target;

  /**
   * Views holding click listeners, kept only so unbind can remove those listeners; each is null
   * after unbind.
   */
  private View view2131689798;

  private View view2131689656;

  private View view2131689659;

  private View view2131689661;

  private View view2131689664;

  private View view2131689667;

  /**
   * Uses the window's decor view as the root, so the layout must already be set; a required view
   * that is absent makes the lookup throw instead of leaving a field null.
   */
  @UiThread
  public AccountSafeActivity_ViewBinding(AccountSafeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSafeActivity_ViewBinding(final AccountSafeActivity target, View source) {
    this.target = target;

    View view;
    // Each find call names the field it fills, and that name appears in the error if the id is
    // missing or the view has another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mAccountPhone = Utils.findRequiredViewAsType(source, R.id.account_phone, "field 'mAccountPhone'", TextView.class);
    target.mAccountBindEmail = Utils.findRequiredViewAsType(source, R.id.account_bind_email, "field 'mAccountBindEmail'", TextView.class);
    target.mAccountRealNameMore = Utils.findRequiredViewAsType(source, R.id.account_real_name_more, "field 'mAccountRealNameMore'", TextView.class);
    target.mSafeLevel = Utils.findRequiredViewAsType(source, R.id.safe_level, "field 'mSafeLevel'", TextView.class);
    target.mAccountLevel = Utils.findRequiredViewAsType(source, R.id.account_level, "field 'mAccountLevel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131689798 = view;
    // The debouncing listener drops a click on any bound view that follows another before the main
    // thread resets it, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_phone, "method 'limitClick'");
    view2131689656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_password, "method 'limitClick'");
    view2131689659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_bind_email, "method 'limitClick'");
    view2131689661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_real_name, "method 'limitClick'");
    view2131689664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unband_wechat, "method 'limitClick'");
    view2131689667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
  }

  /**
   * Clears the activity's fields and detaches every listener so the views no longer reach the
   * activity; a second call throws because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AccountSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mAccountPhone = null;
    target.mAccountBindEmail = null;
    target.mAccountRealNameMore = null;
    target.mSafeLevel = null;
    target.mAccountLevel = null;

    view2131689798.setOnClickListener(null);
    view2131689798 = null;
    view2131689656.setOnClickListener(null);
    view2131689656 = null;
    view2131689659.setOnClickListener(null);
    view2131689659 = null;
    view2131689661.setOnClickListener(null);
    view2131689661 = null;
    view2131689664.setOnClickListener(null);
    view2131689664 = null;
    view2131689667.setOnClickListener(null);
    view2131689667 = null;
  }
}
