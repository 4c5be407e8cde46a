/*
 * Plain stand-in for the Taobao ACCS push channel (a service, not rebuilt): keeps the configurations
 * the app initialises, by tag.
 */
package com.taobao.accs;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ACCSClient {

    private static final Map<String, AccsClientConfig> CONFIGS = new HashMap<>();

    public static synchronized boolean init(Context context, AccsClientConfig config) throws AccsException {
        if (context == null || config == null) {
            throw new AccsException("init ACCS with a null context or config");
        }
        CONFIGS.put(config.getTag(), config);
        return true;
    }

    /** The configuration initialised under this tag, or null. */
    public static synchronized AccsClientConfig getConfig(String tag) {
        return CONFIGS.get(tag);
    }
}
