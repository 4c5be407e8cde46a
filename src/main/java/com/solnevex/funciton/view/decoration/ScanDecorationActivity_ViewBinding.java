/*
 * Binds ScanDecorationActivity's title, more button, TabPageIndicator and ViewPager to its fields
 * and forwards clicks on more and back to limitClick. It keeps those two views so unbind can
 * detach their listeners and clear the fields exactly once.
 */
package com.solnevex.funciton.view.decoration;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.TabPageIndicator;
import com.solnevex.park.function.R;

public class ScanDecorationActivity_ViewBinding implements Unbinder {
  private ScanDecorationActivity target;

  private View moreView;

  private View backView;

  @UiThread
  public ScanDecorationActivity_ViewBinding(ScanDecorationActivity target) {
    // Searching from the decor view needs the content view in place, so binding has to follow
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanDecorationActivity_ViewBinding(final ScanDecorationActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The more view serves as both field and click target; one lookup feeds both, and moreView
    // keeps it for the later removal of its listener.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'limitClick'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.ll_card_top, "field 'mTabs'", TabPageIndicator.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.line_card_name, "field 'mViewpager'", ViewPager.class);
    // back is bound for clicks only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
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
    ScanDecorationActivity target = this.target;
    // Throws on a second call because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.more = null;
    target.mTabs = null;
    target.mViewpager = null;

    // Detaching the listeners releases the views' hold on the activity through the anonymous
    // listener classes.
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
