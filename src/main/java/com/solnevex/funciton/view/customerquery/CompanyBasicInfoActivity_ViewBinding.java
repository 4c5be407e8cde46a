/*
 * Binds a CompanyBasicInfoActivity's fields to views in its layout. It attaches a debouncing click
 * listener that calls limitClick to each of the seven views limitClick handles: six bound fields
 * plus the back view. The clickable views are also kept in private fields, so unbind can detach
 * their listeners after nulling every bound field. Construct it on the UI thread once the content
 * view is set. A missing id or wrong view type makes the ButterKnife lookup throw, and a second
 * unbind throws IllegalStateException.
 */
package com.solnevex.funciton.view.customerquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.CompanyCustomItem;
import com.solnevex.library.widget.FolderTextView;
import com.solnevex.park.function.R;

public class CompanyBasicInfoActivity_ViewBinding implements Unbinder {
  /**
   * Target activity. It is nulled at the start of unbind so that a repeated call can be detected.
   */
  private CompanyBasicInfoActivity target;

  /**
   * This field and the six below each keep one clickable view so unbind can clear its listener.
   * The last one holds the back view, which has no activity field.
   */
  private View view2131755803;

  private View view2131755804;

  private View view2131755439;

  private View view2131755806;

  private View view2131755796;

  private View view2131755808;

  private View view2131755379;

  @UiThread
  public CompanyBasicInfoActivity_ViewBinding(CompanyBasicInfoActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyBasicInfoActivity_ViewBinding(final CompanyBasicInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mCompanyCustomItem = Utils.findRequiredViewAsType(source, R.id.company_custom_item, "field 'mCompanyCustomItem'", CompanyCustomItem.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    // Views that are both fields and click targets are found once as plain views, then castView
    // checks the type. The same instance therefore gets both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_desc_more, "field 'mTvDescMore' and method 'limitClick'");
    target.mTvDescMore = Utils.castView(view, R.id.tv_desc_more, "field 'mTvDescMore'", TextView.class);
    view2131755803 = view;
    // Debouncing drops a click that arrives before the main thread has run since the previous one,
    // so a double tap reaches limitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_website, "field 'mTvWebsite' and method 'limitClick'");
    target.mTvWebsite = Utils.castView(view, R.id.tv_website, "field 'mTvWebsite'", TextView.class);
    view2131755804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tel, "field 'mTvTel' and method 'limitClick'");
    target.mTvTel = Utils.castView(view, R.id.tv_tel, "field 'mTvTel'", TextView.class);
    view2131755439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // Fax and work address are display only and get no listener.
    target.mTvFax = Utils.findRequiredViewAsType(source, R.id.tv_fax, "field 'mTvFax'", TextView.class);
    target.mTvWorkAddress = Utils.findRequiredViewAsType(source, R.id.tv_work_address, "field 'mTvWorkAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'mTvEmail' and method 'limitClick'");
    target.mTvEmail = Utils.castView(view, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    view2131755806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'limitClick'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view2131755796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business_scope, "field 'mTvBusinessScope' and method 'limitClick'");
    target.mTvBusinessScope = Utils.castView(view, R.id.tv_business_scope, "field 'mTvBusinessScope'", TextView.class);
    view2131755808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'mTvIndustry'", TextView.class);
    target.mTvTurnover = Utils.findRequiredViewAsType(source, R.id.tv_turnover, "field 'mTvTurnover'", FolderTextView.class);
    target.viewWaterMark = Utils.findRequiredView(source, R.id.view_water_mark, "field 'viewWaterMark'");
    // Back is looked up only for its click and is not stored on the activity.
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
    CompanyBasicInfoActivity target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails without touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbind.
    target.mTitle = null;
    target.mScrollView = null;
    target.mCompanyCustomItem = null;
    target.mTvDesc = null;
    target.mTvDescMore = null;
    target.mTvWebsite = null;
    target.mTvTel = null;
    target.mTvFax = null;
    target.mTvWorkAddress = null;
    target.mTvEmail = null;
    target.mTvAddress = null;
    target.mTvBusinessScope = null;
    target.mTvIndustry = null;
    target.mTvTurnover = null;
    target.viewWaterMark = null;

    // Each listener is removed before its field is nulled, so the views stop holding anonymous
    // listeners that reference the activity.
    view2131755803.setOnClickListener(null);
    view2131755803 = null;
    view2131755804.setOnClickListener(null);
    view2131755804 = null;
    view2131755439.setOnClickListener(null);
    view2131755439 = null;
    view2131755806.setOnClickListener(null);
    view2131755806 = null;
    view2131755796.setOnClickListener(null);
    view2131755796 = null;
    view2131755808.setOnClickListener(null);
    view2131755808 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
