/*
 * Stand-in for the OkGo 3.x HTTP client API (com.lzy.okgo): HttpUtils, the member this app calls.
 */
package com.lzy.okgo.utils;

import com.lzy.okgo.OkGo;

public class HttpUtils {

    /** Posts the runnable to the Android main thread, as OkGo delivers its callbacks. */
    public static void runOnUiThread(Runnable runnable) {
        OkGo.getInstance().getDelivery().post(runnable);
    }
}
