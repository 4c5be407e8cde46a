/*
 * Attaches the marketing activity's title and count TextViews and its bottom LinearLayout to the
 * activity's fields. Taps on the back, all-client and my-client views go to the activity's
 * limitClick. The constructor finds every view through Butter Knife's Utils, which throws when a
 * required id is absent or a view has the wrong type. It also keeps the three tapped views so
 * unbind can detach their listeners. unbind clears fields and listeners and can run only once,
 * because a second call finds target null and throws IllegalStateException.
 */
package com.solnevex.funciton.view.marketing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class UniversalMarketingActivity_ViewBinding implements Unbinder {
  private UniversalMarketingActivity target;

  private View view1156;

  private View view1197;

  private View view1194;

  @UiThread
  public UniversalMarketingActivity_ViewBinding(UniversalMarketingActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UniversalMarketingActivity_ViewBinding(final UniversalMarketingActivity target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.num, "field 'mNum'", TextView.class);
    target.mLLbom = Utils.findRequiredViewAsType(source, R.id.ll_bom, "field 'mLLbom'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view1156 = view;
    // Butter Knife's DebouncingOnClickListener drops further taps until the main thread re-enables
    // clicks, so a fast double tap reaches limitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_all_client, "method 'limitClick'");
    view1197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_client, "method 'limitClick'");
    view1194 = view;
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
    UniversalMarketingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest makes any repeated unbind fail at the check above instead of
    // touching cleared views.
    this.target = null;

    target.mTitle = null;
    target.mNum = null;
    target.mLLbom = null;

    view1156.setOnClickListener(null);
    view1156 = null;
    view1197.setOnClickListener(null);
    view1197 = null;
    view1194.setOnClickListener(null);
    view1194 = null;
  }
}
