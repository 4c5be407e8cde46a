/*
 * Wires a WeiXinLoginActivity to its layout. The constructor looks up the close image, the phone
 * and password fields and the tv_bind text, and stores them in the activity's fields. Clicks on
 * close and tv_bind go through a debouncing listener to limitClick. unbind reverses this by
 * nulling those fields and detaching both listeners, and it may run only once: a second call finds
 * target cleared and throws.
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

public class WeiXinLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; its null state is what marks the bindings as
   * already released.
   */
  private WeiXinLoginActivity target;

  /**
   * Kept only so unbind can detach the click listener from the close view.
   */
  private View closeView;
  private View bindView;

  @UiThread
  public WeiXinLoginActivity_ViewBinding(WeiXinLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiXinLoginActivity_ViewBinding(final WeiXinLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description, which names both the field and the method,
    // when the id is absent from the layout, rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'limitClick'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", CleanEditText.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPassword'", CleanEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'mTvBind' and method 'limitClick'");
    target.mTvBind = Utils.castView(view, R.id.tv_bind, "field 'mTvBind'", TextView.class);
    bindView = view;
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
    WeiXinLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mPhone = null;
    target.mPassword = null;
    target.mTvBind = null;

    // Listeners are removed before the view references are dropped, so the views stop calling into
    // the released activity.
    closeView.setOnClickListener(null);
    closeView = null;
    bindView.setOnClickListener(null);
    bindView = null;
  }
}
