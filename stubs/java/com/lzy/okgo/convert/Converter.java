/*
 * Stand-in for the OkGo 3.x HTTP client API (com.lzy.okgo): turns an okhttp answer into the callback's type.
 */
package com.lzy.okgo.convert;

public interface Converter<T> {

    /** Runs on the okhttp worker thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
