/*
 * Connects LoginNewActivity's annotated fields and click handler to the views of its layout. The
 * constructor finds each view by id, assigns eight view fields on the activity and attaches a
 * debouncing click listener to ten views, all of which call limitClick. Each clickable view is
 * also kept in a private field, so unbind can later detach its listener; unbind may run only once.
 */
package com.solnevex.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.login.R;

public class LoginNewActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private LoginNewActivity target;

  /**
   * These ten fields hold the views that get click listeners, and exist only so unbind can clear
   * them.
   */
  private View view2131689720;

  private View view2131689944;

  private View view2131689946;

  private View view2131689940;

  private View view2131689713;

  private View view2131689935;

  private View view2131689945;

  private View view2131689941;

  private View view2131689943;

  private View view2131689942;

  @UiThread
  public LoginNewActivity_ViewBinding(LoginNewActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNewActivity_ViewBinding(final LoginNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, if the id is missing or the view has the wrong type. A layout that drops one of
    // these views therefore fails here rather than leaving a null field.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", EditText.class);
    // A view that is both a field and a click target is found once and then cast, so one lookup
    // serves both purposes.
    view = Utils.findRequiredView(source, R.id.login, "field 'mLogin' and method 'limitClick'");
    target.mLogin = Utils.castView(view, R.id.login, "field 'mLogin'", TextView.class);
    view2131689720 = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession, then passes the
    // clicked view to limitClick, which tells the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.can_not_login, "field 'mCanNotLogin' and method 'limitClick'");
    target.mCanNotLogin = Utils.castView(view, R.id.can_not_login, "field 'mCanNotLogin'", TextView.class);
    view2131689944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mContain = Utils.findRequiredViewAsType(source, R.id.login_contain, "field 'mContain'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvChoseService, "field 'mTvChose' and method 'limitClick'");
    target.mTvChose = Utils.castView(view, R.id.tvChoseService, "field 'mTvChose'", TextView.class);
    view2131689946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'mIvLogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.is_agree, "field 'mIvAgree' and method 'limitClick'");
    target.mIvAgree = Utils.castView(view, R.id.is_agree, "field 'mIvAgree'", ImageView.class);
    view2131689940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // close, register, wechat_login, registered_agree, user_agreement and privacy_policy have no
    // field on the activity and are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.close, "method 'limitClick'");
    view2131689713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'limitClick'");
    view2131689935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login, "method 'limitClick'");
    view2131689945 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.registered_agree, "method 'limitClick'");
    view2131689941 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_agreement, "method 'limitClick'");
    view2131689943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_policy, "method 'limitClick'");
    view2131689942 = view;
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
    LoginNewActivity target = this.target;
    // A second call throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields means the activity no longer refers to the bound views.
    target.mPhone = null;
    target.mPassword = null;
    target.mLogin = null;
    target.mCanNotLogin = null;
    target.mContain = null;
    target.mTvChose = null;
    target.mIvLogo = null;
    target.mIvAgree = null;

    // Removing the listeners drops the anonymous listeners' references to target, so the views no
    // longer hold the activity.
    view2131689720.setOnClickListener(null);
    view2131689720 = null;
    view2131689944.setOnClickListener(null);
    view2131689944 = null;
    view2131689946.setOnClickListener(null);
    view2131689946 = null;
    view2131689940.setOnClickListener(null);
    view2131689940 = null;
    view2131689713.setOnClickListener(null);
    view2131689713 = null;
    view2131689935.setOnClickListener(null);
    view2131689935 = null;
    view2131689945.setOnClickListener(null);
    view2131689945 = null;
    view2131689941.setOnClickListener(null);
    view2131689941 = null;
    view2131689943.setOnClickListener(null);
    view2131689943 = null;
    view2131689942.setOnClickListener(null);
    view2131689942 = null;
  }
}
