/*
 * Gives each calendar cell a centered 15sp TextView, adds it as a child, and registers it as the
 * cell's day-of-month label.
 */
package com.solnevex.library.widget.timessquare;

import android.widget.TextView;

import static android.util.TypedValue.COMPLEX_UNIT_SP;
import static android.view.Gravity.CENTER;

public class DefaultDayViewAdapter implements DayViewAdapter {

  @Override
  public void makeCellView(CalendarCellView parent) {
    TextView textView = new TextView(parent.getContext());
    // The label takes on the parent cell's drawable state, such as selected, so state-based
    // styling reaches the text.
    textView.setDuplicateParentStateEnabled(true);
    textView.setTextSize(COMPLEX_UNIT_SP, 15);
    textView.setGravity(CENTER);
    parent.addView(textView);
    parent.setDayOfMonthTextView(textView);
  }
}
