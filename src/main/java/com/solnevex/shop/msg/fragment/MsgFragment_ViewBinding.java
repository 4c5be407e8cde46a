/*
 * Wires MsgFragment's fields to views looked up in the inflated layout and routes clicks on more
 * and back to limitClick through debouncing listeners. The constructor fills every field and fails
 * on any required id absent from source. unbind undoes this by nulling the fields and removing
 * both listeners, and a second unbind throws because target is cleared first.
 */
package com.solnevex.shop.msg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.TabPageIndicator;
import com.solnevex.park.msg.R;

@SuppressWarnings("ALL")
public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  /**
   * Kept so unbind can detach the listener from the back view.
   */
  private View view2131689776;

  private View view2131690005;

  @UiThread
  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.backIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'backIv'", ImageView.class);
    View view;
    // The more view is both the mTvMore field and a click target, so it is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.more, "field 'mTvMore' and method 'limitClick'");
    target.mTvMore = Utils.castView(view, R.id.more, "field 'mTvMore'", TextView.class);
    view2131690005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    target.mMsgVp = Utils.findRequiredViewAsType(source, R.id.msg_vp, "field 'mMsgVp'", ViewPager.class);
    target.mTopView = Utils.findRequiredView(source, R.id.top_view, "field 'mTopView'");
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131689776 = view;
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
    MsgFragment target = this.target;
    // Clearing target before the views means any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.backIv = null;
    target.mTvMore = null;
    target.mTabs = null;
    target.mMsgVp = null;
    target.mTopView = null;

    view2131690005.setOnClickListener(null);
    view2131690005 = null;
    view2131689776.setOnClickListener(null);
    view2131689776 = null;
  }
}
