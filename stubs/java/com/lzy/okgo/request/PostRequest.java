/*
 * Stand-in for the OkGo 3.x HTTP client API (com.lzy.okgo): a POST request (JSON, bytes, form or multipart body).
 */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    private static final long serialVersionUID = 1L;

    public PostRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    public okhttp3.Request generateRequest() {
        return newBuilder(url).post(generateRequestBody()).build();
    }
}
