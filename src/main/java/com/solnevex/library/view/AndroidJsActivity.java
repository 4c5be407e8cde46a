/*
 * Reuses the whole H5 page of WebViewJsActivity, changing only how the title is shown and dropping
 * the send after load.
 */
package com.solnevex.library.view;

import com.solnevex.library.utils.StringUtils;

/**
 * 旧版工单页面（FlowAudit 等，令牌已带在 url 中）。"url" 为地址，"title" 为标题，默认“详情”。
 * <p>
 * 与 WebViewJsActivity 一样通过 window.android.h5ToApp(json) 与 H5 交互，H5 要求返回（pageBack）时
 * 以结果码 10000 返回，调用方据此刷新列表；标题栏总是显示，页面加载完成后不再向 H5 发送令牌。
 */
public class AndroidJsActivity extends WebViewJsActivity {

    @Override
    protected void showTitle(String title) {
        // Unlike the base, never changes the title bar's visibility; an empty title falls back to
        // the default text.
        mTitle.setText(StringUtils.isNotEmpty(title) ? title : "详情");
    }

    @Override
    protected void onPageLoaded() {
        // 令牌已带在 url 中
    }
}
