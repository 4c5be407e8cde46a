package com.solnevex.library.widget.date.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选中回调。按需重写其中一个方法
 */
public class OnTimeSelectListener {

    /**
     * Called by the time picker with the chosen date. Override to use it.
     */
    public void onTimeSelect(Date date, View v) {
        // The base listener keeps no state; the picker has already shown the choice.
    }

    /**
     * Called by TimeDialog with the date and the text shown for it. By default it passes the
     * date on to onTimeSelect(Date, View).
     */
    public void onTimeSelect(Date date, String dateStr, View v) {
        onTimeSelect(date, v);
    }
}
