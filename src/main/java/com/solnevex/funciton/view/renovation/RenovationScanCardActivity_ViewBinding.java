/*
 * Binds the back container, the back label and icon, the title, the name editor and the save text
 * of RenovationScanCardActivity to its fields. Back and save both send taps to limitClick, and
 * unbind undoes all of this once.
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

public class RenovationScanCardActivity_ViewBinding implements Unbinder {
  private RenovationScanCardActivity target;

  private View backView;
  private View moreView;

  @UiThread
  public RenovationScanCardActivity_ViewBinding(RenovationScanCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenovationScanCardActivity_ViewBinding(final RenovationScanCardActivity target,
      View source) {
    this.target = target;

    // Back is both a field (a LinearLayout) and a click target, so one lookup is cast and also
    // gets the debouncing listener.
    View view =
        Utils.findRequiredView(source, R.id.back, "field 'mLlBack' and method 'limitClick'");
    target.mLlBack = Utils.castView(view, R.id.back, "field 'mLlBack'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mTvBack'",
        TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mIvBack'",
        ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'",
        TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'",
        EditText.class);
    // Save gets the same double binding, so limitClick tells back and save apart by view id.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    moreView = view;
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
    RenovationScanCardActivity target = this.target;
    // target is cleared first, so a repeated unbind fails with IllegalStateException instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvBack = null;
    target.mIvBack = null;
    target.mTitle = null;
    target.mEditName = null;
    target.mMore = null;

    // Removing both listeners drops the anonymous instances that hold the activity through target.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
