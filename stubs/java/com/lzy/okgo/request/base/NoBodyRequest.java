/*
 * Stand-in for the OkGo 3.x HTTP client API (com.lzy.okgo): requests without a body; the parameters
 * go into the query string.
 */
package com.lzy.okgo.request.base;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public abstract class NoBodyRequest<T, R extends NoBodyRequest> extends Request<T, R> {

    private static final long serialVersionUID = 1L;

    public NoBodyRequest(String url) {
        super(url);
    }

    /** The url with every parameter appended to its query string. */
    protected String buildUrlWithParams() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, List<String>> entry : urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return builder.build().toString();
    }
}
