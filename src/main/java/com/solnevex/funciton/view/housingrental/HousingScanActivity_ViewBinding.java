/*
 * Binds the activity's annotated view fields by resource id and wires the back button to
 * limitClick. unbind nulls those fields and detaches the listener, and a second call to unbind
 * throws.
 */
package com.solnevex.funciton.view.housingrental;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.library.widget.FooterView;
import com.solnevex.park.function.R;

public class HousingScanActivity_ViewBinding implements Unbinder {
  private HousingScanActivity target;

  private View backView;

  @UiThread
  public HousingScanActivity_ViewBinding(HousingScanActivity target) {
    // With no source view given, the window's decor view is used as the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousingScanActivity_ViewBinding(final HousingScanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing or the view is of
    // another type.
    target.mEdSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'mEdSearch'", EditText.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    // The view is kept so unbind can remove its click listener.
    backView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // and passes only the first on to limitClick.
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
    HousingScanActivity target = this.target;
    // A null target means unbind already ran, so calling it again is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdSearch = null;
    target.mSwipeTarget = null;
    target.mSwipeLoadMoreFooter = null;
    target.mSwipeToLoadLayout = null;
    target.viewWaterMark = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
