/*
 * Looks up views from an activity's layout, stores them in the activity's fields, and sends clicks
 * on three of them to the single limitClick handler; unbind reverses all of it. Views whose fields
 * have a specific widget type are cast to that type as they are found. The three clickable views
 * are also kept here so unbind can detach their listeners. Unbind works only once per binding and
 * sets the target's view fields to null.
 */
package com.solnevex.funciton.view.worklist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class PatrolDeviceAddListActivity_ViewBinding implements Unbinder {
  private PatrolDeviceAddListActivity target;

  private View ivMoreView;
  private View edSearchView;
  private View backView;

  @UiThread
  public PatrolDeviceAddListActivity_ViewBinding(PatrolDeviceAddListActivity target) {
    // Searches from the window's decor view, so the activity's content must be set before this
    // runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolDeviceAddListActivity_ViewBinding(final PatrolDeviceAddListActivity target,
      View source) {
    this.target = target;

    // findRequiredView throws if the id is not in the layout, and the quoted text names the field
    // in that error.
    target.mLine = Utils.findRequiredView(source, R.id.view_line, "field 'mLine'");
    View view;
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'limitClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    // Kept so unbind can remove this listener later.
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ed_search, "field 'mEdSearch' and method 'limitClick'");
    target.mEdSearch = Utils.castView(view, R.id.ed_search, "field 'mEdSearch'", EditText.class);
    edSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTvHas = Utils.findRequiredViewAsType(source, R.id.tv_has_list, "field 'mTvHas'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeTargetAddList = Utils.findRequiredViewAsType(source, R.id.swipe_target_add_list, "field 'swipeTargetAddList'", RecyclerView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    // The back view only gets a click handler; no field of the target holds it.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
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
    PatrolDeviceAddListActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLine = null;
    target.mIvMore = null;
    target.title = null;
    target.mEdSearch = null;
    target.mTvHas = null;
    target.swipeTarget = null;
    target.swipeTargetAddList = null;
    target.viewWaterMark = null;

    // Detaching the listeners stops later clicks from reaching the activity after its fields are
    // null.
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    edSearchView.setOnClickListener(null);
    edSearchView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
