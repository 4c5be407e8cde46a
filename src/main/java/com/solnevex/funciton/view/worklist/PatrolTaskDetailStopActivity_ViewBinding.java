/*
 * Connects PatrolTaskDetailStopActivity's view fields and click handling to its layout through
 * ButterKnife. The constructor looks up the watermark layout, the reason field and the submit
 * view. It keeps the submit and back views in fields so their listeners can be removed later.
 * Clicks on both views go through a debouncing listener into the activity's limitClick, and unbind
 * reverses all of this and may be called only once.
 */
package com.solnevex.funciton.view.worklist;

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

public class PatrolTaskDetailStopActivity_ViewBinding implements Unbinder {
  private PatrolTaskDetailStopActivity target;

  private View view2131755379;

  private View view2131755381;

  @UiThread
  public PatrolTaskDetailStopActivity_ViewBinding(PatrolTaskDetailStopActivity target) {
    // With no source view given, the window's decor view is searched, so the views are found only
    // after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolTaskDetailStopActivity_ViewBinding(final PatrolTaskDetailStopActivity target,
      View source) {
    this.target = target;

    View view;
    target.mWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'mWaterMark'", LinearLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mEditText'", EditText.class);
    // The submit view is both a field and a click target, so it is found once and then cast,
    // rather than looked up through findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.more, "field 'mMore' and method 'limitClick'");
    target.mMore = Utils.castView(view, R.id.more, "field 'mMore'", TextView.class);
    view2131755381 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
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
    PatrolTaskDetailStopActivity target = this.target;
    // target is cleared first, so a second unbind finds null and throws instead of clearing the
    // bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWaterMark = null;
    target.mEditText = null;
    target.mMore = null;

    // Removing the listeners drops their references to the activity, along with the fields cleared
    // above.
    view2131755381.setOnClickListener(null);
    view2131755381 = null;
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
  }
}
