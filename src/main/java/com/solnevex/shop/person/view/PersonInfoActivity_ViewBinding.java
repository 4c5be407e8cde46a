/*
 * Looks up the person-info screen's views in the activity's content, stores them in the activity's
 * fields, and sends taps on the avatar and back views to the activity's limitClick through
 * debouncing listeners. The constructor does all lookups and wiring at once, and unbind undoes it.
 * The class keeps the target and the two clickable views so unbind can later clear the fields and
 * detach the listeners, and unbind may run only once per binding.
 */
package com.solnevex.shop.person.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.person.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  /**
   * Held only so unbind can remove the listener from the avatar view after the activity's field
   * has been cleared.
   */
  private View headView;

  private View backView;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    // The avatar is both a field and a click target, so it is found once as a plain View and then
    // cast; the string only names the binding in the error thrown if the id is absent.
    View view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'limitClick'");
    target.head = Utils
        .castView(view, R.id.head, "field 'head'", ImageView.class);
    headView = view;
    // The debouncing listener drops a repeat click until the main thread re-enables clicks, and it
    // passes the clicked view so limitClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userNo = Utils.findRequiredViewAsType(source, R.id.user_no, "field 'userNo'", TextView.class);
    target.userDept = Utils.findRequiredViewAsType(source, R.id.user_dept, "field 'userDept'", TextView.class);
    target.department = Utils.findRequiredViewAsType(source, R.id.department, "field 'department'", TextView.class);
    target.positionName = Utils.findRequiredViewAsType(source, R.id.position_name, "field 'positionName'", TextView.class);
    target.sysName = Utils.findRequiredViewAsType(source, R.id.sys_name, "field 'sysName'", TextView.class);
    // Back has no field on the activity, so only its click listener is set and the view is kept
    // for unbind.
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
    PersonInfoActivity target = this.target;
    // A null target marks a binding already released, so a second unbind throws instead of
    // silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.head = null;
    target.account = null;
    target.email = null;
    target.userName = null;
    target.userNo = null;
    target.userDept = null;
    target.department = null;
    target.positionName = null;
    target.sysName = null;

    // Detaching the listeners drops the anonymous classes' hold on the activity.
    headView.setOnClickListener(null);
    headView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
