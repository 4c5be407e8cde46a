/*
 * Binds the views of a HomeTopPropertyActivity to its fields and routes clicks on the back view to
 * its limitClick method. The constructor looks up each view under a given root, which is the
 * window's decor view by default, and keeps the back view so its listener can be removed later.
 * unbind clears every bound field and that listener, and it can succeed only once per binding.
 */
package com.solnevex.funciton.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.park.function.R;

public class HomeTopPropertyActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Setting it to null is how a second unbind is
   * detected.
   */
  private HomeTopPropertyActivity target;

  /**
   * Kept only so unbind can detach the click listener set on it.
   */
  private View backView;

  @UiThread
  public HomeTopPropertyActivity_ViewBinding(HomeTopPropertyActivity target) {
    // With no root passed in, lookups search the whole decor view, so setContentView must have run
    // before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeTopPropertyActivity_ViewBinding(final HomeTopPropertyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id finds no view or a view of another type. The quoted text names
    // the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    target.mHomeTopNum = Utils.findRequiredViewAsType(source, R.id.home_top_num, "field 'mHomeTopNum'", TextView.class);
    target.mHomeTopSubNum = Utils.findRequiredViewAsType(source, R.id.home_top_sub_num, "field 'mHomeTopSubNum'", TextView.class);
    target.mHomeTopContent = Utils.findRequiredViewAsType(source, R.id.home_top_content, "field 'mHomeTopContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding one to the
    // activity.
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
    HomeTopPropertyActivity target = this.target;
    // A second call throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mSwipeTarget = null;
    target.mSwipeToLoadLayout = null;
    target.viewWaterMark = null;
    target.mHomeTopNum = null;
    target.mHomeTopSubNum = null;
    target.mHomeTopContent = null;

    // Removing the listener drops the anonymous class's hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
