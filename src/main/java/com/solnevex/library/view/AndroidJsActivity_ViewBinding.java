/*
 * Binds an AndroidJsActivity to its layout. The constructor finds the title, web view and progress
 * bar by id and stores them in the activity's fields. It then routes clicks on the back button and
 * the empty-state text to limitClick through debouncing listeners. The two clicked views are kept
 * so unbind can detach their listeners, and unbind may run only once.
 */
package com.solnevex.library.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.R;
import com.solnevex.library.widget.ZLWebView;

public class AndroidJsActivity_ViewBinding implements Unbinder {
  private AndroidJsActivity target;

  private View view2131689776;

  private View view2131689944;

  @UiThread
  public AndroidJsActivity_ViewBinding(AndroidJsActivity target) {
    // Searches from the window's decor view, so each id must exist somewhere in the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AndroidJsActivity_ViewBinding(final AndroidJsActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing or the view is not a TextView; the quoted text names the field in
    // that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ZLWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131689776 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.empty_tv, "method 'limitClick'");
    view2131689944 = view;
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
    AndroidJsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mWebView = null;
    target.progressBar = null;

    view2131689776.setOnClickListener(null);
    view2131689776 = null;
    view2131689944.setOnClickListener(null);
    view2131689944 = null;
  }
}
