/*
 * Connects an AddConstructionActivity's views to its fields and click handler, then undoes that
 * wiring. The constructor looks up each required view by id in a source view tree and casts it to
 * the field's type. It also gives six clickable views a debouncing listener that forwards to the
 * activity's single limitClick method. The binder keeps those six views so that unbind can detach
 * their listeners later. unbind may run only once, and a second call throws.
 */
package com.solnevex.funciton.view.renovation;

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

public class AddConstructionActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. It is set to null by unbind, and that null is the marker
   * that the bindings are already cleared.
   */
  private AddConstructionActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners, since some of them
   * have no matching field on the activity.
   */
  private View mMoreView;

  private View startTimeView;

  private View endTimeView;

  private View backView;

  private View addCarView;

  private View addApplyView;

  @UiThread
  public AddConstructionActivity_ViewBinding(AddConstructionActivity target) {
    // Uses the window's decor view as the search root, so this must run after the activity's
    // content view is set. Otherwise the required lookups below throw on a missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddConstructionActivity_ViewBinding(final AddConstructionActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The view is looked up once as a plain View, cast for the field, and reused as the click
    // target. The description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    mMoreView = view;
    // Each clickable view forwards to the same limitClick, so that method has to tell the views
    // apart by the id of p0. The debouncing listener keeps a fast double tap from calling it
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_time, "field 'startTime' and method 'limitClick'");
    target.startTime = Utils.castView(view, R.id.start_time, "field 'startTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'endTime' and method 'limitClick'");
    target.endTime = Utils.castView(view, R.id.end_time, "field 'endTime'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // These are field-only lookups with no listener, so the binder keeps no reference to them.
    target.createUserName = Utils.findRequiredViewAsType(source, R.id.create_user_name, "field 'createUserName'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.constructionSite = Utils.findRequiredViewAsType(source, R.id.construction_site, "field 'constructionSite'", EditText.class);
    target.constructionUnit = Utils.findRequiredViewAsType(source, R.id.construction_unit, "field 'constructionUnit'", EditText.class);
    target.issuingUnit = Utils.findRequiredViewAsType(source, R.id.issuing_unit, "field 'issuingUnit'", EditText.class);
    target.relationCarTarget = Utils.findRequiredViewAsType(source, R.id.relation_car_target, "field 'relationCarTarget'", RecyclerView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    // The back, add-car and add-apply views get only a click handler and no activity field, so the
    // views kept here are the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_add_car, "method 'limitClick'");
    addCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_add_apply, "method 'limitClick'");
    addApplyView = view;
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
    // Copies the target into a local before clearing the field, so the activity's views can still
    // be nulled below.
    AddConstructionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity no longer holds the destroyed view
    // tree.
    target.mTitle = null;
    target.mMore = null;
    target.startTime = null;
    target.endTime = null;
    target.createUserName = null;
    target.phone = null;
    target.constructionSite = null;
    target.constructionUnit = null;
    target.issuingUnit = null;
    target.relationCarTarget = null;
    target.swipeTarget = null;

    // Removing each listener drops the reference from the view back to the activity through the
    // anonymous listener. Each view field is then nulled.
    mMoreView.setOnClickListener(null);
    mMoreView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    backView.setOnClickListener(null);
    backView = null;
    addCarView.setOnClickListener(null);
    addCarView = null;
    addApplyView.setOnClickListener(null);
    addApplyView = null;
  }
}
