/*
 * Connects a WeiXinLoginRegisterActivity to its views. phone, code, bind, get_code, tv_end, head
 * and name are found in the source view and written into the activity's fields. bind, get_code and
 * close get debouncing listeners that all call limitClick, which tells the views apart by id.
 * close has no field, so closeView is its only reference. unbind nulls the seven fields and
 * detaches the three listeners, and a second call throws because target is already null.
 */
package com.solnevex.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.login.R;

public class WeiXinLoginRegisterActivity_ViewBinding implements Unbinder {
  private WeiXinLoginRegisterActivity target;

  private View bindView;
  private View getCodeView;
  private View closeView;

  @UiThread
  public WeiXinLoginRegisterActivity_ViewBinding(WeiXinLoginRegisterActivity target) {
    // Searching from the decor view requires the activity's layout to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiXinLoginRegisterActivity_ViewBinding(final WeiXinLoginRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", CleanEditText.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", CleanEditText.class);
    // The description names both the field and the method, so a missing id reports everything that
    // depends on it.
    view = Utils.findRequiredView(source, R.id.bind, "field 'mBind' and method 'limitClick'");
    target.mBind = Utils.castView(view, R.id.bind, "field 'mBind'", TextView.class);
    bindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'limitClick'");
    target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    target.mHead = Utils.findRequiredViewAsType(source, R.id.head, "field 'mHead'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
    // Only a listener is wired for close, because the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.close, "method 'limitClick'");
    closeView = view;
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
    WeiXinLoginRegisterActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so a repeat call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhone = null;
    target.mCode = null;
    target.mBind = null;
    target.mGetCode = null;
    target.mTvEnd = null;
    target.mHead = null;
    target.mName = null;

    // Listeners are detached before the references are dropped, so the views stop calling into the
    // released activity.
    bindView.setOnClickListener(null);
    bindView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
