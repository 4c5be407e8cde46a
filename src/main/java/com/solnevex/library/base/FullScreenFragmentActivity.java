/*
 * Base FragmentActivity that logs every lifecycle callback it overrides, reports resume and pause
 * to Umeng analytics, and cancels pending OkGo requests when destroyed. onCreate runs a fixed
 * sequence: the subclass supplies its layout in setRootView, ButterKnife binds views, initialize
 * starts data loading, and then the status bar is made transparent with light mode. initialize
 * starts initDataFromThread on a new background thread and runs initData and initWidget at once on
 * the calling thread, so the two paths overlap. Taps routed through onClick disable the tapped
 * view for two seconds.
 */
package com.solnevex.library.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.utils.status.ZLStatusBarUtil;

public class FullScreenFragmentActivity extends FragmentActivity implements IActivity, View.OnClickListener {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZLLogger.state(getClass().getName(), "onDestroy");
        // Cancels every request tagged with this activity and every request under the literal tag
        // "file", including ones this activity did not start.
        if (OkGo.getInstance() != null) {
            OkGo.getInstance().cancelTag(this);
            OkGo.getInstance().cancelTag("file");
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        ZLLogger.state(getClass().getName(), "onPostResume");
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        ZLLogger.state(getClass().getName(), "onResumeFragments");
    }

    @Override
    protected void onStart() {
        super.onStart();
        ZLLogger.state(getClass().getName(), "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        ZLLogger.state(getClass().getName(), "onStop");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ZLLogger.state(getClass().getName(), "onResume");
        MobclickAgent.onResume(this);
        // The page name is the title plus a trailing space; onPause builds the same string, so
        // onPageStart and onPageEnd pair up.
        MobclickAgent.onPageStart(getTitle() + " ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZLLogger.state(getClass().getName(), "onPause");
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getTitle() + " ");
    }

    @Override
    public void initialize() {
        // The thread is never joined, so initData and initWidget may run before or after
        // initDataFromThread finishes; code in initDataFromThread must not touch views directly.
        new Thread(new Runnable() {
            @Override
            public void run() {
                initDataFromThread();
            }
        }).start();
        initData();
        initWidget();
    }

    /**
     * 从线程中初始化数据
     */
    protected void initDataFromThread() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * 初始化控件
     */
    protected void initWidget() {

    }

    /**
     * 初始化布局文件
     */
    @Override
    public void setRootView() {
    }

    @Override
    public void limitClick(final View view) {
        // Handler binds to the calling thread's looper; a second tap 300 ms after the first finds
        // the view unclickable until 2000 ms have passed.
        view.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 2000);
    }

    @Override
    public void onClick(View v) {
        limitClick(v);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZLLogger.state(getClass().getName(), "onCreate");
        // setRootView must set the content view before bind, or the bound fields find no views;
        // initialize follows bind so initData can use them.
        setRootView();
        ButterKnife.bind(this);
        initialize();
        ZLStatusBarUtil.transparencyBar(this);
        ZLStatusBarUtil.StatusBarLightMode(FullScreenFragmentActivity.this);
    }
}
