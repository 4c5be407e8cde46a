/*
 * Base FragmentActivity that logs lifecycle callbacks and cancels OkGo requests on destroy, with
 * no analytics calls. Before any layout is set, onCreate makes the status bar translucent, applies
 * light mode with dark icons turned off, and stores the light-mode result for getLightMode. It
 * then calls setRootView, binds views with ButterKnife and calls initialize. initialize runs
 * initDataFromThread on a background thread while initData and initWidget run on the calling
 * thread, and onClick blocks repeat taps for two seconds.
 */
package com.solnevex.library.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.utils.status.FlymeStatusbarColorUtils;
import com.solnevex.library.utils.status.ZLStatusBarUtil;

public class MainFragmentActivity extends FragmentActivity implements IActivity, View.OnClickListener {
    /**
     * Holds whatever StatusBarLightMode returned in onCreate; it reads 0 until onCreate has run.
     */
    private int mLightMode;

    public int getLightMode() {
        return mLightMode;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZLLogger.state(getClass().getName(), "onDestroy");
        if (OkGo.getInstance() != null) {
            OkGo.getInstance().cancelTag(this);
            // Both this activity's tag and the literal tag "file" are cancelled, so any request
            // tagged "file" stops too.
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
    protected void onPause() {
        super.onPause();
        ZLLogger.state(getClass().getName(), "onPause");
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
    }

    @Override
    public void initialize() {
        // The background thread runs alongside initData and initWidget and is never joined.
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
        // After a tap, the view ignores further taps until the delayed runnable restores it 2000
        // ms later.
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
        // The status bar flags are set before setRootView, so they are in place before the layout
        // is inflated.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The return value is kept in mLightMode so subclasses can read it through getLightMode.
        mLightMode = ZLStatusBarUtil.StatusBarLightMode(MainFragmentActivity.this, false);
        FlymeStatusbarColorUtils.setStatusBarDarkIcon(this, false);
        // Layout, binding and initialize follow this order because bind needs the inflated views.
        setRootView();
        ButterKnife.bind(this);
        initialize();
    }
}
