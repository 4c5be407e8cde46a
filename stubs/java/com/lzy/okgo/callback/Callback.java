/*
 * Stand-in for the OkGo 3.x HTTP client API (com.lzy.okgo): the callback contract of a request.
 * onStart, onSuccess/onError and onFinish run on the Android main thread; convertResponse on the worker.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Unlike OkGo 3.x, there are no onCacheSuccess, uploadProgress or downloadProgress methods.
 */
public interface Callback<T> extends Converter<T> {

    /** Before the request is sent. */
    void onStart(Request<T, ? extends Request> request);

    /** A 2xx answer converted by convertResponse. */
    void onSuccess(Response<T> response);

    /** A non-2xx answer (code() is the status), a network failure (code() == -1) or a conversion failure. */
    void onError(Response<T> response);

    /** After onSuccess or onError, or when the request was cancelled. */
    void onFinish();
}
