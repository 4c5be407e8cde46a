/*
 * Connects EnterpriseHomeActivity's annotated fields and click handler to the views in its layout.
 * The constructor looks up each view by id, assigns the activity's fields, and gives six clickable
 * views listeners that all forward to limitClick. It keeps each clicked view in its own field so
 * unbind can later remove the listener and null both the activity's fields and its own references.
 */
package com.solnevex.funciton.view.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.NoScrollViewPager;
import com.solnevex.park.function.R;

public class EnterpriseHomeActivity_ViewBinding implements Unbinder {
  private EnterpriseHomeActivity target;

  private View view2131755381;

  private View view2131755379;

  private View view2131755501;

  private View view2131755699;

  private View view2131755703;

  private View view2131755707;

  /**
   * For an activity, the lookups run against the window's decor view, so the activity's content
   * must already be set.
   */
  @UiThread
  public EnterpriseHomeActivity_ViewBinding(EnterpriseHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseHomeActivity_ViewBinding(final EnterpriseHomeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    view2131755381 = view;
    // DebouncingOnClickListener ignores a second click that follows the first too quickly, so a
    // fast double tap calls limitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mTvHaveVisitedCount = Utils.findRequiredViewAsType(source, R.id.tv_have_visited_count, "field 'mTvHaveVisitedCount'", TextView.class);
    target.mTvNotVisitedCount = Utils.findRequiredViewAsType(source, R.id.tv_not_visited_count, "field 'mTvNotVisitedCount'", TextView.class);
    target.mLineMyAdd = Utils.findRequiredView(source, R.id.line_my_add, "field 'mLineMyAdd'");
    target.mLineHaveVisited = Utils.findRequiredView(source, R.id.line_have_visited, "field 'mLineHaveVisited'");
    target.mLineNotVisited = Utils.findRequiredView(source, R.id.line_not_visited, "field 'mLineNotVisited'");
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'limitClick'");
    view2131755501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_add, "method 'limitClick'");
    view2131755699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_have_visited, "method 'limitClick'");
    view2131755703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_not_visited, "method 'limitClick'");
    view2131755707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
  }

  /**
   * Calling unbind a second time throws, because target is cleared first and checked on entry.
   * Detaching the six listeners stops the views from calling into the activity after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    EnterpriseHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMore = null;
    target.mViewPager = null;
    target.mTvHaveVisitedCount = null;
    target.mTvNotVisitedCount = null;
    target.mLineMyAdd = null;
    target.mLineHaveVisited = null;
    target.mLineNotVisited = null;

    view2131755381.setOnClickListener(null);
    view2131755381 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755501.setOnClickListener(null);
    view2131755501 = null;
    view2131755699.setOnClickListener(null);
    view2131755699 = null;
    view2131755703.setOnClickListener(null);
    view2131755703 = null;
    view2131755707.setOnClickListener(null);
    view2131755707 = null;
  }
}
