/*
 * Connects the views of the renovation card detail screen to the fields of
 * RenovationCardDetailActivity and sends taps on six views to its limitClick. The constructor
 * looks up each required view by id under a root view, casts it to the field's type and assigns it
 * straight into the activity's package-visible fields. Views that get a click handler are also
 * kept here, so unbind can later take the listeners off and clear every reference. The order of
 * calls is fixed: construct after the layout is set, and call unbind once when the activity is
 * torn down.
 */
package com.solnevex.funciton.view.renovation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.LinItemView;
import com.solnevex.park.function.R;

public class RenovationCardDetailActivity_ViewBinding implements Unbinder {
  private RenovationCardDetailActivity target;

  /**
   * These fields exist only so unbind can reach the click targets again; back has no field in the
   * activity, so backView is the only reference to it.
   */
  private View refuseView;
  private View comfirmView;
  private View positivePhotoView;
  private View otherPhotoView;
  private View photoView;
  private View backView;

  @UiThread
  public RenovationCardDetailActivity_ViewBinding(RenovationCardDetailActivity target) {
    // This uses the window's decor view as the search root, so it has to run after setContentView;
    // otherwise every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenovationCardDetailActivity_ViewBinding(final RenovationCardDetailActivity target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException when the id is missing or
    // the view has another type, and the quoted description ends up in that message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'",
        TextView.class);
    target.bottomLin = Utils.findRequiredViewAsType(source, R.id.bottom_lin, "field 'bottomLin'",
        LinearLayout.class);
    target.itemGroupLin = Utils.findRequiredViewAsType(source, R.id.item_group_lin,
        "field 'itemGroupLin'", LinearLayout.class);
    // One looked-up View serves both the field cast and the listener, so the description names
    // both bindings for the error message.
    View view =
        Utils.findRequiredView(source, R.id.refuse, "field 'mRefuse' and method 'limitClick'");
    target.mRefuse = Utils.castView(view, R.id.refuse, "field 'mRefuse'", TextView.class);
    refuseView = view;
    // Every click target here calls the same limitClick, so the activity has to tell the taps
    // apart by p0's id; the debouncing base class drops extra clicks until its posted re-enable
    // runs on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view =
        Utils.findRequiredView(source, R.id.comfirm, "field 'mComfirm' and method 'limitClick'");
    target.mComfirm = Utils.castView(view, R.id.comfirm, "field 'mComfirm'", TextView.class);
    comfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.sexTxt = Utils.findRequiredViewAsType(source, R.id.sex_txt, "field 'sexTxt'",
        TextView.class);
    target.nativeTxt = Utils.findRequiredViewAsType(source, R.id.native_txt, "field 'nativeTxt'",
        TextView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mTvUserName'",
        TextView.class);
    target.mTvWorkNature = Utils.findRequiredViewAsType(source, R.id.work_nature,
        "field 'mTvWorkNature'", TextView.class);
    target.idCard = Utils.findRequiredViewAsType(source, R.id.id_card, "field 'idCard'",
        TextView.class);
    view = Utils.findRequiredView(source, R.id.positive_photo,
        "field 'mPositivePhoto' and method 'limitClick'");
    target.mPositivePhoto = Utils.castView(view, R.id.positive_photo, "field 'mPositivePhoto'",
        ImageView.class);
    positivePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_photo,
        "field 'mOtherPhoto' and method 'limitClick'");
    target.mOtherPhoto =
        Utils.castView(view, R.id.other_photo, "field 'mOtherPhoto'", ImageView.class);
    otherPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo,
        "field 'mPhoto' and method 'limitClick'");
    target.mPhoto = Utils.castView(view, R.id.photo,
        "field 'mPhoto'", ImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'mItemView'",
        LinItemView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark,
        "field 'viewWaterMark'", LinearLayout.class);
    // Back is bound only to the method, so no cast or activity field is involved.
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
    RenovationCardDetailActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running on views
    // that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.bottomLin = null;
    target.itemGroupLin = null;
    target.mRefuse = null;
    target.mComfirm = null;
    target.sexTxt = null;
    target.nativeTxt = null;
    target.mTvUserName = null;
    target.mTvWorkNature = null;
    target.idCard = null;
    target.mPositivePhoto = null;
    target.mOtherPhoto = null;
    target.mPhoto = null;
    target.mItemView = null;
    target.viewWaterMark = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // target, and without this the views would keep it reachable.
    refuseView.setOnClickListener(null);
    refuseView = null;
    comfirmView.setOnClickListener(null);
    comfirmView = null;
    positivePhotoView.setOnClickListener(null);
    positivePhotoView = null;
    otherPhotoView.setOnClickListener(null);
    otherPhotoView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
