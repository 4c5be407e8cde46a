/*
 * Stand-in for the OkGo 3.x HTTP client API (com.lzy.okgo): the request builder base, over okhttp 3.14.9.
 * execute() enqueues the call on okhttp's dispatcher and reports to the callback on the main thread:
 * onStart, then onSuccess (2xx) or onError (non-2xx with the status and the answer text, or code -1 with
 * the exception when no HTTP answer came), then onFinish. A cancelled request only gets onFinish.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.ResponseBody;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request> implements Serializable {

    private static final long serialVersionUID = 1L;

    protected String url;
    protected Object tag;
    protected HttpHeaders headers = new HttpHeaders();
    /** Text parameters, in the order they were added. */
    protected LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();

    public Request(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        this.headers.put(headers);
        return (R) this;
    }

    /** Adds every entry; with isReplace false a key already present gets a second value. */
    public R params(Map<String, String> params, boolean... isReplace) {
        if (params == null || params.isEmpty()) {
            return (R) this;
        }
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        for (Map.Entry<String, String> entry : params.entrySet()) {
            putParam(entry.getKey(), entry.getValue(), replace);
        }
        return (R) this;
    }

    private void putParam(String key, String value, boolean replace) {
        if (key == null) {
            return;
        }
        List<String> values = urlParamsMap.get(key);
        if (values == null || replace) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        values.add(value == null ? "" : value);
    }

    public String getUrl() {
        return url;
    }

    public abstract String getMethod();

    /** Builds the okhttp request (method, url, headers and body). */
    public abstract okhttp3.Request generateRequest();

    protected okhttp3.Request.Builder newBuilder(String finalUrl) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(finalUrl);
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            headerBuilder.add(entry.getKey(), entry.getValue());
        }
        builder.headers(headerBuilder.build());
        if (tag != null) {
            builder.tag(tag);
        }
        return builder;
    }

    /** Sends the request asynchronously; see the file comment for the callback order. */
    public void execute(final Callback<T> callback) {
        final Handler delivery = OkGo.getInstance().getDelivery();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onStart(this);
        } else {
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart(Request.this);
                }
            });
        }
        final okhttp3.Request rawRequest;
        try {
            rawRequest = generateRequest();
        } catch (final Exception e) {
            delivery.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(Response.<T>error(null, null, null, e));
                    callback.onFinish();
                }
            });
            return;
        }
        Call call = OkGo.getInstance().getOkHttpClient().newCall(rawRequest);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    deliverFinish(delivery, callback);
                    return;
                }
                // No retry here; OkGo 3.x retries a timed-out call up to its retry count (3 by
                // default) before reporting the error.
                deliver(delivery, callback, Response.<T>error(null, call, null, e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                // OkGo 3.x sends only 404 and 5xx answers to onError, with a null body, and
                // converts other answers for onSuccess; this stub sends every non-2xx answer to
                // onError, with the converted answer text.
                if (!response.isSuccessful()) {
                    deliver(delivery, callback, errorResponse(callback, call, response), false);
                    return;
                }
                Response<T> result;
                boolean success;
                try {
                    T body = callback.convertResponse(response);
                    result = Response.success(body, call, response);
                    success = true;
                } catch (Throwable t) {
                    result = Response.error(null, call, response, t);
                    success = false;
                }
                if (call.isCanceled()) {
                    deliverFinish(delivery, callback);
                    return;
                }
                deliver(delivery, callback, result, success);
            }
        });
    }

    /**
     * A non-2xx answer: the body is read once and kept, so body() holds the converted answer text
     * (for text callbacks) and getRawResponse().body() can still be read.
     */
    private Response<T> errorResponse(Callback<T> callback, Call call, okhttp3.Response response) {
        byte[] bytes = new byte[0];
        MediaType type = null;
        ResponseBody rawBody = response.body();
        if (rawBody != null) {
            type = rawBody.contentType();
            try {
                bytes = rawBody.bytes();
            } catch (IOException ignored) {
                // the body broke off: keep what the status says
            } finally {
                rawBody.close();
            }
        }
        T body = null;
        if (!(callback instanceof FileCallback)) {
            try {
                body = callback.convertResponse(response.newBuilder().body(ResponseBody.create(type, bytes)).build());
            } catch (Throwable ignored) {
                body = null;
            }
        }
        okhttp3.Response kept = response.newBuilder().body(ResponseBody.create(type, bytes)).build();
        IOException error = new IOException("HTTP " + response.code() + " " + response.message() + " for " + response.request().url());
        return Response.error(body, call, kept, error);
    }

    private void deliver(Handler delivery, final Callback<T> callback, final Response<T> result, final boolean success) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (success) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result);
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }

    private void deliverFinish(Handler delivery, final Callback<T> callback) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onFinish();
            }
        });
    }
}
