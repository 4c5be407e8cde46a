/*
 * Abstract DialogFragment base. onCreate reads the arguments into mBundle and hands them to
 * initBundle. onCreateDialog builds the dialog from setDialogView, binds ButterKnife to it, and
 * runs initialize, which starts initThreadData on a new thread and then calls initData and
 * initWidget. mContext follows attach and detach, with AppContext.get() as a fallback. After
 * setup, the host's Resources configuration is reset to defaults. Clicks are throttled for two
 * seconds, and network requests are cancelled only when the host activity is gone or finishing.
 */
package com.solnevex.library.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.solnevex.library.AppContext;
import com.solnevex.library.utils.ZLLogger;

/**
 * DialogFragment 封装 <p>
 * 使用DialogFragment 做为弹框使用,可以专注的防止异常 <p>
 */
public abstract class BaseDialogFragment extends DialogFragment implements IFragment, View.OnClickListener {

    /**
     * 带入的参数
     */
    protected Bundle mBundle;

    /**
     * Holds the attached context and is cleared in onDetach. It is replaced by AppContext.get() in
     * onCreate when null, and in onCreateDialog when the fragment is not added.
     */
    protected Context mContext;

    /**
     * 控件控本的Activity
     */
    protected FragmentActivity mActivity;


    protected Resources resources;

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
        // getArguments() returns null when no arguments were set, so initBundle overrides must
        // handle a null bundle.
        initBundle(mBundle);
        ZLLogger.state(getClass().getName(), "---------onCreateView ");

        if (mContext == null) {
            mContext = AppContext.get();
        }
    }

    /**
     * Subclasses return the dialog to show. ButterKnife binds to it right afterwards, so its
     * content view must already be set.
     */
    protected abstract Dialog setDialogView(Bundle savedInstanceState);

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
        ZLLogger.state(getClass().getName(), "---------onDestroy ");
        //取消网络请求
        FragmentActivity host = getActivity();
        // A view rebuild while the host lives on keeps requests running. Requests under the
        // context tag and the shared "file" tag are cancelled only when the host is null or
        // finishing.
        if (OkGo.getInstance() != null && (host == null || host.isFinishing())) {
            OkGo.getInstance().cancelTag(mContext);
            OkGo.getInstance().cancelTag("file");
        }
    }


    /**
     * widget 初始化工作
     */
    protected void initWidget() {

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


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Captured before setDialogView so subclasses can use the host activity while building the
        // dialog.
        mActivity = getActivity();
        // 填充布局设置
        Dialog dialog = setDialogView(savedInstanceState);
        // Butterknife
        ButterKnife.bind(this, dialog);
        // 初始化窗体内容
        initialize(null);
        // When added, resets the Resources configuration to defaults, for example a font scale of
        // 1, while keeping the current display metrics. When not added, only mContext is refreshed
        // and resources stays null.
        if (isAdded()) {
            resources = getResources();
            Configuration config = new Configuration();
            config.setToDefaults();
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        } else {
            mContext = AppContext.get();
        }

        return dialog;
    }

    @Override
    public void initialize(View view) {
        // 从服务器获取数据，一般引入监听器的回调
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                initThreadData();
            }
        });
        // initThreadData runs alongside initData and initWidget in no fixed order, and it must not
        // touch views because it runs off the main thread.
        thread.start();

        // 执行初始化的工作
        initData();

        // 执行初始化widget等工作
        initWidget();
    }

    @Override
    public void limitClick(final View view) {
        // Disables the view for 2000 ms and re-enables it through a Handler on the calling
        // thread's Looper, so this must be called from a thread with a Looper.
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

    public void showDialog(FragmentManager manager) {
        // Shows the dialog with an empty tag; use the two-argument form to find the dialog later
        // by tag.
        show(manager, "");
    }

    public void showDialog(FragmentManager manager, String string) {
        show(manager, string);
    }

    public boolean isShowing() {
        // False when no dialog has been created yet or when the dialog is not showing.
        Dialog dialog = getDialog();
        return dialog != null ? dialog.isShowing() : false;
    }
}
