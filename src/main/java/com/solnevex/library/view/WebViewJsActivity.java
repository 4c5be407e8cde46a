/*
 * Opens a url in ZLWebView and wires it to AndroidModel. initData shows the title, then
 * bindWebView creates the model, registers JsBridge under the name android and starts loading.
 * This class forwards bridge calls and picked results to the model and tells it when the page has
 * finished loading. Subclasses change the title handling, the after-load step or the layout setup
 * by overriding those methods. mAndroidModel is set only in bindWebView, so the callbacks that use
 * it rely on initData having run.
 */
package com.solnevex.library.view;

import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.library.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.h5.AndroidModel;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.ZLWebView;

/**
 * 与 H5 交互的网页（"url" 为地址，"title" 为标题，"constr" 为打开时传给 H5 的参数）。
 * <p>
 * H5 通过 window.android.h5ToApp(json) 调用 App，App 通过 javascript:appToH5(json) 回传；
 * 页面加载完成后把登录令牌发给 H5。没有标题时隐藏标题栏，由 H5 自己显示。
 * H5 要求返回（pageBack）时以结果码 10000 返回，调用方据此刷新。
 */
public class WebViewJsActivity extends BaseActivity {

    /**
     * 返回给调用方的结果码，表示页面已处理，需要刷新
     */
    private static final int RESULT_REFRESH = 10000;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.title_bar)
    RelativeLayout mTitleBar;
    @BindView(R.id.webView)
    ZLWebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private String mUrl;
    private AndroidModel mAndroidModel;

    @Override
    public void setRootView() {
        setContentView(R.layout.webview_js_layout);
    }

    @Override
    protected void initData() {
        super.initData();
        showTitle(getIntent().getStringExtra("title"));
        mUrl = getIntent().getStringExtra("url");
        bindWebView();
    }

    /**
     * 没有标题时隐藏标题栏，由 H5 自己显示
     */
    protected void showTitle(String title) {
        if (StringUtils.isNotEmpty(title)) {
            mTitleBar.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        } else {
            mTitleBar.setVisibility(View.GONE);
        }
    }

    /**
     * 页面加载完成，把令牌等信息发给 H5
     */
    protected void onPageLoaded() {
        // This is the base behaviour; AndroidJsActivity overrides it to send nothing.
        mAndroidModel.appToH5();
    }

    private void bindWebView() {
        mAndroidModel = new AndroidModel(this, mWebView);
        mWebView.addJavascriptInterface(new JsBridge(), "android");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Runs each time the progress reports 100, so pages opened inside the WebView
                // trigger it too.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    onPageLoaded();
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        ZLLogger.debug("加载网页===" + mUrl);
        mWebView.loadSolneVexUrl(mUrl);
    }

    @OnClick({R.id.back, R.id.empty_tv})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            // The back button walks the WebView's history first and closes the page only when none
            // is left; onBackPressed below does the same for the system key.
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        } else if (view.getId() == R.id.empty_tv) {
            ZLLogger.debug("加载网页===" + mUrl);
            mWebView.loadSolneVexUrl(mUrl);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择的图片、视频、文件等交给 AndroidModel 上传并回传给 H5
        mAndroidModel.onActivityResult(requestCode, resultCode, data, data == null ? null : data.getDataString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and both run after the base onDestroy.
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    /**
     * H5 调用的方法，运行在 WebView 的 JS 线程，需切回主线程处理
     */
    private class JsBridge {

        /**
         * Bridge methods are called off the main thread, so the model is touched only inside
         * runOnUiThread.
         */
        @JavascriptInterface
        public void h5ToApp(final String json) {
            ZLLogger.debug("Webview h5ToApp --> " + json);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject bean = JSONObject.parseObject(json);
                        // A pageBack request first sets result 10000 and is then forwarded like
                        // any other message, so the caller sees the refresh code when the page
                        // closes.
                        if (bean != null && "pageBack".equals(bean.getString("type"))) {
                            setResult(RESULT_REFRESH);
                        }
                        mAndroidModel.h5ToApp(json);
                    } catch (Exception e) {
                        ZLLogger.error("h5ToApp 数据错误 --> " + e.getMessage());
                    }
                }
            });
        }

        @JavascriptInterface
        public void appToH5() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAndroidModel.appToH5();
                }
            });
        }

        @JavascriptInterface
        public void getSystemTime() {
            // Unlike the other two methods, this one calls the model directly on the bridge
            // thread, not on the main thread.
            mAndroidModel.getSystemTime();
        }
    }
}
