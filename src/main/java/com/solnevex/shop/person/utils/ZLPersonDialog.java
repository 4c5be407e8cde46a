/*
 * Wraps a Dialog anchored to the bottom of the screen and built from a layout. builderExitLogin
 * inflates the layout and wires the cancel item to dismiss, setConfirm sets the other item's text
 * and listener, and show and dismiss guard against repeat calls. The calls must run in that order,
 * because setConfirm uses the view found by builderExitLogin and show does nothing before it.
 */
package com.solnevex.shop.person.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solnevex.library.utils.DensityUtils;
import com.solnevex.park.person.R;

/**
 * “我的”模块的底部确认框（退出登录、清除缓存等）：一个确认项和一个取消项。
 */
public class ZLPersonDialog {

    private Activity mContext;
    private Dialog mDialog;
    private TextView mComplete;//确定

    public ZLPersonDialog(Activity context) {
        mContext = context;
    }

    /**
     * 底部弹出的确认框，取消项关闭对话框；确认项的文字和动作由 setConfirm 设置。
     */
    public ZLPersonDialog builderExitLogin() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_exit_login, null);
        // A minimum width of the whole screen, so the sheet spans from edge to edge.
        view.setMinimumWidth(DensityUtils.getScreenWidth(mContext));
        mComplete = (TextView) view.findViewById(R.id.txt_confirm);
        TextView txt_cancel = (TextView) view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mDialog = new Dialog(mContext, R.style.ActionSheetDialogStyle);
        mDialog.setContentView(view);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Zero offsets keep the window flush at the bottom centre that the gravity above sets.
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        return this;
    }

    public void setConfirm(String text, View.OnClickListener listener) {
        mComplete.setText(text);
        // The listener replaces any earlier one and does not close the dialog, so it has to call
        // dismiss itself.
        mComplete.setOnClickListener(listener);
    }

    public void show() {
        // Skipped while the dialog is already showing or the activity is finishing, so a second
        // call or a closing screen never shows it.
        if (mDialog != null && !mDialog.isShowing() && !mContext.isFinishing()) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
