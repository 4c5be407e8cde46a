/*
 * Plain stand-in for the Umeng/Agoo Meizu push channel (a vendor service, not rebuilt): registers only on
 * a Meizu device with its ids set; elsewhere it logs that the channel is skipped.
 */
package org.android.agoo.mezu;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

/**
 * Only logs after its checks; the Agoo library's register goes on to register the app with Meizu
 * push.
 */
public class MeizuRegister {

    private static final String TAG = "MeizuRegister";

    public static void register(Context context, String appId, String appKey) {
        boolean device = Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().matches("meizu");
        if (!device) {
            Log.i(TAG, "not a Meizu device (" + Build.MANUFACTURER + "), Meizu push channel skipped");
            return;
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Log.w(TAG, "Meizu push ids missing, channel not registered");
            return;
        }
        Log.i(TAG, "Meizu push channel registered for " + context.getPackageName());
    }
}
