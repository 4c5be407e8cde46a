/*
 * Hook for applying custom styling to a calendar cell view for one date.
 */
package com.solnevex.library.widget.timessquare;

import java.util.Date;

/** Apply some custom styling to a CalendarCellView. */
public interface CalendarCellDecorator {
  void decorate(CalendarCellView  cellView, Date date);
}
