/*
 * Completion screen whose text and buttons depend on the "type" extra. With "email" it shows the
 * bound address and a single confirm button that routes to /account/safe. Otherwise it keeps the
 * default phone-number title and offers both buttons; the second one routes to /main/main_home,
 * removes the saved "user" preference and closes this screen.
 */
package com.solnevex.login.view;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.utils.AppManager;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.park.login.R;
import com.solnevex.park.login.R2;

public class ModifyCompleteActivity extends BaseActivity {
    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.tv_title)
    LinearLayout mBack;
    @BindView(R2.id.login_now)
    TextView mLoginNow;
    @BindView(R2.id.login_later)
    TextView mLoginLater;
    @BindView(R2.id.loopView2)
    TextView mModifyComplete;
    @BindView(R2.id.selected_label_count)
    TextView mModifyCompleteTip;
    /**
     * The "type" extra, read in initData and checked again on click; it is null when absent, which
     * selects the non-email path.
     */
    private String mType;

    @Override
    public void setRootView() {
        setContentView(R.layout.modify_complete);
    }

    @Override
    protected void initData() {
        super.initData();
        String title = getResources().getString(R.string.modify_phone_num_3);
        Intent intent = getIntent();
        // Any type other than exactly "email", null included, keeps the default title and both
        // buttons.
        if (intent != null) {
            mType = intent.getStringExtra("type");
            if ("email".equals(mType)) {
                title = getResources().getString(R.string.bind_email);
                String email = intent.getStringExtra("email");
                mLoginLater.setVisibility(View.GONE);
                mModifyComplete.setText(getResources().getString(R.string.email_already_binding));
                mModifyCompleteTip.setText(email);
                mLoginNow.setText(getResources().getString(R.string.comfirm));
            }
        }

        // The title bar's back area is hidden in both modes.
        mBack.setVisibility(View.GONE);
        mTitle.setText(title);
    }

    @Override
    @OnClick({R2.id.login_now, R2.id.login_later})
    public void limitClick(View view) {
        super.limitClick(view);

        // login_now closes this screen only in the non-email case; in the email case it just
        // navigates to /account/safe.
        if (view.getId() == R.id.login_now) {
            if ("email".equals(mType)) {
                ARouter.getInstance().build("/account/safe").navigation();
            } else {
                AppManager.finishActivity(ModifyCompleteActivity.class);
            }
        } else if (view.getId() == R.id.login_later) {
            ARouter.getInstance().build("/main/main_home").navigation();
            SharedPreferencesHelper.remove(ModifyCompleteActivity.this, "user");
            AppManager.finishActivity(ModifyCompleteActivity.class);
        }
    }
}
