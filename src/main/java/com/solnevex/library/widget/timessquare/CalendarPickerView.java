/*
 * Lists one MonthView per month between two dates in a ListView and keeps the chosen days as a
 * list of midnight Calendars. init builds the month list and resets the state, and inMode then
 * sets the mode; both clear the selection. Each MonthView.bind asks isSelectable, rangeStateOf and
 * containsDay about every day, and wires taps on choosable days to onDayClicked. onDayClicked
 * edits selectedCals and refreshes all months through the adapter before telling the listener.
 * Days are compared by dayKey, so the time of day never matters.
 */
package com.solnevex.library.widget.timessquare;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solnevex.library.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 按月纵向排列的日历，可单选一天或选择一段日期。
 * 用法：setCheckDate(不可选日期) → init(最早日期, 最晚日期).inMode(模式)
 */
public class CalendarPickerView extends ListView {

    public enum SelectionMode {
        /**
         * One day; a tap replaces the previous choice.
         */
        SINGLE,
        /**
         * A first tap picks the start, a second tap on a later day the end; every day in between
         * is selected too.
         */
        RANGE
    }

    /**
     * Sunday first, matching the column order that MonthView.bind fills.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Every state change ends in notifyDataSetChanged on this adapter, so the visible months are
     * rebound.
     */
    private final MonthAdapter adapter = new MonthAdapter();
    /**
     * Gives each cell its day-number view when a MonthView is built.
     */
    private final DayViewAdapter dayViewAdapter = new DefaultDayViewAdapter();
    /**
     * First day of each month shown.
     */
    private final List<Calendar> months = new ArrayList<>();
    /**
     * Chosen days at midnight, in date order.
     */
    private final List<Calendar> selectedCals = new ArrayList<>();
    /**
     * Holds dayKey values rather than Calendars, so a day matches whatever time of day its
     * Calendar carries.
     */
    private final Set<Integer> uncheckedDays = new HashSet<>();
    /**
     * Days from minCal (inclusive) to maxCal (exclusive) can be chosen, both at midnight.
     */
    private Calendar minCal;
    /**
     * Exclusive bound. It is null before init, and that makes every day unselectable.
     */
    private Calendar maxCal;
    /**
     * Taken once in init, so the today mark does not move until init runs again.
     */
    private Calendar today;
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    /**
     * In RANGE mode, true while only the start has been tapped.
     */
    private boolean rangeStarted = false;
    private OnDateSelectedListener dateListener;

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public CalendarPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setDivider(null);
        setDividerHeight(0);
        setVerticalScrollBarEnabled(false);
        setCacheColorHint(Color.TRANSPARENT);
        setBackgroundColor(Color.WHITE);
        // The adapter stays the same for the view's whole life; only the lists behind it change.
        setAdapter(adapter);
    }

    /**
     * 设置不可选择的日期（如已约满），需在init之前调用
     */
    public void setCheckDate(List<Calendar> checkDates) {
        // Replaces the whole set, and a null list leaves no blocked days. The visible months are
        // repainted right away, and the current selection is kept.
        uncheckedDays.clear();
        if (checkDates != null) {
            for (Calendar calendar : checkDates) {
                uncheckedDays.add(dayKey(calendar));
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the months from minDate through the day before maxDate, clears any selection and
     * starts in SINGLE mode.
     */
    public FluentInitializer init(Date minDate, Date maxDate) {
        if (minDate == null || maxDate == null) {
            throw new IllegalArgumentException("minDate and maxDate must be non-null.");
        }
        // Equal dates are rejected too, because they would give an empty range.
        if (!minDate.before(maxDate)) {
            throw new IllegalArgumentException("minDate must be before maxDate.");
        }
        // Times are dropped so that before and after compare whole days.
        minCal = midnight(minDate);
        maxCal = midnight(maxDate);
        today = midnight(new Date());
        selectedCals.clear();
        rangeStarted = false;
        selectionMode = SelectionMode.SINGLE;

        months.clear();
        // Months run from minCal's month to the month of the day before maxCal. With maxCal on the
        // 1st of a month, last falls in the previous month and maxCal's own month is left out;
        // with maxCal on the 15th, its month is included.
        Calendar last = (Calendar) maxCal.clone();
        last.add(Calendar.DAY_OF_MONTH, -1);
        Calendar month = (Calendar) minCal.clone();
        // Each entry is the 1st of its month, which MonthView.bind counts back from to find the
        // grid's first Sunday.
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Compares year first, then month, so the loop also crosses year ends: a span from the
        // eleventh month to the second month of the next year gives four entries.
        while (month.get(Calendar.YEAR) < last.get(Calendar.YEAR)
                || (month.get(Calendar.YEAR) == last.get(Calendar.YEAR)
                && month.get(Calendar.MONTH) <= last.get(Calendar.MONTH))) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        adapter.notifyDataSetChanged();
        // The initializer only lets the caller choose a mode right after init.
        return new FluentInitializer();
    }

    public class FluentInitializer {

        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            // The selection is cleared again, so switching modes never carries over days chosen in
            // another mode.
            selectedCals.clear();
            rangeStarted = false;
            adapter.notifyDataSetChanged();
            return this;
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    /**
     * The chosen days in date order; in RANGE mode every day from start to end.
     */
    public List<Date> getSelectedDates() {
        // Builds a new list of new Dates on each call, so changing it does not change the picker.
        List<Date> dates = new ArrayList<>();
        for (Calendar calendar : selectedCals) {
            dates.add(calendar.getTime());
        }
        return dates;
    }

    private boolean isSelectable(Calendar day) {
        // The minCal check comes first, so nothing can be chosen before init; the allowed range is
        // from minCal up to but not including maxCal.
        return minCal != null && !day.before(minCal) && day.before(maxCal)
                && !uncheckedDays.contains(dayKey(day));
    }

    private void onDayClicked(Calendar day) {
        // Taps on days outside the range or on blocked days are ignored, and the listener is not
        // called.
        if (!isSelectable(day)) {
            return;
        }
        // A tap ends the range only when a start is waiting, the day is not before the start, and
        // no blocked day lies between them. For example, with the start on the 10th, a tap on the
        // 14th while the 12th is blocked makes the 14th a new start.
        if (selectionMode == SelectionMode.RANGE && rangeStarted
                && !day.before(selectedCals.get(0)) && !hasUncheckedBetween(selectedCals.get(0), day)) {
            // Completes the range; a day that cannot be chosen inside it starts a new one
            // instead.
            Calendar cursor = (Calendar) selectedCals.get(0).clone();
            // The list is rebuilt as every day from start to end inclusive, one clone per day. A
            // start on the 10th and an end on the 14th give five entries, and tapping the start
            // again gives a range of one day.
            selectedCals.clear();
            while (!cursor.after(day)) {
                selectedCals.add((Calendar) cursor.clone());
                cursor.add(Calendar.DAY_OF_MONTH, 1);
            }
            rangeStarted = false;
        } else {
            // Any other tap starts over: the old days are reported as unselected, the tapped day
            // becomes the only one, and in RANGE mode it now waits for its end.
            clearOldSelections();
            selectedCals.add(day);
            rangeStarted = selectionMode == SelectionMode.RANGE;
        }
        adapter.notifyDataSetChanged();
        // The listener hears only the tapped day, after the months have been told to refresh. When
        // a range is completed, the days in between are not reported one by one.
        if (dateListener != null) {
            dateListener.onDateSelected(day.getTime());
        }
    }

    private void clearOldSelections() {
        // The list is copied first, so it is already empty when listeners are told.
        List<Calendar> old = new ArrayList<>(selectedCals);
        selectedCals.clear();
        if (dateListener != null) {
            for (Calendar calendar : old) {
                dateListener.onDateUnselected(calendar.getTime());
            }
        }
    }

    private boolean hasUncheckedBetween(Calendar start, Calendar end) {
        // Both ends are inclusive and the walk moves one day at a time, so the cost grows with the
        // length of the span.
        Calendar cursor = (Calendar) start.clone();
        while (!cursor.after(end)) {
            if (uncheckedDays.contains(dayKey(cursor))) {
                return true;
            }
            cursor.add(Calendar.DAY_OF_MONTH, 1);
        }
        return false;
    }

    private RangeState rangeStateOf(Calendar day) {
        // Only days chosen in RANGE mode get a range state; everything else draws as NONE.
        if (selectionMode != SelectionMode.RANGE || !containsDay(selectedCals, day)) {
            return RangeState.NONE;
        }
        if (rangeStarted) {
            // The start is waiting for its end, so the single chosen day gets this state.
            return RangeState.HAVESELCET;
        }
        // A completed range of one day has no separate first and last end, so it is drawn fully
        // rounded.
        if (selectedCals.size() < 2) {
            return RangeState.NONE;
        }
        if (dayKey(day) == dayKey(selectedCals.get(0))) {
            return RangeState.FIRST;
        }
        if (dayKey(day) == dayKey(selectedCals.get(selectedCals.size() - 1))) {
            return RangeState.LAST;
        }
        return RangeState.MIDDLE;
    }

    private static boolean containsDay(List<Calendar> list, Calendar day) {
        // A linear scan by key, so the time fields of the Calendars do not matter.
        int key = dayKey(day);
        for (Calendar calendar : list) {
            if (dayKey(calendar) == key) {
                return true;
            }
        }
        return false;
    }

    private static int dayKey(Calendar calendar) {
        // Packs year, month (counted from 1) and day into one decimal number. For year Y, the
        // third month (index 2) and the 5th, the key is Y*10000 + 305. Different days give
        // different keys, and keys follow date order.
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100
                + calendar.get(Calendar.DAY_OF_MONTH);
    }

    private static Calendar midnight(Date date) {
        // Uses the default time zone and locale, the same ones dayKey reads the fields in.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    private class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled MonthView is rebound in full, so its cells keep nothing from the month
            // they showed before.
            MonthView monthView = convertView instanceof MonthView ? (MonthView) convertView
                    : new MonthView(parent.getContext());
            monthView.bind(months.get(position));
            return monthView;
        }
    }

    /**
     * One month: a title, the week-day names and six rows of seven days, Sunday first.
     */
    private class MonthView extends LinearLayout {

        private TextView title;
        /**
         * Six rows of seven cells are built once per MonthView and reused by every bind.
         */
        private CalendarCellView[][] cells = new CalendarCellView[6][7];
        private LinearLayout[] weeks = new LinearLayout[6];

        MonthView(Context context) {
            super(context);
            setOrientation(VERTICAL);
            int padding = DensityUtils.dp2px(context, 8);
            setPadding(padding, padding, padding, padding);

            title = new TextView(context);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(0xFF333333);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, padding, 0, padding);
            addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            LinearLayout header = new LinearLayout(context);
            for (String name : WEEK_NAMES) {
                TextView week = new TextView(context);
                week.setText(name);
                week.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                week.setTextColor(0xFF999999);
                week.setGravity(Gravity.CENTER);
                header.addView(week, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            // Rows have a fixed height of 44 dp; the seven cells share the row width equally
            // through weight 1.
            int cellHeight = DensityUtils.dp2px(context, 44);
            for (int row = 0; row < 6; row++) {
                LinearLayout week = new LinearLayout(context);
                for (int column = 0; column < 7; column++) {
                    CalendarCellView cell = new CalendarCellView(context);
                    // The cell gets its day-number view before any setter runs, so refreshStyle
                    // has a view to paint.
                    dayViewAdapter.makeCellView(cell);
                    cells[row][column] = cell;
                    week.addView(cell, new LayoutParams(0, cellHeight, 1f));
                }
                weeks[row] = week;
                addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        }

        void bind(Calendar month) {
            title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
            Calendar cursor = (Calendar) month.clone();
            // Back to the Sunday on or before the 1st.
            cursor.add(Calendar.DAY_OF_MONTH, -(cursor.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
            for (int row = 0; row < 6; row++) {
                boolean rowInMonth = false;
                for (int column = 0; column < 7; column++) {
                    final Calendar day = (Calendar) cursor.clone();
                    CalendarCellView cell = cells[row][column];
                    // Comparing only the month index is enough, because the 42 days around one
                    // month never reach the same month in another year.
                    boolean currentMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
                    rowInMonth |= currentMonth;
                    // Neighbouring-month days can never be chosen, even when they lie inside the
                    // allowed range.
                    boolean selectable = currentMonth && isSelectable(day);
                    cell.getDayOfMonthTextView().setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                    cell.setCurrentMonth(currentMonth);
                    cell.setSelectable(selectable);
                    cell.setToday(today != null && dayKey(day) == dayKey(today));
                    cell.setUnchecked(currentMonth && uncheckedDays.contains(dayKey(day)));
                    cell.setRangeState(rangeStateOf(day));
                    // setSelected comes last. Each setter repaints, so the final repaint sees
                    // every flag already set.
                    cell.setSelected(currentMonth && containsDay(selectedCals, day));
                    if (selectable) {
                        cell.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onDayClicked(day);
                            }
                        });
                    } else {
                        // Clicks are also switched off, because removing the listener alone leaves
                        // a recycled cell clickable.
                        cell.setOnClickListener(null);
                        cell.setClickable(false);
                    }
                    // The cursor moves on for hidden rows as well, so all 42 days are always
                    // walked.
                    cursor.add(Calendar.DAY_OF_MONTH, 1);
                }
                // A month needs five or six rows (four for a February starting on Sunday).
                weeks[row].setVisibility(rowInMonth ? VISIBLE : GONE);
            }
        }
    }
}
