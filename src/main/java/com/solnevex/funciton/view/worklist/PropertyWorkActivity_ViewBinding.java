/*
 * Binds PropertyWorkActivity's title, scan icon, tab indicator, pager and add view, and routes
 * clicks on the scan icon and the back button through debouncing listeners to limitClick. Only
 * those two clickable views are stored, so unbind can take their listeners off; the rest are
 * fields only. unbind runs once and throws on a second call.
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

public class PropertyWorkActivity_ViewBinding implements Unbinder {
  private PropertyWorkActivity target;

  private View view2131755382;

  private View view2131755379;

  @UiThread
  public PropertyWorkActivity_ViewBinding(PropertyWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyWorkActivity_ViewBinding(final PropertyWorkActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The scan icon is both the mIvMore field and a click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'limitClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view2131755382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // add is bound as a field only; no listener is set on it here.
    target.add = Utils.findRequiredViewAsType(source, R.id.add, "field 'add'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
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
    PropertyWorkActivity target = this.target;
    // A cleared target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mIvMore = null;
    target.mTabs = null;
    target.mViewPager = null;
    target.add = null;

    // Listeners are removed before the stored views are dropped, so those views no longer hold the
    // activity.
    view2131755382.setOnClickListener(null);
    view2131755382 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
