/*
 * Connects PatrolNFCDetailActivity's four bound fields to views found under a source view and
 * sends clicks on the back and more views to its limitClick. unbind clears the fields and both
 * click listeners, and a second call throws.
 */
package com.solnevex.funciton.view.worklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.LinItemView;
import com.solnevex.park.function.R;

public class PatrolNFCDetailActivity_ViewBinding implements Unbinder {
  private PatrolNFCDetailActivity target;

  /**
   * Kept so unbind can detach the more view's click listener.
   */
  private View view2131755381;

  /**
   * Kept so unbind can detach the back view's click listener.
   */
  private View view2131755379;

  @UiThread
  public PatrolNFCDetailActivity_ViewBinding(PatrolNFCDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolNFCDetailActivity_ViewBinding(final PatrolNFCDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The more view is both a field and a click target, so it is looked up once, then cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    view2131755381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'mItemView'", LinItemView.class);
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
    PatrolNFCDetailActivity target = this.target;
    // After the first unbind the target is null, so repeating the call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMore = null;
    target.mItemView = null;
    target.viewWaterMark = null;

    // Detaching both listeners stops the views from holding the activity after unbind.
    view2131755381.setOnClickListener(null);
    view2131755381 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
