package com.solnevex.library.base;

import android.view.View;

/**
 * fragment 基础接口
 */
public interface IFragment {

    /**
     * 初始化数据及控件
     *
     * @param view 承载的view
     */
    void initialize(View view);

    /**
     * 防止控件被连续点击
     */
    void limitClick(View view);
}
