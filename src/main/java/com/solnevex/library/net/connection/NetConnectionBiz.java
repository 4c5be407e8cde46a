package com.solnevex.library.net.connection;

import android.content.Context;
import android.os.Handler;

import com.lzy.okgo.model.HttpHeaders;
import com.solnevex.library.net.callback.HttpCallback;

import java.util.Map;

/**
 * 网络请求接口
 * The request forms NetConnection offers. Handler forms deliver the answer's data as a Message
 * (what = resultCode); HttpCallback forms call onSuccess / onError / onNetConned. show and showMsg
 * control the loading dialog.
 */
public interface NetConnectionBiz {

    /**
     * GET, parameters in the query string, answer to a Handler
     */
    void reqGet(Context context, String url, Map<String, String> reqParams, HttpHeaders headers, Handler handler, int resultCode, boolean show, String showMsg);

    /**
     * GET as above; a success also carries position in arg1
     */
    void reqGet(Context context, String url, Map<String, String> reqParams, HttpHeaders headers, Handler handler, int resultCode, boolean show, String showMsg, int position);

    /**
     * POST, parameters as a JSON body, answer to a Handler
     */
    void reqPost(Context context, String url, Map<String, String> reqParams, HttpHeaders headers, Handler handler, int resultCode, boolean show, String showMsg);

    /**
     * GET, parameters in the query string
     */
    void reqGet(Context context, String url, Map<String, String> reqParams, HttpHeaders headers, HttpCallback httpCallback, boolean show, String showMsg);

    /**
     * POST, parameters as a JSON body
     */
    void reqPost(Context context, String url, Map<String, String> reqParams, HttpHeaders headers, HttpCallback httpCallback, boolean show, String showMsg);

    /**
     * POST, typed parameters as a JSON body
     */
    void reqPostJson(Context context, String url, Map<String, Object> reqParams, HttpHeaders headers, HttpCallback httpCallback, boolean show, String showMsg);

    /**
     * POST, parameters as form fields (login)
     */
    void reqPostLogin(Context context, String url, Map<String, String> reqParams, HttpHeaders headers, HttpCallback httpCallback, boolean show, String showMsg);
}
