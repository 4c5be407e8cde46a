/*
 * Abstract support Fragment base. onCreate reads the arguments into mBundle and passes them to
 * initBundle. onCreateView inflates the layout from inflaterView, binds ButterKnife to it, then
 * runs initialize, which starts initThreadData on a new thread and calls initData and initWidget
 * with the view. mContext follows attach and detach, with AppContext.get() as a fallback, and the
 * host's Resources configuration is reset to defaults after each view creation. Clicks are
 * throttled for two seconds, and tagged requests are cancelled when the view is destroyed while
 * the host is gone or finishing.
 */
package com.solnevex.library.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.solnevex.library.AppContext;
import com.solnevex.library.utils.ZLLogger;

/**
 * Fragment封装
 */
public abstract class BaseFragment extends Fragment implements IFragment, View.OnClickListener {

    /**
     * 带入的参数
     */
    protected Bundle mBundle;

    /**
     * Set in onAttach and cleared in onDetach. It falls back to AppContext.get() in onCreate when
     * null, and in onCreateView when the fragment is not added.
     */
    protected Context mContext;

    protected Resources resources;
    /**
     * 是否显示水印
     */
    public boolean showWaterMark = false;

    // 当Fragment与Activity发生关联时调用
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    // 初始化参数部分
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获得携带的参数
        mBundle = getArguments();
        // mBundle is null when the fragment was created without arguments, so initBundle overrides
        // must check for null.
        initBundle(mBundle);
        ZLLogger.state(getClass().getName(), "---------onCreateView ");
        if (mContext == null) {
            mContext = AppContext.get();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        ZLLogger.state(getClass().getName(), "---------onResume ");

    }

    @Override
    public void onPause() {
        super.onPause();
        ZLLogger.state(getClass().getName(), "---------onPause ");
    }

    @Override
    public void onStop() {
        super.onStop();
        ZLLogger.state(getClass().getName(), "---------onStop ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Logs "onDestroy" even though this is onDestroyView, which can run several times for one
        // fragment instance.
        ZLLogger.state(getClass().getName(), "---------onDestroy ");
        //取消网络请求
        FragmentActivity host = getActivity();
        if (OkGo.getInstance() != null && (host == null || host.isFinishing())) {
            // onDestroyView runs before onDetach, so requests tagged with the attached context are
            // cancelled here. This happens only when the host activity is gone or finishing.
            OkGo.getInstance().cancelTag(mContext);
            OkGo.getInstance().cancelTag("file");
        }
    }



    /**
     * widget 初始化工作
     *
     * @param view 承载的view
     */
    protected void initWidget(View view) {

    }

    /**
     * 界面数据初始化工作，界面初始化完成之后执行
     */
    protected void initData() {
    }

    /**
     * 核心逻辑初始化工作,最先执行,一般是请求服务器,是对initData的内容补充
     */
    protected void initThreadData() {

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 填充布局设置
        View view = inflaterView(inflater, container, savedInstanceState);
        // Butterknife
        ButterKnife.bind(this, view);

        // Runs after binding, so initWidget(view) sees bound fields. Because onCreateView runs
        // again whenever the view is recreated, for example on return from the back stack, the
        // background thread also starts again each time.
        initialize(view);
        // When added, resets the Resources configuration, for example font scale back to 1,
        // keeping the current display metrics. When not added, resources stays unset and only
        // mContext is refreshed.
        if (isAdded()) {
            resources = getResources();
            Configuration config = new Configuration();
            config.setToDefaults();
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        } else {
            mContext = AppContext.get();
        }
        return view;
    }

    /**
     * 需要重写填充要显示的界面
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     * @return
     */
    protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);


    @Override
    public void initialize(View view) {
        // 从服务器获取数据，一般引入监听器的回调
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                initThreadData();
            }
        });
        // initThreadData runs off the main thread alongside initData and initWidget, in no fixed
        // order, so it must not update views directly.
        thread.start();

        // 执行初始化的工作
        initData();

        // 执行初始化widget等工作
        initWidget(view);
    }

    @Override
    public void limitClick(final View view) {
        // The view is unclickable for 2000 ms and then re-enabled by a Handler on the calling
        // thread's Looper, so this must run on a thread with a Looper, such as the main thread.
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

    /**
     * 初始化Bundle携带参数
     *
     * @param bundle
     */
    protected void initBundle(Bundle bundle) {

    }


    @Override
    public void onClick(View view) {
        limitClick(view);
    }
}
