/*
 * Binds an AssetsMgentActivity to its views. The constructor finds the title, the total label,
 * both recycler views, the watermark container and the four progress rings, and stores them in the
 * activity's fields. Clicks on back and ll_scan are sent to limitClick. Those two views are also
 * kept in fields of this class so that unbind can clear their listeners; unbind may be called only
 * once.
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

import com.solnevex.funciton.widget.CircularProgressView;
import com.solnevex.park.function.R;

public class AssetsMgentActivity_ViewBinding implements Unbinder {
  private AssetsMgentActivity target;

  /**
   * Keeps the back view for unbind; view2131755473 keeps the scan view the same way.
   */
  private View view2131755379;

  private View view2131755473;

  @UiThread
  public AssetsMgentActivity_ViewBinding(AssetsMgentActivity target) {
    // The decor view is the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsMgentActivity_ViewBinding(final AssetsMgentActivity target, View source) {
    this.target = target;

    View view;
    // A failed lookup or a wrong view type stops the constructor with the quoted description, so
    // the activity never starts with a null bound field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    target.mRvFunList = Utils.findRequiredViewAsType(source, R.id.rv_fun_list, "field 'mRvFunList'", RecyclerView.class);
    target.mRvStateList = Utils.findRequiredViewAsType(source, R.id.rv_state_list, "field 'mRvStateList'", RecyclerView.class);
    target.mViewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'mViewWaterMark'", LinearLayout.class);
    target.mPogressScrap = Utils.findRequiredViewAsType(source, R.id.progress_scrap, "field 'mPogressScrap'", CircularProgressView.class);
    target.mPogressSpare = Utils.findRequiredViewAsType(source, R.id.progress_spare, "field 'mPogressSpare'", CircularProgressView.class);
    target.mPogressRepair = Utils.findRequiredViewAsType(source, R.id.progress_repair, "field 'mPogressRepair'", CircularProgressView.class);
    target.mPogressNormal = Utils.findRequiredViewAsType(source, R.id.progress_normal, "field 'mPogressNormal'", CircularProgressView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    // Repeated taps that land before the debouncer re-enables clicks are dropped, so finish or the
    // permission request is triggered once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'limitClick'");
    view2131755473 = view;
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
    AssetsMgentActivity target = this.target;
    // Nulling target before the fields makes a second unbind throw instead of clearing views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvTotal = null;
    target.mRvFunList = null;
    target.mRvStateList = null;
    target.mViewWaterMark = null;
    target.mPogressScrap = null;
    target.mPogressSpare = null;
    target.mPogressRepair = null;
    target.mPogressNormal = null;

    // Removing the listeners releases the activity, which each anonymous listener captured as
    // target.
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755473.setOnClickListener(null);
    view2131755473 = null;
  }
}
