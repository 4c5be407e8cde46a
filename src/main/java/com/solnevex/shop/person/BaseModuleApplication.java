/*
 * Application subclass that runs the base application's startup and then logs a debug line
 * recording its creation.
 */
package com.solnevex.shop.person;

import com.solnevex.library.BaseApplication;
import com.solnevex.library.utils.ZLLogger;

public class BaseModuleApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ZLLogger.debug("BaseModuleApplication---------------onCreate");
    }
}
