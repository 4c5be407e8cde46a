/*
 * Second static entry, for JSON posts. It takes the Authorization header and the loading text from
 * NetHelper's package-level helpers, so both entries send the same token and text. show decides
 * whether the dialog appears.
 */
package com.solnevex.library.net.connection;

import android.content.Context;

import com.solnevex.library.net.callback.HttpCallback;

import java.util.Map;

/**
 * 网关接口请求入口
 * JSON posts to the gateway services: the typed parameters go out as one JSON body (an empty body
 * for null), with the same Authorization header and loading dialog as NetHelper.
 */
public class NetHelper2 {

    /**
     * This class holds its own NetConnection instance, separate from NetHelper's.
     */
    private static final NetConnectionBiz mConnection = new NetConnection();

    public static void reqPostJson(Context context, String url, Map<String, Object> params, HttpCallback callback, boolean show) {
        reqPostJson(context, url, params, callback, show, 0);
    }

    public static void reqPostJson(Context context, String url, Map<String, Object> params, HttpCallback callback, boolean show, int resStringId) {
        mConnection.reqPostJson(context, url, params, NetHelper.getHttpHeaders(context), callback, show,
                NetHelper.getShowMsg(context, resStringId));
    }
}
