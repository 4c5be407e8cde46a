/*
 * Takes the address passed in the email extra, shows it, and lets the user enter the emailed
 * verification code to finish binding it. Resend posts that address again to the send-code
 * endpoint; complete posts the entered code to the confirm endpoint. Both replies come back to one
 * handler under distinct codes, 30 and 31, and only a 31 reply acts: it writes the address into
 * the stored user and opens the completion screen with type and email extras.
 */
package com.solnevex.login.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.User;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.widget.VerificationCodeView;
import com.solnevex.park.login.R;
import com.solnevex.park.login.R2;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：
 * email验证码绑定页面(binding_email.xml布局文件)
 */

public class BindingEmailActivity extends BaseActivity {

    @BindView(R2.id.title)
    TextView mTitle;
    @BindView(R2.id.back_iv)
    ImageView mBackIv;
    @BindView(R2.id.back_text)
    TextView mBackText;
    @BindView(R2.id.back)
    LinearLayout mBack;
    @BindView(R2.id.email)
    TextView mTvEmail;
    @BindView(R2.id.binding_email_resend)
    TextView mTvResend;
    @BindView(R2.id.verification_code)
    VerificationCodeView mVerificationCode;
    @BindView(R2.id.binding_email_complete)
    TextView mComplete;
    /**
     * Address from the launching intent; it is sent on resend and saved on success, and stays null
     * if the extra is absent.
     */
    private String mEmail;

    @Override
    public void setRootView() {
        setContentView(R.layout.binding_email);
    }

    @Override
    protected void initData() {
        // The back control shows only its text, which is set to the cancel string.
        mBackIv.setVisibility(View.GONE);
        mBackText.setText(getResources().getString(R.string.cancel));
        mTitle.setText(getResources().getString(R.string.bind_email));
        Intent intent = getIntent();
        if (intent != null) {
            mEmail = intent.getStringExtra("email");
            mTvEmail.setText(mEmail);
        }
    }

    @Override
    protected void initWidget() {
        mVerificationCode.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only exactly six characters enable the complete button; for example, five stay
                // disabled, six enable it, and deleting one disables it again.
                if (s.length() == 6) {
                    mComplete.setEnabled(true);
                    mComplete.setBackgroundResource(R.drawable.blue_shape_selector);
                } else {
                    mComplete.setEnabled(false);
                    mComplete.setBackgroundResource(R.drawable.blue_unable_shape);
                }
            }
        });
    }

    @OnClick({R2.id.back, R2.id.binding_email_complete, R2.id.binding_email_resend})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.back) {
            this.finish();
        } else if (view.getId() == R.id.binding_email_complete) {
            updateEmailAppConfirm();
        } else if (view.getId() == R.id.binding_email_resend) {
            updateEmail();
        }

    }

    /**
     * 重新发送验证码逻辑
     * 接口 /api/RegisterUser/UpdateEmail
     * 参数 user_id, user_email(原始填写邮箱)
     */
    private void updateEmail() {
        String url = SolneVexConfig.getZLUserHttpUrl("/api/RegisterUser/UpdateEmail");
        Map<String, String> params = new HashMap<String, String>();
        params.put("user_email", mEmail);
        // user_id is added only when a user is stored; otherwise the request carries the email
        // alone.
        User user = SharedPreferencesHelper.getUserFromPreferences(this);
        if (user != null) {
            params.put("user_id", user.getUser_id());
        }
        NetHelper.reqPost(this, url, params, mHandler, 30, false);
    }

    /**
     * 绑定逻辑
     * 接口 /api/RegisterUser/UpdateEmailAppConfirm
     * 参数 user_id, VerificationCode(填写的验证码)
     */
    private void updateEmailAppConfirm() {
        String url = SolneVexConfig.getZLUserHttpUrl("/api/RegisterUser/UpdateEmailAppConfirm");
        Map<String, String> params = new HashMap<String, String>();
        // Sends the code as typed; the button is enabled only at six characters, so this normally
        // carries six.
        params.put("VerificationCode", mVerificationCode.getText().toString());
        User user = SharedPreferencesHelper.getUserFromPreferences(this);
        if (user != null) {
            params.put("user_id", user.getUser_id());
        }
        NetHelper.reqPost(this, url, params, mHandler, 31, false);
    }

    //设置handler
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 31:
                    User user = SharedPreferencesHelper.getUserFromPreferences(BindingEmailActivity.this);
                    // The stored user is reread and updated with this activity's address rather
                    // than anything from the reply, then saved, so later screens such as
                    // AccountSafeActivity see the new email.
                    user.setUser_email(mEmail);
                    SharedPreferencesHelper.saveUserToSP(BindingEmailActivity.this, user);
                    Intent intent = new Intent(BindingEmailActivity.this, ModifyCompleteActivity.class);
                    intent.putExtra("type", "email");
                    intent.putExtra("email", mEmail);
                    startActivity(intent);
                    break;
            }
        }
    };

}
