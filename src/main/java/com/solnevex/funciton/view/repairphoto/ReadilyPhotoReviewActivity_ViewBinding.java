/*
 * Attaches the review screen's five views to its fields. Clicks on back, to_review and
 * to_acceptance go to the screen's limitClick through debouncing listeners. The one-argument
 * constructor searches the window's decor view. unbind may run only once; it clears those fields
 * and removes the three listeners.
 */
package com.solnevex.funciton.view.repairphoto;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.function.R;

public class ReadilyPhotoReviewActivity_ViewBinding implements Unbinder {
  private ReadilyPhotoReviewActivity target;

  /**
   * These three views are kept only so unbind can detach their listeners; the activity has no
   * fields for them.
   */
  private View backView;

  private View toReviewView;

  private View toAcceptanceView;

  @UiThread
  public ReadilyPhotoReviewActivity_ViewBinding(ReadilyPhotoReviewActivity target) {
    // The content view must already be set, since the lookups search the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadilyPhotoReviewActivity_ViewBinding(final ReadilyPhotoReviewActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing or has the wrong type, so the layout must contain
    // all eight ids used here.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", CleanEditText.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    // Debouncing suppresses rapid repeated clicks, so a double tap sends at most one approve
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_review, "method 'limitClick'");
    toReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_acceptance, "method 'limitClick'");
    toAcceptanceView = view;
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
    ReadilyPhotoReviewActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mEditName = null;
    target.mNum = null;
    target.mSwipeTarget = null;
    target.viewWaterMark = null;

    // The listeners capture target, so each one is removed before its view reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
    toReviewView.setOnClickListener(null);
    toReviewView = null;
    toAcceptanceView.setOnClickListener(null);
    toAcceptanceView = null;
  }
}
