/*
 * Connects TeamVisitNoticeListActivity to its layout. The constructor fills the four annotated
 * view fields and routes clicks on back and ll_add_visit_notice into limitClick; unbind undoes
 * both.
 */
package com.solnevex.funciton.view.teamvisit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class TeamVisitNoticeListActivity_ViewBinding implements Unbinder {
  private TeamVisitNoticeListActivity target;

  /**
   * Kept so unbind can detach the listener from the back view.
   */
  private View view2131755379;

  private View view2131755851;

  @UiThread
  public TeamVisitNoticeListActivity_ViewBinding(TeamVisitNoticeListActivity target) {
    // Without an explicit source, views are searched under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamVisitNoticeListActivity_ViewBinding(final TeamVisitNoticeListActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type, so a layout
    // mismatch fails here and not later as a null field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mMore = Utils.findRequiredViewAsType(source, R.id.more, "field 'mMore'", TextView.class);
    target.mRvMember = Utils.findRequiredViewAsType(source, R.id.rv_member, "field 'mRvMember'", RecyclerView.class);
    target.mViewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'mViewWaterMark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    // DebouncingOnClickListener ignores further clicks until its re-enable runs on the main
    // thread, so a double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_visit_notice, "method 'limitClick'");
    view2131755851 = view;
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
    TeamVisitNoticeListActivity target = this.target;
    // A second unbind throws; nulling target first is what makes a repeat call detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mMore = null;
    target.mRvMember = null;
    target.mViewWaterMark = null;

    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755851.setOnClickListener(null);
    view2131755851 = null;
  }
}
