/*
 * Connects an InspectionMgentActivity to its layout. The title, the count and label text views and
 * the watermark container are looked up under a root view and stored in the activity. The back,
 * plan, task and missed-patrol rows each get a debouncing listener that forwards the clicked view
 * to the activity's limitClick, which tells them apart by id. The one-argument constructor takes
 * the window's decor view as root.
 */
package com.solnevex.funciton.view.assets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.park.function.R;

public class InspectionMgentActivity_ViewBinding implements Unbinder {
  private InspectionMgentActivity target;

  /**
   * Back view, kept so unbind can detach its listener.
   */
  private View view2131755379;

  /**
   * Plan row, kept for the same reason; its listener is set even when initData later hides the
   * row.
   */
  private View view2131755884;

  /**
   * Task row, kept for the same reason.
   */
  private View view2131755887;

  /**
   * Missed-patrol row, kept for the same reason.
   */
  private View view2131755890;

  @UiThread
  public InspectionMgentActivity_ViewBinding(InspectionMgentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InspectionMgentActivity_ViewBinding(final InspectionMgentActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the expected type; the quoted description names
    // the field in the error raised when it does not.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.tvInspectionPlan = Utils.findRequiredViewAsType(source, R.id.tv_inspection_plan, "field 'tvInspectionPlan'", TextView.class);
    target.tvInspectionUserNum = Utils.findRequiredViewAsType(source, R.id.tv_inspection_user_num, "field 'tvInspectionUserNum'", TextView.class);
    target.tvInspectionUser = Utils.findRequiredViewAsType(source, R.id.tv_inspection_user, "field 'tvInspectionUser'", TextView.class);
    target.tvInspectionListNum = Utils.findRequiredViewAsType(source, R.id.tv_inspection_list_num, "field 'tvInspectionListNum'", TextView.class);
    target.tvInspectionList = Utils.findRequiredViewAsType(source, R.id.tv_inspection_list, "field 'tvInspectionList'", TextView.class);
    target.viewWaterMark = Utils.findRequiredViewAsType(source, R.id.view_water_mark, "field 'viewWaterMark'", LinearLayout.class);
    // Click targets follow; all four share one handler, so adding a row also means adding its id
    // to limitClick's branches.
    view = Utils.findRequiredView(source, R.id.back, "method 'limitClick'");
    view2131755379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inspection_plan, "method 'limitClick'");
    view2131755884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inspection_user, "method 'limitClick'");
    view2131755887 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_inspection_list, "method 'limitClick'");
    view2131755890 = view;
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
    InspectionMgentActivity target = this.target;
    // Throws on a second call because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.tvInspectionPlan = null;
    target.tvInspectionUserNum = null;
    target.tvInspectionUser = null;
    target.tvInspectionListNum = null;
    target.tvInspectionList = null;
    target.viewWaterMark = null;

    // Listeners are removed so the rows no longer call into the released activity.
    view2131755379.setOnClickListener(null);
    view2131755379 = null;
    view2131755884.setOnClickListener(null);
    view2131755884 = null;
    view2131755887.setOnClickListener(null);
    view2131755887 = null;
    view2131755890.setOnClickListener(null);
    view2131755890 = null;
  }
}
