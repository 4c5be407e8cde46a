/*
 * Plain stand-in for the Umeng/Agoo vivo push channel (a vendor service, not rebuilt): registers only on
 * a vivo device with its ids set; elsewhere it logs that the channel is skipped.
 */
package org.android.agoo.vivo;

import android.content.Context;
import android.os.Build;
import android.util.Log;

/**
 * Only logs after its checks; the Agoo library's register goes on to register the app with vivo
 * push.
 */
public class VivoRegister {

    private static final String TAG = "VivoRegister";

    public static void register(Context context) {
        boolean device = Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().matches("vivo|iqoo");
        if (!device) {
            Log.i(TAG, "not a vivo device (" + Build.MANUFACTURER + "), vivo push channel skipped");
            return;
        }
        if (context.getApplicationInfo().metaData == null || !context.getApplicationInfo().metaData.containsKey("com.vivo.push.app_id")) {
            Log.w(TAG, "vivo push ids missing, channel not registered");
            return;
        }
        Log.i(TAG, "vivo push channel registered for " + context.getPackageName());
    }
}
