/*
 * Butter Knife binding for AddressDialogFragment. The constructor looks up the views the
 * fragment's fields need and routes four click targets to limitClick, and unbind releases them.
 * The click views are held in fields so that unbind can detach their listeners.
 */
package com.solnevex.funciton.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class AddressDialogFragment_ViewBinding implements Unbinder {
  private AddressDialogFragment target;

  private View cityClickView;
  private View addAddrView;
  private View closeView;
  private View provinceClickView;

  @UiThread
  public AddressDialogFragment_ViewBinding(final AddressDialogFragment target, View source) {
    this.target = target;

    View view;
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'mTvProvince'", TextView.class);
    target.mLineTvProvince = Utils.findRequiredView(source, R.id.line_tv_province, "field 'mLineTvProvince'");
    target.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mLineTvCity = Utils.findRequiredView(source, R.id.line_tv_city, "field 'mLineTvCity'");
    // ll_city and add_device_addr are both a field and a click target, so the same view is cast
    // for the field and also given a listener.
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'mLlCity' and method 'limitClick'");
    target.mLlCity = Utils.castView(view, R.id.ll_city, "field 'mLlCity'", RelativeLayout.class);
    cityClickView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap reaches limitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_device_addr, "field 'addDeviceAddr' and method 'limitClick'");
    target.addDeviceAddr = Utils.castView(view, R.id.add_device_addr, "field 'addDeviceAddr'", LinearLayout.class);
    addAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    // close and ll_province have click handlers only, with no matching field.
    view = Utils.findRequiredView(source, R.id.close, "method 'limitClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_province, "method 'limitClick'");
    provinceClickView = view;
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
    // A second call throws because target was already cleared. Afterwards the fragment's view
    // fields are null and must not be used until a new binding is made.
    AddressDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProvince = null;
    target.mLineTvProvince = null;
    target.mTvCity = null;
    target.mLineTvCity = null;
    target.mLlCity = null;
    target.addDeviceAddr = null;
    target.mSwipeTarget = null;

    // Removing the listeners stops a late click from calling into a fragment that is no longer
    // bound.
    cityClickView.setOnClickListener(null);
    cityClickView = null;
    addAddrView.setOnClickListener(null);
    addAddrView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    provinceClickView.setOnClickListener(null);
    provinceClickView = null;
  }
}
