/*
 * A Butter Knife view binder for LabelActivity. It looks up views by ID under a source view,
 * assigns them to the activity's package-visible fields, and routes clicks on back and more to
 * limitClick. unbind clears those fields and the two click listeners and may be called only once.
 */
package com.solnevex.library.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.R;
import com.solnevex.library.widget.TagLayout;

public class LabelActivity_ViewBinding implements Unbinder {
  private LabelActivity target;

  private View backView;
  private View moreView;

  @UiThread
  public LabelActivity_ViewBinding(LabelActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelActivity_ViewBinding(final LabelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "field 'mLlBack' and method 'limitClick'");
    target.mLlBack = Utils.castView(view, R.id.back, "field 'mLlBack'", LinearLayout.class);
    // Kept so unbind can detach this listener later.
    backView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to limitClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'mTvSave' and method 'limitClick'");
    target.mTvSave = Utils.castView(view, R.id.more, "field 'mTvSave'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.limitClick(clickedView);
      }
    });
    target.mSelectedLabelCount = Utils.findRequiredViewAsType(source, R.id.selected_label_count, "field 'mSelectedLabelCount'", TextView.class);
    target.mSelsctedTag = Utils.findRequiredViewAsType(source, R.id.selscted_tag, "field 'mSelsctedTag'", TagLayout.class);
    target.mPendingTagOne = Utils.findRequiredViewAsType(source, R.id.pending_tag_one, "field 'mPendingTagOne'", TagLayout.class);
    target.mPendingTagTwo = Utils.findRequiredViewAsType(source, R.id.pending_tag_two, "field 'mPendingTagTwo'", TagLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvTitle = null;
    target.mTvSave = null;
    target.mSelectedLabelCount = null;
    target.mSelsctedTag = null;
    target.mPendingTagOne = null;
    target.mPendingTagTwo = null;

    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
