/*
 * Connects RealNameAuthResultActivity to its layout. The constructor finds nine views by id under
 * a root view and stores them in the activity's fields. Only the back and re-authentication views
 * get debouncing click listeners, each forwarding to limitClick. Those two views are also kept in
 * this object's fields so that unbind can detach their listeners. unbind clears all nine activity
 * fields and both listeners, and it may be called only once, because the target is nulled first.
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

import com.solnevex.park.login.R;

public class RealNameAuthResultActivity_ViewBinding implements Unbinder {
  private RealNameAuthResultActivity target;

  private View view2131689798;

  private View view2131690045;

  @UiThread
  public RealNameAuthResultActivity_ViewBinding(RealNameAuthResultActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run; otherwise
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthResultActivity_ViewBinding(final RealNameAuthResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Clickable views are looked up untyped, stored, then cast, because the same view needs both
    // the field assignment and the click listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'limitClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", LinearLayout.class);
    view2131689798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // These views are only displayed, so they are found and cast in one step without any listener.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.re_authentication, "field 'mReAuthentication' and method 'limitClick'");
    target.mReAuthentication = Utils.castView(view, R.id.re_authentication, "field 'mReAuthentication'", TextView.class);
    view2131690045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // Every lookup is required, so a layout missing any of these ids makes construction fail
    // rather than leave a null field.
    target.mRealName = Utils.findRequiredViewAsType(source, R.id.real_name, "field 'mRealName'", TextView.class);
    target.mIdNum = Utils.findRequiredViewAsType(source, R.id.id_num, "field 'mIdNum'", TextView.class);
    target.mAuthState = Utils.findRequiredViewAsType(source, R.id.auth_state, "field 'mAuthState'", TextView.class);
    target.mAuthStateTip = Utils.findRequiredViewAsType(source, R.id.auth_state_tip, "field 'mAuthStateTip'", TextView.class);
    target.mAuthResultLl = Utils.findRequiredViewAsType(source, R.id.auth_result_ll, "field 'mAuthResultLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthResultActivity target = this.target;
    // A second call finds the target already null and throws, so the fields are never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mIcon = null;
    target.mReAuthentication = null;
    target.mRealName = null;
    target.mIdNum = null;
    target.mAuthState = null;
    target.mAuthStateTip = null;
    target.mAuthResultLl = null;

    // Only the two stored clickable views had listeners, so only those two are detached here.
    view2131689798.setOnClickListener(null);
    view2131689798 = null;
    view2131690045.setOnClickListener(null);
    view2131690045 = null;
  }
}
