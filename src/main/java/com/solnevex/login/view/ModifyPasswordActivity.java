/*
 * Changes the signed-in user's password. The activity is itself the TextWatcher for the old, new
 * and repeat fields, so every edit re-checks all three and enables save only when none is empty.
 * Saving requires the new and repeat text to match and pass StringUtils.isPassword before
 * updateUserPwd posts the change. On success the stored user, and any fingerprint record for that
 * user, get the new password, and the screen closes. The forgot-password row opens
 * ResetPasswordActivity.
 */
package com.solnevex.login.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.User;
import com.solnevex.library.config.ZLCacheConfig;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.login.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
@Route(path = "/update_user/home")
public class ModifyPasswordActivity extends BaseActivity implements TextWatcher{

  @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.back_iv)
    ImageView mBackIv;
    @BindView(R.id.back_text)
    TextView mBackText;
    @BindView(R.id.back)
    LinearLayout mBack;
    @BindView(R.id.more)
    TextView mMore;
    @BindView(R.id.old_password)
    CleanEditText mOldPassword;
    @BindView(R.id.new_password)
    CleanEditText mNewPassword;
    @BindView(R.id.new_password_again)
    CleanEditText mNewPasswordAgain;
    @BindView(R.id.forget_password)
    LinearLayout mForgetPassword;

    @Override
    public void setRootView() {
        setContentView(R.layout.modify_password);
    }

    @Override
    protected void initData() {
        mTitle.setText(getResources().getString(R.string.modify_password));
        mBackText.setText(getResources().getString(R.string.cancel));
        mBackIv.setVisibility(View.GONE);
        // The title bar's more slot serves as the save button on this screen.
        mMore.setText(getResources().getString(R.string.save));
    }

    @Override
    protected void initWidget() {
        // One watcher instance serves all three fields; it ignores which field changed and reads
        // every field itself.
        mOldPassword.addTextChangedListener(this);
        mNewPassword.addTextChangedListener(this);
        mNewPasswordAgain.addTextChangedListener(this);
    }

    @Override
    @OnClick({R.id.back, R.id.more, R.id.forget_password})
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.more) {
            // TextUtils.equals compares contents exactly, including case and spaces; a mismatch
            // stops here with a toast and no request.
            boolean equal = TextUtils.equals(mNewPassword.getText().toString(), mNewPasswordAgain.getText().toString());
            if (equal) {
                // Only the new password is format-checked: the repeat is already known equal, and
                // the old password is sent unchecked.
                boolean isLetterDigit=StringUtils.isPassword(ModifyPasswordActivity.this,mNewPassword.getText().toString());
                if (isLetterDigit){
                    updateUserPwd();
                }else {
                    ToastUtils.toast(getResources().getString(R.string.bad_password_format));
                }
            } else {
                ToastUtils.toast(getResources().getString(R.string.pwd_not_same));
            }
        } else if (view.getId() == R.id.forget_password) {
            startActivity(new Intent(this, ResetPasswordActivity.class));
        }
    }

    /**
     * Left empty; only onTextChanged affects the save button.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads all three fields rather than s, so for example old "a", new "b" and an empty
        // repeat keep save disabled in the unable_blue colour.
        if (mOldPassword.getText().length() > 0 && mNewPassword.getText().length() > 0 && mNewPasswordAgain.getText().length() > 0) {
            mMore.setEnabled(true);
            // The enabled state takes a colour selector; the disabled state takes a single fixed
            // colour.
            mMore.setTextColor(getResources().getColorStateList(R.color.bule_text_selector));
        } else {
            mMore.setEnabled(false);
            mMore.setTextColor(getResources().getColor(R.color.unable_blue));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 修改密码
     */
    private void  updateUserPwd() {
        // Captured as final at request time so the success callback stores the password that was
        // sent, even if the field changes while the request is pending.
        final String mNewPwd = mNewPassword.getText().toString();
        String url = SolneVexConfig.getZLParkHttpUrl("/api/park_user/UpdatePwd");
        Map<String, Object> params = new HashMap<>();
        params.put("old_pwd", mOldPassword.getText().toString());
        // Without a stored user the request still goes out, just without user_id.
        User user = SharedPreferencesHelper.getUserFromPreferences(this);
        if (user != null) {
            params.put("user_id", user.getUser_id());
        }
        params.put("user_pwd", mNewPassword.getText().toString());
        // Only onSuccess is overridden, so stored data and the screen change only after a
        // successful response.
        NetHelper.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The user is re-read here through getUserFromSP, a different accessor from the
                // getUserFromPreferences call used to build the request.
                User mUser = SharedPreferencesHelper.getUserFromSP(ModifyPasswordActivity.this);
                mUser.setUser_pwd(mNewPwd);
                // Looks up a fingerprint record for this user; null means none, and then only the
                // general user cache is updated.
                User mFingerAuthUser = SharedPreferencesHelper.getFingerAuthList(ModifyPasswordActivity.this,mUser);
                if (mFingerAuthUser!=null){
                    mFingerAuthUser.setUser_pwd(mNewPwd);
                    // The new password is written both under the finger_user key and into the
                    // fingerprint list, keeping both copies in step.
                    SharedPreferencesHelper.putObjectToSP(ModifyPasswordActivity.this,mFingerAuthUser,"finger_user");
                    SharedPreferencesHelper.addAndUpdateFingerAuth(ModifyPasswordActivity.this, mFingerAuthUser);

                }

                // The updated user goes into the cache before the toast and finish.
                ZLCacheConfig.putUserCache(ModifyPasswordActivity.this,mUser);
                ToastUtils.toast("修改密码成功！");
                finish();
            }
        }, true, 0);
    }

}
