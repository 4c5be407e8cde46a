/*
 * Stand-in for the OkGo 3.x HTTP client API (com.lzy.okgo): the members this app calls, over okhttp 3.14.9.
 * Requests run on okhttp's dispatcher; callbacks are delivered on the Android main thread.
 */
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry point: builds GET/POST requests and cancels running ones by tag.
 */
public class OkGo {

    /** Default connect/read/write timeout, as in OkGo 3.x. */
    public static final long DEFAULT_MILLISECONDS = 60000;

    private static volatile OkGo sInstance;

    private final Handler mDelivery;
    private final OkHttpClient mOkHttpClient;

    /**
     * Unlike OkGo 3.x, no init(Application) call is needed, and there are no common headers,
     * common params or retry count.
     */
    private OkGo() {
        mDelivery = new Handler(Looper.getMainLooper());
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_MILLISECONDS, TimeUnit.MILLISECONDS)
                .build();
    }

    public static OkGo getInstance() {
        if (sInstance == null) {
            synchronized (OkGo.class) {
                if (sInstance == null) {
                    sInstance = new OkGo();
                }
            }
        }
        return sInstance;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Main-thread handler the callbacks are posted to. */
    public Handler getDelivery() {
        return mDelivery;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /** Cancels every queued or running request whose tag equals the given one. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** Cancels every queued or running request. */
    public void cancelAll() {
        mOkHttpClient.dispatcher().cancelAll();
    }
}
