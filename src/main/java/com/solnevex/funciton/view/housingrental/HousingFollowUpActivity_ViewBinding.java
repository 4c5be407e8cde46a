/*
 * Binds the housing follow-up screen's views to its activity with Butter Knife. The constructor
 * finds each view by id under a root view, stores it in a field of the activity, and routes taps
 * on four views to the activity's limitClick through debouncing listeners. The binding keeps the
 * target activity and those four clickable views so that unbind can later detach the listeners and
 * null every bound field. Construction must come first; unbind may run only once after it.
 */
package com.solnevex.funciton.view.housingrental;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.TagLayout;
import com.solnevex.park.function.R;

public class HousingFollowUpActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; it is null afterwards, and unbind uses that to reject a
   * second call.
   */
  private HousingFollowUpActivity target;

  /**
   * Each clickable view is kept so unbind can remove the listener it was given.
   */
  private View backView;
  private View tvConfirmView;
  private View llTimeNextView;
  private View llContentNextView;

  @UiThread
  public HousingFollowUpActivity_ViewBinding(HousingFollowUpActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout; the content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HousingFollowUpActivity_ViewBinding(final HousingFollowUpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    target.mLLRefuse = Utils.findRequiredViewAsType(source, R.id.ll_refuse, "field 'mLLRefuse'", LinearLayout.class);
    target.mLLFollowUp = Utils.findRequiredViewAsType(source, R.id.ll_follow_up, "field 'mLLFollowUp'", LinearLayout.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.mEdText = Utils.findRequiredViewAsType(source, R.id.ed_text, "field 'mEdText'", EditText.class);
    target.mEdFollowUp = Utils.findRequiredViewAsType(source, R.id.ed_follow_up, "field 'mEdFollowUp'", EditText.class);
    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvUpTime = Utils.findRequiredViewAsType(source, R.id.tv_up_time, "field 'mTvUpTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mSelsctedTag = Utils.findRequiredViewAsType(source, R.id.selscted_tag, "field 'mSelsctedTag'", TagLayout.class);
    // The quoted description names the handler method in the error raised when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    backView = view;
    // Butter Knife's DebouncingOnClickListener drops a second click that arrives before the main
    // thread re-enables clicks, so a fast double tap calls doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method; the activity tells them apart by the view's id.
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'limitClick'");
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_time_next, "method 'limitClick'");
    llTimeNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_content_next, "method 'limitClick'");
    llContentNextView = view;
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
    HousingFollowUpActivity target = this.target;
    // A second unbind reaches this throw because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps makes a repeated call fail here rather than partway
    // through.
    this.target = null;

    // Nulling the fields stops the activity from referencing these views after unbinding.
    target.mTitle = null;
    target.viewWaterMark = null;
    target.mLLRefuse = null;
    target.mLLFollowUp = null;
    target.swipeTarget = null;
    target.mEdText = null;
    target.mEdFollowUp = null;
    target.mTvTip = null;
    target.mTvUpTime = null;
    target.mTvContent = null;
    target.mSelsctedTag = null;

    // The anonymous listeners capture target, so each must be removed from its view before the
    // view reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    llTimeNextView.setOnClickListener(null);
    llTimeNextView = null;
    llContentNextView.setOnClickListener(null);
    llContentNextView = null;
  }
}
