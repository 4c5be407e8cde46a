/*
 * Connects SetArticleEdActivity's annotated fields and its click handler to views in the layout
 * through ButterKnife's Utils lookups, and clears them again in unbind. The back and more views
 * each get a DebouncingOnClickListener that forwards to the activity's limitClick. Both views are
 * kept so unbind can detach those listeners. Every lookup is required, so a layout missing any of
 * the seven ids fails during construction.
 */
package com.solnevex.funciton.view.article;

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

import com.solnevex.park.function.R;

public class SetArticleEdActivity_ViewBinding implements Unbinder {
  private SetArticleEdActivity target;

  private View backView;
  private View moreView;

  @UiThread
  public SetArticleEdActivity_ViewBinding(SetArticleEdActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetArticleEdActivity_ViewBinding(final SetArticleEdActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that appear in the error raised when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'mLlBack' and method 'limitClick'");
    target.mLlBack = Utils.castView(view, R.id.back, "field 'mLlBack'", LinearLayout.class);
    backView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // finished posting, so rapid taps reach limitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mTvBack = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'mTvBack'", TextView.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.back_iv, "field 'mIvBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.spendingFullPrice = Utils.findRequiredViewAsType(source, R.id.spending_full_price, "field 'spendingFullPrice'", EditText.class);
    target.reducePrice = Utils.findRequiredViewAsType(source, R.id.reduce_price, "field 'reducePrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    moreView = view;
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
    SetArticleEdActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlBack = null;
    target.mTvBack = null;
    target.mIvBack = null;
    target.mTitle = null;
    target.spendingFullPrice = null;
    target.reducePrice = null;
    target.mMore = null;

    // Removing the listeners from the kept views drops their reference to the activity through
    // target.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
