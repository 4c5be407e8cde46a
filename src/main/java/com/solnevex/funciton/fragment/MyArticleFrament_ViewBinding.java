/*
 * Assigns MyArticleFrament's five view fields from a root view by id, and clears them again in
 * unbind. findRequiredViewAsType fails the constructor if any id is missing or has the wrong view
 * type. The target reference also serves as the bound flag, so unbind works once.
 */
package com.solnevex.funciton.fragment;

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

public class MyArticleFrament_ViewBinding implements Unbinder {
  private MyArticleFrament target;

  @UiThread
  public MyArticleFrament_ViewBinding(MyArticleFrament target, View source) {
    this.target = target;

    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.expired_reason, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mSwipeRefreshHeader = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_header, "field 'mSwipeRefreshHeader'", HeaderView.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.shop_info_pics, "field 'viewWaterMark'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticleFrament target = this.target;
    // A second unbind call throws, since the target was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its fields are nulled, so the bindings count as cleared even
    // while nulling is in progress.
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.mSwipeRefreshHeader = null;
    target.mSwipeLoadMoreFooter = null;
    target.viewWaterMark = null;
  }
}
