/*
 * Binds a CompanyVisitingRecordActivity's views by resource id when constructed, and routes clicks
 * on the more, back and ll_add views to the activity's limitClick through debouncing listeners.
 * The binding keeps its own references to the three clickable views, so unbind can still detach
 * their listeners after it has nulled the activity's fields. Construction must come before unbind,
 * and unbind can run only once: a second call finds target null and throws IllegalStateException.
 */
package com.solnevex.funciton.view.customerquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.solnevex.library.widget.FooterView;
import com.solnevex.park.function.R;

public class CompanyVisitingRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check at the start of unbind relies on this to detect a
   * repeated call.
   */
  private CompanyVisitingRecordActivity target;

  private View moreView;

  private View backView;

  private View llAddView;

  @UiThread
  public CompanyVisitingRecordActivity_ViewBinding(CompanyVisitingRecordActivity target) {
    // The window's decor view is the lookup root, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyVisitingRecordActivity_ViewBinding(final CompanyVisitingRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The more view fills a field and also gets a listener, so it is looked up once as a plain
    // View and cast afterwards.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    moreView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a rapid double
    // tap reaches limitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", RecyclerView.class);
    target.mSwipeLoadMoreFooter = Utils.findRequiredViewAsType(source, R.id.swipe_load_more_footer, "field 'mSwipeLoadMoreFooter'", FooterView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    // back and ll_add have no field on the activity; only their listener is bound, and the view is
    // kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "method 'limitClick'");
    llAddView = view;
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
    CompanyVisitingRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that a later unbind call throws instead of touching views
    // that were already released.
    this.target = null;

    target.mTitle = null;
    target.mMore = null;
    target.mSwipeTarget = null;
    target.mSwipeLoadMoreFooter = null;
    target.mSwipeToLoadLayout = null;
    target.viewWaterMark = null;

    // Detaching removes the anonymous listeners, each of which holds the activity, from views that
    // may outlive the binding.
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
  }
}
