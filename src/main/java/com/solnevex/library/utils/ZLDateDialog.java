/*
 * A reusable bottom-sheet dialog that a caller builds in two steps: first one build* method
 * inflates a layout, creates the Dialog and fills the view fields, and then setters fill those
 * views before show or dismiss. Each build method fills a different set of fields: buildSexDialog
 * fills mTitle, mComplete and mLoopView, buildDateDialog fills the cancel and complete buttons,
 * the title and the three wheels, and buildCalendarDialog fills only mComplete. A setter used with
 * a build method that did not fill its field hits a null reference. The same three wheels also
 * serve a province, city and area picker.
 */
package com.solnevex.library.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnevex.library.R;
import com.solnevex.library.widget.pickview.LoopListener;
import com.solnevex.library.widget.pickview.LoopView;
import com.solnevex.library.widget.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 选择日期弹框
 */
public class ZLDateDialog {

    /**
     * Single wheel, filled only by buildSexDialog and driven by setListItem and setScollListener.
     */
    private LoopView mLoopView;

    private TextView mTitle;
    private TextView mContent;
    private TextView mCancel;
    private TextView mComplete;
    private Dialog mDialog;
    private Context mContext;
    /**
     * Refilled on each calendar selection with the picker's current selected dates.
     */
    private List<Date> selectedDates = new ArrayList<>();

    /**
     * The left, middle and right wheels of the date layout; the set*Item, resetMidData,
     * resetRightData and setLoopViewData methods all work on these.
     */
    private LoopView dayView;
    private LoopView hourView;
    private LoopView minsView;


    /**
     * A null context leaves mContext null, so a later build call has no context to inflate with.
     */
    public ZLDateDialog(Context context) {
        if(context!=null){
            mContext = context;
        }
    }

