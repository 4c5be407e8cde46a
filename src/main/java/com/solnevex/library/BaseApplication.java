/*
 * Runs once in every process of the app, before any activity starts. onCreate stores the instance
 * and the application context first, so getInstance and AppContext.get return null only until
 * then. It then sets up routing, stack tracking and push in that order, and whether push is fully
 * started is decided again from stored data on each start.
 */
package com.solnevex.library;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevex.library.config.ZLCacheUtil;
import com.solnevex.library.utils.AppManager;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ZLLogger;

/**
 * Application 基类
 * Sets up what the screens rely on: the global context, ARouter, the activity stack of AppManager
 * and the push service. Push is only pre-initialised until the user has accepted the agreement;
 * AgreementActivity completes it on acceptance, and later starts complete it here.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * 登录失效跳转标记: true once a 401 has sent the user to the login screen, so the other
     * failing requests of that moment do not open it again; the login screens reset it.
     */
    public static boolean isFlag = false;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored before AppContext.init and the other calls, so anything they start that calls
        // getInstance already gets this object.
        instance = this;
        AppContext.init(this);
        // 路由
        ARouter.init(this);
        // Activity 栈管理
        registerActivityLifecycleCallbacks(new ActivityStackCallbacks());
        // 友盟预初始化
        PushHelper.preInit(this);
        // 已同意用户协议时，正式初始化推送
        String agreement = ZLCacheUtil.readFileData(this, ZLCacheUtil.CACHE_AGREEMENT_NAME);
        // Both checks must pass: an empty stored agreement counts as not accepted, and the full
        // push init runs only where PushHelper.isMainProcess is true, even though this onCreate
        // also runs in other processes.
        if (StringUtils.isNotEmpty(agreement) && PushHelper.isMainProcess(this)) {
            PushHelper.init(this);
        }
        ZLLogger.debug("BaseApplication---------------onCreate");
    }

    /**
     * Keeps AppManager's stack in step with the activities that exist.
     */
    private static class ActivityStackCallbacks implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Registered in onCreate, so every activity created afterwards is pushed here and
            // popped in onActivityDestroyed; an activity recreated on rotation is popped and then
            // pushed again as a new instance.
            AppManager.getAppManager().pushActivity(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AppManager.getAppManager().popActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // 栈只随创建和销毁变化
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // 栈只随创建和销毁变化
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // 栈只随创建和销毁变化
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // 栈只随创建和销毁变化
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            // 栈只随创建和销毁变化
        }
    }
}
