/*
 * Connects ApexCompanyPolicyDetailActivity's annotated fields and back button to views under a
 * root, and undoes that on unbind. The one-argument constructor uses the window's decor view as
 * the root. Each lookup goes through findRequiredViewAsType or findRequiredView, which fail with
 * the quoted field or method name when the id is missing or the view has another type. The back
 * view's listener forwards to limitClick, and unbind clears both the fields and that listener.
 */
package com.solnevex.funciton.view.policy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.ZLWebView;
import com.solnevex.park.function.R;

public class ApexCompanyPolicyDetailActivity_ViewBinding implements Unbinder {
  private ApexCompanyPolicyDetailActivity target;

  /**
   * Kept so unbind can remove the click listener attached to the back view.
   */
  private View view2131755379;

  @UiThread
  public ApexCompanyPolicyDetailActivity_ViewBinding(ApexCompanyPolicyDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApexCompanyPolicyDetailActivity_ViewBinding(final ApexCompanyPolicyDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mTvDepartment'", TextView.class);
    target.mTvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'mTvTheme'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", ZLWebView.class);
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    // DebouncingOnClickListener ignores repeat clicks until the main thread has moved past the
    // current one, so a fast double tap reaches limitClick once.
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
    ApexCompanyPolicyDetailActivity target = this.target;
    // unbind works once: the first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvName = null;
    target.mTvTime = null;
    target.mTvDepartment = null;
    target.mTvTheme = null;
    target.mWebView = null;
    target.mRvContent = null;

    // The anonymous listener captures the activity, so detaching it stops the back view from
    // keeping the activity reachable after unbind.
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
