/*
 * init stores getApplicationContext() rather than the Application passed in. It is
 * package-private, so only this package can set the field, and the private constructor keeps the
 * class static-only.
 */
package com.solnevex.library;

import android.app.Application;
import android.content.Context;

/**
 * 全局上下文
 * Holds the application Context set by BaseApplication.onCreate, so code without a screen at hand
 * (toasts, stored preferences) can still reach one.
 */
public class AppContext {

    private static Context sContext;

    private AppContext() {
    }

    static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    /**
     * The application Context, or null before the Application has been created.
     */
    public static Context get() {
        return sContext;
    }
}
