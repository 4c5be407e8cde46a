/*
 * Connects each view id in the activity layout to its matching DriversCardActivity field and sends
 * clicks on six views to limitClick, then undoes all of it in unbind. The two-argument constructor
 * does the work; the one-argument form looks views up from the window's decor view. Lookups go
 * through ButterKnife's Utils, which throw when a required id is missing, so the layout must
 * contain every id used here. Clicks pass through DebouncingOnClickListener, which ignores a click
 * that follows another too closely.
 */
package com.solnevex.funciton.view.bus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.library.widget.FooterView;
import com.solnevex.park.function.R;

public class DriversCardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null marks the binding as already released.
   */
  private DriversCardActivity target;

  /**
   * Views that received click listeners, kept so unbind can remove those listeners.
   */
  private View moreView;
  private View nextView;
  private View lastView;
  private View backView;
  private View llLineTopView;
  private View llCardTopView;

  @UiThread
  public DriversCardActivity_ViewBinding(DriversCardActivity target) {
    // Uses the whole window as the lookup root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriversCardActivity_ViewBinding(final DriversCardActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The more button is both stored in mMore and given a click listener, so one lookup serves
    // both; the description string names the field and method in the error raised if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mLineName = Utils.findRequiredViewAsType(source, R.id.line_name, "field 'mLineName'", TextView.class);
    target.mLlLine = Utils.findRequiredViewAsType(source, R.id.ll_line, "field 'mLlLine'", LinearLayout.class);
    target.mPullDown = Utils.findRequiredViewAsType(source, R.id.pull_down, "field 'mPullDown'", ImageView.class);
    target.mLineCardName = Utils.findRequiredViewAsType(source, R.id.line_card_name, "field 'mLineCardName'", TextView.class);
    target.mLlCard = Utils.findRequiredViewAsType(source, R.id.ll_card, "field 'mLlCard'", LinearLayout.class);
    target.mPullDownCard = Utils.findRequiredViewAsType(source, R.id.pull_down_card, "field 'mPullDownCard'", ImageView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
    target.mSwipeTargetCard = Utils.findRequiredViewAsType(source, R.id.swipe_target_card, "field 'mSwipeTargetCard'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'mLlEmpty'", LinearLayout.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mTvEmpty'", TextView.class);
    // The next and last buttons follow the same pattern; limitClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.next, "field 'mNext' and method 'limitClick'");
    target.mNext = Utils.castView(view, R.id.next, "field 'mNext'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.last, "field 'mLast' and method 'limitClick'");
    target.mLast = Utils.castView(view, R.id.last, "field 'mLast'", TextView.class);
    lastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mCardTime = Utils.findRequiredViewAsType(source, R.id.card_time, "field 'mCardTime'", TextView.class);
    // back, ll_line_top and ll_card_top only get listeners and have no field in the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_line_top, "method 'limitClick'");
    llLineTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_top, "method 'limitClick'");
    llCardTopView = view;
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
    DriversCardActivity target = this.target;
    // A second unbind call fails here instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; any use of them after this
    // throws NullPointerException.
    target.mTitle = null;
    target.mMore = null;
    target.mLineName = null;
    target.mLlLine = null;
    target.mPullDown = null;
    target.mLineCardName = null;
    target.mLlCard = null;
    target.mPullDownCard = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.mSwipeLoadMoreFooter = null;
    target.mSwipeTargetCard = null;
    target.mLlEmpty = null;
    target.mTvEmpty = null;
    target.mNext = null;
    target.mLast = null;
    target.mCardTime = null;

    // Listeners are detached before the references are dropped, so later clicks no longer reach
    // the released activity.
    moreView.setOnClickListener(null);
    moreView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    backView.setOnClickListener(null);
    backView = null;
    llLineTopView.setOnClickListener(null);
    llLineTopView = null;
    llCardTopView.setOnClickListener(null);
    llCardTopView = null;
  }
}
