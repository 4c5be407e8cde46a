/*
 * A single-column wheel picker in a bottom dialog, built lazily: the first show() asks the
 * subclass for one title per item through addItem, then creates a white panel with a title bar and
 * a non-looping LoopView over those titles. Later show() calls reuse the same dialog and titles
 * and only move the wheel to mIndex. Confirm dismisses, reads the wheel position and, when it lies
 * inside the list, stores it in mIndex and calls onItemClick; cancel only dismisses.
 */
package com.solnevex.library.widget.date.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.solnevex.library.widget.date.view.TimePickerView;
import com.solnevex.library.widget.pickview.LoopView;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的单列选项滚轮。子类在addItem中提供每项的显示文字，确定时收到onItemClick
 */
public abstract class OptionsDialog<T> {

    private Context mContext;
    private List<T> mList;
    /**
     * Built once on the first show(); later show() calls reuse it.
     */
    private List<String> mTitleList = new ArrayList<>();
    private int mIndex = 0;
    private Dialog mDialog;
    private LoopView mLoopView;

    public OptionsDialog(Context context, List<T> list) {
        mContext = context;
        // A null list becomes empty, so the wheel has no items and confirm never calls
        // onItemClick.
        mList = list == null ? new ArrayList<T>() : list;
    }

    /**
     * Adds the text shown for item to titleList. Called once per item, in list order, the first
     * time the dialog is shown.
     */
    public abstract void addItem(T item, List<String> titleList);

    /**
     * Called on 确定 with the item on the wheel and its position in the list.
     */
    public abstract void onItemClick(T item, int position);

    /**
     * 设置默认选中的位置
     */
    public void setIndex(int index) {
        mIndex = index;
        if (mLoopView != null) {
            // Before the first show() there is no wheel yet; the index is applied when show()
            // runs.
            mLoopView.setCurrentItem(index);
        }
    }

    public void show() {
        if (mDialog == null) {
            mTitleList.clear();
            for (T item : mList) {
                addItem(item, mTitleList);
            }
            mDialog = createDialog();
        }
        // Runs on every show, so the wheel reopens on the last confirmed or set index rather than
        // where a cancel left it.
        mLoopView.setCurrentItem(mIndex);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    private Dialog createDialog() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        root.addView(TimePickerView.titleBar(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                int position = mLoopView.getCurrentItem();
                // Guards positions outside the list, e.g. any position when the list is empty.
                if (position >= 0 && position < mList.size()) {
                    mIndex = position;
                    onItemClick(mList.get(position), position);
                }
            }
        }));

        mLoopView = new LoopView(mContext);
        mLoopView.setNotLoop();
        mLoopView.setList(mTitleList);
        root.addView(mLoopView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The transparent background removes the dialog frame, and bottom gravity with full
            // width turns the dialog into a bottom sheet.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        return dialog;
    }
}
