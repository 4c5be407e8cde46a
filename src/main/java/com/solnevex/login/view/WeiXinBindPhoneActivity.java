/*
 * Handles a first WeChat login. It reads a LoginToken from the intent and shows the WeChat user's
 * nickname and circular avatar. Next is enabled only while the phone field has exactly 11
 * characters. Tapping Next checks the number, then posts a JSON SMS request with type, phone and
 * park id. On success, or on error code 81029, it opens WeiXinLoginRegisterActivity with the
 * phone, isLogin true and the token, then finishes. Any other error shows the server's message.
 */
package com.solnevex.login.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.LoginToken;
import com.solnevex.library.bean.LoginWxUser;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.login.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 首次微信登录用户绑定手机或新注册
 */

public class WeiXinBindPhoneActivity extends BaseActivity {
    @BindView(R.id.phone)
    CleanEditText mPhone;
    @BindView(R.id.next)
    TextView mNext;
    @BindView(R.id.head)
    ImageView mHead;
    @BindView(R.id.name)
    TextView mName;
    /**
     * Taken from the intent and passed on unchanged to the next screen.
     */
    private LoginToken mLoginToken;
    private LoginWxUser mLoginWxUser;

    @Override
    public void setRootView() {
        setContentView(R.layout.weixin_bind_phone);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // The key is LoginToken's simple class name, the same key toBindOrRegister uses. The
        // screen must be started with this extra, because the next line dereferences it.
        mLoginToken = (LoginToken) intent.getSerializableExtra(LoginToken.class.getSimpleName());
        mLoginWxUser = mLoginToken.getWx_user();
        mName.setText(mLoginWxUser.getNickname());
        GlideUtils.loadImageCircle(this, mLoginWxUser.getAvatarUrl(), mHead);
        mPhone.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Length alone enables Next; whether the number is legal is checked only on click.
                if (s.length() == 11) {
                    mNext.setBackground(getResources().getDrawable(R.drawable.blue_tick_shape_selector));
                    mNext.setEnabled(true);
                } else {
                    mNext.setBackground(getResources().getDrawable(R.drawable.blue_uncheck_tick_shape));
                    mNext.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.close, R.id.next})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.close) {
            finish();
        } else if (view.getId() == R.id.next) {
            // An illegal number is dropped without any message.
            if (StringUtils.isChinaPhoneLegal(mPhone.getText().toString()))// 验证手机号是否合法
                getVerificationCode();
        }
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        // The callback replaces the Handler pattern used on the reset screen: success and error
        // arrive directly as NetBean objects.
        String url = SolneVexConfig.getGatewayUrl("/gatewayAction/sendSmsCode");

        Map<String, Object> params = new HashMap<>();
        params.put("smsType", "WechatBound");
        params.put("phone", mPhone.getText().toString());
        params.put("parkId", LoginUtils.getParkID(this));
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                toBindOrRegister(true);
                finish();
            }

            @Override
            public void onError(NetBean error) {
                // Error 81029 leads to the same navigation as success; every other code only shows
                // the server's message.
                switch (error.getRepCode()) {
                    case 81029:
                        toBindOrRegister(true);
                        finish();
                        break;
                    default:
                        ToastUtils.toast(error.getRepMsg());
                        break;
                }
            }
        }, false);
    }

    /**
     * 跳转到微信登录注册页
     *
     * @param isLogin 传给下一页的 isLogin 标志
     */
    private void toBindOrRegister(boolean isLogin) {
        // Extras are keyed "phone", "isLogin" and the token's simple class name; isLogin is true
        // on both calling paths.
        Intent register = new Intent(this, WeiXinLoginRegisterActivity.class);
        register.putExtra("phone", mPhone.getText().toString());
        register.putExtra("isLogin", isLogin);
        register.putExtra(LoginToken.class.getSimpleName(), mLoginToken);
        startActivity(register);
    }
}
