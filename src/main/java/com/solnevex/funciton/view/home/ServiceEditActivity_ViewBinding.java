/*
 * Connects ServiceEditActivity's view fields and click handlers to the inflated views, and removes
 * those connections on unbind. The constructor looks up each view by id, casts it, and assigns it
 * to the matching field. It also attaches debouncing listeners to the more and back views, and
 * both call limitClick. unbind clears the fields and listeners once; a second call throws
 * IllegalStateException.
 */
package com.solnevex.funciton.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class ServiceEditActivity_ViewBinding implements Unbinder {
  private ServiceEditActivity target;

  private View moreView;

  private View backView;

  @UiThread
  public ServiceEditActivity_ViewBinding(ServiceEditActivity target) {
    // With no source view given, lookups run against the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceEditActivity_ViewBinding(final ServiceEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    moreView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so one tap
    // flips edit mode only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mCommonRv = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mCommonRv'", RecyclerView.class);
    target.mAllServiceRv = Utils.findRequiredViewAsType(source, R.id.all_service_rv, "field 'mAllServiceRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMore = null;
    target.mTitle = null;
    target.mCommonRv = null;
    target.mAllServiceRv = null;

    // The listeners are removed so the views no longer hold references back to the activity.
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
