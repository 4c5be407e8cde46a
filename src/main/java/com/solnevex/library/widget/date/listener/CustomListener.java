package com.solnevex.library.widget.date.listener;

import android.view.View;

/**
 * 自定义选择器布局的回调，用于给布局中的按钮设置事件
 */
public interface CustomListener {

    /**
     * @param v the inflated custom layout
     */
    void customLayout(View v);
}
