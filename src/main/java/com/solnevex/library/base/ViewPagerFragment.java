/*
 * Lets pages of a pager defer loading until they are shown. onCreateView builds and binds the view
 * and only then sets isViewCreated. After that, setUserVisibleHint (page selected while resumed)
 * and onResume (visible page resumed) both lead to dispatchVisible, which runs
 * onFragmentFirstVisible once per view and onLoadData every time. onDestroyView resets both flags,
 * and every click routed through onClick is throttled by limitClick.
 */
package com.solnevex.library.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.solnevex.library.AppContext;
import com.solnevex.library.utils.WaterMarkUtil;
import com.solnevex.library.utils.ZLLogger;

/**
 * 懒加载 Fragment 封装 <p>
 * For pages in a ViewPager (or a tab container). The view is built and bound as in BaseFragment:
 * inflaterView, ButterKnife, then initData and initWidget. Loading waits until the page is really
 * seen: the first time it is visible onFragmentFirstVisible runs, and every time it becomes
 * visible (selected in the pager, or the screen resumes while it is the selected page) onLoadData
 * runs. When the view is destroyed and built again, the next visible time counts as first again.
 */
public abstract class ViewPagerFragment extends Fragment implements IFragment, View.OnClickListener {

    protected Context mContext;

    /**
     * 视图是否已创建
     */
    private boolean isViewCreated;

    /**
     * 是否第一次可见
     */
    private boolean isFirstVisible = true;

    // 当Fragment与Activity发生关联时调用
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached page keeps no Activity; onCreate falls back to the application
        // Context when it finds null here.
        mContext = null;
    }

    // 初始化参数部分
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZLLogger.state(getClass().getName(), "---------onCreate ");
        // A page created without arguments gets an empty Bundle, so initBundle can read its
        // defaults.
        Bundle bundle = getArguments();
        initBundle(bundle != null ? bundle : new Bundle());
        if (mContext == null) {
            mContext = AppContext.get();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 填充布局设置
        View view = inflaterView(inflater, container, savedInstanceState);
        // Butterknife
        ButterKnife.bind(this, view);
        initialize(view);
        // Same font-scale reset as BaseFragment.
        if (isAdded()) {
            // isAdded guards getResources, which throws when the fragment is not attached. The
            // Configuration from setToDefaults has font scale 1, and it is applied to the
            // Resources object the host shares, not just to this page.
            Resources resources = getResources();
            Configuration config = new Configuration();
            config.setToDefaults();
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        // Set last, so a visibility change during inflation or initialisation never dispatches to
        // a page whose views are not yet bound.
        isViewCreated = true;
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists (or while stopped) onResume dispatches instead.
        if (isVisibleToUser && isViewCreated && isResumed()) {
            dispatchVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ZLLogger.state(getClass().getName(), "---------onResume ");
        // Catches the first display of the selected page and each return from another screen; a
        // page hidden with FragmentTransaction.hide does not load.
        if (isViewCreated && getUserVisibleHint() && !isHidden()) {
            dispatchVisible();
        }
    }

    private void dispatchVisible() {
        // Cleared before the callback, so onFragmentFirstVisible runs once per view even if it
        // leads to another dispatch.
        if (isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        onLoadData();
    }

    @Override
    public void onPause() {
        super.onPause();
        ZLLogger.state(getClass().getName(), "---------onPause ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ZLLogger.state(getClass().getName(), "---------onDestroyView ");
        isViewCreated = false;
        // Reset with isViewCreated, so after the pager drops and rebuilds this page's view,
        // onFragmentFirstVisible runs again and can bind to the new views.
        isFirstVisible = true;
    }

    /**
     * 需要重写填充要显示的界面
     */
    protected abstract View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * 初始化Bundle携带参数 (never null; empty when the page has no arguments)
     */
    protected void initBundle(Bundle bundle) {
    }

    /**
     * 界面数据初始化工作，视图绑定之后执行
     */
    protected void initData() {
    }

    /**
     * widget 初始化工作
     *
     * @param view 承载的view
     */
    protected void initWidget(View view) {
    }

    /**
     * 第一次对用户可见时调用 (register listeners, bind adapters...)
     */
    protected void onFragmentFirstVisible() {
        ZLLogger.state(getClass().getName(), "---------onFragmentFirstVisible ");
    }

    /**
     * 每次对用户可见时调用，加载页面数据
     */
    protected void onLoadData() {
        ZLLogger.state(getClass().getName(), "---------onLoadData ");
    }

    /**
     * 关闭页面水印
     */
    protected void closeWatermarkView() {
        if (getActivity() != null) {
            WaterMarkUtil.colse(getActivity());
        }
    }

    @Override
    public void initialize(View view) {
        // 执行初始化的工作
        initData();
        // 执行初始化widget等工作
        initWidget(view);
    }

    @Override
    public void limitClick(final View view) {
        // Disables the view for 2000 ms against repeated taps.
        view.setClickable(false);
        // new Handler() uses the calling thread's Looper, so limitClick must run on a thread that
        // has one, as onClick does on the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 2000L);
    }

    @Override
    public void onClick(View view) {
        limitClick(view);
    }
}
