/*
 * Stand-in for the OkGo 3.x HTTP client API (com.lzy.okgo): the base the app's callbacks extend.
 * Subclasses override onStart/onSuccess/onError/onFinish as they need.
 */
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {

    /**
     * Logs here, where the library's onStart and onFinish do nothing.
     */
    @Override
    public void onStart(Request<T, ? extends Request> request) {
        Log.d("OkGo", "start " + request.getMethod() + " " + request.getUrl());
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        Log.w("OkGo", "request failed, code " + response.code(), e);
    }

    @Override
    public void onFinish() {
        Log.d("OkGo", "finish " + getClass().getName());
    }
}
