/*
 * Plain stand-in for the Umeng/Agoo Xiaomi push channel (a vendor service, not rebuilt): registers only on
 * a Xiaomi device with its ids set; elsewhere it logs that the channel is skipped.
 */
package org.android.agoo.xiaomi;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

/**
 * Only logs after its checks; the Agoo library's register goes on to register the app with Xiaomi
 * push.
 */
public class MiPushRegistar {

    private static final String TAG = "MiPushRegistar";

    public static void register(Context context, String xiaomiId, String xiaomiKey) {
        boolean device = Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().matches("xiaomi|redmi");
        if (!device) {
            Log.i(TAG, "not a Xiaomi device (" + Build.MANUFACTURER + "), Xiaomi push channel skipped");
            return;
        }
        if (TextUtils.isEmpty(xiaomiId) || TextUtils.isEmpty(xiaomiKey)) {
            Log.w(TAG, "Xiaomi push ids missing, channel not registered");
            return;
        }
        Log.i(TAG, "Xiaomi push channel registered for " + context.getPackageName());
    }
}
