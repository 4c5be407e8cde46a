/*
 * Draws one day of the month grid. The day-number TextView is handed in from outside, and every
 * state setter stores its flag and then repaints through refreshStyle, so the look always follows
 * the latest combination of flags. Days outside the shown month are blanked. A selection gets a
 * filled background whose corners depend on the cell's place in a range, days that cannot be
 * chosen get a grey fill and struck-through text, and other days only change their text colour.
 * Until setDayOfMonthTextView has been called, the setters only store their flags.
 */
package com.solnevex.library.widget.timessquare;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solnevex.library.utils.DensityUtils;

/**
 * 日历中的一天。日期文字由DayViewAdapter创建，状态决定背景和文字颜色
 */
public class CalendarCellView extends FrameLayout {

    /**
     * Fill for selected days, and the text colour for today and for the pale middle days of a
     * range.
     */
    private static final int COLOR_SELECTED = 0xFF3A8BFF;
    /**
     * Pale fill for the middle days of a completed range.
     */
    private static final int COLOR_RANGE = 0xFFD6E6FF;
    private static final int COLOR_UNCHECKED = 0xFFF2F2F2;
    private static final int COLOR_TEXT = 0xFF333333;
    private static final int COLOR_DISABLED = 0xFFCCCCCC;

    /**
     * Null until setDayOfMonthTextView runs, and refreshStyle does nothing while it is null.
     */
    private TextView dayOfMonthTextView;
    private boolean isCurrentMonth = true;
    private boolean isSelectable = true;
    private boolean isToday = false;
    private boolean isUnchecked = false;
    private RangeState rangeState = RangeState.NONE;

    public CalendarCellView(Context context) {
        this(context, null);
    }

    public CalendarCellView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Setting the view does not repaint it, so it must be set before the state setters run.
     */
    public void setDayOfMonthTextView(TextView textView) {
        dayOfMonthTextView = textView;
    }

    public TextView getDayOfMonthTextView() {
        return dayOfMonthTextView;
    }

    /**
     * Days of the neighbouring months fill the first and last week but show nothing.
     */
    public void setCurrentMonth(boolean currentMonth) {
        isCurrentMonth = currentMonth;
        refreshStyle();
    }

    public void setSelectable(boolean selectable) {
        isSelectable = selectable;
        refreshStyle();
    }

    public void setToday(boolean today) {
        isToday = today;
        refreshStyle();
    }

    /**
     * A day that cannot be chosen (set through CalendarPickerView.setCheckDate).
     */
    public void setUnchecked(boolean unchecked) {
        isUnchecked = unchecked;
        refreshStyle();
    }

    public void setRangeState(RangeState state) {
        // A null state is stored as NONE, so refreshStyle never compares against null.
        rangeState = state == null ? RangeState.NONE : state;
        refreshStyle();
    }

    @Override
    public void setSelected(boolean selected) {
        // Overridden so that selection repaints the cell like the other flags; refreshStyle reads
        // it back through isSelected().
        super.setSelected(selected);
        refreshStyle();
    }

    private void refreshStyle() {
        if (dayOfMonthTextView == null) {
            return;
        }
        // Neighbouring-month days keep their space but hide the text and drop the background;
        // every other flag is ignored for them.
        if (!isCurrentMonth) {
            dayOfMonthTextView.setVisibility(View.INVISIBLE);
            setBackground(null);
            return;
        }
        dayOfMonthTextView.setVisibility(View.VISIBLE);
        Paint paint = dayOfMonthTextView.getPaint();
        // Only the strike-through bit is toggled; the paint's other flags are kept as they are.
        paint.setFlags(isUnchecked ? paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG
                : paint.getFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

        // 4 dp converted to pixels, shared by every rounded corner.
        float radius = DensityUtils.dp2px(getContext(), 4);
        // A new drawable is made on each repaint, so cells never share one background.
        GradientDrawable background = new GradientDrawable();
        int textColor;
        // Selection is checked before the unchecked look. A selected middle day gets square
        // corners on a pale fill, so neighbouring cells join into one band.
        if (isSelected() && rangeState == RangeState.MIDDLE) {
            background.setColor(COLOR_RANGE);
            textColor = COLOR_SELECTED;
        } else if (isSelected()) {
            background.setColor(COLOR_SELECTED);
            // A range's ends are rounded on their outer side only, so they join the middle days.
            if (rangeState == RangeState.FIRST) {
                // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left,
                // so FIRST rounds the left side and LAST rounds the right side.
                background.setCornerRadii(new float[]{radius, radius, 0, 0, 0, 0, radius, radius});
            } else if (rangeState == RangeState.LAST) {
                background.setCornerRadii(new float[]{0, 0, radius, radius, radius, radius, 0, 0});
            } else {
                // Every other state is rounded on all corners: a single day, a range of one day,
                // or a start still waiting for its end.
                background.setCornerRadius(radius);
            }
            textColor = Color.WHITE;
        } else if (isUnchecked) {
            background.setColor(COLOR_UNCHECKED);
            textColor = COLOR_DISABLED;
        } else {
            // No fill at all. Because of the order of checks, a day that is not selectable shows
            // disabled grey even when it is today.
            background = null;
            if (!isSelectable) {
                textColor = COLOR_DISABLED;
            } else if (isToday) {
                textColor = COLOR_SELECTED;
            } else {
                textColor = COLOR_TEXT;
            }
        }
        setBackground(background);
        dayOfMonthTextView.setTextColor(textColor);
    }
}
