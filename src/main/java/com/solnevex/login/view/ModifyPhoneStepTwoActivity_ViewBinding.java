/*
 * Binds ModifyPhoneStepTwoActivity's fields to views under a source view and sends clicks on back,
 * get_code and submit to limitClick through debouncing listeners. Those three views are kept so
 * unbind can remove their listeners after nulling the six activity fields. A second unbind throws
 * because target is cleared first.
 */
package com.solnevex.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.login.R;

public class ModifyPhoneStepTwoActivity_ViewBinding implements Unbinder {
  private ModifyPhoneStepTwoActivity target;

  /**
   * Clickable views held for unbind: this one is back, view2131689949 is get_code and
   * view2131689973 is submit.
   */
  private View view2131689798;

  private View view2131689949;

  private View view2131689973;

  @UiThread
  public ModifyPhoneStepTwoActivity_ViewBinding(ModifyPhoneStepTwoActivity target) {
    // Uses the decor view as the search root, so the layout must already be set; a missing
    // required id throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneStepTwoActivity_ViewBinding(final ModifyPhoneStepTwoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'limitClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", LinearLayout.class);
    view2131689798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // get_code becomes mGetCode, whose text and enabled state the activity's countdown changes,
    // and it is also a click source.
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'limitClick'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    view2131689949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // The two input fields have no click handler, so a single typed lookup suffices.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", CleanEditText.class);
    target.mVerificationCode = Utils.findRequiredViewAsType(source, R.id.verification_code, "field 'mVerificationCode'", CleanEditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'limitClick'");
    target.mSubmit = Utils.castView(view, R.id.submit, "field 'mSubmit'", Button.class);
    view2131689973 = view;
    // Submit clicks, like the others, pass through the debouncing listener to limitClick, which
    // calls updateUserAccount.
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
    ModifyPhoneStepTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so a repeated unbind fails at the guard.
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mGetCode = null;
    target.mPhone = null;
    target.mVerificationCode = null;
    target.mSubmit = null;

    // Detaching the listeners stops the views from reaching the activity through the captured
    // target.
    view2131689798.setOnClickListener(null);
    view2131689798 = null;
    view2131689949.setOnClickListener(null);
    view2131689949 = null;
    view2131689973.setOnClickListener(null);
    view2131689973 = null;
  }
}
