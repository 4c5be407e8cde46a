package com.solnevex.library.widget.timessquare;

/**
 * An adapter that can configure a
 * {@link CalendarCellView} to display a day of the month.
 */
public interface DayViewAdapter {

  /**
   * Make or find a {@link android.widget.TextView} that can display a day of the month and add it to the view.
   */
  void makeCellView(CalendarCellView cellView);
}
