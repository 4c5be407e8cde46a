/*
 * Connects AssetsWorkProcessActivity to its layout. The constructor looks up the title, list and
 * watermark views and assigns them to the activity's fields. It also routes clicks on back and
 * more to limitClick through debouncing listeners. unbind reverses this once, nulling the fields
 * and listeners, and throws if called a second time.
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

import com.solnevex.park.function.R;

public class AssetsWorkProcessActivity_ViewBinding implements Unbinder {
  private AssetsWorkProcessActivity target;

  private View viewBack;

  private View viewMore;

  @UiThread
  public AssetsWorkProcessActivity_ViewBinding(AssetsWorkProcessActivity target) {
    // The one-argument form binds against the activity's window decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsWorkProcessActivity_ViewBinding(final AssetsWorkProcessActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    // findRequiredView throws when an id is absent, so both back and more must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'limitClick'");
    viewMore = view;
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
    AssetsWorkProcessActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.rvItem = null;
    target.viewWaterMark = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
