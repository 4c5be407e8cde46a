/*
 * Shows a full-screen consent page whose links open agreement pages in WebViewActivity, and whose
 * confirm button records acceptance in the same cache file that SplashActivity reads before
 * anything else starts. Cancel closes the page without writing anything. Confirm writes the flag,
 * starts SplashActivity again and then sets up push through PushHelper.
 */
package com.belvivo.solnevex.park.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belvivo.solnevex.park.R;
import com.solnevex.library.PushHelper;
import com.solnevex.library.base.WebViewActivity;
import com.solnevex.library.config.ZLCacheUtil;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.utils.DensityUtils;

import java.util.HashMap;
import java.util.Map;

public class AgreementActivity extends Activity {
    @BindView(R.id.ll_contain)
    LinearLayout llContain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_agreement);
        // Binding must happen before the container height is set at the end of onCreate, because
        // llContain is null until ButterKnife.bind runs.
        ButterKnife.bind(this);

        findViewById(R.id.tv_privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = SolneVexConfig.getAgreementUrl("user_register_protocol");
                Intent mPrivacy = new Intent(AgreementActivity.this, WebViewActivity.class);
                mPrivacy.putExtra("url", url);
                mPrivacy.putExtra("title", "服务协议");
                startActivity(mPrivacy);
            }
        });
        findViewById(R.id.tv_user_register_protocol).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = SolneVexConfig.getAgreementUrl("privacy_policy_park");
                Intent mPrivacy = new Intent(AgreementActivity.this, WebViewActivity.class);
                mPrivacy.putExtra("url", url);
                mPrivacy.putExtra("title", "隐私政策");
                startActivity(mPrivacy);
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only finishes the page, so no acceptance flag is written to the agreement
                // cache.
                finish();
            }
        });
        findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SplashActivity only tests the string read from CACHE_AGREEMENT_NAME for
                // emptiness, so any written content counts as accepted and the isClick value
                // itself is not inspected there.
                Map<String, Object> map = new HashMap<>();
                map.put("isClick", true);
                ZLCacheUtil.writeFileData(AgreementActivity.this, ZLCacheUtil.CACHE_AGREEMENT_NAME, map);
                Intent mIntent = new Intent(AgreementActivity.this, SplashActivity.class);
                startActivity(mIntent);
                finish();
                // Push is set up only after consent is given, once the splash has been started and
                // this page has been finished.
                PushHelper.init(AgreementActivity.this);
            }
        });
        findViewById(R.id.tv_um).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentUm = new Intent(AgreementActivity.this, WebViewActivity.class);
                intentUm.putExtra("url", "https://www.umeng.com/page/policy");
                intentUm.putExtra("title", "友盟隐私政策");
                startActivity(intentUm);
            }
        });
        // The container gets the screen height divided by 1.8, truncated to int, so a screen 1920
        // pixels high gives 1066 pixels.
        llContain.getLayoutParams().height = (int) (DensityUtils.getScreenHeight(this) / 1.8);
    }
}
