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

/**
 * Binds KonwledgeTypeScanActivity's title, watermark and list views through ButterKnife, looking
 * them up in the given source view or in the window's decor view. The back button is routed to
 * limitClick through a debouncing listener and kept so that unbind can detach it. unbind nulls the
 * bound fields and throws if called a second time.
 */
public class KonwledgeTypeScanActivity_ViewBinding implements Unbinder {
  private KonwledgeTypeScanActivity target;

  private View view2131755379;

  @UiThread
  public KonwledgeTypeScanActivity_ViewBinding(KonwledgeTypeScanActivity target) {
    // The decor view is used as the lookup root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KonwledgeTypeScanActivity_ViewBinding(final KonwledgeTypeScanActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    // back is bound only as a click source, not to a field.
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
    KonwledgeTypeScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.viewWaterMark = null;
    target.mSwipeTarget = null;

    // The listener is detached so the back view stops referencing the activity.
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
