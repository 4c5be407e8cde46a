/*
 * Binds WeiXinRegistActivity's close, phone, code, password, bind and get_code views from the
 * source view into its fields. Debouncing click listeners on close, bind and get_code forward to
 * limitClick. unbind is single-use: it takes the target and clears it so a repeat call throws
 * IllegalStateException, then nulls the six fields and detaches the three listeners.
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

import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.login.R;

public class WeiXinRegistActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that state is what the guard in unbind detects.
   */
  private WeiXinRegistActivity target;

  private View closeView;
  private View bindView;
  private View getCodeView;

  @UiThread
  public WeiXinRegistActivity_ViewBinding(WeiXinRegistActivity target) {
    // The decor view is the search root, so binding must happen after the layout is inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiXinRegistActivity_ViewBinding(final WeiXinRegistActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'limitClick'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageView.class);
    closeView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one's
    // re-enable has run, so very quick repeat taps reach limitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // findRequiredViewAsType both finds the view and checks its class, and fails with the given
    // description if the id is absent or the view is not a CleanEditText.
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", CleanEditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", CleanEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", CleanEditText.class);
    view = Utils.findRequiredView(source, R.id.bind, "field 'mBind' and method 'limitClick'");
    target.mBind = Utils.castView(view, R.id.bind, "field 'mBind'", TextView.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'limitClick'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    getCodeView = view;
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
    WeiXinRegistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mPhone = null;
    target.mCode = null;
    target.mPassword = null;
    target.mBind = null;
    target.mGetCode = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the released activity.
    closeView.setOnClickListener(null);
    closeView = null;
    bindView.setOnClickListener(null);
    bindView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
  }
}
