/*
 * Application subclass that runs the base application's startup and then logs a debug line on
 * creation.
 */
package com.solnevex.funciton;

import com.solnevex.library.BaseApplication;
import com.solnevex.library.utils.ZLLogger;

public class BaseModuleApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ZLLogger.debug("BaseModuleApplication---------------onCreate");

    }
}
