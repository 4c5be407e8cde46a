/*
 * Connects SalesControlHomeActivity to its layout. The constructor looks up each required view
 * under the source view, stores it in the activity's field, and routes clicks on "more" and "back"
 * to limitClick through debouncing listeners. unbind reverses this by clearing the fields and the
 * listeners.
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

public class SalesControlHomeActivity_ViewBinding implements Unbinder {
  private SalesControlHomeActivity target;
  private View viewMore;
  private View viewBack;

  @UiThread
  public SalesControlHomeActivity_ViewBinding(SalesControlHomeActivity target) {
    // With no source given, views are looked up from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesControlHomeActivity_ViewBinding(SalesControlHomeActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    // Kept only so unbind can detach the listener; the activity itself has no field for the back
    // view.
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTvBuildingsName = Utils.findRequiredViewAsType(source, R.id.tv_buildings_name, "field 'mTvBuildingsName'", TextView.class);
    target.mRvGroup = Utils.findRequiredViewAsType(source, R.id.rv_group, "field 'mRvGroup'", RecyclerView.class);
    target.mRvGroupItem = Utils.findRequiredViewAsType(source, R.id.rv_group_item, "field 'mRvGroupItem'", RecyclerView.class);
    target.mRvUnitItem = Utils.findRequiredViewAsType(source, R.id.rv_unit_item, "field 'mRvUnitItem'", RecyclerView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    viewBack = view;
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
    SalesControlHomeActivity target = this.target;
    // A second call to unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMore = null;
    target.mTvBuildingsName = null;
    target.mRvGroup = null;
    target.mRvGroupItem = null;
    target.mRvUnitItem = null;
    target.mScrollView = null;

    // Clearing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
