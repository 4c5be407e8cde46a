/*
 * Keeps app-shell state for the whole process. firstLoad sits on a single lazily built instance,
 * while selectFlag is static and can be read or set without calling getInstance.
 */
package com.belvivo.solnevex.park;

/**
 * 应用状态
 * Process-wide state of the app shell: whether this start came through the splash screen, and
 * which bottom tab of MainActivity was picked last.
 */
public class ApplicationHelper {

    private static ApplicationHelper instance;

    /**
     * 底部选中的tab: 1 首页, 2 消息, 3 我的 (the tab index plus one; 0 until a tab is tapped)
     */
    public static int selectFlag;

    /**
     * 是否首次加载: set by SplashActivity, cleared again by MainActivity.
     */
    public boolean firstLoad;

    private ApplicationHelper() {
    }

    /**
     * Synchronized so that two first calls can't build two instances.
     */
    public static synchronized ApplicationHelper getInstance() {
        if (instance == null) {
            instance = new ApplicationHelper();
        }
        return instance;
    }
}
