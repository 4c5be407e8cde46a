/*
 * Connects ModifyCompleteActivity's six annotated fields to views found by id under the given
 * root. Clicks on login_now and login_later reach limitClick through debouncing listeners. The two
 * clickable views are kept in fields so unbind can remove their listeners. unbind clears every
 * field and throws if it is called a second time.
 */
package com.solnevex.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.login.R;

public class ModifyCompleteActivity_ViewBinding implements Unbinder {
  private ModifyCompleteActivity target;

  /**
   * Holds the login_now view so unbind can detach its listener; the next field does the same for
   * login_later.
   */
  private View view2131689929;

  private View view2131689930;

  @UiThread
  public ModifyCompleteActivity_ViewBinding(ModifyCompleteActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyCompleteActivity_ViewBinding(final ModifyCompleteActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Each lookup throws IllegalStateException, naming the field, if the id is missing or the view
    // has another type, so a mismatched layout fails here.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mBack'", LinearLayout.class
        );
    view = Utils.findRequiredView(source, R.id.login_now, "field 'mLoginNow' and method 'limitClick'");
    target.mLoginNow = Utils.castView(view, R.id.login_now, "field 'mLoginNow'", TextView.class);
    view2131689929 = view;
    // Quick repeat clicks are filtered out before limitClick sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_later, "field 'mLoginLater' and method 'limitClick'");
    target.mLoginLater = Utils.castView(view, R.id.login_later, "field 'mLoginLater'", TextView.class);
    view2131689930 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mModifyComplete = Utils.findRequiredViewAsType(source, R.id.loopView2, "field 'mModifyComplete'", TextView.class);
    target.mModifyCompleteTip = Utils.findRequiredViewAsType(source, R.id.selected_label_count, "field 'mModifyCompleteTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyCompleteActivity target = this.target;
    // target serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mLoginNow = null;
    target.mLoginLater = null;
    target.mModifyComplete = null;
    target.mModifyCompleteTip = null;

    // Detaching the listeners ends the anonymous listeners' hold on the activity.
    view2131689929.setOnClickListener(null);
    view2131689929 = null;
    view2131689930.setOnClickListener(null);
    view2131689930 = null;
  }
}
