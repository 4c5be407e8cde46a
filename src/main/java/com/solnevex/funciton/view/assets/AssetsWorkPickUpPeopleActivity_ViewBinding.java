/*
 * Connects five views of the user-picker layout to the fields of AssetsWorkPickUpPeopleActivity
 * and sends clicks on the back view to its limitClick. The constructor looks up each view under a
 * root view. unbind nulls those fields and removes the back listener, and it can run only once.
 */
package com.solnevex.funciton.view.assets;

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

public class AssetsWorkPickUpPeopleActivity_ViewBinding implements Unbinder {
  private AssetsWorkPickUpPeopleActivity target;

  private View view2131755379;

  @UiThread
  public AssetsWorkPickUpPeopleActivity_ViewBinding(AssetsWorkPickUpPeopleActivity target) {
    // Searches the whole window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsWorkPickUpPeopleActivity_ViewBinding(final AssetsWorkPickUpPeopleActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class, and the message
    // names the field.
    target.mEdSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'mEdSearch'", EditText.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    View view;
    // back is bound for clicks only and is kept here so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    // Quick repeated taps on back are dropped before they reach limitClick.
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
    AssetsWorkPickUpPeopleActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling mSwipeToLoadLayout is what makes onSuccessData ignore responses that arrive
    // afterwards.
    target.mEdSearch = null;
    target.mSwipeTarget = null;
    target.mSwipeLoadMoreFooter = null;
    target.mSwipeToLoadLayout = null;
    target.viewWaterMark = null;

    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
