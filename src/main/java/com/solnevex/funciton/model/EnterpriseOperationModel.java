/*
 * Drives a drop-down selector on an activity: tapping the select row opens a DialogSelectOrder
 * popup and dims the mLLOrder layer behind it, and choosing an entry writes its text into the
 * title and hands the ModelBean to the activity. iShowDialog is the shared toggle state: true
 * means the next tap opens the popup, false means it closes it. The open path, the dialog
 * callbacks and the overlay tap all reset the title colour, the arrow and the overlay in step with
 * that flag.
 */
package com.solnevex.funciton.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnevex.funciton.bean.ModelBean;
import com.solnevex.funciton.view.customerquery.EnterpriseOperationActivity;
import com.solnevex.funciton.widget.DialogSelectOrder;
import com.solnevex.park.function.R;

import java.util.List;

public class EnterpriseOperationModel {

    private EnterpriseOperationActivity mContext;
    public static final String KEY = "my_person";
    private LinearLayout mLLOrder;
    private int mPersonOrder;
    /**
     * True while the popup is closed; every close path sets it back to true so the next tap on the
     * select row reopens the popup.
     */
    private boolean iShowDialog = true;
    private int mCode = -1;
    private TextView mTitle;
    private DialogSelectOrder mDialogSelect;
    private LinearLayout mLLSelect;
    private ImageView mIvDownArrowIv;
    private List<ModelBean> list;

    private DialogSelectOrder.SelectCallBack mDialogCallBack = new DialogSelectOrder.SelectCallBack() {
        @Override
        public void onClose() {
            // Closing restores the black title, the down arrow and a fully transparent overlay,
            // and stops the overlay from taking taps.
            setBackgroundAlpha(0);
            iShowDialog = true;
            mLLOrder.setClickable(false);
        }

        @Override
        public void onSuccess(int code) {
            setBackgroundAlpha(0);
            iShowDialog = true;
            mLLOrder.setClickable(false);
            // code is used directly as an index into list, so it must lie between 0 and
            // list.size()-1.
            mTitle.setText(list.get(code).getText());
            mContext.setModelBean(list.get(code));
        }
    };

    public EnterpriseOperationModel(EnterpriseOperationActivity context, LinearLayout linearLayout, int code, List<ModelBean> list) {
        this.mContext = context;
        this.mLLOrder = linearLayout;
        this.mCode = code;
        this.list = list;
        mDialogSelect = new DialogSelectOrder(context, mCode, list);
        mDialogSelect.setSelectCallBack(mDialogCallBack);
        // These lookups use the activity's own layout, so that layout must already be set when
        // this is constructed, or the views are null.
        mTitle = (TextView) context.findViewById(R.id.title);
        mLLSelect = (LinearLayout) context.findViewById(R.id.select_order_lin);
        mIvDownArrowIv = (ImageView) context.findViewById(R.id.drop_down_arrow_iv);
        mIvDownArrowIv.setImageResource(R.mipmap.drop_down_arrow_click);
        // mOnClickListener is already assigned here even though it is declared further down,
        // because Java runs field initializers before the constructor body.
        mLLSelect.setOnClickListener(mOnClickListener);
        mIvDownArrowIv.setVisibility(View.VISIBLE);

        //去掉翻页动画
        context.overridePendingTransition(0, 0);

    }

    //选择窗体
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (iShowDialog) {
                setBackgroundAlpha(100);
                iShowDialog = false;
                // Each opening installs a fresh listener on the dimmed overlay, so tapping outside
                // the popup closes it and resets the toggle.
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
                // A second tap on the select row while the popup is open closes it and restores
                // the down arrow.
                mDialogSelect.disMissPop();
                mLLOrder.setClickable(false);
                iShowDialog = true;
                mIvDownArrowIv.setImageResource(R.mipmap.drop_down_arrow_click);
            }
        }
    };


    /**
     * Alpha 100 marks the open state, with a blue title and an up arrow; any other value gives a
     * black title and a down arrow.
     */
    private void setBackgroundAlpha(int alpha) {
        if (alpha == 100) {
            mTitle.setTextColor(mContext.getResources().getColor(R.color.blue));
            mIvDownArrowIv.setImageResource(R.mipmap.drop_up_arrow_click);
        } else {
            mTitle.setTextColor(mContext.getResources().getColor(R.color.black));
            mIvDownArrowIv.setImageResource(R.mipmap.drop_down_arrow_click);
        }
        // The overlay is painted black and then given the alpha on the 0–255 Drawable scale, so
        // 100 is about 39% opacity and 0 makes it invisible.
        mLLOrder.setBackgroundColor(mContext.getResources().getColor(R.color.black));
        mLLOrder.getBackground().setAlpha(alpha);
    }
}
