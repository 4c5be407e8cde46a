/*
 * Connects EnterpriseScanActivity to its layout. The constructor finds the title, both date views,
 * the name fields and the watermark view, stores them on the activity, and sends clicks on the two
 * date views, back and select to limitClick. unbind clears those fields and listeners and can run
 * only once.
 */
package com.solnevex.funciton.view.enterprise;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class EnterpriseScanActivity_ViewBinding implements Unbinder {
  private EnterpriseScanActivity target;

  private View view2131755207;

  private View view2131755208;

  private View view2131755379;

  private View view2131755720;

  @UiThread
  public EnterpriseScanActivity_ViewBinding(EnterpriseScanActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseScanActivity_ViewBinding(final EnterpriseScanActivity target, View source) {
    this.target = target;

    View view;
    // A missing view makes the lookup fail with the quoted field description.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The start date view is both a field and a click source, so it is kept in order to remove its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.start_time, "field 'mStartTime' and method 'limitClick'");
    target.mStartTime = Utils.castView(view, R.id.start_time, "field 'mStartTime'", TextView.class);
    view2131755207 = view;
    // Each listener debounces, dropping a click that comes too soon after another, before calling
    // limitClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time, "field 'mEndTime' and method 'limitClick'");
    target.mEndTime = Utils.castView(view, R.id.end_time, "field 'mEndTime'", TextView.class);
    view2131755208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mEdCompanyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'mEdCompanyName'", EditText.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserName'", EditText.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    // back and select are only click sources; they are kept solely so their listeners can be
    // detached.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "method 'limitClick'");
    view2131755720 = view;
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
    EnterpriseScanActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mEdCompanyName = null;
    target.mUserName = null;
    target.viewWaterMark = null;

    // Detaching the listeners drops their references to the activity.
    view2131755207.setOnClickListener(null);
    view2131755207 = null;
    view2131755208.setOnClickListener(null);
    view2131755208 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755720.setOnClickListener(null);
    view2131755720 = null;
  }
}
