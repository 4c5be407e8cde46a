/*
 * Connects EnterpriseLabelActivity to its layout. The constructor looks up the title, more, both
 * RecyclerViews and the watermark view, stores them in the activity's fields, and routes clicks on
 * more and back to limitClick. unbind reverses this and may run only once per binding.
 */
package com.solnevex.funciton.view.enterprise;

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

public class EnterpriseLabelActivity_ViewBinding implements Unbinder {
  private EnterpriseLabelActivity target;

  private View view2131755381;

  private View view2131755379;

  @UiThread
  public EnterpriseLabelActivity_ViewBinding(EnterpriseLabelActivity target) {
    // Without an explicit root, the lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseLabelActivity_ViewBinding(final EnterpriseLabelActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name if the view is missing from the
    // layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // more is both a field and a click source, so its view is kept to detach the listener later.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'limitClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    view2131755381 = view;
    // Clicks go through a debouncing listener, which ignores a click that follows another too
    // quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mRlTradeLabel = Utils.findRequiredViewAsType(source, R.id.rl_trade_label, "field 'mRlTradeLabel'", RecyclerView.class);
    target.mRlTradeLabelNew = Utils.findRequiredViewAsType(source, R.id.rl_trade_label_new, "field 'mRlTradeLabelNew'", RecyclerView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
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
    EnterpriseLabelActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled and listeners removed so the views no longer reach the activity.
    target.title = null;
    target.more = null;
    target.mRlTradeLabel = null;
    target.mRlTradeLabelNew = null;
    target.viewWaterMark = null;

    view2131755381.setOnClickListener(null);
    view2131755381 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
