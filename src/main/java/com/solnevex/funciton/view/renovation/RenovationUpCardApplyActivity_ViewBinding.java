/*
 * Wires RenovationUpCardApplyActivity's annotated fields and clicks. The constructor looks up each
 * view in the given root, casts it into the matching field, and attaches a
 * DebouncingOnClickListener that forwards to limitClick for the five clickable views. The five
 * View fields hold those clickable views so unbind can remove their listeners. unbind clears the
 * activity fields and listeners and may succeed only once.
 */
package com.solnevex.funciton.view.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class RenovationUpCardApplyActivity_ViewBinding implements Unbinder {
  private RenovationUpCardApplyActivity target;

  private View view2131755381;

  private View view2131755212;

  private View view2131755207;

  private View view2131755208;

  private View view2131755379;

  @UiThread
  public RenovationUpCardApplyActivity_ViewBinding(RenovationUpCardApplyActivity target) {
    // The one-argument form uses the activity's window decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenovationUpCardApplyActivity_ViewBinding(final RenovationUpCardApplyActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // findRequiredView throws when the id is missing from the layout; the text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    view2131755381 = view;
    // Debouncing drops a rapid repeat click, so a fast double tap reaches limitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_add_car, "field 'itemAddCar' and method 'limitClick'");
    target.itemAddCar = Utils.castView(view, R.id.item_add_car, "field 'itemAddCar'", LinearLayout.class);
    view2131755212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.relationCarTarget = Utils.findRequiredViewAsType(source, R.id.relation_car_target, "field 'relationCarTarget'", RecyclerView.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    target.constructionUnit = Utils.findRequiredViewAsType(source, R.id.construction_unit, "field 'constructionUnit'", EditText.class);
    target.llConstructionUnit = Utils.findRequiredViewAsType(source, R.id.ll_construction_unit, "field 'llConstructionUnit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'limitClick'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
    view2131755207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'limitClick'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
    view2131755208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // back has no field, so only its view reference is kept, for removing the listener later.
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
    RenovationUpCardApplyActivity target = this.target;
    // target is cleared right after this check, so a second unbind call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMore = null;
    target.itemAddCar = null;
    target.relationCarTarget = null;
    target.llNum = null;
    target.constructionUnit = null;
    target.llConstructionUnit = null;
    target.startTime = null;
    target.endTime = null;

    // Removing the listeners drops the references to target held by the anonymous click listeners.
    view2131755381.setOnClickListener(null);
    view2131755381 = null;
    view2131755212.setOnClickListener(null);
    view2131755212 = null;
    view2131755207.setOnClickListener(null);
    view2131755207 = null;
    view2131755208.setOnClickListener(null);
    view2131755208 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
