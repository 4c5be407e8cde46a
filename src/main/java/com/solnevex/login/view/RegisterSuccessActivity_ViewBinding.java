/*
 * Wires the three buttons of RegisterSuccessActivity to its limitClick through debounced click
 * listeners, and removes those listeners again in unbind. No view is assigned to an activity
 * field; the binder keeps references only so it can unbind.
 */
package com.solnevex.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.login.R;

public class RegisterSuccessActivity_ViewBinding implements Unbinder {
  private RegisterSuccessActivity target;

  private View viewJoinIn;
  private View viewLookAtLook;
  private View viewCreateCompany;

  @UiThread
  public RegisterSuccessActivity_ViewBinding(RegisterSuccessActivity target) {
    // Searches from the window decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterSuccessActivity_ViewBinding(final RegisterSuccessActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the layout lacks this id; the string only describes the failed
    // binding.
    View view = Utils.findRequiredView(source, R.id.join_in, "method 'limitClick'");
    viewJoinIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look_at_look, "method 'limitClick'");
    viewLookAtLook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_company, "method 'limitClick'");
    viewCreateCompany = view;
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
    // A second unbind throws; clearing target first marks the bindings as released before the
    // listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewJoinIn.setOnClickListener(null);
    viewJoinIn = null;
    viewLookAtLook.setOnClickListener(null);
    viewLookAtLook = null;
    viewCreateCompany.setOnClickListener(null);
    viewCreateCompany = null;
  }
}
