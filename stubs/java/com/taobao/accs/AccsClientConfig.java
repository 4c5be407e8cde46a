/*
 * Plain stand-in for the Taobao ACCS push channel (a service, not rebuilt): the app key, secret and
 * tag of one ACCS client configuration.
 */
package com.taobao.accs;

import android.text.TextUtils;

public class AccsClientConfig {

    private final String mAppKey;
    private final String mAppSecret;
    private final String mTag;

    private AccsClientConfig(Builder builder) {
        mAppKey = builder.mAppKey;
        mAppSecret = builder.mAppSecret;
        mTag = builder.mTag;
    }

    public String getAppKey() {
        return mAppKey;
    }

    public String getAppSecret() {
        return mAppSecret;
    }

    public String getTag() {
        return mTag;
    }

    public static class Builder {
        private String mAppKey;
        private String mAppSecret;
        private String mTag;

        public Builder setAppKey(String appKey) {
            mAppKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            mAppSecret = appSecret;
            return this;
        }

        public Builder setTag(String tag) {
            mTag = tag;
            return this;
        }

        /** The configuration; an app key is required and the tag defaults to the app key. */
        public AccsClientConfig build() throws AccsException {
            if (TextUtils.isEmpty(mAppKey)) {
                throw new AccsException("appkey null");
            }
            if (TextUtils.isEmpty(mTag)) {
                mTag = mAppKey;
            }
            return new AccsClientConfig(this);
        }
    }
}
