/*
 * Connects the activity's layout to its fields and its click handling. The two-argument
 * constructor looks up each required view in the given root and stores it on the activity. It also
 * routes clicks on five views to the activity's limitClick through debouncing listeners. The
 * one-argument constructor uses the window's decor view as that root. unbind is meant to run once
 * after construction: it clears the activity's view fields and detaches every listener, and a
 * second call throws.
 */
package com.solnevex.funciton.view.repairphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class ReadilyPhotoHandleActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets this to null, which is how a repeated unbind
   * is detected.
   */
  private ReadilyPhotoHandleActivity target;

  /**
   * Each view that gets a listener is kept here so unbind can remove that listener. The activity's
   * own field for the same view is nulled before the listeners are removed.
   */
  private View moreView;

  private View backView;

  private View rlSelectReadilyView;

  private View rlEmergencyDegreeView;

  private View rlDepartmentHeadsView;

  @UiThread
  public ReadilyPhotoHandleActivity_ViewBinding(ReadilyPhotoHandleActivity target) {
    // The decor view is the window's top view, so ids anywhere in the activity's content can be
    // found; the content view must already be set or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadilyPhotoHandleActivity_ViewBinding(final ReadilyPhotoHandleActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has another type, so a layout
    // that drops one of these ids fails here at bind time instead of later with a null.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The more view both fills a field and gets a click handler, so it is looked up untyped first
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    moreView = view;
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap reaches
    // limitClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.mEmergencyDegree = Utils.findRequiredViewAsType(source, R.id.emergency_degree, "field 'mEmergencyDegree'", TextView.class);
    target.mServiceComment = Utils.findRequiredViewAsType(source, R.id.service_comment, "field 'mServiceComment'", EditText.class);
    target.mSelectReadily = Utils.findRequiredViewAsType(source, R.id.select_readily, "field 'mSelectReadily'", TextView.class);
    target.mDepartmentHeads = Utils.findRequiredViewAsType(source, R.id.department_heads, "field 'mDepartmentHeads'", TextView.class);
    target.mEdLocation = Utils.findRequiredViewAsType(source, R.id.ed_location, "field 'mEdLocation'", EditText.class);
    // These four views only feed limitClick and have no field on the activity, so limitClick has
    // to tell them apart by view id.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_readily, "method 'limitClick'");
    rlSelectReadilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_emergency_degree, "method 'limitClick'");
    rlEmergencyDegreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_department_heads, "method 'limitClick'");
    rlDepartmentHeadsView = view;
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
    ReadilyPhotoHandleActivity target = this.target;
    // Reading target into a local first lets the guard and the clearing below work on one value; a
    // second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree once it is unbound.
    target.mTitle = null;
    target.mMore = null;
    target.swipeTarget = null;
    target.mEmergencyDegree = null;
    target.mServiceComment = null;
    target.mSelectReadily = null;
    target.mDepartmentHeads = null;
    target.mEdLocation = null;

    // The anonymous listeners capture target, so they are detached through the stored views before
    // those references are dropped.
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
    rlSelectReadilyView.setOnClickListener(null);
    rlSelectReadilyView = null;
    rlEmergencyDegreeView.setOnClickListener(null);
    rlEmergencyDegreeView = null;
    rlDepartmentHeadsView.setOnClickListener(null);
    rlDepartmentHeadsView = null;
  }
}
