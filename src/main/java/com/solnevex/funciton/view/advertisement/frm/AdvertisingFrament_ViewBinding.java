/*
 * ButterKnife view binding for AdvertisingFrament: the constructor looks up five views in the
 * inflated layout and stores them in the fragment's fields, and unbind later sets those fields
 * back to null.
 */
package com.solnevex.funciton.view.advertisement.frm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.library.widget.FooterView;
import com.solnevex.library.widget.HeaderView;
import com.solnevex.park.function.R;

public class AdvertisingFrament_ViewBinding implements Unbinder {
  private AdvertisingFrament target;

  @UiThread
  public AdvertisingFrament_ViewBinding(AdvertisingFrament target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is absent or of the wrong type, and the quoted
    // field name appears in that error message.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.expired_reason, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mSwipeRefreshHeader'", HeaderView.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.shop_info_pics, "field 'viewWaterMark'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertisingFrament target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once; target is nulled before the fields so the binding no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.mSwipeRefreshHeader = null;
    target.mSwipeLoadMoreFooter = null;
    target.viewWaterMark = null;
  }
}
