/*
 * Asks the user to re-enter their password and checks it with the server. On success it writes the
 * password into the stored user and, when one exists, into the stored fingerprint-login user. The
 * confirm button is enabled only while the field has text, and a click on it runs checkUserPwd.
 * The success callback of that request updates shared preferences and the user cache, then closes
 * the screen.
 */
package com.solnevex.library.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.library.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.User;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.ZLCacheConfig;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.widget.CleanEditText;

import java.util.HashMap;
import java.util.Map;

public class FingerVerifyPasswordActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.modify_phone_et)
    CleanEditText mModifyPhoneEt;
    @BindView(R.id.tv_confirm)
    TextView mTvConfirm;

    @Override
    public void setRootView() {
        setContentView(R.layout.finger_verify_password);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText("指纹登录验证密码");
        // 监听密码变化
        mModifyPhoneEt.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text, even one character, enables confirm; only the server decides whether
                // the password is right.
                if (s.length() > 0) {
                    mTvConfirm.setEnabled(true);
                    mTvConfirm.setBackgroundResource(R.drawable.blue_shape_selector);
                } else {
                    mTvConfirm.setEnabled(false);
                    mTvConfirm.setBackgroundResource(R.drawable.blue_unable_shape);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.forget_password, R.id.tv_confirm})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.forget_password) {

        } else if (v.getId() == R.id.tv_confirm) {
            checkUserPwd();

        }
    }

    /**
     * 验证密码
     */
    private void checkUserPwd() {
        // Final so the success callback can write this exact value into the saved users.
        final String mNewPwd = mModifyPhoneEt.getText().toString();
        String url = SolneVexConfig.getZLParkHttpUrl("/api/RegisterUser/CheckUserPwd");
        Map<String, String> params = new HashMap<>();
        params.put("user_pwd",mNewPwd);
        // Only onSuccess is overridden, so nothing in this class changes stored data when the
        // check fails.
        NetHelper.reqPost(FingerVerifyPasswordActivity.this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean resultBean) {
                ToastUtils.toast("指纹登录验证成功！");

                // 验证成功后，修改数据
                User mUser = SharedPreferencesHelper.getUserFromSP(FingerVerifyPasswordActivity.this);
                mUser.setUser_pwd(mNewPwd);

                // Finds the fingerprint-login record matching this user. A null result skips the
                // fingerprint update, and then only the main user cache is changed.
                User mFingerAuthUser = SharedPreferencesHelper.getFingerAuthList(FingerVerifyPasswordActivity.this, mUser);
                if (mFingerAuthUser != null) {
                    mFingerAuthUser.setUser_pwd(mNewPwd);
                    // Saved both as the current finger_user and in the fingerprint list, so both
                    // copies hold the new password.
                    SharedPreferencesHelper.putObjectToSP(FingerVerifyPasswordActivity.this, mFingerAuthUser, "finger_user");
                    SharedPreferencesHelper.addAndUpdateFingerAuth(FingerVerifyPasswordActivity.this, mFingerAuthUser);
                }

                ZLCacheConfig.putUserCache(FingerVerifyPasswordActivity.this, mUser);
                finish();
            }
        }, true);

    }
}
