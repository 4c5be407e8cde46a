/*
 * Attaches LossOfTrustDetailActivity's title, watermark view and eleven detail text views to its
 * fields, and sends back-control clicks to limitClick. The constructor must run after the layout
 * is set, because every lookup is required and throws on a missing id. unbind nulls every field it
 * set, detaches the back listener and refuses a second call.
 */
package com.solnevex.funciton.view.customerquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class LossOfTrustDetailActivity_ViewBinding implements Unbinder {
  /**
   * This reference is the only sign of the binding's state. Non-null means bound, and null means
   * unbind has already run.
   */
  private LossOfTrustDetailActivity target;

  /**
   * The back view is kept only so that unbind can remove its listener later.
   */
  private View view2131755379;

  @UiThread
  public LossOfTrustDetailActivity_ViewBinding(LossOfTrustDetailActivity target) {
    // Starts every lookup from the decor view, so views anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LossOfTrustDetailActivity_ViewBinding(final LossOfTrustDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each field gets its view before the activity's initData runs, and initData writes to these
    // views directly.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The watermark field is a plain View, so findRequiredView is used without any cast to a
    // narrower type.
    target.viewWaterMark = Utils.findRequiredView(source, R.id.view_water_mark, "field 'viewWaterMark'");
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    target.mTvCourt = Utils.findRequiredViewAsType(source, R.id.tv_court, "field 'mTvCourt'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
    target.mTvHappening = Utils.findRequiredViewAsType(source, R.id.tv_happening, "field 'mTvHappening'", TextView.class);
    target.mTvBasisNumber = Utils.findRequiredViewAsType(source, R.id.tv_basis_number, "field 'mTvBasisNumber'", TextView.class);
    target.mTvCaseNumber = Utils.findRequiredViewAsType(source, R.id.tv_case_number, "field 'mTvCaseNumber'", TextView.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
    target.mTvObligation = Utils.findRequiredViewAsType(source, R.id.tv_obligation, "field 'mTvObligation'", TextView.class);
    target.mTvFilingTime = Utils.findRequiredViewAsType(source, R.id.tv_filing_time, "field 'mTvFilingTime'", TextView.class);
    target.mTvReleaseTime = Utils.findRequiredViewAsType(source, R.id.tv_release_time, "field 'mTvReleaseTime'", TextView.class);
    // The back control is looked up only to attach the click route to limitClick; no field stores
    // it.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    // The debouncing listener keeps a burst of taps from calling limitClick more than once in a
    // row.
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
    LossOfTrustDetailActivity target = this.target;
    // A second unbind throws here, before touching the activity, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared in the same order they were bound, so the activity keeps no
    // references to its views after unbinding.
    target.mTitle = null;
    target.viewWaterMark = null;
    target.mTvName = null;
    target.mTvNum = null;
    target.mTvCourt = null;
    target.mTvUnit = null;
    target.mTvHappening = null;
    target.mTvBasisNumber = null;
    target.mTvCaseNumber = null;
    target.mTvDetail = null;
    target.mTvObligation = null;
    target.mTvFilingTime = null;
    target.mTvReleaseTime = null;

    // The listener captures target, so it is removed to stop the back view from keeping the
    // activity reachable.
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
