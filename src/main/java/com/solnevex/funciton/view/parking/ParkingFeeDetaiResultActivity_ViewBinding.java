/*
 * Binds ParkingFeeDetaiResultActivity's title, back layout, result image, tip and done texts,
 * amount, pay type, content area and watermark to views under a root view. Both the back layout
 * and the done text get debouncing listeners that forward to limitClick, which tells them apart by
 * id. unbind nulls the nine fields, detaches both listeners and refuses a second call.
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

public class ParkingFeeDetaiResultActivity_ViewBinding implements Unbinder {
  private ParkingFeeDetaiResultActivity target;

  /**
   * Holds the back layout so its listener can be removed in unbind.
   */
  private View view2131755379;

  /**
   * Holds the done text so its listener can be removed in unbind.
   */
  private View view2131756151;

  @UiThread
  public ParkingFeeDetaiResultActivity_ViewBinding(ParkingFeeDetaiResultActivity target) {
    // The decor view is the lookup root, so each id must exist in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingFeeDetaiResultActivity_ViewBinding(final ParkingFeeDetaiResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The back view serves as both the mBack field and a click source, so it is found once and
    // then cast to LinearLayout.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'limitClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", LinearLayout.class);
    view2131755379 = view;
    // The debouncing wrapper drops a click that arrives too soon after the previous one, which
    // limits repeated posts of event 1117.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvResultTip = Utils.findRequiredViewAsType(source, R.id.tv_result_tip, "field 'mTvResultTip'", TextView.class);
    // The done text, like the back view, is one view serving as a field and a click source, and is
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_success_reuslt, "field 'mTvSuccessReuslt' and method 'limitClick'");
    target.mTvSuccessReuslt = Utils.castView(view, R.id.tv_success_reuslt, "field 'mTvSuccessReuslt'", TextView.class);
    view2131756151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // The remaining views are required but carry no listeners, so they need no extra handling in
    // unbind.
    target.mTvAmountPayable = Utils.findRequiredViewAsType(source, R.id.tv_amount_payable, "field 'mTvAmountPayable'", TextView.class);
    target.mTvPayTypeName = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_name, "field 'mTvPayTypeName'", TextView.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLLContent'", LinearLayout.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingFeeDetaiResultActivity target = this.target;
    // Throwing here stops a second unbind from touching the already nulled listener views.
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

    // Listeners are detached through the stored views rather than the target's fields, because
    // those fields were nulled just above.
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131756151.setOnClickListener(null);
    view2131756151 = null;
  }
}
