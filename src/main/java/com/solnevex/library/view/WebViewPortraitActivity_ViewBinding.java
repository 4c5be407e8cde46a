/*
 * Connects a WebViewPortraitActivity to its layout. It assigns the activity's title text, title
 * bar, ZLWebView and progress bar fields and routes clicks on the back and empty-state views
 * through debouncing listeners to the activity's limitClick. This binding remembers the activity
 * and both clickable views until unbind. unbind nulls the fields, removes the listeners and
 * rejects a second call with an exception.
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

public class WebViewPortraitActivity_ViewBinding implements Unbinder {
  private WebViewPortraitActivity target;

  private View backView;
  private View emptyTvView;

  @UiThread
  public WebViewPortraitActivity_ViewBinding(WebViewPortraitActivity target) {
    // The whole decor view is searched, which requires setContentView to have run before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewPortraitActivity_ViewBinding(final WebViewPortraitActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with its quoted description if the id is missing or the type
    // differs.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", RelativeLayout.class);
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
    // Back and the empty view both call limitClick, which must check the view's id to act on the
    // right one.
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
    WebViewPortraitActivity target = this.target;
    // Nulling target first marks the binding as spent. Any further unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTitleBar = null;
    target.mWebView = null;
    target.progressBar = null;

    // Removing the listeners lets the views stop referring to the activity through the anonymous
    // listeners.
    backView.setOnClickListener(null);
    backView = null;
    emptyTvView.setOnClickListener(null);
    emptyTvView = null;
  }
}
