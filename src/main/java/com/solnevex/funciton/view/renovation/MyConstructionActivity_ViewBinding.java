/*
 * Wires MyConstructionActivity to its layout. It finds the more, title, tabs and viewpager views,
 * stores them in the activity's fields, and routes clicks on more and back through debouncing
 * listeners to limitClick. unbind undoes this once, nulling the four fields and detaching both
 * listeners; a second call throws.
 */
package com.solnevex.funciton.view.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.TabPageIndicator;
import com.solnevex.park.function.R;

public class MyConstructionActivity_ViewBinding implements Unbinder {
  private MyConstructionActivity target;

  /**
   * Kept only so unbind can detach their listeners; back has no activity field.
   */
  private View moreView;
  private View backView;

  @UiThread
  public MyConstructionActivity_ViewBinding(MyConstructionActivity target) {
    // Searches the whole window's view tree, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyConstructionActivity_ViewBinding(final MyConstructionActivity target, View source) {
    this.target = target;

    View view;
    // More is both a field and a click target, so it is found once untyped, cast for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'limitClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreView = view;
    // Clicks arriving while an earlier one is still pending are dropped; limitClick tells more
    // from back by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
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
    MyConstructionActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.more = null;
    target.mTitle = null;
    target.mTabs = null;
    target.mViewpager = null;

    // Detaching the listeners, which capture the activity, stops the views from keeping it
    // reachable.
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
