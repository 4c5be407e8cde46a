/*
 * A WebView set up in its constructor with JavaScript and DOM storage on, wide-viewport scaling,
 * zoom off and mixed content in compatibility mode. Its client keeps http and https navigation in
 * the view and hands any other scheme to an ACTION_VIEW intent. loadSolneVexUrl normalizes a URL
 * before loading, and loadlocalHtml wraps an HTML fragment in a full page.
 */
package com.solnevex.library.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ZLLogger;

/**
 * 应用内网页：开启JS和本地存储，http(s)链接在本页打开，其他协议（电话等）交给系统处理
 */
public class ZLWebView extends WebView {

    public ZLWebView(Context context) {
        this(context, null);
    }

    public ZLWebView(Context context, AttributeSet attrs) {
        // Passes the platform WebView style rather than 0 so the default WebView attributes still
        // apply.
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public ZLWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    // false lets the WebView load the page itself.
                    return false;
                }
                // tel:, mailto: and app links open in the app that handles them.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // NEW_TASK is needed when the view's context is not an Activity, e.g. the
                    // application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ZLLogger.debug("无法打开链接===" + url);
                }
                // Consumed even when no app can open it, so the WebView never tries to load that
                // scheme itself.
                return true;
            }
        });
    }

    /**
     * 加载网页地址；空地址不加载，缺少协议的地址按http处理
     */
    public void loadSolneVexUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        String trimmed = url.trim();
        if (!trimmed.contains("://") && !trimmed.startsWith("javascript:") && !trimmed.startsWith("file:")) {
            trimmed = "http://" + trimmed;
        }
        loadUrl(trimmed);
    }

    /**
     * 加载富文本内容，图片按屏幕宽度缩放
     */
    public void loadlocalHtml(String html) {
        String body = html == null ? "" : html;
        String page = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{word-wrap:break-word;}</style>"
                + "</head><body>" + body + "</body></html>";
        // With a null base URL, relative links and image paths in the fragment have no page to
        // resolve against.
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }
}
