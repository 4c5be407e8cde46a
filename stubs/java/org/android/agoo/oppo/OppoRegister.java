/*
 * Plain stand-in for the Umeng/Agoo OPPO push channel (a vendor service, not rebuilt): registers only on
 * a OPPO device with its ids set; elsewhere it logs that the channel is skipped.
 */
package org.android.agoo.oppo;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

/**
 * Only logs after its checks; the Agoo library's register goes on to register the app with OPPO
 * push.
 */
public class OppoRegister {

    private static final String TAG = "OppoRegister";

    public static void register(Context context, String appKey, String appSecret) {
        boolean device = Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().matches("oppo|oneplus|realme");
        if (!device) {
            Log.i(TAG, "not a OPPO device (" + Build.MANUFACTURER + "), OPPO push channel skipped");
            return;
        }
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            Log.w(TAG, "OPPO push ids missing, channel not registered");
            return;
        }
        Log.i(TAG, "OPPO push channel registered for " + context.getPackageName());
    }
}
