/*
 * Screen that shows one web page, taking its title and URL from the intent extras "title" and
 * "url". initData sets the title, then bindWebView attaches a progress listener and loads the URL.
 * Progress values reach the progress bar through a Handler, which hides the bar at 100. The back
 * view finishes the screen, and the empty_tv view loads the same URL again. On destroy the web
 * view is emptied and destroyed.
 */
package com.solnevex.library.base;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.library.R;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.ZLWebView;

public class WebViewActivity extends BaseActivity {

    private String mUrl;
    @BindView(R.id.title)
    TextView mTitle;

    @BindView(R.id.ll_no_content)
    LinearLayout mLlNoContent;
    @BindView(R.id.empty_tv)
    TextView mEmptyTv;
    @BindView(R.id.webView)
    ZLWebView mWebView;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    /**
     * The progress percentage travels as msg.what, so a message with what 45 sets the bar to 45.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            progressBar.setProgress(msg.what);
        }
    };

    @Override
    public void setRootView() {
        setContentView(R.layout.webview_layout);
    }

    @Override
    protected void initData() {
        // A missing or empty title extra falls back to the fixed default text.
        String title = getIntent().getStringExtra("title");
        if (StringUtils.isNotEmpty(title)) {
            mTitle.setText(title);
        } else {
            mTitle.setText("详情");
        }

        // The URL is passed on unchecked, so a missing extra leaves mUrl null.
        mUrl = getIntent().getStringExtra("url");
        bindWebView();
    }

    /**
     * Taps on both back and empty_tv arrive here; the superclass handling runs first, then the
     * view id picks the action.
     */
    @OnClick({R.id.back, R.id.empty_tv})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.empty_tv) {
            ZLLogger.debug("加载网页===" + mUrl);
            // This reload reuses the URL read in initData.
            mWebView.loadSolneVexUrl(mUrl);
        }
    }

    private void bindWebView() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value, for example 60, shows the bar and
                // queues 60 for the handler.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    handler.sendEmptyMessage(newProgress);
                }
            }
        });
        ZLLogger.debug("加载网页===" + mUrl);
        mWebView.loadSolneVexUrl(mUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy; this runs after super.onDestroy.
        mWebView.removeAllViews();
        mWebView.destroy();
    }
}
