/*
 * Connects EditEmailActivity's views to its fields and routes back and complete taps to
 * limitClick, reversing both on unbind. Back and complete are found once, cast to their field
 * types and stored, so unbind removes listeners from the same instances that received them.
 */
package com.solnevex.login.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.login.R;

public class EditEmailActivity_ViewBinding implements Unbinder {
  private EditEmailActivity target;

  /**
   * Back and complete views as given listeners; they are held only for unbind.
   */
  private View view2131689798;

  private View view2131689785;

  /**
   * Resolves views under the decor view, which needs the layout already set.
   */
  @UiThread
  public EditEmailActivity_ViewBinding(EditEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditEmailActivity_ViewBinding(final EditEmailActivity target, View source) {
    this.target = target;

    View view;
    target.mBackIv = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mBackIv'", ImageView.class);
    target.mBackText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mBackText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'limitClick'");
    target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", LinearLayout.class);
    view2131689798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    // The input must be a CleanEditText; another type at this id makes the lookup throw.
    target.mEditEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'mEditEmail'", CleanEditText.class);
    view = Utils.findRequiredView(source, R.id.edit_email_complete, "field 'mTvComplete' and method 'limitClick'");
    target.mTvComplete = Utils.castView(view, R.id.edit_email_complete, "field 'mTvComplete'", TextView.class);
    view2131689785 = view;
    // Debounced, so a double tap on complete normally sends the email once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
  }

  /**
   * Clears the six fields and two listeners; calling it again throws because target is already
   * null.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditEmailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIv = null;
    target.mBackText = null;
    target.mBack = null;
    target.mTitle = null;
    target.mEditEmail = null;
    target.mTvComplete = null;

    view2131689798.setOnClickListener(null);
    view2131689798 = null;
    view2131689785.setOnClickListener(null);
    view2131689785 = null;
  }
}
