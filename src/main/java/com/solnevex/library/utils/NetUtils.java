/*
 * Reports connectivity from ConnectivityManager's active network info. A null context, a missing
 * service or no active network all count as offline. notNetConnected is the plain negation.
 */
package com.solnevex.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态判断
 */
public class NetUtils {

    private NetUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 判断网络是否连接
     */
    public static boolean isNetworkConnected(Context context) {
        // A null context, or a device without a connectivity service, counts as offline.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Requires an active network that is also connected, so a network that is still connecting
        // counts as offline.
        return info != null && info.isConnected();
    }

    /**
     * 判断网络是否未连接
     */
    public static boolean notNetConnected(Context context) {
        return !isNetworkConnected(context);
    }
}
