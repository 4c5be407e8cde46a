/*
 * Binds TeamVisitActivity's title, icon, tab strip and pager fields to views in its layout, and
 * sends clicks on the icon and back views to limitClick. The constructor's lookups fill the fields
 * and record the two clickable views. unbind clears the fields, detaches those listeners and can
 * run only once.
 */
package com.solnevex.funciton.view.teamvisit;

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
import com.solnevex.park.function.R;

public class TeamVisitActivity_ViewBinding implements Unbinder {
  private TeamVisitActivity target;

  /**
   * The icon view and the back view below it are kept so unbind can remove their listeners.
   */
  private View view2131755382;

  private View view2131755379;

  @UiThread
  public TeamVisitActivity_ViewBinding(TeamVisitActivity target) {
    // Using the decor view as the root lets the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamVisitActivity_ViewBinding(final TeamVisitActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws, naming the field and method, if iv_more is absent; castView then checks
    // that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'limitClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view2131755382 = view;
    // Clicks arriving in quick succession are dropped before reaching limitClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabPageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // back has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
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
    TeamVisitActivity target = this.target;
    // Throws on a second call rather than dereferencing view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMore = null;
    target.mTitle = null;
    target.mTabs = null;
    target.mViewPager = null;

    // Detaching the listeners releases the references they hold to the activity.
    view2131755382.setOnClickListener(null);
    view2131755382 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
