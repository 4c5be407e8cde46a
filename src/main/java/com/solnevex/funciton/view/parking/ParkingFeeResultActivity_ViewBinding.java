/*
 * Binds the layout views of ParkingFeeResultActivity to its fields and routes clicks on the back
 * and result buttons to limitClick. The two-argument constructor finds each view by id in source
 * and fails with the given field description if a view is missing or has the wrong type. The
 * one-argument form uses the activity's window decor view. unbind clears the fields and listeners
 * and throws IllegalStateException if it is called a second time.
 */
package com.solnevex.funciton.view.parking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class ParkingFeeResultActivity_ViewBinding implements Unbinder {
  private ParkingFeeResultActivity target;

  /**
   * The clickable views are kept so that unbind can detach their listeners.
   */
  private View backView;
  private View successResultView;

  @UiThread
  public ParkingFeeResultActivity_ViewBinding(ParkingFeeResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingFeeResultActivity_ViewBinding(final ParkingFeeResultActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'limitClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", LinearLayout.class);
    backView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches limitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvResultTip = Utils.findRequiredViewAsType(source, R.id.tv_result_tip, "field 'mTvResultTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_success_reuslt, "field 'mTvSuccessReuslt' and method 'limitClick'");
    target.mTvSuccessReuslt = Utils.castView(view, R.id.tv_success_reuslt, "field 'mTvSuccessReuslt'", TextView.class);
    successResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTvAmountPayable = Utils.findRequiredViewAsType(source, R.id.tv_amount_payable, "field 'mTvAmountPayable'", TextView.class);
    target.mTvPayTypeName = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_name, "field 'mTvPayTypeName'", TextView.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLLContent'", LinearLayout.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingFeeResultActivity target = this.target;
    // Guards against a double unbind. target is cleared before the fields are nulled, so this
    // binding cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBack = null;
    target.mIvImg = null;
    target.mTvResultTip = null;
    target.mTvSuccessReuslt = null;
    target.mTvAmountPayable = null;
    target.mTvPayTypeName = null;
    target.mLLContent = null;
    target.viewWaterMark = null;

    // Removing the listeners drops their references to the activity, so a view that outlives the
    // screen does not hold it.
    backView.setOnClickListener(null);
    backView = null;
    successResultView.setOnClickListener(null);
    successResultView = null;
  }
}
