/*
 * A fluent wrapper around one TimePickerView: the constructor creates the view with the select
 * listener, and each setter forwards its value to that view and returns this. build() calls init()
 * on the view and hands it back, so setters called before build() reach the view before its
 * init().
 */
package com.solnevex.library.widget.date.builder;

import android.content.Context;

import com.solnevex.library.widget.date.listener.CustomListener;
import com.solnevex.library.widget.date.listener.OnTimeSelectListener;
import com.solnevex.library.widget.date.view.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器的构建类，链式设置后调用build()
 */
public class TimePickerBuilder {

    private TimePickerView mPickerView;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        // The view is created at once, so each builder owns exactly one picker.
        mPickerView = new TimePickerView(context, listener);
    }

    /**
     * 设置起止日期，null为不限
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mPickerView.setRangDate(startDate, endDate);
        return this;
    }

    /**
     * 是否显示为对话框样式（居中），否则从底部弹出
     */
    public TimePickerBuilder isDialog(boolean isDialog) {
        mPickerView.setDialog(isDialog);
        return this;
    }

    /**
     * 显示的滚轮：年、月、日、时、分、秒
     */
    public TimePickerBuilder setType(boolean[] type) {
        mPickerView.setType(type);
        return this;
    }

    /**
     * 是否只显示中间选中项的label文字
     */
    public TimePickerBuilder isCenterLabel(boolean isCenterLabel) {
        mPickerView.setCenterLabel(isCenterLabel);
        return this;
    }

    /**
     * 设置分割线的颜色
     */
    public TimePickerBuilder setDividerColor(int dividerColor) {
        mPickerView.setDividerColor(dividerColor);
        return this;
    }

    /**
     * 自定义顶部布局，按钮事件在customListener中设置
     */
    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        mPickerView.setLayoutRes(layoutRes, customListener);
        return this;
    }

    /**
     * Each call runs init() again on the same view and returns that same instance.
     */
    public TimePickerView build() {
        mPickerView.init();
        return mPickerView;
    }
}
