/*
 * Connects an AddRenovationItemActivity to its inflated layout. The constructor looks up each
 * required view by id in a source view, stores it in the matching activity field, and gives seven
 * clickable views a debouncing listener that forwards to the activity's limitClick. The views that
 * got listeners are also held here, because unbind still needs them after it has nulled the
 * activity's fields. The constructor must run before the activity reads any bound field, and
 * unbind may run only once: it clears fields, detaches listeners and throws on a second call.
 */
package com.solnevex.funciton.view.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class AddRenovationItemActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as proof that the bindings
   * were already released.
   */
  private AddRenovationItemActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners; backView has no activity field,
   * so this is the only reference the binding keeps to it.
   */
  private View moreView;
  private View positivePhotoView;
  private View otherPhotoView;
  private View photoView;
  private View tabLeftRadiusLinView;
  private View tabRightRadiusLinView;
  private View backView;

  @UiThread
  public AddRenovationItemActivity_ViewBinding(AddRenovationItemActivity target) {
    // Binds against the window's decor view, so every id is searched in the activity's whole view
    // tree; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRenovationItemActivity_ViewBinding(final AddRenovationItemActivity target,
      View source) {
    this.target = target;

    View view;
    // Looks up and casts in one step; the quoted description goes into the exception Butter Knife
    // raises when the id is missing or the type is wrong, so a layout without this id fails here
    // instead of leaving a null field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // Views that are both a field and a click target are found untyped first, so one instance can
    // be cast for the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    moreView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches limitClick once; p0, the clicked view, is all limitClick gets to
    // tell the seven sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // These inputs get no listener, so the binding only supplies the references.
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mWorkNature = Utils.findRequiredViewAsType(source, R.id.work_nature, "field 'mWorkNature'", EditText.class);
    target.nativePlace = Utils.findRequiredViewAsType(source, R.id.native_place, "field 'nativePlace'", EditText.class);
    target.idNumber = Utils.findRequiredViewAsType(source, R.id.id_number, "field 'idNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.positive_photo, "field 'mPositivePhoto' and method 'limitClick'");
    target.mPositivePhoto = Utils.castView(view, R.id.positive_photo, "field 'mPositivePhoto'", ImageView.class);
    positivePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_photo, "field 'mOtherPhoto' and method 'limitClick'");
    target.mOtherPhoto = Utils.castView(view, R.id.other_photo, "field 'mOtherPhoto'", ImageView.class);
    otherPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo, "field 'mPhoto' and method 'limitClick'");
    target.mPhoto = Utils.castView(view, R.id.photo, "field 'mPhoto'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_left_radius_lin, "field 'tabLeftRadiusLin' and method 'limitClick'");
    target.tabLeftRadiusLin = Utils.castView(view, R.id.tab_left_radius_lin, "field 'tabLeftRadiusLin'", LinearLayout.class);
    tabLeftRadiusLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_right_radius_lin, "field 'tabRightRadiusLin' and method 'limitClick'");
    target.tabRightRadiusLin = Utils.castView(view, R.id.tab_right_radius_lin, "field 'tabRightRadiusLin'", LinearLayout.class);
    tabRightRadiusLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.shopMgmtStatus = Utils.findRequiredViewAsType(source, R.id.shop_mgmt_status, "field 'shopMgmtStatus'", TextView.class);
    target.shopMgmtClass = Utils.findRequiredViewAsType(source, R.id.shop_mgmt_class, "field 'shopMgmtClass'", TextView.class);
    // Back is bound only for its click, with no activity field, which is why its description names
    // the method alone.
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
    // Copying target to a local before nulling the field lets the rest of unbind keep working,
    // while a later call sees null and throws.
    AddRenovationItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no views; any later use of these fields in the activity finds
    // null.
    target.mTitle = null;
    target.mMore = null;
    target.mEtName = null;
    target.mWorkNature = null;
    target.nativePlace = null;
    target.idNumber = null;
    target.mPositivePhoto = null;
    target.mOtherPhoto = null;
    target.mPhoto = null;
    target.tabLeftRadiusLin = null;
    target.tabRightRadiusLin = null;
    target.shopMgmtStatus = null;
    target.shopMgmtClass = null;

    // Each listener is an anonymous class that captures the activity, so it is detached before the
    // view reference is dropped; otherwise the views would keep the activity reachable.
    moreView.setOnClickListener(null);
    moreView = null;
    positivePhotoView.setOnClickListener(null);
    positivePhotoView = null;
    otherPhotoView.setOnClickListener(null);
    otherPhotoView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    tabLeftRadiusLinView.setOnClickListener(null);
    tabLeftRadiusLinView = null;
    tabRightRadiusLinView.setOnClickListener(null);
    tabRightRadiusLinView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
