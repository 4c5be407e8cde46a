/*
 * Finds each view that EditNameActivity needs in its layout and stores it in the matching field of
 * the activity. Clicks on the back and more views are sent to the activity's limitClick through
 * ButterKnife's debouncing listener, which drops rapid repeat taps. unbind reverses all of this
 * once: it clears the activity's fields and detaches both listeners.
 */
package com.solnevex.shop.person.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.person.R;

public class EditNameActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses null here to detect a second call.
   */
  private EditNameActivity target;

  /**
   * Holds the back view so unbind can detach its click listener later.
   */
  private View view2131689776;

  /**
   * Holds the more (Save) view for the same listener cleanup in unbind.
   */
  private View view2131689992;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    // With no root given, the search starts from the window's decor view, so the whole activity
    // layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'mLlBack' and method 'limitClick'");
    target.mLlBack = Utils.castView(view, R.id.back, "field 'mLlBack'", LinearLayout.class);
    view2131689776 = view;
    // Back taps go to the activity's limitClick, which finishes the screen for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step; these views get no click handling.
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mTvBack'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mNumLen = Utils.findRequiredViewAsType(source, R.id.edit_num_len, "field 'mNumLen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    view2131689992 = view;
    // Save taps reach limitClick, which calls updateUserInfo for this id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mEditNameTip = Utils.findRequiredViewAsType(source, R.id.edit_name_tip, "field 'mEditNameTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNameActivity target = this.target;
    // A second unbind throws instead of silently repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so they no longer point at views after unbind.
    target.mLlBack = null;
    target.mTvBack = null;
    target.mIvBack = null;
    target.mTitle = null;
    target.mEditName = null;
    target.mNumLen = null;
    target.mMore = null;
    target.mEditNameTip = null;

    // Detaches the click listeners, which hold a reference to the activity through target.
    view2131689776.setOnClickListener(null);
    view2131689776 = null;
    view2131689992.setOnClickListener(null);
    view2131689992 = null;
  }
}
