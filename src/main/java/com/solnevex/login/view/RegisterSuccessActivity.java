/*
 * Shows the registration-complete screen and sends the user to one of three ARouter routes,
 * depending on which button was tapped.
 */
package com.solnevex.login.view;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.park.login.R;

public class RegisterSuccessActivity extends BaseActivity {
    @Override
    public void setRootView() {
        setContentView(R.layout.register_complete);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * super.limitClick runs for every click before the route is chosen; an id outside the three
     * starts no navigation.
     */
    @OnClick({R.id.join_in, R.id.look_at_look, R.id.create_company})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.join_in) {
            ARouter.getInstance().build("/join/company").navigation();
        } else if (view.getId() == R.id.look_at_look) {
            ARouter.getInstance().build("/main/main_home").navigation();
        } else if (view.getId() == R.id.create_company) {
            ARouter.getInstance().build("/create/company").navigation();
        }
    }

    /**
     * Only forwards to the base class; this screen handles no result itself.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
