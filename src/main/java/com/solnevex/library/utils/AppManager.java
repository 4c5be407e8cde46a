/*
 * Keeps a process-wide list of live Activities in push order so any code can reach or finish the
 * top one, finish one by instance or by class, or finish all on exit. pushActivity and popActivity
 * add and remove entries, while the finishing methods remove entries themselves before calling
 * finish(). The list is a public static synchronized LinkedList shared by the singleton's methods
 * and the static ones alike.
 */
package com.solnevex.library.utils;

import android.app.Activity;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * AppManager : 应用程序Activity管理类：用于Activity管理和应用程序退出
 */

public class AppManager {

    private static AppManager instance;

    /**
     * With Collections.synchronizedList only single calls are atomic; compound steps such as
     * size-then-get or iteration need a synchronized block on the list, as the top-activity
     * getters use.
     */
    public static List<Activity> mActivitys = Collections.synchronizedList(new LinkedList<Activity>());

    private AppManager() {
    }

    /**
     * The instance holds no state of its own; all data lives in the static list.
     */
    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void pushActivity(Activity activity) {
        // Duplicates are allowed: pushing the same Activity twice leaves two entries, and remove
        // in popActivity drops only the first.
        mActivitys.add(activity);
        ZLLogger.debug("pushActivity--" + activity.getClass().getSimpleName());
        ZLLogger.debug("count --> " + mActivitys.size());
        for (Activity temp : mActivitys) {
            ZLLogger.debug("app栈内存在的activity>>>" + temp.getClass().getSimpleName());
        }
    }

    /**
     * 从堆栈移除Activity
     */
    public void popActivity(Activity activity) {
        mActivitys.remove(activity);
        ZLLogger.debug("onActivityDestroyed--" + activity.getClass().getSimpleName());
        ZLLogger.debug("count --> " + mActivitys.size());
        for (Activity temp : mActivitys) {
            ZLLogger.debug("app栈内存在的activity>>>" + temp.getClass().getSimpleName());
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public static Activity currentActivity() {
        Activity activity;
        if (mActivitys != null && !mActivitys.isEmpty()) {
            // The last element is the most recently pushed, i.e. the top of the stack.
            activity = mActivitys.get(mActivitys.size() - 1);
        } else {
            activity = null;
        }
        return activity;
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public static void finishCurrentActivity() {
        if (mActivitys != null && !mActivitys.isEmpty()) {
            Activity activity = mActivitys.get(mActivitys.size() - 1);
            finishActivity(activity);
        }
    }

    /**
     * 结束指定的Activity
     */
    public static void finishActivity(Activity activity) {
        if (mActivitys != null && !mActivitys.isEmpty() && activity != null) {
            // With a non-empty list the activity is finished even if it was never pushed; with an
            // empty list nothing happens.
            mActivitys.remove(activity);
            activity.finish();
        }
    }

    public static void finishActivity(Iterator ite, Activity activity) {
        // Removes through the iterator so a caller looping over the list avoids
        // ConcurrentModificationException; the iterator must have just returned this activity.
        ite.remove();
        activity.finish();
    }

    /**
     * 结束指定类名的Activity
     */
    public static void finishActivity(Class<?> cls) {
        if (mActivitys != null && !mActivitys.isEmpty()) {
            Iterator<Activity> ite = mActivitys.iterator();
            while (ite.hasNext()) {
                Activity activity = ite.next();
                // Exact class match: subclasses are not finished, but every instance of cls is.
                if (activity.getClass().equals(cls)) {
                    finishActivity(ite, activity);
                }
            }
        }
    }

    public static Activity findActivity(Class<?> clazz) {
        Activity activity = null;
        if (null != mActivitys) {
            for (Activity ac : mActivitys) {
                // Returns the oldest matching instance, or null if none matches.
                if (ac.getClass().equals(clazz)) {
                    activity = ac;
                    break;
                }
            }
        }
        return activity;
    }

    /**
     * 获取栈顶Activity（堆栈中最后一个压入的）
     */
    public Activity getTopActivity() {
        synchronized (mActivitys) {
            // On an empty list size-1 is -1, which yields null.
            int mSize = mActivitys.size() - 1;
            Activity mBaseActivity = mSize < 0 ? null : mActivitys.get(mSize);
            return mBaseActivity;
        }
    }

    public String getTopActivityName() {
        synchronized (mActivitys) {
            int mSize = mActivitys.size() - 1;
            if (mSize < 0) {
                return null;
            }
            return mActivitys.get(mSize).getClass().getName();
        }
    }

    public void getListNameOrSize() {
        if (mActivitys != null) {
            ZLLogger.msg("mActivitys size --> " + mActivitys.size());
            for (Activity temp : mActivitys) {
                ZLLogger.msg("Name --> " + temp.getClass().getSimpleName());
            }
        }

    }

    // 结束所有的activity，用于退出app
    public static void appExit() {
        try {
            // Any exception while finishing is caught and ignored, so exit returns normally.
            finishAllActivity();
        } catch (Exception e) {
        }
    }

    /**
     * 结束所有Activity
     */
    public static void finishAllActivity() {
        if (mActivitys != null) {
            for (Iterator ite = mActivitys.iterator(); ite.hasNext(); ) {
                Activity element = (Activity) ite.next();
                finishActivity(ite, element);
            }
            // Each entry was already removed through the iterator; clear() still leaves the list
            // empty afterwards.
            mActivitys.clear();
        }
    }
}
