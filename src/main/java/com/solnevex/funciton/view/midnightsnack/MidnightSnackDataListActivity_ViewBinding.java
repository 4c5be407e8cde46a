/*
 * Attaches the data list activity's title, RecyclerView, SwipeToLoadLayout, header, footer and
 * watermark views to its fields. Taps on the back, add and date views go to its limitClick. Every
 * lookup is required, so a missing id or mismatched view type throws while the constructor runs.
 * unbind nulls the six fields and the three listeners and can run only once; a second call throws
 * IllegalStateException.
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

public class MidnightSnackDataListActivity_ViewBinding implements Unbinder {
  private MidnightSnackDataListActivity target;

  private View view1156;

  private View view1199;

  private View view1151;

  @UiThread
  public MidnightSnackDataListActivity_ViewBinding(MidnightSnackDataListActivity target) {
    // Uses the decor view as root, so the content layout must be set before the binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MidnightSnackDataListActivity_ViewBinding(final MidnightSnackDataListActivity target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    // The swipe layout, header and footer are checked against their own classes, so a layout using
    // other view types at these ids fails the type check and throws.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mSwipeRefreshHeader'", HeaderView.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view1156 = view;
    // Each listener is debounced, so a rapid second tap on any of these views is dropped rather
    // than calling limitClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'limitClick'");
    view1199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "method 'limitClick'");
    view1151 = view;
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
    MidnightSnackDataListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.mSwipeRefreshHeader = null;
    target.mSwipeLoadMoreFooter = null;
    target.viewWaterMark = null;

    // Removing listeners drops their references to the activity, since each anonymous listener
    // captures target.
    view1156.setOnClickListener(null);
    view1156 = null;
    view1199.setOnClickListener(null);
    view1199 = null;
    view1151.setOnClickListener(null);
    view1151 = null;
  }
}
