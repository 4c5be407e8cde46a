/*
 * Connects ScanParkingActivity's annotated view fields and its two click handlers to views in a
 * layout, and undoes that on unbind. The one-argument constructor searches from the window's decor
 * view. The two-argument one looks up each required view by id, assigns it with the expected type,
 * and routes clicks on back_iv and tv_search through debouncing listeners to limitClick. The two
 * clickable views are kept in fields so that unbind can detach their listeners, and unbind may run
 * only once per binding.
 */
package com.solnevex.funciton.view.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.library.widget.FooterView;
import com.solnevex.library.widget.HeaderView;
import com.solnevex.park.function.R;

public class ScanParkingActivity_ViewBinding implements Unbinder {
  private ScanParkingActivity target;

  private View view2131755362;

  private View view2131755363;

  @UiThread
  public ScanParkingActivity_ViewBinding(ScanParkingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanParkingActivity_ViewBinding(final ScanParkingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an IllegalStateException naming the field when the id is absent or
    // the view has another type.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mSwipeRefreshHeader'", HeaderView.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'limitClick'");
    view2131755362 = view;
    // DebouncingOnClickListener drops a rapid repeat click, so limitClick is not run twice for one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'limitClick'");
    view2131755363 = view;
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
    ScanParkingActivity target = this.target;
    // Clearing target first makes a second unbind throw rather than null out fields of an activity
    // that may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.mSwipeRefreshHeader = null;
    target.mSwipeLoadMoreFooter = null;
    target.etSearch = null;
    target.viewWaterMark = null;

    // Listener references would otherwise keep the activity reachable from views that outlive it.
    view2131755362.setOnClickListener(null);
    view2131755362 = null;
    view2131755363.setOnClickListener(null);
    view2131755363 = null;
  }
}
