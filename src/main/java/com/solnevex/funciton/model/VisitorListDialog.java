/*
 * Drives a visitor selection popup from the "more" button (ll_more) in the host activity. The
 * constructor builds a DialogSelectOrderVisitor over the given list and makes each ll_more click
 * toggle that popup. While the popup is open, llOrder is dimmed and made clickable, so a tap on it
 * closes the popup; iShowDialog records whether the next button click opens or closes it. The
 * popup's close and pick events pass through an inner callback, which clears the dimming and then
 * forwards them to the caller's callback.
 */
package com.solnevex.funciton.model;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.solnevex.funciton.bean.ModelBean;
import com.solnevex.funciton.widget.DialogSelectOrderVisitor;
import com.solnevex.park.function.R;

import java.util.List;

public class VisitorListDialog {
    private DialogSelectOrderVisitor mDialogSelect;
    private LinearLayout mLLSelect;
    public static final String KEY = "my_person";
    private Activity mContext;
    private LinearLayout mLLOrder;
    private List<ModelBean> list;

    public VisitorListDialog(Activity context, LinearLayout llOrder, int code, List<ModelBean> list, DialogSelectOrderVisitor.SelectCallBack dialogCallBack) {
        mContext = context;
        mLLOrder = llOrder;
        mDialogCallBack = dialogCallBack;
        mCode = code;
        this.list = list;
        // Field initializers run before this body, so mDialogCallBackItem already exists here and
        // mCode already holds the passed code rather than -1.
        mDialogSelect = new DialogSelectOrderVisitor(context, mCode, list);
        mDialogSelect.setSelectCallBack(mDialogCallBackItem);
        mLLSelect = (LinearLayout) mContext.findViewById(R.id.ll_more);
        mLLSelect.setOnClickListener(mOnClickListener);
        // Passing 0 for both animations turns off the activity transition animation.
        mContext.overridePendingTransition(0, 0);
    }

    /**
     * This -1 is assigned before the constructor body runs, and the body then overwrites it with
     * the passed code.
     */
    private int mCode = -1;
    /**
     * True while the popup is hidden, so the next ll_more click opens it; false while it is open.
     */
    private boolean iShowDialog = true;

    /**
     * Sits between the popup and the caller: each event first removes the dimming, marks the popup
     * as hidden and stops llOrder taking taps, then forwards to mDialogCallBack.
     */
    private DialogSelectOrderVisitor.SelectCallBack mDialogCallBackItem = new DialogSelectOrderVisitor.SelectCallBack() {

        @Override
        public void onClose() {
            setBackgroundAlpha(0);
            iShowDialog = true;
            mLLOrder.setClickable(false);
            mDialogCallBack.onClose();
        }

        @Override
        public void onSuccess(int position) {
            setBackgroundAlpha(0);
            iShowDialog = true;
            mLLOrder.setClickable(false);
            mDialogCallBack.onSuccess(position);
        }
    };

    /**
     * 设置遮罩层的背景透明度
     *
     * @param bgAlpha
     */
    private void setBackgroundAlpha(int bgAlpha) {
        // The alpha is applied to the black background drawable on the 0 to 255 scale: 0 is fully
        // transparent, and the 100 used when opening gives about 39% black.
        mLLOrder.setBackgroundColor(mContext.getResources().getColor(R.color.black));
        mLLOrder.getBackground().setAlpha(bgAlpha);
    }

    private View.OnClickListener mOnClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opening dims llOrder and gives it a listener that dismisses the popup, so a
                    // tap on the dimmed area acts like a second click on the button.
                    if (iShowDialog) {
                        setBackgroundAlpha(100);
                        iShowDialog = false;
                        mLLOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialogSelect.disMissPop();
                                mLLOrder.setClickable(false);
                                iShowDialog = true;
                            }
                        });
                        mLLOrder.setClickable(true);
                        mDialogSelect.showPop(v);
                    } else {
                        // Second click on the button closes the popup and returns the toggle to
                        // its hidden state; the alpha is not changed on this path.
                        mDialogSelect.disMissPop();
                        mLLOrder.setClickable(false);
                        iShowDialog = true;
                    }
                }
            };
    /**
     * The caller's callback, set in the constructor; it gets close and pick events only after the
     * dimming has been cleared.
     */
    public DialogSelectOrderVisitor.SelectCallBack mDialogCallBack;
}
