/*
 * Binds the views of RentControlHomeActivity's layout into its fields and sends clicks on the more
 * and back views to its limitClick. The constructor looks up each id under the given root and
 * fails if a view is missing or has the wrong type. It keeps the two clickable views so unbind can
 * detach their listeners. unbind nulls the activity's fields and may be called only once.
 */
package com.solnevex.funciton.view.rentcontrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class RentControlHomeActivity_ViewBinding implements Unbinder {
  private RentControlHomeActivity target;

  private View moreView;

  private View backView;

  @UiThread
  public RentControlHomeActivity_ViewBinding(RentControlHomeActivity target) {
    // The window's decor view is the root, so ids are found anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentControlHomeActivity_ViewBinding(final RentControlHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The more view is both a field and a click source, so it is looked up once, cast for the
    // field, and kept in moreView for unbind.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    moreView = view;
    // The click is not handled here; the debouncing listener passes it on to the activity's
    // limitClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    target.mTvBuildingsName = Utils.findRequiredViewAsType(source, R.id.tv_buildings_name, "field 'mTvBuildingsName'", TextView.class);
    target.mRvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'mRvGroup'", RecyclerView.class);
    target.mRvGroupItem = Utils.findRequiredViewAsType(source, R.id.rv_group_item, "field 'mRvGroupItem'", RecyclerView.class);
    target.mRvUnitItem = Utils.findRequiredViewAsType(source, R.id.rv_unit_item, "field 'mRvUnitItem'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    // The back view has no field; it is kept only in backView so its listener can be cleared
    // later.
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
    RentControlHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a second unbind throw instead of running again.
    this.target = null;

    target.mTitle = null;
    target.mMore = null;
    target.mTvBuildingsName = null;
    target.mRvGroup = null;
    target.mRvGroupItem = null;
    target.mRvUnitItem = null;
    target.mScrollView = null;

    // Removing the listeners drops the anonymous listeners, which hold the activity.
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
