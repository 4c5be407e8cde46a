/*
 * Links the title, the confirm text and the three input fields of RenovationICPassActivity to its
 * fields, and sends taps on confirm and back to limitClick. The listener views are kept so unbind
 * can detach them and clear all references.
 */
package com.solnevex.funciton.view.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class RenovationICPassActivity_ViewBinding implements Unbinder {
  private RenovationICPassActivity target;

  private View moreView;
  private View backView;

  @UiThread
  public RenovationICPassActivity_ViewBinding(RenovationICPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenovationICPassActivity_ViewBinding(final RenovationICPassActivity target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'",
        TextView.class);
    // The confirm text is both a field and a click target, so one lookup is cast for the field and
    // also gets the listener.
    View view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.userCarId = Utils.findRequiredViewAsType(source, R.id.user_car_id, "field 'userCarId'",
        EditText.class);
    target.carId = Utils.findRequiredViewAsType(source, R.id.car_id, "field 'carId'",
        EditText.class);
    target.auditRemark = Utils.findRequiredViewAsType(source, R.id.audit_remark, "field 'auditRemark'",
        EditText.class);
    // Back is bound only to the method, so it has no field and backView is the only reference to
    // it.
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
    RenovationICPassActivity target = this.target;
    // target is cleared first, so calling unbind a second time throws instead of touching views
    // that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMore = null;
    target.userCarId = null;
    target.carId = null;
    target.auditRemark = null;

    // Detaching the listeners drops the anonymous instances that hold the activity through target.
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
