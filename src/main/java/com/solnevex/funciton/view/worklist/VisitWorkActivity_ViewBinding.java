/*
 * Binds VisitWorkActivity's title, more icon, tabs and pager by id with ButterKnife. It sends taps
 * on the back, more and add views to limitClick through debouncing listeners. unbind clears the
 * fields and detaches the listeners, and throws if it runs a second time.
 */
package com.solnevex.funciton.view.worklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.TabPageIndicator;
import com.solnevex.park.function.R;

public class VisitWorkActivity_ViewBinding implements Unbinder {
  private VisitWorkActivity target;

  /**
   * The three clickable views are held only so unbind can detach their listeners.
   */
  private View view2131755382;

  private View view2131755379;

  private View view2131755501;

  @UiThread
  public VisitWorkActivity_ViewBinding(VisitWorkActivity target) {
    // This form binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitWorkActivity_ViewBinding(final VisitWorkActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // iv_more is both a field and a click target, so it is looked up once as a plain view, cast
    // for the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'limitClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view2131755382 = view;
    // Debounced listener that passes one tap at a time to limitClick, so a fast double tap does
    // not open the search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'limitClick'");
    view2131755501 = view;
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
    VisitWorkActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mIvMore = null;
    target.mTabs = null;
    target.mViewPager = null;

    // Each listener is removed before its view reference is dropped, so the views no longer reach
    // the activity through the listener.
    view2131755382.setOnClickListener(null);
    view2131755382 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755501.setOnClickListener(null);
    view2131755501 = null;
  }
}
