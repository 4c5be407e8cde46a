/*
 * Ties MyFragment to its layout. The constructor looks up seven views into the fragment's fields
 * and gives ten views a debounced click listener, all of which call limitClick. Each clickable
 * view is also kept in a field of its own so unbind can remove its listener and clear the
 * fragment's view fields. The constructor needs the inflated layout as source and runs on the UI
 * thread. unbind works once and throws on a second call.
 */
package com.solnevex.shop.person.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.RoundImageView;
import com.solnevex.park.person.R;

/**
 * @see MyFragment
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once null, it marks the bindings as cleared.
   */
  private MyFragment target;

  /**
   * This field and the nine below each hold one clickable view, only so unbind can detach its
   * listener.
   */
  private View view2131689790;

  private View view2131689792;

  private View view2131689796;

  private View view2131689798;

  private View view2131689799;

  private View view2131689802;

  private View view2131689794;

  private View view2131689803;

  private View view2131689800;

  private View view2131689801;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or has another type; the description
    // string names the field in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    // head is both a field and a click target, so the view is found once, cast for the field and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.head, "field 'head' and method 'limitClick'");
    target.head = Utils.castView(view, R.id.head, "field 'head'", RoundImageView.class);
    view2131689790 = view;
    // The debouncing listener drops a tap that comes before the previous one has cleared, so a
    // fast double tap reaches limitClick once and the five debug-row taps must be spaced out.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTvFingerAuth = Utils.findRequiredViewAsType(source, R.id.tv_finger_auth, "field 'mTvFingerAuth'", TextView.class);
    target.mTvWeChat = Utils.findRequiredViewAsType(source, R.id.tv_we_chat, "field 'mTvWeChat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.open_fingerprint, "field 'openFingerprint' and method 'limitClick'");
    target.openFingerprint = Utils.castView(view, R.id.open_fingerprint, "field 'openFingerprint'", LinearLayout.class);
    view2131689792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mVersionNumber = Utils.findRequiredViewAsType(source, R.id.version_number, "field 'mVersionNumber'", TextView.class);
    // Click-only views get no field in MyFragment; the reference stored here is the only handle to
    // them.
    view = Utils.findRequiredView(source, R.id.mine_exit_login, "method 'limitClick'");
    view2131689802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_cache_lin, "method 'limitClick'");
    view2131689799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.open_msg_lin, "method 'limitClick'");
    view2131689798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_pwd_lin, "method 'limitClick'");
    view2131689796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.un_we_chat_lin, "method 'limitClick'");
    view2131689794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click_debug, "method 'limitClick'");
    view2131689803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "method 'limitClick'");
    view2131689800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agreement, "method 'limitClick'");
    view2131689801 = view;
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
    MyFragment target = this.target;
    // A second call fails here before any listener is touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the fragment holds no views once the bindings are cleared.
    target.name = null;
    target.mTvPosition = null;
    target.head = null;
    target.mTvFingerAuth = null;
    target.mTvWeChat = null;
    target.openFingerprint = null;
    target.mVersionNumber = null;

    // Each listener is also removed from its view, so the views stop reaching the fragment through
    // limitClick.
    view2131689790.setOnClickListener(null);
    view2131689790 = null;
    view2131689792.setOnClickListener(null);
    view2131689792 = null;
    view2131689796.setOnClickListener(null);
    view2131689796 = null;
    view2131689798.setOnClickListener(null);
    view2131689798 = null;
    view2131689799.setOnClickListener(null);
    view2131689799 = null;
    view2131689802.setOnClickListener(null);
    view2131689802 = null;
    view2131689794.setOnClickListener(null);
    view2131689794 = null;
    view2131689803.setOnClickListener(null);
    view2131689803 = null;
    view2131689800.setOnClickListener(null);
    view2131689800 = null;
    view2131689801.setOnClickListener(null);
    view2131689801 = null;
  }
}
