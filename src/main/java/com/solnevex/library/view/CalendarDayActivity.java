/*
 * Shows a single-date calendar picker whose range runs from now to 90 days ahead, and hands the
 * picked date back to the caller. initData sets the range and the list of dates to mark, and shows
 * or hides the date-state row from an intent extra. initWidget installs the listener that, on a
 * selection, puts the date in the result intent and finishes. The close button finishes without
 * setting a result.
 */
package com.solnevex.library.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.library.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarDayActivity extends BaseActivity {
    @BindView(R.id.calendar_view)
    CalendarPickerView mCalendarView;
    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.date_state_lin)
    LinearLayout dateStateLin;

    private boolean dateState;
    private List<Calendar> unChekcCals = new ArrayList<>();


    @Override
    public void setRootView() {
        setContentView(R.layout.calendar_day);
    }

    @Override
    protected void initData() {
        //设置可选日期范围（今天起90天）
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.DAY_OF_YEAR, 90);

        Date today = new Date();

        // The list is handed to the picker as it stands; initCheckDate is the only code here that
        // adds to it.
        mCalendarView.setCheckDate(unChekcCals);
        mCalendarView.init(today, nextYear.getTime())
                .inMode(CalendarPickerView.SelectionMode.SINGLE);


        // Defaults to true, so the row is shown unless the caller passes false.
        dateState = getIntent().getBooleanExtra("date_state_lin", true);

        if (dateState) {
            dateStateLin.setVisibility(View.VISIBLE);
        } else {
            dateStateLin.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initWidget() {
        //设置日历的选择监听
        mCalendarView.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                List<Date> selectedDates = mCalendarView.getSelectedDates();
                ZLLogger.debug("集合" + selectedDates.toString());

                Intent bookIntent = new Intent();
                // Sent as milliseconds since the epoch, so the caller gets a long, not a Date.
                bookIntent.putExtra("date", date.getTime());
                setResult(RESULT_OK, bookIntent);
                finish();

            }

            @Override
            public void onDateUnselected(Date date) {


            }
        });
    }

    private void initCheckDate() {


        // Each entry keeps the current time of day and changes only the day; for example, when
        // built on the 10th, this one falls on the 19th of the current month.
        Calendar select17 = Calendar.getInstance();
        select17.set(Calendar.DATE, 19);
        unChekcCals.add(select17);


        // Days 26 through 31. In a shorter month the lenient Calendar rolls the extra days over,
        // so day 31 in a 30-day month becomes the 1st of the next month.
        for (int anInt = 26; anInt < 32; anInt++) {
            Calendar select2 = Calendar.getInstance();
            select2.set(Calendar.DATE, anInt);
            unChekcCals.add(select2);
        }

        // Days 1 and 2 of the next month: the day is set first, then the month is advanced by one.
        for (int i = 1; i < 3; i++) {
            Calendar select2 = Calendar.getInstance();
            select2.set(Calendar.DATE, i);
            select2.add(Calendar.MONTH, 1);
            unChekcCals.add(select2);
        }

        Calendar select18 = Calendar.getInstance();
        select18.set(Calendar.DATE, 18);
        select18.add(Calendar.MONTH, 1);
        unChekcCals.add(select18);


    }

    @OnClick({R.id.close, R.id.complete})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        if (v.getId() == R.id.close) {
            finish();
        } else if (v.getId() == R.id.complete) {


        }
    }
}