    /**
     * Creates a single-list dialog whose complete button has no listener until setConfirm is
     * called; mCancel is not filled here.
     */
    public ZLDateDialog buildSexDialog() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_list_dialog, null);
        mTitle = (TextView) view.findViewById(R.id.title);
        mComplete = (TextView) view.findViewById(R.id.complete);
        mLoopView = (LoopView) view.findViewById(R.id.loopView);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        Window dialogWindow = mDialog.getWindow();
        // The window is null-checked here only; the other build methods call getWindow directly.
        if(dialogWindow!= null){
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }
        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.sex_bg);
        // Forces the sheet to the full screen width, with its height wrapping the content.
        FrameLayout.LayoutParams return_attendence = new FrameLayout.LayoutParams(DensityUtils.getScreenWidth(mContext),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lLayout_bg.setLayoutParams(return_attendence);
        return this;
    }
    /**
     * Cancel and complete both only dismiss by default; setCancel and setConfirm replace these
     * listeners, so a custom confirm listener must dismiss the dialog itself if needed.
     */
    public ZLDateDialog buildDateDialog(String title) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_date_dialog, null);
        mCancel = (TextView) view.findViewById(R.id.cancel);
        mComplete = (TextView) view.findViewById(R.id.complete);
        mTitle = (TextView) view.findViewById(R.id.title);
        dayView = (LoopView) view.findViewById(R.id.day);
        hourView = (LoopView) view.findViewById(R.id.hour);
        minsView = (LoopView) view.findViewById(R.id.mins);

        mTitle.setText(title);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.date_bg);
        FrameLayout.LayoutParams return_attendence = new FrameLayout.LayoutParams(DensityUtils.getScreenWidth(mContext),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lLayout_bg.setLayoutParams(return_attendence);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return this;
    }

    /**
     * Same as buildDateDialog(String); flags true additionally centres the content of the wheel
     * row.
     */
    public ZLDateDialog buildDateDialog(String title, boolean flags) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_date_dialog, null);
        mCancel = (TextView) view.findViewById(R.id.cancel);
        mComplete = (TextView) view.findViewById(R.id.complete);
        mTitle = (TextView) view.findViewById(R.id.title);
        if(flags){
            LinearLayout layoutParent = (LinearLayout) view.findViewById(R.id.linerLayout);
            layoutParent.setGravity(Gravity.CENTER);
        }
        dayView = (LoopView) view.findViewById(R.id.day);
        hourView = (LoopView) view.findViewById(R.id.hour);
        minsView = (LoopView) view.findViewById(R.id.mins);

        mTitle.setText(title);

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        LinearLayout lLayout_bg = (LinearLayout) view.findViewById(R.id.date_bg);
        FrameLayout.LayoutParams return_attendence = new FrameLayout.LayoutParams(DensityUtils.getScreenWidth(mContext),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lLayout_bg.setLayoutParams(return_attendence);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        mComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return this;
    }
    /**
     * Range calendar from today to 90 days ahead. dateState shows the legend row or makes it
     * invisible, which still keeps its space.
     */
    public ZLDateDialog buildCalendarDialog(List<Calendar> unChekcCals, boolean dateState) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.calendar_day, null);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.date_state_lin);
        if(dateState){
            linearLayout.setVisibility(View.VISIBLE);
        }else {
            linearLayout.setVisibility(View.INVISIBLE);
        }
        final CalendarPickerView mCalendar = (CalendarPickerView) view.findViewById(R.id.calendar_view);
        final LinearLayout llHead = (LinearLayout) view.findViewById(R.id.ll_head);
        mComplete = (TextView) view.findViewById(R.id.complete);
        Date today = new Date();
        Calendar mCalMax = Calendar.getInstance();
        mCalMax.add(Calendar.DAY_OF_YEAR, 90);
        // The unselectable dates are set before init.
        mCalendar.setCheckDate(unChekcCals);
        mCalendar.init(today, mCalMax.getTime())
                .inMode(CalendarPickerView.SelectionMode.RANGE);
        mCalendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                // Clearing first makes the list mirror the picker's selection instead of
                // accumulating across taps.
                selectedDates.clear();
                selectedDates.addAll(mCalendar.getSelectedDates());
                ZLLogger.debug("array -- >" + selectedDates.toString());
                // Runs once, when the first selection is made while the button is hidden: it
                // reveals complete and anchors the header above it.
                if (selectedDates.size() > 0 && mComplete.getVisibility() == View.GONE) {
                    mComplete.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams calendar2 = (RelativeLayout.LayoutParams) llHead.getLayoutParams();
                    calendar2.addRule(RelativeLayout.ABOVE, mComplete.getId());
                }
            }
            @Override
            public void onDateUnselected(Date date) {
            }
        });
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCancelable(true);
        mDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        RelativeLayout lLayout_bg = (RelativeLayout) view.findViewById(R.id.calendar_day_bg);
        FrameLayout.LayoutParams return_attendence = new FrameLayout.LayoutParams(DensityUtils.getScreenWidth(mContext),
                DensityUtils.getScreenHeight(mContext) * 4 / 5);
        lLayout_bg.setLayoutParams(return_attendence);

        // Close only dismisses; complete has no listener here until setConfirm.
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;
    }


    /**
     * 初始化日期
     */
    public void setDateItem(List<String> listItem, int position, LoopListener loopListener) {
        // The day wheel shows four items and does not loop.
        dayView.setList(listItem);
        dayView.setViewSize(4);
        dayView.setNotLoop();
        dayView.setCurrentItem(position);
        dayView.setListener(loopListener);
    }

    /**
     * 初始化时间
     */
    public void setHourItem(List<String> listItem, int position, LoopListener loopListener) {
        hourView.setList(listItem);
        // Unlike the day wheel, setNotLoop is not called, so the hour and minute wheels keep
        // LoopView's default loop mode.
        hourView.setViewSize(1);
        hourView.setCurrentItem(position);
        hourView.setListener(loopListener);
    }

    /**
     * 初始化时间
     */
    public void setMinsItem(List<String> listItem, int position, LoopListener loopListener) {
        minsView.setList(listItem);
        minsView.setViewSize(1);
        minsView.setCurrentItem(position);
        minsView.setListener(loopListener);
    }

    /**
     * Needs buildSexDialog to have filled mLoopView.
     */
    public void setListItem(List<String> listItem, int position) {
        mLoopView.setList(listItem);
        mLoopView.setNotLoop();
        mLoopView.setCurrentItem(position);
    }

    public void setScollListener(LoopListener stringLoopListener){
        mLoopView.setListener(stringLoopListener);
    }

    public void setTitle(String title) {
        if(mTitle != null) {
            mTitle.setText(title);
        }
    }

    public void setContentText(String title) {
        if(mContent != null) {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(title);
        }
    }
    public void setJumpContentText(String title) {
        if(mContent != null) {
            mContent.setVisibility(View.VISIBLE);
            mContent.setText(title);
        }
    }

    public void setTitle(SpannableStringBuilder title) {
        if(mTitle != null) {
            mTitle.setText(title);
        }
    }

    /**
     * Replaces any listener set earlier, including the dismiss-only default from buildDateDialog.
     */
    public void setConfirm(View.OnClickListener click) {
        mComplete.setOnClickListener(click);
    }
    public void setConfirm(String str,View.OnClickListener click) {
        mComplete.setText(str);
        mComplete.setOnClickListener(click);
    }

    public void setTitleGravity(int gravity) {
        if (mTitle != null) {
            mTitle.setGravity(gravity);
        }
    }

    /**
     * mCancel is filled only by buildDateDialog; the setCancel methods are unchecked.
     */
    public void setCancel(String text) {
        mCancel.setText(text);
    }

    public void setCancel(View.OnClickListener listener) {
        mCancel.setOnClickListener(listener);
    }

    public void setCancel(String text,View.OnClickListener listener) {
        mCancel.setText(text);
        mCancel.setOnClickListener(listener);
    }


    /**
     * Applies the flag both to the back key and to touches outside the dialog.
     */
    public void setCancelable(boolean cancle){
        mDialog.setCancelable(cancle);
        mDialog.setCanceledOnTouchOutside(cancle);
    }

    public void show() {
        // The isShowing check keeps a repeated call from showing the dialog again.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public boolean isShow(){
        // False until a build method has created the dialog.
        return mDialog == null ? false : mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * 设置循环滚动数据api
     */
    public void setLoopViewData(int type ,int currentSize, int initialSize, List<String> listItem, final boolean loopState, int initialPosition, final LoopListener loopListener){
        // 0, 1 and 2 select the left, middle and right wheels; any other type does nothing.
        switch (type){
            case 0 :
                setLoopView(dayView, currentSize, initialSize, listItem, loopState, initialPosition, loopListener);
                break;
            case 1 :
                setLoopView(hourView, currentSize, initialSize, listItem, loopState, initialPosition, loopListener);
                break;
            case 2 :
                setLoopView(minsView, currentSize, initialSize, listItem, loopState, initialPosition, loopListener);
                break;
        }
    }

    private void setLoopView(LoopView loopView, int currentSize, int initialSize, List<String> listItem, final boolean loopState, int initialPosition, final LoopListener loopListener){
        loopView.setList(listItem);
        loopView.setViewSize(currentSize, initialSize);
        // Only false switches looping off; true leaves the wheel's current loop mode untouched.
        if(!loopState){
            loopView.setNotLoop();
        }
        loopView.setCurrentItem(initialPosition);
        loopView.setListener(loopListener);
    }

    /**
     * 刷新中间数据
     */
    public void resetMidData(List<String> listItem){
        // Replaces the middle wheel's items and selects index 0 instead of keeping the previous
        // position.
        hourView.setList(listItem);
        hourView.setCurrentItem(0);
    }

    /**
     * 刷新中间数据
     */
    public void resetMidData(List<String> listItem,int itemIndex){
        hourView.setList(listItem);
        hourView.setCurrentItem(itemIndex);
    }
    /**
     * 刷新右边数据
     */
    public void resetRightData(List<String> listItem){
        // Replaces the right wheel's items and selects index 0.
        minsView.setList(listItem);
        minsView.setCurrentItem(0);
    }

    /**
     * 刷新右边数据
     */
    public void resetRightData(List<String> listItem,int itemIndex){
        minsView.setList(listItem);
        minsView.setCurrentItem(itemIndex);
    }


    /**
     * 初始化省份
     */
    public void setProvinceItem(List<String> listItem, int position, LoopListener loopListener) {
        // Size and text size are set before the list, and zoom is switched on for the selected
        // item.
        dayView.setViewSize(2);
        dayView.setTextSize(17f);
        dayView.setList(listItem);
        dayView.setNotLoop();
        dayView.setCurrentItem(position);
        dayView.setListener(loopListener);
        dayView.setZoom(true);
    }

    /**
     * 初始化城市
     */
    public void setCityItem(List<String> listItem, int position, LoopListener loopListener) {
        hourView.setViewSize(2);
        hourView.setTextSize(17f);
        hourView.setList(listItem);
        hourView.setNotLoop();
        hourView.setCurrentItem(position);
        hourView.setListener(loopListener);
        hourView.setZoom(true);
    }

    /**
     * 初始化区域
     */
    public void setAreaItem(List<String> listItem, int position, LoopListener loopListener) {
        minsView.setViewSize(2);
        minsView.setTextSize(17f);
        minsView.setList(listItem);
        minsView.setNotLoop();
        minsView.setCurrentItem(position);
        minsView.setListener(loopListener);
        minsView.setZoom(true);
    }
}
