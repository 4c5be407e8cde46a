/*
 * Binds ModifyEmailActivity's annotated fields to views found under a source view. It wires back
 * and send_code to the activity's limitClick through debouncing listeners. The two clickable views
 * are also kept here because unbind must detach their listeners after nulling the activity's
 * fields. unbind works once: it clears target first, so a second call throws.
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

public class ModifyEmailActivity_ViewBinding implements Unbinder {
  private ModifyEmailActivity target;

  /**
   * Back view held so unbind can remove its click listener; view2131689969 does the same for
   * send_code.
   */
  private View view2131689798;

  private View view2131689969;

  @UiThread
  public ModifyEmailActivity_ViewBinding(ModifyEmailActivity target) {
    // Searches from the window's decor view, so the layout must already be set; a missing required
    // id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyEmailActivity_ViewBinding(final ModifyEmailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    // Looked up untyped first because the same view is both cast into the field and given a
    // listener; the message names both uses for the lookup error.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'limitClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", LinearLayout.class);
    view2131689798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mModifyEmailEt = Utils.findRequiredViewAsType(source, R.id.modify_email_et, "field 'mModifyEmailEt'", CleanEditText.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'mSendCode' and method 'limitClick'");
    target.mSendCode = Utils.castView(view, R.id.send_code, "field 'mSendCode'", TextView.class);
    view2131689969 = view;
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
    ModifyEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind fail at the guard above.
    this.target = null;

    target.mTitle = null;
    target.mBackIv = null;
    target.mBackText = null;
    target.mBack = null;
    target.mModifyEmailEt = null;
    target.mSendCode = null;

    // Removing the listener drops the anonymous object that captures target, so the view no longer
    // reaches the activity.
    view2131689798.setOnClickListener(null);
    view2131689798 = null;
    view2131689969.setOnClickListener(null);
    view2131689969 = null;
  }
}
