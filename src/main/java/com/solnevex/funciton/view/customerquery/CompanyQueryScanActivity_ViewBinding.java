/*
 * Binds the views of CompanyQueryScanActivity's layout to the activity's fields, sends taps on the
 * clickable ones to the activity, and undoes both in unbind. The two-argument constructor looks up
 * each required id under source and assigns the matching field. For each clickable id it installs
 * a DebouncingOnClickListener that forwards to target.limitClick. This object keeps its own
 * references to the clickable views only so that unbind can detach their listeners later. A
 * binding can be used once: unbind clears target, and any second call throws.
 */
package com.solnevex.funciton.view.customerquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.library.widget.FooterView;
import com.solnevex.park.function.R;

public class CompanyQueryScanActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null afterwards is the marker that the bindings were already cleared.
   */
  private CompanyQueryScanActivity target;

  /**
   * These clickable views are kept so that unbind can remove their listeners. The back and tab
   * views have no field on the activity, so these are their only references.
   */
  private View moreView;
  private View transparentLinView;
  private View backIvView;
  private View tabPropertyView;
  private View tabIdentityView;
  private View tabTradeLabelView;
  private View tabFilterView;

  @UiThread
  public CompanyQueryScanActivity_ViewBinding(CompanyQueryScanActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must already be
    // set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyQueryScanActivity_ViewBinding(final CompanyQueryScanActivity target, View source) {
    this.target = target;

    // One local is reused for every clickable view. Each block stores it in its own field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    moreView = view;
    // The debouncing listener drops a click that arrives before its re-enable runnable, posted on
    // the view, has run. The flag it checks is shared by all such listeners, so quick taps on two
    // different views here fire only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binding goes to the same limitClick method, which receives
        // the tapped view so it can tell them apart.
        target.limitClick(p0);
      }
    });
    target.mTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTotalCount'", TextView.class);
    target.mEdSearch = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'mEdSearch'", EditText.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    target.mCotentProperty = Utils.findRequiredViewAsType(source, R.id.cotent_property, "field 'mCotentProperty'", TextView.class);
    target.mCotentIdentity = Utils.findRequiredViewAsType(source, R.id.cotent_identity, "field 'mCotentIdentity'", TextView.class);
    target.mCotentTradeLabel = Utils.findRequiredViewAsType(source, R.id.cotent_trade_label, "field 'mCotentTradeLabel'", TextView.class);
    target.mCotentFilter = Utils.findRequiredViewAsType(source, R.id.cotent_filter, "field 'mCotentFilter'", TextView.class);
    target.mLLContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLLContent'", LinearLayout.class);
    // Like more, ll_transparent is both a field on the activity and a click target.
    view = Utils.findRequiredView(source, R.id.ll_transparent, "field 'mTransparentLin' and method 'limitClick'");
    target.mTransparentLin = Utils.castView(view, R.id.ll_transparent, "field 'mTransparentLin'", LinearLayout.class);
    transparentLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mLLProperty = Utils.findRequiredViewAsType(source, R.id.ll_property, "field 'mLLProperty'", LinearLayout.class);
    target.mLLIdentity = Utils.findRequiredViewAsType(source, R.id.ll_identity, "field 'mLLIdentity'", LinearLayout.class);
    target.mLLFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'mLLFilter'", LinearLayout.class);
    target.mLLTradeLabel = Utils.findRequiredViewAsType(source, R.id.ll_trade_label, "field 'mLLTradeLabel'", LinearLayout.class);
    target.mRlProperty = Utils.findRequiredViewAsType(source, R.id.rl_property, "field 'mRlProperty'", RecyclerView.class);
    target.mRlPropertyNew = Utils.findRequiredViewAsType(source, R.id.rl_property_new, "field 'mRlPropertyNew'", RecyclerView.class);
    target.mRlPropertyNewItem = Utils.findRequiredViewAsType(source, R.id.rl_property_new_item, "field 'mRlPropertyNewItem'", RecyclerView.class);
    target.mRlIdentity = Utils.findRequiredViewAsType(source, R.id.rl_identity, "field 'mRlIdentity'", RecyclerView.class);
    target.mRlIdentityNew = Utils.findRequiredViewAsType(source, R.id.rl_identity_new, "field 'mRlIdentityNew'", RecyclerView.class);
    target.mRlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'mRlFilter'", RecyclerView.class);
    target.mRlTradeLabel = Utils.findRequiredViewAsType(source, R.id.rl_trade_label, "field 'mRlTradeLabel'", RecyclerView.class);
    target.mRlTradeLabelNew = Utils.findRequiredViewAsType(source, R.id.rl_trade_label_new, "field 'mRlTradeLabelNew'", RecyclerView.class);
    // back_iv and the tab views below are bound only for clicks. The activity gets no field for
    // any of them.
    view = Utils.findRequiredView(source, R.id.back_iv, "method 'limitClick'");
    backIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_property, "method 'limitClick'");
    tabPropertyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_identity, "method 'limitClick'");
    tabIdentityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_trade_label, "method 'limitClick'");
    tabTradeLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_filter, "method 'limitClick'");
    tabFilterView = view;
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
    // Copies target into a local and nulls the field before any other work. A repeated unbind then
    // fails the null check and throws instead of clearing twice.
    CompanyQueryScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields on the activity sees null.
    target.mMore = null;
    target.mTotalCount = null;
    target.mEdSearch = null;
    target.mSwipeTarget = null;
    target.mSwipeLoadMoreFooter = null;
    target.mSwipeToLoadLayout = null;
    target.viewWaterMark = null;
    target.mCotentProperty = null;
    target.mCotentIdentity = null;
    target.mCotentTradeLabel = null;
    target.mCotentFilter = null;
    target.mLLContent = null;
    target.mTransparentLin = null;
    target.mLLProperty = null;
    target.mLLIdentity = null;
    target.mLLFilter = null;
    target.mLLTradeLabel = null;
    target.mRlProperty = null;
    target.mRlPropertyNew = null;
    target.mRlPropertyNewItem = null;
    target.mRlIdentity = null;
    target.mRlIdentityNew = null;
    target.mRlFilter = null;
    target.mRlTradeLabel = null;
    target.mRlTradeLabelNew = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // target.
    moreView.setOnClickListener(null);
    moreView = null;
    transparentLinView.setOnClickListener(null);
    transparentLinView = null;
    backIvView.setOnClickListener(null);
    backIvView = null;
    tabPropertyView.setOnClickListener(null);
    tabPropertyView = null;
    tabIdentityView.setOnClickListener(null);
    tabIdentityView = null;
    tabTradeLabelView.setOnClickListener(null);
    tabTradeLabelView = null;
    tabFilterView.setOnClickListener(null);
    tabFilterView = null;
  }
}
