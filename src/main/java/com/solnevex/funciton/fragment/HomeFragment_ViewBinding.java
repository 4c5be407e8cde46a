/*
 * Connects a HomeFragment's view fields and click handlers to the views found under a source view,
 * and undoes that connection in unbind. The constructor looks up each required view by id and
 * fills ten of the fragment's fields. It also attaches a debouncing click listener to ten
 * clickable views, and every one of them forwards to the fragment's limitClick, so that single
 * method must tell the clicks apart by the View it receives. The clickable views are also kept in
 * this object's own fields so unbind can detach their listeners. unbind may run only once after
 * construction; a second call throws.
 */
package com.solnevex.funciton.fragment;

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

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null and then uses that null to detect a
   * repeated unbind.
   */
  private HomeFragment target;
  /**
   * Clickable views are held here only so unbind can remove their listeners; of these, only the
   * switch_park view is also stored on the fragment.
   */
  private View switchParkView;
  private View homeImageviewLinView;
  private View passLinView;
  private View workListLinView;
  private View updateApkInfoView;
  private View llPropertyView;
  private View llOwnerView;
  private View llTenantView;
  private View llParkingView;
  private View tipDelView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.mParkName = Utils.findRequiredViewAsType(source, R.id.park_name, "field 'mParkName'", TextView.class);
    // switch_park is both a field and a click source, so it is found once as a plain View, cast
    // for the field, and that same View gets the listener.
    View view = Utils.findRequiredView(source, R.id.switch_park, "field 'mSwitchPark' and method 'limitClick'");
    target.mSwitchPark = Utils.castView(view, R.id.switch_park, "field 'mSwitchPark'", TextView.class);
    switchParkView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, which
    // passes the clicked view on to limitClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mLLUpdateApkInfo = Utils.findRequiredViewAsType(source, R.id.ll_update_apk_info, "field 'mLLUpdateApkInfo'", LinearLayout.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mTvProperty = Utils.findRequiredViewAsType(source, R.id.tv_property, "field 'mTvProperty'", TextView.class);
    target.mTvOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'mTvOwner'", TextView.class);
    target.mTvTenant = Utils.findRequiredViewAsType(source, R.id.tv_tenant, "field 'mTvTenant'", TextView.class);
    target.mTvParking = Utils.findRequiredViewAsType(source, R.id.tv_parking, "field 'mTvParking'", TextView.class);
    target.mIvShortCut = Utils.findRequiredViewAsType(source, R.id.shortcut_num, "field 'mIvShortCut'", TextView.class);
    // The local variable is reused; this and the following views only carry a listener and have no
    // field on the fragment.
    view = Utils.findRequiredView(source, R.id.home_imageview_lin, "method 'limitClick'");
    homeImageviewLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_lin, "method 'limitClick'");
    passLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.work_list_lin, "method 'limitClick'");
    workListLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.update_apk_info, "method 'limitClick'");
    updateApkInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_property, "method 'limitClick'");
    llPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_owner, "method 'limitClick'");
    llOwnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tenant, "method 'limitClick'");
    llTenantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parking, "method 'limitClick'");
    llParkingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tip_del, "method 'limitClick'");
    tipDelView = view;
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
    HomeFragment target = this.target;
    // Guard against a double unbind, which would otherwise dereference already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call hits the guard above.
    this.target = null;

    // Nulling the fragment's fields drops its references to views that are no longer shown.
    target.swipeTarget = null;
    target.mParkName = null;
    target.mSwitchPark = null;
    target.mLLUpdateApkInfo = null;
    target.swipeToLoadLayout = null;
    target.mTvProperty = null;
    target.mTvOwner = null;
    target.mTvTenant = null;
    target.mTvParking = null;
    target.mIvShortCut = null;

    // Removing each listener ends the view's reference to the anonymous listener, which captures
    // target; the field is then nulled as well.
    switchParkView.setOnClickListener(null);
    switchParkView = null;
    homeImageviewLinView.setOnClickListener(null);
    homeImageviewLinView = null;
    passLinView.setOnClickListener(null);
    passLinView = null;
    workListLinView.setOnClickListener(null);
    workListLinView = null;
    updateApkInfoView.setOnClickListener(null);
    updateApkInfoView = null;
    llPropertyView.setOnClickListener(null);
    llPropertyView = null;
    llOwnerView.setOnClickListener(null);
    llOwnerView = null;
    llTenantView.setOnClickListener(null);
    llTenantView = null;
    llParkingView.setOnClickListener(null);
    llParkingView = null;
    tipDelView.setOnClickListener(null);
    tipDelView = null;
  }
}
