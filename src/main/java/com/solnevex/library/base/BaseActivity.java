/*
 * Abstract Activity base that runs each screen's setup in onCreate. It styles the status bar, then
 * calls setRootView, binds ButterKnife, and calls initialize, which starts initDataFromThread on a
 * new thread and runs initData and initWidget on the calling thread. Lifecycle callbacks log their
 * state and report page start and end to Umeng analytics. onDestroy cancels tagged OkGo requests
 * and hides the soft keyboard, and clicks routed through onClick disable the view for two seconds.
 */
package com.solnevex.library.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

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
public abstract class BaseActivity extends Activity implements IActivity, View.OnClickListener {
    /**
     * Set to this in onCreate before setup runs. onStart reads its title, and onDestroy uses it as
     * the tag under which OkGo requests are cancelled.
     */
    public Activity mActivity;

    @Override
    protected void onStart() {
        super.onStart();
        ZLLogger.state(getClass().getName(), "onStart --> " + mActivity.getTitle());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ZLLogger.state(getClass().getName(), "onRestart");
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
        // The page name is the title plus a space; onPause builds the same string so the start and
        // end events pair up.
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
    protected void onDestroy() {
        super.onDestroy();
        ZLLogger.state(getClass().getName(), "onDestroy");
        if (OkGo.getInstance() != null) {
            // Cancels requests tagged with this activity and every request tagged "file",
            // including ones started by other screens.
            OkGo.getInstance().cancelTag(mActivity);
            OkGo.getInstance().cancelTag("file");
        }
        // Hides the soft keyboard only if a view still holds focus.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }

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
        // initWidget in no fixed order. Because it runs off the main thread, it must not touch
        // views directly.
        thread.start();

        // 执行初始化的工作
        initData();

        // 执行初始化widget等工作
        initWidget();
    }


    @Override
    public void onClick(View view) {
        limitClick(view);
    }

    @Override
    public void limitClick(final View view) {
        // The view stays unclickable for 2000 ms. A Handler bound to the calling thread's Looper
        // then re-enables it, so this must run on a thread with a Looper, such as the main thread.
        // A tap at 0 ms makes the view clickable again at about 2000 ms.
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

    public void initViewAndData() {
        // setRootView must set the content view before ButterKnife binds, or the views it looks up
        // do not exist yet.
        setRootView();
        ButterKnife.bind(this);
        initialize();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZLLogger.state(getClass().getName(), "onCreate");
        // Assigned before initViewAndData so subclass setup code can use it.
        mActivity = this;
        ZLStatusBarUtil.setStatusBarColor(this, R.color.white);
        ZLStatusBarUtil.StatusBarLightMode(this);
        initViewAndData();
        PushAgent.getInstance(this).onAppStart();
    }


}
