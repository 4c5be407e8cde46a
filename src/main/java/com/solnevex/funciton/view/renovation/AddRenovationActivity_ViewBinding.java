/*
 * Connects the views of an AddRenovationActivity layout to that activity's fields and sends clicks
 * on six of them to its one limitClick handler, then undoes all of it in unbind. The constructor
 * looks up each view by id inside the source view and casts it where a field needs a typed view.
 * It keeps the six clickable views in its own fields so that unbind can later detach their
 * listeners. unbind may run once after construction; a second call throws.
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

public class AddRenovationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  private AddRenovationActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners. back, item_add_car and
   * item_add_apply have no field on the target, so these references are the only handle on them.
   */
  private View moreView;
  private View startTimeView;
  private View endTimeView;
  private View backView;
  private View itemAddCarView;
  private View itemAddApplyView;

  @UiThread
  public AddRenovationActivity_ViewBinding(AddRenovationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRenovationActivity_ViewBinding(final AddRenovationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source; the quoted text names the field
    // or method for that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    moreView = view;
    // A debounced listener drops a repeat click that arrives before the main thread's next pass,
    // so rapid taps reach limitClick once.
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
    target.createUserName = Utils.findRequiredViewAsType(source, R.id.create_user_name, "field 'createUserName'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.constructionSite = Utils.findRequiredViewAsType(source, R.id.construction_site, "field 'constructionSite'", EditText.class);
    target.constructionUnit = Utils.findRequiredViewAsType(source, R.id.construction_unit, "field 'constructionUnit'", EditText.class);
    target.issuingUnit = Utils.findRequiredViewAsType(source, R.id.issuing_unit, "field 'issuingUnit'", EditText.class);
    target.relationCarTarget = Utils.findRequiredViewAsType(source, R.id.relation_car_target, "field 'relationCarTarget'", RecyclerView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    // These three views are only clickable. All six listeners call the same method, so limitClick
    // tells them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_add_car, "method 'limitClick'");
    itemAddCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_add_apply, "method 'limitClick'");
    itemAddApplyView = view;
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
    AddRenovationActivity target = this.target;
    // Rejects a second unbind, which would otherwise run on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above trips on any later call; the rest of the method works on
    // the local copy.
    this.target = null;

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

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    moreView.setOnClickListener(null);
    moreView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    backView.setOnClickListener(null);
    backView = null;
    itemAddCarView.setOnClickListener(null);
    itemAddCarView = null;
    itemAddApplyView.setOnClickListener(null);
    itemAddApplyView = null;
  }
}
