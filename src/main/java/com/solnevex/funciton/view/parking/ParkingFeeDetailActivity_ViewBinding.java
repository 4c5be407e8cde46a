/*
 * Connects ParkingFeeDetailActivity's view fields to the widgets in its layout and wires both
 * buttons to its limitClick. The constructor looks up every view by id, failing if one is missing
 * or of the wrong type, and keeps the two clickable views so unbind can detach their listeners.
 * unbind reverses this once: it clears the target, nulls every field and removes the listeners,
 * and a second call throws.
 */
package com.solnevex.funciton.view.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class ParkingFeeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the binding as already released.
   */
  private ParkingFeeDetailActivity target;

  /**
   * Pay button view, kept so unbind can remove its listener.
   */
  private View view2131756146;

  /**
   * Back button view, kept for the same reason.
   */
  private View view2131755379;

  @UiThread
  public ParkingFeeDetailActivity_ViewBinding(ParkingFeeDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingFeeDetailActivity_ViewBinding(final ParkingFeeDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup searches source for the id and casts to the given type; the quoted text names
    // the field in the error raised when the view is absent or mistyped.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mCollectFees = Utils.findRequiredViewAsType(source, R.id.collect_fees, "field 'mCollectFees'", TextView.class);
    target.mLlPayTop = Utils.findRequiredViewAsType(source, R.id.ll_pay_top, "field 'mLlPayTop'", RelativeLayout.class);
    target.mLlPayMid = Utils.findRequiredViewAsType(source, R.id.ll_pay_mid, "field 'mLlPayMid'", LinearLayout.class);
    target.mCarNum = Utils.findRequiredViewAsType(source, R.id.car_num, "field 'mCarNum'", TextView.class);
    target.mParkingLot = Utils.findRequiredViewAsType(source, R.id.parking_lot, "field 'mParkingLot'", TextView.class);
    // The pay button is both a field and a click target, so it is found once, cast separately, and
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.pay_now, "field 'mPayNow' and method 'limitClick'");
    target.mPayNow = Utils.castView(view, R.id.pay_now, "field 'mPayNow'", TextView.class);
    view2131756146 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap reaches limitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mPayTip = Utils.findRequiredViewAsType(source, R.id.parking_pay_tip, "field 'mPayTip'", TextView.class);
    target.mParkingInfo = Utils.findRequiredViewAsType(source, R.id.parking_info, "field 'mParkingInfo'", TextView.class);
    target.mTvEinlass = Utils.findRequiredViewAsType(source, R.id.tv_einlass, "field 'mTvEinlass'", TextView.class);
    target.mOrderingTime = Utils.findRequiredViewAsType(source, R.id.ordering_time, "field 'mOrderingTime'", TextView.class);
    target.mLlOrderingTime = Utils.findRequiredViewAsType(source, R.id.ll_ordering_time, "field 'mLlOrderingTime'", LinearLayout.class);
    target.mParkingLength = Utils.findRequiredViewAsType(source, R.id.parking_length, "field 'mParkingLength'", TextView.class);
    target.mParkingServiceFee = Utils.findRequiredViewAsType(source, R.id.parking_serviceFee, "field 'mParkingServiceFee'", TextView.class);
    target.mParkingDeductFee = Utils.findRequiredViewAsType(source, R.id.parking_deductFee, "field 'mParkingDeductFee'", TextView.class);
    target.mOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mOrderNum'", TextView.class);
    target.mLLParkingDeductfee = Utils.findRequiredViewAsType(source, R.id.ll_parking_deductfee, "field 'mLLParkingDeductfee'", LinearLayout.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    // The back button has no field; only its listener and stored reference are needed.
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
    // Nulling the target before clearing views means a repeated unbind sees null and throws
    // instead of touching the released activity.
    ParkingFeeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvTotal = null;
    target.mCollectFees = null;
    target.mLlPayTop = null;
    target.mLlPayMid = null;
    target.mCarNum = null;
    target.mParkingLot = null;
    target.mPayNow = null;
    target.mPayTip = null;
    target.mParkingInfo = null;
    target.mTvEinlass = null;
    target.mOrderingTime = null;
    target.mLlOrderingTime = null;
    target.mParkingLength = null;
    target.mParkingServiceFee = null;
    target.mParkingDeductFee = null;
    target.mOrderNum = null;
    target.mLLParkingDeductfee = null;
    target.viewWaterMark = null;

    // Detaching listeners drops the anonymous listeners' references to the activity.
    view2131756146.setOnClickListener(null);
    view2131756146 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
