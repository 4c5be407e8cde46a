/*
 * Fills the view fields of a ChattelMortgageDetailsActivity from its inflated layout and sends
 * clicks on the back view to the activity's limitClick, then undoes both in unbind. Build it once
 * on the UI thread after the layout is set. ButterKnife's required-view helpers throw if an id is
 * missing or has the wrong type. unbind may run only once, because the cleared target makes a
 * second call throw.
 */
package com.solnevex.funciton.view.customerquery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.CompanyCustomItem;
import com.solnevex.park.function.R;

public class ChattelMortgageDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written here; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private ChattelMortgageDetailsActivity target;

  /**
   * Back view, kept so unbind can remove the click listener attached to it.
   */
  private View view2131755379;

  @UiThread
  public ChattelMortgageDetailsActivity_ViewBinding(ChattelMortgageDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChattelMortgageDetailsActivity_ViewBinding(final ChattelMortgageDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.viewWaterMark = Utils.findRequiredView(source, R.id.view_water_mark, "field 'viewWaterMark'");
    target.mTvRegistrationAuthority = Utils.findRequiredViewAsType(source, R.id.tv_registration_authority, "field 'mTvRegistrationAuthority'", TextView.class);
    target.mMortgageInfo = Utils.findRequiredViewAsType(source, R.id.mortgage_info, "field 'mMortgageInfo'", CompanyCustomItem.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mPersonInfo = Utils.findRequiredViewAsType(source, R.id.person_info, "field 'mPersonInfo'", CompanyCustomItem.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvTheTerm = Utils.findRequiredViewAsType(source, R.id.tv_the_term, "field 'mTvTheTerm'", TextView.class);
    target.mCreditInfo = Utils.findRequiredViewAsType(source, R.id.credit_info, "field 'mCreditInfo'", CompanyCustomItem.class);
    target.mTvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'mTvRange'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    // The debouncing listener drops a click that arrives before the main thread has run since the
    // previous one, so a double tap calls limitClick once.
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
    ChattelMortgageDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.viewWaterMark = null;
    target.mTvRegistrationAuthority = null;
    target.mMortgageInfo = null;
    target.mTvName = null;
    target.mPersonInfo = null;
    target.mTvAddress = null;
    target.mTvTheTerm = null;
    target.mCreditInfo = null;
    target.mTvRange = null;
    target.mTvRemark = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
