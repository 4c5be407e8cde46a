/*
 * Binds EnterpriseDetaiActivity's annotated fields to views in its layout and sends clicks on
 * back, more and ll_delete to limitClick through ButterKnife's debouncing listeners, which drop
 * rapid repeat taps. It must be created after the layout is set, because each required view that
 * cannot be found throws. unbind clears the fields and detaches the click listeners, and it works
 * only once.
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

public class EnterpriseDetaiActivity_ViewBinding implements Unbinder {
  private EnterpriseDetaiActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View view2131755379;

  private View view2131755381;

  private View view2131755696;

  @UiThread
  public EnterpriseDetaiActivity_ViewBinding(EnterpriseDetaiActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseDetaiActivity_ViewBinding(final EnterpriseDetaiActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // more is bound both to the mMore field and as a click source; ll_delete below works the same
    // way, while back is only a click source.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    view2131755381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'mLLDelete' and method 'limitClick'");
    target.mLLDelete = Utils.castView(view, R.id.ll_delete, "field 'mLLDelete'", LinearLayout.class);
    view2131755696 = view;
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
    EnterpriseDetaiActivity target = this.target;
    // A second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMore = null;
    target.mLLDelete = null;
    target.realTabLayout = null;
    target.scrollView = null;
    target.viewWaterMark = null;

    view2131755381.setOnClickListener(null);
    view2131755381 = null;
    view2131755696.setOnClickListener(null);
    view2131755696 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
