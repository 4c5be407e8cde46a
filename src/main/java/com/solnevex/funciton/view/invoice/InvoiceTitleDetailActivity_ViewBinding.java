/*
 * Butter Knife binding for InvoiceTitleDetailActivity. The constructor finds the title, the
 * watermark layout and the item list under the source view and assigns them to the activity's
 * fields. It also routes the back and rl_next buttons to limitClick through debounced click
 * listeners. unbind clears the fields and removes both listeners, and it throws if called twice.
 */
package com.solnevex.funciton.view.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.LinItemContentLeftView;
import com.solnevex.park.function.R;

public class InvoiceTitleDetailActivity_ViewBinding implements Unbinder {
  private InvoiceTitleDetailActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131755379;

  private View view2131755900;

  @UiThread
  public InvoiceTitleDetailActivity_ViewBinding(InvoiceTitleDetailActivity target) {
    // The activity's decor view serves as the root when no source view is passed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceTitleDetailActivity_ViewBinding(final InvoiceTitleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    target.mItemManagementView = Utils.findRequiredViewAsType(source, R.id.item_management_view, "field 'mItemManagementView'", LinItemContentLeftView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_next, "method 'limitClick'");
    view2131755900 = view;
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
    InvoiceTitleDetailActivity target = this.target;
    // target is set to null on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.viewWaterMark = null;
    target.mItemManagementView = null;

    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755900.setOnClickListener(null);
    view2131755900 = null;
  }
}
