/*
 * Decides where the app goes at launch. Without saved agreement data it starts AgreementActivity
 * and closes. Otherwise it loads the cached config, marks the first load, and after a one-second
 * delay sends a Handler message that moves on. Back presses are ignored while this screen is
 * shown.
 */
package com.belvivo.solnevex.park.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvivo.solnevex.park.ApplicationHelper;
import com.belvivo.solnevex.park.R;
import com.solnevex.library.config.ZLCacheConfig;
import com.solnevex.library.config.ZLCacheUtil;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.StringUtils;

/**
 * 启动页
 */
public class SplashActivity extends Activity {

    /**
     * Delay in milliseconds before the Handler message triggers skipToActivity.
     */
    private static final int mDelayMillis = 1000;
    @BindView(R.id.splash_iv)
    ImageView mSplashIv;

    private static final int SPLASHCODE = 111;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SPLASHCODE:
                    skipToActivity();
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        String agreement = ZLCacheUtil.readFileData(SplashActivity.this, ZLCacheUtil.CACHE_AGREEMENT_NAME);
        // An empty read means the agreement has not been confirmed, so the agreement page is shown
        // instead of the normal start.
        if (StringUtils.isEmpty(agreement)) {
            Intent mIntent = new Intent(SplashActivity.this, AgreementActivity.class);
            startActivityForResult(mIntent, 10000);
            finish();
        } else {
            ZLCacheConfig.initConfig(this);
            handler.sendEmptyMessageDelayed(SPLASHCODE, mDelayMillis);
            // firstLoad stays true until MainActivity clears it in initData.
            ApplicationHelper.getInstance().firstLoad = true;
        }
    }

    /**
     * Left empty so back cannot close the splash before the delayed navigation runs.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 跳转页面
     */
    private void skipToActivity() {
        // The main home screen opens only for a logged-in user; in every case the splash then
        // finishes.
        boolean firstBoot = (Boolean) SharedPreferencesHelper.get(this, "first_boot", true);
        if (firstBoot) {
            if (LoginUtils.isLogin(this)) {
                ARouter.getInstance().build("/main/main_home").navigation();
            }
        } else {
            if (LoginUtils.isLogin(this)) {
                ARouter.getInstance().build("/main/main_home").navigation();
            }
        }
        finish();
    }
}
