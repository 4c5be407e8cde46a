/*
 * Binds the privacy and notification settings screen's back view, title, four switches and a
 * message-selection row to fields of its activity, and sends every tap on them to one limitClick
 * method. Views are found within the given root in the constructor, and each clickable one gets a
 * debouncing listener and is kept in its own field. unbind clears the activity's fields, detaches
 * every listener and nulls the stored views, and it throws if called twice.
 */
package com.solnevex.shop.person.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.SwitchView;
import com.solnevex.park.person.R;

public class PrivacyNotificationActivity_ViewBinding implements Unbinder {
  private PrivacyNotificationActivity target;

  /**
   * Each of these six fields holds one clickable view so unbind can detach its listener, even
   * where the activity keeps no field for it.
   */
  private View backView;

  private View receiveNotifyView;

  private View displayMsgView;

  private View appReceiveMessageView;

  private View shortReceiveMessageView;

  private View selectMsgView;

  @UiThread
  public PrivacyNotificationActivity_ViewBinding(PrivacyNotificationActivity target) {
    // Searches the whole window from its decor view, so this constructor is only valid after the
    // activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyNotificationActivity_ViewBinding(final PrivacyNotificationActivity target,
      View source) {
    this.target = target;

    // Each lookup throws with this description if the id is missing or the view has the wrong
    // type, so the layout must contain every id bound here.
    View view = Utils.findRequiredView(source, R.id.back, "field 'mLlBack' and method 'limitClick'");
    target.mLlBack = Utils.castView(view, R.id.back, "field 'mLlBack'", LinearLayout.class);
    backView = view;
    // All six listeners call the same limitClick with the clicked view, so the activity tells
    // back, the four switches and the selection row apart by view id; the debouncing base class
    // ignores a repeat tap until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.receive_notification_message, "field 'mReceiveNotify' and method 'limitClick'");
    // The switch is stored both as a typed field for reading its state and as a plain View in
    // receiveNotifyView for cleanup.
    target.mReceiveNotify = Utils.castView(view, R.id.receive_notification_message, "field 'mReceiveNotify'", SwitchView.class);
    receiveNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.display_message_preview, "field 'mDisplayMsg' and method 'limitClick'");
    target.mDisplayMsg = Utils.castView(view, R.id.display_message_preview, "field 'mDisplayMsg'", SwitchView.class);
    displayMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_receive_message, "field 'mAppReceiveMessage' and method 'limitClick'");
    target.mAppReceiveMessage = Utils.castView(view, R.id.app_receive_message, "field 'mAppReceiveMessage'", SwitchView.class);
    appReceiveMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.short_receive_message, "field 'mShortReceiveMessage' and method 'limitClick'");
    target.mShortReceiveMessage = Utils.castView(view, R.id.short_receive_message, "field 'mShortReceiveMessage'", SwitchView.class);
    shortReceiveMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // This row only needs a click handler, so no cast or activity field is made for it.
    view = Utils.findRequiredView(source, R.id.select_mgs_lin, "method 'limitClick'");
    selectMsgView = view;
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
    PrivacyNotificationActivity target = this.target;
    // The cleared target is the marker of a finished unbind; calling again throws rather than
    // touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled before listeners are removed; both steps rely on the constructor having
    // stored every view.
    target.mLlBack = null;
    target.mTvTitle = null;
    target.mReceiveNotify = null;
    target.mDisplayMsg = null;
    target.mAppReceiveMessage = null;
    target.mShortReceiveMessage = null;

    // Removing each listener lets the views stop referring to the activity through the anonymous
    // listener classes.
    backView.setOnClickListener(null);
    backView = null;
    receiveNotifyView.setOnClickListener(null);
    receiveNotifyView = null;
    displayMsgView.setOnClickListener(null);
    displayMsgView = null;
    appReceiveMessageView.setOnClickListener(null);
    appReceiveMessageView = null;
    shortReceiveMessageView.setOnClickListener(null);
    shortReceiveMessageView = null;
    selectMsgView.setOnClickListener(null);
    selectMsgView = null;
  }
}
