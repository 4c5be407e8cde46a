/*
 * Stand-in for the OkGo 3.x HTTP client API (com.lzy.okgo): a GET request; parameters go into the query string.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.NoBodyRequest;

public class GetRequest<T> extends NoBodyRequest<T, GetRequest<T>> {

    private static final long serialVersionUID = 1L;

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    public okhttp3.Request generateRequest() {
        return newBuilder(buildUrlWithParams()).get().build();
    }
}
