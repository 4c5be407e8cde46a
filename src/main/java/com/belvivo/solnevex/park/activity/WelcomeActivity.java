/*
 * Shows the welcome page, sets first_boot to false as soon as it loads so SplashActivity sees it,
 * and opens the main home screen when the read button is tapped.
 */
package com.belvivo.solnevex.park.activity;

import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.belvivo.solnevex.park.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.utils.SharedPreferencesHelper;

public class WelcomeActivity extends BaseActivity {
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void initData() {
        SharedPreferencesHelper.put(this, "first_boot", false);
    }



    @Override
    @OnClick(R.id.read)
    public void limitClick(View view) {

        switch (view.getId()) {

            case R.id.read:
                ARouter.getInstance().build("/main/main_home").navigation();
                finish();
                break;

            default:
                break;

        }
    }

}
