/*
 * Binds PropertyPatrolActivity's title and watermark fields and wires the back button and the
 * three entry views to its limitClick. Each clickable view is kept in a field only so unbind can
 * remove its listener. The title and watermark are bound as fields only, with no listeners. unbind
 * clears everything once and throws if it is called again.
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

import com.solnevex.park.function.R;

public class PropertyPatrolActivity_ViewBinding implements Unbinder {
  private PropertyPatrolActivity target;

  private View view2131755379;

  private View view2131755842;

  private View view2131755843;

  private View view2131755844;

  @UiThread
  public PropertyPatrolActivity_ViewBinding(PropertyPatrolActivity target) {
    // Uses the window's decor view as the search root for every lookup below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PropertyPatrolActivity_ViewBinding(final PropertyPatrolActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'mWaterMark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    // The debouncing listener forwards a click to limitClick, where the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task, "method 'limitClick'");
    view2131755842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_listing, "method 'limitClick'");
    view2131755843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_manager, "method 'limitClick'");
    view2131755844 = view;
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
    PropertyPatrolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes this the single point where a second call is
    // rejected.
    this.target = null;

    target.mTitle = null;
    target.mWaterMark = null;

    // Each stored view loses its listener first, then its field is cleared.
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755842.setOnClickListener(null);
    view2131755842 = null;
    view2131755843.setOnClickListener(null);
    view2131755843 = null;
    view2131755844.setOnClickListener(null);
    view2131755844 = null;
  }
}
