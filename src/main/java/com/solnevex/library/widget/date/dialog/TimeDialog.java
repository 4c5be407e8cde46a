package com.solnevex.library.widget.date.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solnevex.library.utils.DateUtil;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.widget.date.builder.TimePickerBuilder;
import com.solnevex.library.widget.date.listener.OnTimeSelectListener;
import com.solnevex.library.widget.date.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

/**
 * 按TimeEnum格式选择时间的对话框：确定后把时间按该格式写入init传入的TextView
 */
public class TimeDialog {

    private Context mContext;
    private TimeEnum mTimeEnum;
    private TextView mTextView;
    /**
     * Date the picker opens on; when null, the TextView's text is parsed, then today is used.
     */
    private Date mDate;
    private Date mEndTime;
    private OnTimeSelectListener mListener;
    private TimePickerView mPickerView;

    public TimeDialog(Context context, TimeEnum timeEnum) {
        mContext = context;
        mTimeEnum = timeEnum;
    }

    /**
     * 绑定显示所选时间的TextView
     */
    public TimeDialog init(TextView textView) {
        mTextView = textView;
        return this;
    }

    /**
     * 设置初始选中的时间；null不改变
     */
    public TimeDialog setDate(Date date) {
        if (date != null) {
            mDate = date;
        }
        return this;
    }

    /**
     * 设置可选的最晚时间
     */
    public TimeDialog setEndTime(Date endTime) {
        mEndTime = endTime;
        // The range is fixed when the picker is built, so it is built again on the next show.
        mPickerView = null;
        return this;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    public TimeDialog show() {
        if (mPickerView == null) {
            Calendar end = null;
            if (mEndTime != null) {
                end = Calendar.getInstance();
                end.setTime(mEndTime);
            }
            mPickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    onSelect(date);
                }
            }).setRangDate(null, end)
                    .isDialog(false)
                    .setType(mTimeEnum.getType())
                    .isCenterLabel(false)
                    .build();
        }
        Date date = mDate;
        if (date == null && mTextView != null && StringUtils.isNotEmpty(mTextView.getText().toString())) {
            date = DateUtil.parse(mTextView.getText().toString(), mTimeEnum.getValue());
        }
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        mPickerView.setDate(calendar);
        mPickerView.show();
        return this;
    }

    private void onSelect(Date date) {
        mDate = date;
        String dateStr = DateUtil.format(date, mTimeEnum.getValue());
        if (mTextView != null) {
            mTextView.setText(dateStr);
        }
        if (mListener != null) {
            mListener.onTimeSelect(date, dateStr, mTextView);
        }
    }
}
