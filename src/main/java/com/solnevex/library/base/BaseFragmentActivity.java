/*
 * Concrete FragmentActivity base that runs screen setup in onCreate. It styles the status bar,
 * calls setRootView, binds ButterKnife, and runs initialize, which starts initDataFromThread on a
 * new thread and then calls initData and initWidget. It then notifies the push agent that the app
 * started. setRootView is empty here, so subclasses must override it to set a layout. Lifecycle
 * callbacks log and report page views to Umeng, onDestroy cancels OkGo requests tagged with this
 * activity or "file", and clicks are throttled for two seconds.
 */
package com.solnevex.library.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.solnevex.library.R;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.utils.status.ZLStatusBarUtil;

/**
 * activity封装 <p>
 * 移除Toolbar
 */
public class BaseFragmentActivity extends FragmentActivity implements IActivity, View.OnClickListener {

    /**
     * Set to this in onCreate, before setRootView, so subclasses can use it during setup.
     */
    protected Activity mActivity;

    public BaseFragmentActivity() {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ZLLogger.state(getClass().getName(), "onDestroy");
        if (OkGo.getInstance() != null) {
            OkGo.getInstance().cancelTag(this);
            // The "file" tag is shared, so this also cancels file requests started by other
            // screens.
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
        // Logged separately because a FragmentActivity resumes its attached fragments here, after
        // onResume.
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
        // The title plus a space is the page name; onPause builds the same string so start and end
        // pair up.
        MobclickAgent.onPageStart(getTitle() + " ");//统计页面(Fragment的话在setUserVisibleHint配合onPause统计，Activity在onResume配合onPause统计)
    }

    @Override
    protected void onPause() {
        super.onPause();
        ZLLogger.state(getClass().getName(), "onPause");
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getTitle() + " ");// (Activity可以和onResume一块记录页面)
    }

    @Override
    public void initialize() {
        // 从服务器获取数据，一般引入监听器的回调
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                initDataFromThread();
            }
        });
        // The thread starts before initData, so initDataFromThread runs alongside initData and
        // initWidget in no fixed order, and it must not touch views directly.
        thread.start();

        // 执行初始化的工作
        initData();

        // 执行初始化widget等工作
        initWidget();
    }

    /**
     * 核心逻辑初始化工作,最先执行,一般是请求服务器,是对initData的内容补充
     */
    protected void initDataFromThread() {

    }

    /**
     * 界面数据初始化工作，界面初始化完成之后执行
     */
    protected void initData() {
    }

    /**
     * widget 初始化工作
     */
    protected void initWidget() {

    }

    /**
     * 设置布局，在绑定控件之前调用
     */
    @Override
    public void setRootView() {
    }

    @Override
    public void limitClick(final View view) {
        // Disables the view for 2000 ms, then re-enables it through a Handler on the calling
        // thread's Looper, so this must run on a thread with a Looper.
        view.setClickable(false);
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        };
        handler.postDelayed(runnable, 2000L);
    }


    @Override
    public void onClick(View v) {
        limitClick(v);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        ZLStatusBarUtil.setStatusBarColor(this, R.color.white);
        ZLStatusBarUtil.StatusBarLightMode(this);
        ZLLogger.state(getClass().getName(), "onCreate");
        // setRootView runs before ButterKnife binds, so any bound views must exist in the layout
        // it sets.
        setRootView();
        ButterKnife.bind(this);
        initialize();
        PushAgent.getInstance(this).onAppStart();
    }
}
