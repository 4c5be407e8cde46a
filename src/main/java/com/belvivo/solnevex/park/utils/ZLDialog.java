/*
 * Builds and controls one Android Dialog per instance, configured by one of several builder
 * methods. Each builder inflates a layout, stores the child views it needs in fields, and returns
 * this so setters can be chained. Later setters, show and dismiss act on whatever the most recent
 * builder stored, so the builder whose layout holds a view must run before that view's setters.
 * Three LoopView wheels serve either as day, hour and minute columns or as province, city and area
 * columns. resetMidData and resetRightData reload the middle and right wheels.
 */
package com.belvivo.solnevex.park.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dd.CircularProgressButton;
import com.belvivo.solnevex.park.R;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.widget.pickview.LoopListener;
import com.solnevex.library.widget.pickview.LoopView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ZLDialog {
    /**
     * Replaced by each builder call. show, dismiss, setCancelable and setOnDismissListener all act
     * on the latest instance.
     */
    private Dialog mDialog;
    private LinearLayout mContain;
    private LoopView mLoopView;
    /**
     * A builder only overwrites the views its own layout provides. For example, buildSexDialog
     * leaves mTitle and mCancel holding whatever an earlier builder stored.
     */
    private TextView mTitle, mContent, mCancel, mComplete;
    private EditText mEditText;
    private Context mContext;

    /**
     * The same three wheels back both the date setters and the address setters. Calling one group
     * after the other restyles and refills the same columns rather than adding new ones.
     */
    private LoopView dayView;
    private LoopView hourView;
    private LoopView minsView;


    private List<Date> selectedDates = new ArrayList<>();

    private LinearLayout ttExtraContent;
    private com.dd.CircularProgressButton mProgressButton;
    private TextView cancel;

    public com.dd.CircularProgressButton getProgressButton() {
        return mProgressButton;
    }

    /**
     * A null context is accepted, but it leaves mContext unset, and every builder inflates its
     * layout with mContext.
     */
    public ZLDialog(Context context) {
        if (context != null) {
            mContext = context;
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        }
    }

    /**
     * Builds a bottom-anchored single-list picker. Only mComplete and mLoopView are refreshed, so
     * setListItem and setScollListener go with this builder.
     */
    public ZLDialog buildSexDialog() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.layout_list_dialog, null);
        mComplete = (TextView) mView.findViewById(R.id.complete);
        mLoopView = (LoopView) mView.findViewById(R.id.loopView);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(mView);
        mDialog.setCancelable(true);
        Window dialogWindow = mDialog.getWindow();
        // Unlike the centered builders, this one checks for a null window and simply skips the
        // gravity when there is none.
        if (dialogWindow != null)
            dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        LinearLayout lLayout_bg = (LinearLayout) mView.findViewById(R.id.sex_bg);
        // The background row is given the full width that DensityUtils reports for the screen, so
        // the sheet spans edge to edge.
        lLayout_bg.setLayoutParams(new FrameLayout.LayoutParams(DensityUtils.getScreenWidth(mContext), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    /**
     * Centered modal with a title, an input field and two buttons. Back presses and outside
     * touches are both ignored, so only the cancel button (wired to dismiss) or a confirm listener
     * can close it.
     */
    public ZLDialog builderEditTipDialog() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.edit_dialog_tip, null);
        mTitle = (TextView) mView.findViewById(R.id.tip_title);
        mEditText = (EditText) mView.findViewById(R.id.edit);
        mCancel = (TextView) mView.findViewById(R.id.cancel);
        mComplete = (TextView) mView.findViewById(R.id.confirm);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(mView);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // The width is 75% of the screen width, truncated by the int cast: 1080 gives 810, and
        // 1081 gives 810 (810.75 truncated). The height wraps the content.
        mView.setLayoutParams(new FrameLayout.LayoutParams((int) (DensityUtils.getScreenWidth(mContext) * 0.75d), ViewGroup.LayoutParams.WRAP_CONTENT));
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;

    }

    /**
     * The three arguments are string resource ids for the left button, the right button and the
     * bottom title. The top title is stored but hidden, so the bottom title is the one shown.
     */
    public ZLDialog builderSelectTipDialog(int resLeftStringId, int resRightStringId, int tipTitleResId) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_tip, null);
        TextView bTitle = (TextView) mView.findViewById(R.id.bottom_title);
        bTitle.setVisibility(View.VISIBLE);
        bTitle.setTextSize(17);
        mTitle = (TextView) mView.findViewById(R.id.tip_title);
        mTitle.setTextSize(13);

        mTitle.setVisibility(View.GONE);
        mCancel = (TextView) mView.findViewById(R.id.cancel);
        mComplete = (TextView) mView.findViewById(R.id.confirm);
        mCancel.setText(resLeftStringId);
        mComplete.setText(resRightStringId);
        bTitle.setText(tipTitleResId);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(mView);
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        mView.setLayoutParams(new FrameLayout.LayoutParams((int) (DensityUtils.getScreenWidth(mContext) * 0.75d), ViewGroup.LayoutParams.WRAP_CONTENT));
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return this;

    }


    /**
     * Same layout as builderSelectTipDialog, but the left button gets no dismiss listener here.
     * The caller must attach one through setCancel, and the cancel code chooses how the dialog may
     * be closed.
     */
    public ZLDialog builderSelectTipDialogOne(int resLeftStringId, int resRightStringId, int tipTitleResId, int cancel) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_tip, null);
        TextView bTitle = (TextView) mView.findViewById(R.id.bottom_title);
        bTitle.setVisibility(View.VISIBLE);
        bTitle.setTextSize(17);
        mTitle = (TextView) mView.findViewById(R.id.tip_title);
        mTitle.setTextSize(13);

        mTitle.setVisibility(View.GONE);
        mCancel = (TextView) mView.findViewById(R.id.cancel);
        mComplete = (TextView) mView.findViewById(R.id.confirm);
        mCancel.setText(resLeftStringId);
        mComplete.setText(resRightStringId);
        bTitle.setText(tipTitleResId);
        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(mView);

        // Each code maps to (back closes, outside touch closes): 0 gives both, 1 outside only, 2
        // back only, 9 neither. Any other value leaves the Dialog's own defaults in place.
        switch (cancel) {
            case 1:
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(true);
                break;
            case 2:
                mDialog.setCancelable(true);
                mDialog.setCanceledOnTouchOutside(false);
                break;
            case 0:
                mDialog.setCancelable(true);
                mDialog.setCanceledOnTouchOutside(true);
                break;
            case 9:
                mDialog.setCancelable(false);
                mDialog.setCanceledOnTouchOutside(false);
                break;
        }

        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        mView.setLayoutParams(new FrameLayout.LayoutParams((int) (DensityUtils.getScreenWidth(mContext) * 0.75d), ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;

    }

    /**
     * Each call appends a centered 17sp text row and a divider to mContain, so rows stack in call
     * order. resId is a color resource, and the row height comes from the item_height dimension.
     */
    public void addMidTipMsg(String info, int resId, View.OnClickListener clickListener) {
        TextView tv = new TextView(mContext);
        tv.setText(info);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tv.setTextColor(ContextCompat.getColor(mContext, resId));
        tv.setBackgroundResource(R.drawable.list_item_selector);
        tv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.item_height)));
        tv.setOnClickListener(clickListener);
        tv.setGravity(Gravity.CENTER);
        mContain.addView(tv);
        View line = new View(mContext);
        line.setBackgroundResource(R.color.linegray);
        line.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) mContext.getResources().getDimension(R.dimen.size_1)));
        mContain.addView(line);
    }

    public void setCancel(String text) {
        mCancel.setText(text);
    }

    /**
     * This replaces the dismiss listener the tip builders put on the cancel button, so the new
     * listener must call dismiss itself if the dialog should close.
     */
    public void setCancel(View.OnClickListener clickListener) {
        mCancel.setOnClickListener(clickListener);
    }

    public void setCancel(String text, View.OnClickListener clickListener) {
        mCancel.setText(text);
        mCancel.setOnClickListener(clickListener);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public void setEditText(EditText editText) {
        mEditText = editText;
    }

    /**
     * Does nothing when no builder has stored a title view.
     */
    public void setTitle(String s) {
        if (mTitle != null)
            mTitle.setText(s);
    }

    /**
     * Each part is updated independently, so a missing content view does not block the title
     * update.
     */
    public void setTitle(String s, String con) {
        if (mTitle != null)
            mTitle.setText(s);
        if (mContent != null)
            mContent.setText(con);
    }

    public void setTitle(SpannableStringBuilder s) {
        if (mTitle != null) {
            mTitle.setText(s);
        }
    }

    public void setUpdateGrade(View.OnClickListener clickListener) {
        mProgressButton.setOnClickListener(clickListener);
    }

    /**
     * Confirm never closes the dialog on its own, so the listener is responsible for calling
     * dismiss.
     */
    public void setConfirm(View.OnClickListener clickListener) {
        mComplete.setOnClickListener(clickListener);
    }

    public void setConfirm(String text, View.OnClickListener clickListener) {
        mComplete.setText(text);
        mComplete.setOnClickListener(clickListener);
    }

    /**
     * Sets back-key and outside-touch cancelling to the same value, overriding any split chosen by
     * builderSelectTipDialogOne's cancel code.
     */
    public void setCancelable(boolean cancle) {
        mDialog.setCancelable(cancle);
        mDialog.setCanceledOnTouchOutside(cancle);
    }

    /**
     * Fills the single wheel from buildSexDialog with wraparound turned off and selects the item
     * at positon.
     */
    public void setListItem(List<String> list, int positon) {
        mLoopView.setList(list);
        mLoopView.setNotLoop();
        mLoopView.setCurrentItem(positon);

    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mDialog.setOnDismissListener(onDismissListener);
    }

    public void setScollListener(LoopListener scollListener) {
        mLoopView.setListener(scollListener);
    }

    /**
     * The null and isShowing checks make repeated calls, or calls before any builder, do nothing.
     */
    public void show() {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Mirrors show: does nothing if the dialog was never built or is already hidden.
     */
    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    //设置日期
    public void setDateItem(List<String> list, int curentPosition, LoopListener scollListener) {
        // Only this date setter turns off looping. setHourItem and setMinsItem keep whatever loop
        // mode their wheels already had.
        dayView.setList(list);
        dayView.setViewSize(4);
        dayView.setNotLoop();
        dayView.setCurrentItem(curentPosition);
        dayView.setListener(scollListener);
    }

    //设置时
    public void setHourItem(List<String> list, int curentPosition, LoopListener scollListener) {
        hourView.setList(list);
        hourView.setViewSize(1);
        hourView.setCurrentItem(curentPosition);
        hourView.setListener(scollListener);
    }

    //设置分
    public void setMinsItem(List<String> list, int curentPosition, LoopListener scollListener) {
        minsView.setList(list);
        minsView.setViewSize(1);
        minsView.setCurrentItem(curentPosition);
        minsView.setListener(scollListener);
    }


    //设置省
    public void setProvinceItem(List<String> list, int curentPosition, LoopListener scollListener) {
        // Province, city and area setters share the same styling: view size 2, text size 17, no
        // looping and zoom on. They reuse the wheels of the date setters.
        dayView.setViewSize(2);
        dayView.setTextSize(17);
        dayView.setList(list);
        dayView.setNotLoop();
        dayView.setCurrentItem(curentPosition);
        dayView.setListener(scollListener);
        dayView.setZoom(true);
    }

    //设置市
    public void setCityItem(List<String> list, int curentPosition, LoopListener scollListener) {
        hourView.setViewSize(2);
        hourView.setTextSize(17);
        hourView.setList(list);
        hourView.setNotLoop();
        hourView.setCurrentItem(curentPosition);
        hourView.setListener(scollListener);
        hourView.setZoom(true);
    }

    //设置区
    public void setAreaItem(List<String> list, int curentPosition, LoopListener scollListener) {
        minsView.setViewSize(2);
        minsView.setTextSize(17);
        minsView.setList(list);
        minsView.setNotLoop();
        minsView.setCurrentItem(curentPosition);
        minsView.setListener(scollListener);
        minsView.setZoom(true);
    }

    //更新中间列表数据
    public void resetMidData(List<String> list) {
        // Jumping back to index 0 keeps the selection valid when the new list is shorter than the
        // previous position, e.g. position 7 in a list of 3.
        hourView.setList(list);
        hourView.setCurrentItem(0);
    }

    //更新右列表数据
    public void resetRightData(List<String> list) {
        // Same reset as resetMidData, applied to the right wheel.
        minsView.setList(list);
        minsView.setCurrentItem(0);
    }
}
