/*
 * Binds the views of DecorationDetailActivity's layout onto its fields, and sends taps on the
 * add_lin row and the back view to the activity's limitClick. The constructor looks up each view
 * once from a root view and keeps the two clickable views so unbind can later detach their
 * listeners. unbind nulls the activity's fields and may run only once per binding, since a second
 * call throws.
 */
package com.solnevex.funciton.view.decoration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.solnevex.park.function.R;

public class DecorationDetailActivity_ViewBinding implements Unbinder {
  private DecorationDetailActivity target;

  private View addLinView;

  private View backView;

  @UiThread
  public DecorationDetailActivity_ViewBinding(DecorationDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set before this constructor runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DecorationDetailActivity_ViewBinding(final DecorationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field if the id is
    // absent under source or the view has a different type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.licenceId = Utils.findRequiredViewAsType(source, R.id.licence_id, "field 'licenceId'", TextView.class);
    // add_lin is both a bound field and a click target, so it is found once, cast separately, and
    // kept in addLinView for unbind.
    view = Utils.findRequiredView(source, R.id.add_lin, "field 'addLin' and method 'limitClick'");
    target.addLin = Utils.castView(view, R.id.add_lin, "field 'addLin'", LinearLayout.class);
    addLinView = view;
    // The debouncing listener filters rapid repeated taps before handing the tapped view to
    // limitClick, which can tell add_lin from back by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.descriptionLin = Utils.findRequiredViewAsType(source, R.id.description_lin, "field 'descriptionLin'", LinearLayout.class);
    target.concealedLin = Utils.findRequiredViewAsType(source, R.id.concealed_lin, "field 'concealedLin'", LinearLayout.class);
    target.rectificationLin = Utils.findRequiredViewAsType(source, R.id.rectification_lin, "field 'rectificationLin'", LinearLayout.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
    target.mConcealed = Utils.findRequiredViewAsType(source, R.id.concealed, "field 'mConcealed'", TextView.class);
    target.mRectification = Utils.findRequiredViewAsType(source, R.id.rectification, "field 'mRectification'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    target.decorationUnit = Utils.findRequiredViewAsType(source, R.id.decoration_unit, "field 'decorationUnit'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatus'", ImageView.class);
    // back has no field in the activity; only its click listener is wired, and backView keeps the
    // reference needed to remove it.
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
    DecorationDetailActivity target = this.target;
    // Nulling target before anything else makes a second unbind fail fast instead of touching
    // views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mBanner = null;
    target.userName = null;
    target.licenceId = null;
    target.addLin = null;
    target.descriptionLin = null;
    target.concealedLin = null;
    target.rectificationLin = null;
    target.mDescription = null;
    target.mConcealed = null;
    target.mRectification = null;
    target.mTime = null;
    target.decorationUnit = null;
    target.mStatus = null;

    // Removing the listeners drops the reference to the activity that these views hold through the
    // anonymous listener classes.
    addLinView.setOnClickListener(null);
    addLinView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
