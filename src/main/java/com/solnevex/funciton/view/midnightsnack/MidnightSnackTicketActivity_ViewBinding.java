/*
 * Connects MidnightSnackTicketActivity to its layout: the constructor assigns the title,
 * RecyclerView, swipe layout, refresh header, load-more footer and watermark views to the
 * activity's fields. It then attaches debounced click listeners on the back and add views, and
 * each one calls the activity's limitClick. Every lookup is required, so construction fails if the
 * layout lacks any of these ids. unbind clears these fields and listeners and may run only once.
 */
package com.solnevex.funciton.view.midnightsnack;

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
import com.solnevex.library.widget.FooterView;
import com.solnevex.library.widget.HeaderView;
import com.solnevex.park.function.R;

public class MidnightSnackTicketActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a repeated unbind throws.
   */
  private MidnightSnackTicketActivity target;

  /**
   * Held only so unbind can remove the back view's listener; the next field does the same for the
   * add view.
   */
  private View view2131755379;

  private View view2131755501;

  @UiThread
  public MidnightSnackTicketActivity_ViewBinding(MidnightSnackTicketActivity target) {
    // Searches from the decor view, so the content view must already be set by setRootView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MidnightSnackTicketActivity_ViewBinding(final MidnightSnackTicketActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    // initData and the list callbacks use these fields directly, so this binding has to be in
    // place before they run.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mSwipeRefreshHeader'", HeaderView.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // Both views go to the same limitClick, which branches on the view id either to finish or to
    // open the scan screen.
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'limitClick'");
    view2131755501 = view;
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
    MidnightSnackTicketActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already cleared listener
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.mSwipeRefreshHeader = null;
    target.mSwipeLoadMoreFooter = null;
    target.viewWaterMark = null;

    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755501.setOnClickListener(null);
    view2131755501 = null;
  }
}
