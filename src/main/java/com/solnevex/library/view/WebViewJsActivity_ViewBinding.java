/*
 * Binds a WebViewJsActivity to its layout. It fills four activity fields (title text, title bar,
 * web view and progress bar) and gives the back view and the empty-state view debouncing listeners
 * that both call the activity's limitClick. The two clickable views are kept here so that unbind
 * can remove their listeners. unbind clears the activity fields and then throws on any later call.
 */
package com.solnevex.library.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.R;
import com.solnevex.library.widget.ZLWebView;

public class WebViewJsActivity_ViewBinding implements Unbinder {
  private WebViewJsActivity target;

  private View backView;
  private View emptyTvView;

  @UiThread
  public WebViewJsActivity_ViewBinding(WebViewJsActivity target) {
    // The decor view is the lookup root, so ids are resolved against the entire window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewJsActivity_ViewBinding(final WebViewJsActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", RelativeLayout.class);
    // The web view field must be a ZLWebView. A view of any other type under this id makes the
    // lookup throw.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ZLWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // The empty view shares limitClick with back, so the handler has to branch on the passed
    // view's id.
    view = Utils.findRequiredView(source, R.id.empty_tv, "method 'limitClick'");
    emptyTvView = view;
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
    WebViewJsActivity target = this.target;
    // The target is read and nulled before its fields are cleared, so a repeated unbind fails fast
    // instead of touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTitleBar = null;
    target.mWebView = null;
    target.progressBar = null;

    // Detaching these listeners releases their captured reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    emptyTvView.setOnClickListener(null);
    emptyTvView = null;
  }
}
