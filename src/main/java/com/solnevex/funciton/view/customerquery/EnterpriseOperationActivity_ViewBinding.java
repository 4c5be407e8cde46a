/*
 * Attaches an EnterpriseOperationActivity's title, more icon, tab indicator and view pager to its
 * fields, and sends clicks on the more icon and the back control to its limitClick method. The
 * constructor needs the activity's layout already in place, because each lookup is required and
 * the library throws if an id is missing. unbind reverses the work: it clears the fields and
 * detaches both listeners. It may run only once.
 */
package com.solnevex.funciton.view.customerquery;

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

public class EnterpriseOperationActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind clears it; a null value marks the bindings as already cleared.
   */
  private EnterpriseOperationActivity target;

  /**
   * The view is kept so that unbind can detach the listener added here.
   */
  private View view2131755382;

  private View view2131755379;

  @UiThread
  public EnterpriseOperationActivity_ViewBinding(EnterpriseOperationActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseOperationActivity_ViewBinding(final EnterpriseOperationActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // A single lookup serves both the mIvMore field and the click listener.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'limitClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view2131755382 = view;
    // The debouncing listener stops quick repeated taps from calling limitClick several times in a
    // row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // The back control has no field, only the click route, so findRequiredView is enough and no
    // cast is needed.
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
    EnterpriseOperationActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mIvMore = null;
    target.mTabs = null;
    target.mViewPager = null;

    // The anonymous listeners capture target, so they are removed to stop the views from keeping
    // the activity reachable.
    view2131755382.setOnClickListener(null);
    view2131755382 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
