/*
 * Shows the binding-complete screen, whose confirm button navigates by router path to the main
 * home screen.
 */
package com.solnevex.login.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.park.login.R;
import com.solnevex.park.login.R2;

public class BindSuccessActivity extends BaseActivity {
    @BindView(R2.id.comfirm)
    TextView mComfirm;
    @Override
    public void setRootView() {
        setContentView(R.layout.bind_complete);
    }

    /**
     * R2 ids serve the annotation; the check uses the run-time R id of the same button, after the
     * base click handling.
     */
    @OnClick(R2.id.comfirm)
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.comfirm){
            ARouter.getInstance()
                    .build("/main/main_home")
                    .navigation();
        }
    }

}
