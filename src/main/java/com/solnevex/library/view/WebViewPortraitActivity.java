/*
 * Same page as WebViewJsActivity, locked to portrait before the base sets the layout.
 */
package com.solnevex.library.view;

import android.content.pm.ActivityInfo;

/**
 * 固定竖屏显示的 H5 报表页面（"url" 为地址，"title" 为标题），其余与 WebViewJsActivity 相同：
 * 通过 window.android.h5ToApp(json) 与 H5 交互，页面加载完成后把登录令牌发给 H5，没有标题时隐藏标题栏。
 */
public class WebViewPortraitActivity extends WebViewJsActivity {

    @Override
    public void setRootView() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.setRootView();
    }
}
