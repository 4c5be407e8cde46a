/*
 * Keeps one DialogLoading per page. showLoadDialog creates the dialog on first use, registers this
 * object as its cancel listener, and then either shows it or updates its text if it is already
 * visible. When the user cancels the dialog, onCancel stops every OkGo request tagged with the
 * page's Activity. dismissLoadDialog closes the dialog without cancelling anything.
 */
package com.solnevex.library.utils;

import android.app.Activity;
import android.content.DialogInterface;

import com.lzy.okgo.OkGo;
import com.solnevex.library.callback.DialogLoading;

/**
 * 加载框构建：显示带提示文字的 DialogLoading，用户取消（返回键）时走 onCancel，
 * 默认取消本页发起的网络请求；子类可重写 onCancel 追加处理
 */
public class DialogLoadingBuild implements DialogInterface.OnCancelListener {

    private final Activity mActivity;
    private DialogLoading mDialog;

    public DialogLoadingBuild(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 显示加载框
     *
     * @param msg 提示文字
     */
    public void showLoadDialog(String msg) {
        // A finishing page cannot show a window.
        if (!SystemTool.isValidContext(mActivity)) {
            return;
        }
        // The dialog is created once and reused, so repeated calls never stack several windows.
        if (mDialog == null) {
            mDialog = new DialogLoading(mActivity);
            mDialog.setOnCancelListener(this);
        }
        // A visible dialog only has its text replaced; show is called only when it is hidden.
        if (mDialog.isShowing()) {
            mDialog.refreshShowMsg(msg);
        } else {
            mDialog.setShowMsg(msg);
            mDialog.show();
        }
    }

    /**
     * 关闭加载框
     */
    public void dismissLoadDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            // dismiss does not fire the OnCancelListener, so requests keep running after a normal
            // close.
            mDialog.dismiss();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ZLLogger.debug("取消加载");
        // Requests are tagged with the page, so cancelling the tag stops everything this page
        // started.
        if (OkGo.getInstance() != null) {
            // Only requests tagged with this same Activity instance are cancelled.
            OkGo.getInstance().cancelTag(mActivity);
        }
    }
}
