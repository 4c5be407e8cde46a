/*
 * Binds the views of a CompanyDevelopmentInfoActivity layout to that activity's fields. It also
 * sends clicks on the back view to the activity's limitClick, and unbind undoes both. The
 * single-argument constructor searches from the window's decor view and hands off to the
 * two-argument one, which fills each field by id and expected type. The binding keeps the target
 * and the back view so that unbind can null the fields and detach the listener. unbind can run
 * only once.
 */
package com.solnevex.funciton.view.customerquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.CompanyCustomItem;
import com.solnevex.park.function.R;

public class CompanyDevelopmentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private CompanyDevelopmentInfoActivity target;

  /**
   * Back view kept only so unbind can remove its click listener.
   */
  private View view2131755379;

  @UiThread
  public CompanyDevelopmentInfoActivity_ViewBinding(CompanyDevelopmentInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyDevelopmentInfoActivity_ViewBinding(final CompanyDevelopmentInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required: ButterKnife's Utils throws an IllegalStateException naming the
    // field when the id is absent from source. The typed variant also fails when the view is not
    // of the given class.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mLLNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'mLLNoContent'", LinearLayout.class);
    target.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'mEmptyTv'", TextView.class);
    target.mRlScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mRlScrollView'", NestedScrollView.class);
    target.mCompanyCustomItem = Utils.findRequiredViewAsType(source, R.id.company_custom_item, "field 'mCompanyCustomItem'", CompanyCustomItem.class);
    target.mCustomItemEnd = Utils.findRequiredViewAsType(source, R.id.company_custom_end, "field 'mCustomItemEnd'", CompanyCustomItem.class);
    target.mTvProjectsServices = Utils.findRequiredViewAsType(source, R.id.tv_projects_services, "field 'mTvProjectsServices'", TextView.class);
    target.mTvBusinessChannels = Utils.findRequiredViewAsType(source, R.id.business_channels, "field 'mTvBusinessChannels'", TextView.class);
    target.mTvProfitmodel = Utils.findRequiredViewAsType(source, R.id.profitmodel, "field 'mTvProfitmodel'", TextView.class);
    target.mTvCostStructure = Utils.findRequiredViewAsType(source, R.id.cost_structure, "field 'mTvCostStructure'", TextView.class);
    target.viewWaterMark = Utils.findRequiredView(source, R.id.view_water_mark, "field 'viewWaterMark'");
    // The description string names limitClick in the error raised if the back id is absent.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before
    // forwarding to limitClick.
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
    CompanyDevelopmentInfoActivity target = this.target;
    // A second unbind call lands here because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mLLNoContent = null;
    target.mEmptyTv = null;
    target.mRlScrollView = null;
    target.mCompanyCustomItem = null;
    target.mCustomItemEnd = null;
    target.mTvProjectsServices = null;
    target.mTvBusinessChannels = null;
    target.mTvProfitmodel = null;
    target.mTvCostStructure = null;
    target.viewWaterMark = null;

    // Removing the listener releases the anonymous listener's reference to the activity.
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
