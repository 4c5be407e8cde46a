/*
 * Connects MidnightSnackHomeActivity to its layout: the constructor looks up the title TextView
 * and the watermark LinearLayout and stores them on the activity, then looks up six clickable
 * views and sends each debounced click to the activity's limitClick with the clicked view. The
 * clickable views are kept in fields so that unbind can detach their listeners. Every lookup is
 * required, so binding fails if the layout lacks any of these ids, and unbind may be called only
 * once.
 */
package com.solnevex.funciton.view.midnightsnack;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class MidnightSnackHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private MidnightSnackHomeActivity target;

  /**
   * Kept only so unbind can clear the back view's listener; the five fields below do the same for
   * their views.
   */
  private View view2131755379;

  private View view2131756089;

  private View view2131756090;

  private View view2131756091;

  private View view2131756092;

  private View view2131756093;

  @UiThread
  public MidnightSnackHomeActivity_ViewBinding(MidnightSnackHomeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MidnightSnackHomeActivity_ViewBinding(final MidnightSnackHomeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    // Every clickable view calls the same limitClick, so the activity tells them apart by the
    // passed view's id.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    // The debouncing listener suppresses rapid repeated clicks, so a fast double tap reaches
    // limitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_data, "method 'limitClick'");
    view2131756089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_data_list, "method 'limitClick'");
    view2131756090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content_ed, "method 'limitClick'");
    view2131756091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ticket, "method 'limitClick'");
    view2131756092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_black_list, "method 'limitClick'");
    view2131756093 = view;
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
    MidnightSnackHomeActivity target = this.target;
    // Throws on a repeated call instead of dereferencing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view references and each listener lets the activity and its views be released
    // separately after unbinding.
    target.mTitle = null;
    target.viewWaterMark = null;

    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131756089.setOnClickListener(null);
    view2131756089 = null;
    view2131756090.setOnClickListener(null);
    view2131756090 = null;
    view2131756091.setOnClickListener(null);
    view2131756091 = null;
    view2131756092.setOnClickListener(null);
    view2131756092 = null;
    view2131756093.setOnClickListener(null);
    view2131756093 = null;
  }
}
