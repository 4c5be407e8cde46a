/*
 * Wires an advertising detail screen's views into the AdvertisingDetailActivity fields and routes
 * clicks on four views to its limitClick method. The constructors look up every view by id inside
 * a root view. Plain display views are stored on the activity, while the four clickable views are
 * kept here so their listeners can be removed later. unbind undoes both halves and may run once
 * per binding; a second call throws.
 */
package com.solnevex.funciton.view.advertisement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

/**
 * Holds the activity only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class AdvertisingDetailActivity_ViewBinding implements Unbinder {
  private AdvertisingDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener; the tel view is also stored on the activity
   * as tvTel.
   */
  private View viewTel;
  private View viewBack;
  private View viewRefuse;
  private View viewConfirm;

  /**
   * Binds against the activity window's decor view, so every id is searched across the whole
   * window content.
   */
  @UiThread
  public AdvertisingDetailActivity_ViewBinding(AdvertisingDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertisingDetailActivity_ViewBinding(final AdvertisingDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, stored, then given a listener.
    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type, so the layout must contain all these ids.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // The tel view is both a field and a click source, hence one lookup followed by a cast rather
    // than a second search.
    view = Utils.findRequiredView(source, R.id.tv_tel, "field 'tvTel' and method 'limitClick'");
    target.tvTel = Utils.castView(view, R.id.tv_tel, "field 'tvTel'", TextView.class);
    viewTel = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous debounced click is
    // released, so a double tap reaches limitClick once; limitClick tells the sources apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.limitClick(v);
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvContentDesc = Utils.findRequiredViewAsType(source, R.id.tv_content_desc, "field 'tvContentDesc'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.tvRentalFee = Utils.findRequiredViewAsType(source, R.id.tv_rental_fee, "field 'tvRentalFee'", TextView.class);
    target.tvProductionCost = Utils.findRequiredViewAsType(source, R.id.tv_production_cost, "field 'tvProductionCost'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llBom = Utils.findRequiredViewAsType(source, R.id.ll_bom, "field 'llBom'", LinearLayout.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    // Back, refuse and confirm only take clicks: no activity field receives them.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.limitClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refuse, "method 'limitClick'");
    viewRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.limitClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "method 'limitClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.limitClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisingDetailActivity target = this.target;
    // Guards against a second unbind; clearing target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.tvUserName = null;
    target.tvTel = null;
    target.tvCompanyName = null;
    target.tvRoomName = null;
    target.tvDate = null;
    target.tvContentDesc = null;
    target.rvData = null;
    target.tvRentalFee = null;
    target.tvProductionCost = null;
    target.tvTotal = null;
    target.llBom = null;
    target.viewWaterMark = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // closures over the activity.
    viewTel.setOnClickListener(null);
    viewTel = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRefuse.setOnClickListener(null);
    viewRefuse = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
