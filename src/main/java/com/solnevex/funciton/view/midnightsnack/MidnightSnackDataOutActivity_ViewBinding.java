/*
 * Connects MidnightSnackDataOutActivity to its layout using ButterKnife. The constructor looks up
 * the title, both date labels, the email field and the watermark layout, and writes them into the
 * activity's fields. It attaches a DebouncingOnClickListener to four clickable views, and each
 * listener forwards to limitClick. unbind reverses all of this, so it can run only once per
 * instance.
 */
package com.solnevex.funciton.view.midnightsnack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class MidnightSnackDataOutActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which marks the bindings as cleared.
   */
  private MidnightSnackDataOutActivity target;

  /**
   * Kept so unbind can remove the listener from the back view.
   */
  private View view2131755379;

  /**
   * Kept so unbind can remove the listener from the ll_add view.
   */
  private View view2131755501;

  /**
   * Kept so unbind can remove the listener from the rl_start_time view.
   */
  private View view2131756069;

  /**
   * Kept so unbind can remove the listener from the rl_end_time view.
   */
  private View view2131756070;

  @UiThread
  public MidnightSnackDataOutActivity_ViewBinding(MidnightSnackDataOutActivity target) {
    // With no root view given, the search starts from the activity window's decor view, which
    // covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MidnightSnackDataOutActivity_ViewBinding(final MidnightSnackDataOutActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears only in that error message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditEmail'", EditText.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    // Each clickable view gets ButterKnife's DebouncingOnClickListener, which filters rapid repeat
    // clicks before calling limitClick.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'limitClick'");
    view2131755501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'limitClick'");
    view2131756069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'limitClick'");
    view2131756070 = view;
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
    MidnightSnackDataOutActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mTvStartTime = null;
    target.mTvEndTime = null;
    target.mEditEmail = null;
    target.viewWaterMark = null;

    // Removing the listeners drops the anonymous listeners, and with them their reference to the
    // activity.
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755501.setOnClickListener(null);
    view2131755501 = null;
    view2131756069.setOnClickListener(null);
    view2131756069 = null;
    view2131756070.setOnClickListener(null);
    view2131756070 = null;
  }
}
