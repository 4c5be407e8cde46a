/*
 * Wires a HousingRentalDetailActivity to its layout. The constructor looks up the title, item
 * list, both action buttons, remark text, remark block and watermark by id in the source view and
 * stores them in the target. It then sends back-view clicks to the target's limitClick through a
 * debouncing listener. unbind clears all of these and throws if called twice.
 */
package com.solnevex.funciton.view.housingrental;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.LinItemView;
import com.solnevex.park.function.R;

public class HousingRentalDetailActivity_ViewBinding implements Unbinder {
  private HousingRentalDetailActivity target;

  private View view2131755379;

  @UiThread
  public HousingRentalDetailActivity_ViewBinding(HousingRentalDetailActivity target) {
    // Searching from the decor view covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousingRentalDetailActivity_ViewBinding(final HousingRentalDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.item_view, "field 'mItemView'", LinItemView.class);
    target.mTvFollowUp = Utils.findRequiredViewAsType(source, R.id.tv_follow_up, "field 'mTvFollowUp'", TextView.class);
    target.mTvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLLContent'", LinearLayout.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    // Stored only so unbind can remove the listener.
    view2131755379 = view;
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
    HousingRentalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mItemView = null;
    target.mTvFollowUp = null;
    target.mTvConfirm = null;
    target.mContent = null;
    target.mLLContent = null;
    target.viewWaterMark = null;

    // Removing the listener also drops the anonymous listener's reference to the activity.
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
