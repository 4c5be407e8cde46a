/*
 * When a dialog is cancelled, aborts every OkGo request tagged with the string "file", whatever
 * dialog or context triggered it.
 */
package com.solnevex.library.callback;

import android.content.Context;
import android.content.DialogInterface;

import com.lzy.okgo.OkGo;

public class UpLoadDialogCancel implements DialogInterface.OnCancelListener {
    private Context mContext;

    public UpLoadDialogCancel(Context context) {
        mContext = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        OkGo.getInstance().cancelTag("file");
    }
}
