/*
 * Wires a LoginFingerprintActivity to its layout. The constructor stores two display views in the
 * activity's fields and attaches debouncing click listeners to four more views, each of which
 * forwards the clicked view to the activity's limitClick. The binding keeps the activity and the
 * four clickable views in its own fields so that unbind can later detach the listeners and drop
 * every reference. unbind may run only once after construction, because a second call throws.
 */
package com.solnevex.library.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.R;

public class LoginFingerprintActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, where null marks the bindings as cleared.
   */
  private LoginFingerprintActivity target;

  private View ivBackView;
  private View ivFingerprintView;
  private View tvFingerprintView;
  private View tvOtherLoginView;

  @UiThread
  public LoginFingerprintActivity_ViewBinding(LoginFingerprintActivity target) {
    // Uses the window's decor view as the lookup root, so every id is searched across the whole
    // activity layout. The content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginFingerprintActivity_ViewBinding(final LoginFingerprintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the given description, when the id is missing or the
    // view has another type. The layout must therefore contain all these ids.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'limitClick'");
    ivBackView = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks that arrive before the main
    // thread has handled the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share limitClick, so the activity must tell them apart by the passed
        // view.
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fingerprint, "method 'limitClick'");
    ivFingerprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fingerprint, "method 'limitClick'");
    tvFingerprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_login, "method 'limitClick'");
    tvOtherLoginView = view;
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
    LoginFingerprintActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;

    // Clearing the listeners stops the views from keeping the anonymous listeners, which capture
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivFingerprintView.setOnClickListener(null);
    ivFingerprintView = null;
    tvFingerprintView.setOnClickListener(null);
    tvFingerprintView = null;
    tvOtherLoginView.setOnClickListener(null);
    tvOtherLoginView = null;
  }
}
