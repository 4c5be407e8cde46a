/*
 * Shows the account-safety screen and routes each tapped row to the screen that handles it.
 * onResume reloads the stored user each time the screen returns, and limitClick uses the email
 * from that load to choose between verifying the password first (an email already exists) and
 * entering a new address. The WeChat row instead posts an unbind request from here and reports
 * success with a toast. The route path lets other modules open this screen by path instead of by
 * class.
 */
package com.solnevex.login.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.User;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.park.login.R;
import com.solnevex.park.login.R2;

import java.util.HashMap;

/**
 * 账户安全
 */

@Route(path = "/account/safe")
public class AccountSafeActivity extends BaseActivity {


    /**
     * Email of the stored user as of the last onResume; it is null when no user is stored, which
     * sends the email row to the entry screen.
     */
    private String mUserEmail;
    private User mUser;

    @BindView(R2.id.account_phone)
    TextView mAccountPhone;
    @BindView(R2.id.account_bind_email)
    TextView mAccountBindEmail;
    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.account_real_name_more)
    TextView mAccountRealNameMore;

    @BindView(R2.id.account_level)
    ImageView mAccountLevel;
    @BindView(R2.id.safe_level)
    TextView mSafeLevel;

    @Override
    public void setRootView() {
        setContentView(R.layout.account_safe);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on each return, so an email bound meanwhile decides where the email row leads.
        mUser = SharedPreferencesHelper.getUserFromPreferences(this);
        mUserEmail = mUser == null ? null : mUser.getUser_email();
    }

    @Override
    protected void initData() {
        super.initData();

        mTitle.setText(getResources().getString(R.string.account_safe));
    }

    /**
     * Annotation ids come from R2 because annotation arguments must be constants, while the
     * comparisons below use R ids, the values the views carry at run time; both sets must name the
     * same views. super.limitClick runs first for each tap.
     */
    @Override
    @OnClick({R2.id.back, R2.id.ll_account_phone, R2.id.ll_account_password, R2.id.ll_account_bind_email, R2.id.ll_account_real_name
        , R2.id.ll_unband_wechat})
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            this.finish();
        } else if (view.getId() == R.id.ll_account_phone) {
            Intent intent = new Intent(AccountSafeActivity.this, ModifyVerifyPasswordActivity.class);
            intent.putExtra("type", "phone");
            startActivity(intent);
        } else if (view.getId() == R.id.ll_account_password) {
            startActivity(new Intent(AccountSafeActivity.this, ModifyPasswordActivity.class));
        } else if (view.getId() == R.id.ll_account_bind_email) {
            Intent intentEmail;
            if (StringUtils.isNotEmpty(mUserEmail)) {
                intentEmail = new Intent(AccountSafeActivity.this, ModifyVerifyPasswordActivity.class);
            } else {
                intentEmail = new Intent(AccountSafeActivity.this, EditEmailActivity.class);
            }
            intentEmail.putExtra("type", "email");
            startActivity(intentEmail);
        } else if (view.getId() == R.id.ll_account_real_name) {
            // 实名认证入口暂不处理
        } else if (view.getId() == R.id.ll_unband_wechat) {
            unBindWeiXin();
        }

    }

    /**
     * Posts to the unbind endpoint with no parameters of its own; only a success reply produces
     * feedback, as a debug log and a toast.
     */
    private void unBindWeiXin(){
        String url = SolneVexConfig.getZLUserHttpUrl("/api/park_user/UnbindWechat");
        HashMap<String, String> params = new HashMap<>();
        NetHelper.reqPost(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ZLLogger.debug("微信解绑成功！");
                ToastUtils.toast("微信解绑成功!");
            }

            @Override
            public void onError(NetBean error) {

            }

            @Override
            public void onNetConned(NetBean error) {

            }
        },false);
    }

}
