/*
 * ButterKnife view binding for SupplierDetailActivity. The constructor looks up the title, content
 * section, watermark, item view and list by id and stores them in the activity's fields. It also
 * attaches a debouncing click listener on back that forwards to limitClick. unbind clears those
 * fields, detaches the listener and throws if called a second time.
 */
package com.solnevex.funciton.view.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.LinItemView;
import com.solnevex.park.function.R;

public class SupplierDetailActivity_ViewBinding implements Unbinder {
  private SupplierDetailActivity target;

  /**
   * Kept so that unbind can remove the back button's click listener.
   */
  private View view2131755379;

  @UiThread
  public SupplierDetailActivity_ViewBinding(SupplierDetailActivity target) {
    // Searches from the window's decor view, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SupplierDetailActivity_ViewBinding(final SupplierDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or has another type, and the quoted field name
    // appears in the error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLinContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLinContent'", LinearLayout.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'mItemView'", LinItemView.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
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
    SupplierDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mLinContent = null;
    target.viewWaterMark = null;
    target.mItemView = null;
    target.mSwipeTarget = null;

    // Removing the listener releases its reference to the activity held by the anonymous class.
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
