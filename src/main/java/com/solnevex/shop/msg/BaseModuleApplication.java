/*
 * Application base class for the module; onCreate runs BaseApplication setup first, then logs a
 * debug line.
 */
package com.solnevex.shop.msg;

import com.solnevex.library.BaseApplication;
import com.solnevex.library.utils.ZLLogger;

/**
 * 文件描述：module中baseApplication基类
 */

public class BaseModuleApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ZLLogger.debug("BaseModuleApplication---------------onCreate");
    }
}
