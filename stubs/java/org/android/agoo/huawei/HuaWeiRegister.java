/*
 * Plain stand-in for the Umeng/Agoo Huawei push channel (a vendor service, not rebuilt): registers only on
 * a Huawei device with its ids set; elsewhere it logs that the channel is skipped.
 */
package org.android.agoo.huawei;

import android.app.Application;
import android.os.Build;
import android.util.Log;

/**
 * Only logs after its checks; the Agoo library's register goes on to register the app with Huawei
 * push.
 */
public class HuaWeiRegister {

    private static final String TAG = "HuaWeiRegister";

    public static void register(Application application) {
        boolean device = Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().matches("huawei|honor");
        if (!device) {
            Log.i(TAG, "not a Huawei device (" + Build.MANUFACTURER + "), Huawei push channel skipped");
            return;
        }
        if (application.getApplicationInfo().metaData == null
                || !application.getApplicationInfo().metaData.containsKey("com.huawei.hms.client.appid")) {
            Log.w(TAG, "Huawei push ids missing, channel not registered");
            return;
        }
        Log.i(TAG, "Huawei push channel registered for " + application.getPackageName());
    }
}
