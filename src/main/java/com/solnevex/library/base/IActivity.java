package com.solnevex.library.base;

import android.view.View;

/**
 * activity 基础接口
 */
public interface IActivity {

    /**
     * 设置布局，在 ButterKnife 绑定之前调用
     */
    void setRootView();

    /**
     * 初始化数据及控件
     */
    void initialize();

    /**
     * 防止控件被连续点击
     */
    void limitClick(View view);
}
