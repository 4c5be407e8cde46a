/*
 * Binds a CalendarDayActivity to its layout. It looks up the close icon, the calendar view and the
 * date-state row. Clicks on the close icon and the complete button go to limitClick through
 * debouncing listeners. unbind, allowed once, nulls those fields and detaches both listeners.
 */
package com.solnevex.library.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnevex.library.R;
import com.solnevex.library.widget.timessquare.CalendarPickerView;

public class CalendarDayActivity_ViewBinding implements Unbinder {
  private CalendarDayActivity target;

  private View view2131689698;

  private View view2131689716;

  @UiThread
  public CalendarDayActivity_ViewBinding(CalendarDayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalendarDayActivity_ViewBinding(final CalendarDayActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mClose field and the click binding; castView then checks that the
    // found view is an ImageView.
    view = Utils.findRequiredView(source, R.id.close, "field 'mClose' and method 'limitClick'");
    target.mClose = Utils.castView(view, R.id.close, "field 'mClose'", ImageView.class);
    view2131689698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.limitClick(p0);
      }
    });
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'mCalendarView'", CalendarPickerView.class);
    target.dateStateLin = Utils.findRequiredViewAsType(source, R.id.date_state_lin, "field 'dateStateLin'", LinearLayout.class);
    // complete has no field, only a click binding, so it is stored here just so unbind can detach
    // it.
    view = Utils.findRequiredView(source, R.id.complete, "method 'limitClick'");
    view2131689716 = view;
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
    CalendarDayActivity target = this.target;
    // Throws on a second call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClose = null;
    target.mCalendarView = null;
    target.dateStateLin = null;

    view2131689698.setOnClickListener(null);
    view2131689698 = null;
    view2131689716.setOnClickListener(null);
    view2131689716 = null;
  }
}
