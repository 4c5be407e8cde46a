/*
 * Connects the activity's annotated fields to views found in its layout and routes clicks on the
 * back and more views to limitClick through debouncing listeners. The constructor fills the fields
 * and listeners, and unbind clears them again. Unbind can run only once per binding.
 */
package com.solnevex.funciton.view.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.funciton.widget.tablayout.MaterialTabLayout;
import com.solnevex.library.widget.CustomScrollView;
import com.solnevex.park.function.R;

public class EnterpriseAddItemActivity_ViewBinding implements Unbinder {
  private EnterpriseAddItemActivity target;

  private View moreView;

  private View backView;

  @UiThread
  public EnterpriseAddItemActivity_ViewBinding(EnterpriseAddItemActivity target) {
    // Uses the window's decor view as the root, so every view id is looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseAddItemActivity_ViewBinding(EnterpriseAddItemActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The more view serves as both a field and a click target, so one lookup feeds the cast and
    // the listener, and it is kept in moreView for unbind.
    View view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.realTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'realTabLayout'", MaterialTabLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", CustomScrollView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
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
    EnterpriseAddItemActivity target = this.target;
    // A second unbind finds target already null and throws, since the fields were cleared the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMore = null;
    target.realTabLayout = null;
    target.scrollView = null;
    target.viewWaterMark = null;

    // Listeners are removed so the views no longer hold a reference that calls back into the
    // activity.
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
