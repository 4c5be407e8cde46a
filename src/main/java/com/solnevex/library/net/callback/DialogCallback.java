/*
 * Base for request callbacks that need a loading dialog. The constructor decides once whether a
 * dialog exists, onStart shows it and onFinish closes it. While mDialog is null, every dialog step
 * is skipped and the callback acts as a plain StringCallback.
 */
package com.solnevex.library.net.callback;

import android.app.Activity;
import android.content.Context;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;
import com.solnevex.library.R;
import com.solnevex.library.callback.DialogLoading;
import com.solnevex.library.utils.StringUtils;

/**
 * 带加载框的请求回调
 * While the request runs it shows the app's loading dialog with the given text (or 加载中…), if
 * show is true and the context is a live Activity. Cancelling the dialog (back key) cancels the
 * requests of that context; the normal end only closes it, so other requests of the screen go on.
 */
public abstract class DialogCallback extends StringCallback {

    private DialogLoading mDialog;

    public DialogCallback(Context context, boolean show, String showMsg) {
        // Only an Activity that is not finishing gets a dialog. An application context or show =
        // false leaves mDialog null.
        if (show && context instanceof Activity && !((Activity) context).isFinishing()) {
            mDialog = new DialogLoading(context);
            mDialog.setShowMsg(StringUtils.isEmpty(showMsg) ? context.getString(R.string.dialog_loading) : showMsg);
        }
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        super.onStart(request);
        // The isShowing check keeps a repeated onStart from showing it twice. A show that throws
        // is only logged, so the request goes on without the dialog.
        if (mDialog != null && !mDialog.isShowing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // OkGo calls onFinish after both success and error, so this closes the dialog on either
        // outcome.
        if (mDialog != null) {
            mDialog.dismissNet();
        }
    }
}
