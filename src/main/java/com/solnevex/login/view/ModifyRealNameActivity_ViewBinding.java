/*
 * Connects ModifyRealNameActivity to its layout. The constructor finds each view by id under a
 * root view, casts it into the activity's fields, and attaches debouncing click listeners to the
 * back, submit and look-for views, all of which forward to limitClick. The three clickable views
 * are also kept in this object's own fields so that unbind can detach their listeners later.
 * unbind clears the activity's fields and those listeners, and it may run only once.
 */
package com.solnevex.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.login.R;

public class ModifyRealNameActivity_ViewBinding implements Unbinder {
  private ModifyRealNameActivity target;

  private View view2131689798;

  private View view2131689975;

  private View view2131689976;

  @UiThread
  public ModifyRealNameActivity_ViewBinding(ModifyRealNameActivity target) {
    // Uses the window's decor view as the root, so it must be called after setContentView;
    // otherwise the required views are not found and the lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyRealNameActivity_ViewBinding(final ModifyRealNameActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error raised when the
    // layout lacks this id.
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'limitClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", LinearLayout.class);
    view2131689798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", CleanEditText.class);
    target.mIDNum = Utils.findRequiredViewAsType(source, R.id.id_num, "field 'mIDNum'", CleanEditText.class);
    view = Utils.findRequiredView(source, R.id.submit_authentication, "field 'mSubmitAuthentication' and method 'limitClick'");
    target.mSubmitAuthentication = Utils.castView(view, R.id.submit_authentication, "field 'mSubmitAuthentication'", TextView.class);
    view2131689975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // look_for has no matching field on the activity; only its listener is set, but the view is
    // still kept so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.look_for, "method 'limitClick'");
    view2131689976 = view;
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
    ModifyRealNameActivity target = this.target;
    // A second unbind call throws here instead of silently nulling fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mName = null;
    target.mIDNum = null;
    target.mSubmitAuthentication = null;

    // Removing the listeners stops the views from keeping references to the activity through the
    // anonymous listener classes after unbind.
    view2131689798.setOnClickListener(null);
    view2131689798 = null;
    view2131689975.setOnClickListener(null);
    view2131689975 = null;
    view2131689976.setOnClickListener(null);
    view2131689976 = null;
  }
}
