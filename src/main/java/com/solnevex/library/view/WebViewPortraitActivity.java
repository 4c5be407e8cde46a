package com.solnevex.library.view;

import android.content.Intent;
import android.content.pm.ActivityInfo;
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
 * 固定竖屏显示的 H5 报表页面（"url" 为地址，"title" 为标题）。
 * <p>
 * 与 WebViewJsActivity 一样通过 window.android.h5ToApp(json) 与 H5 交互，页面加载完成后把登录令牌
 * 发给 H5；没有标题时隐藏标题栏。
 */
public class WebViewPortraitActivity extends BaseActivity {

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
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.webview_js_layout);
    }

    @Override
    protected void initData() {
        super.initData();
        String title = getIntent().getStringExtra("title");
        if (StringUtils.isNotEmpty(title)) {
            mTitleBar.setVisibility(View.VISIBLE);
            mTitle.setText(title);
        } else {
            mTitleBar.setVisibility(View.GONE);
        }
        mUrl = getIntent().getStringExtra("url");
        bindWebView();
    }

    private void bindWebView() {
        mAndroidModel = new AndroidModel(this, mWebView);
        mWebView.addJavascriptInterface(new JsBridge(), "android");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                    // 页面加载完成，把令牌等信息发给 H5
                    mAndroidModel.appToH5();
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
        mWebView.removeAllViews();
        mWebView.destroy();
    }

    /**
     * H5 调用的方法，运行在 WebView 的 JS 线程，需切回主线程处理
     */
    private class JsBridge {

        @JavascriptInterface
        public void h5ToApp(final String json) {
            ZLLogger.debug("Webview h5ToApp --> " + json);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject bean = JSONObject.parseObject(json);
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
            mAndroidModel.getSystemTime();
        }
    }
}
