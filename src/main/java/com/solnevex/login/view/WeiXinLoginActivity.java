/*
 * Shows a phone and password form prefilled from the intent and moves focus to the password field.
 * The bind button is enabled only while the phone has exactly 11 characters and the password is
 * non-empty. Watchers on both fields recheck this rule. The intent's WxOpenId is kept and exposed
 * through getmWxOpenId.
 */
package com.solnevex.login.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.login.R;

/**
 * 微信登录绑定手机
 */

public class WeiXinLoginActivity extends BaseActivity {
    @BindView(R.id.phone)
    CleanEditText mPhone;
    @BindView(R.id.password)
    CleanEditText mPassword;
    @BindView(R.id.tv_bind)
    TextView mTvBind;
    @BindView(R.id.close)
    ImageView mClose;

    /**
     * Read from the "WxOpenId" extra; null if the extra is absent.
     */
    private String mWxOpenId;

    @Override
    public void setRootView() {
        setContentView(R.layout.weixin_login);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mWxOpenId = intent.getStringExtra("WxOpenId");
            String phone = intent.getStringExtra("phone");
            mPhone.setText(phone);
            // The phone is prefilled, so input starts at the password.
            mPassword.requestFocus();
            mPassword.requestFocusFromTouch();
            mPassword.setFocusable(true);
        }

        mPhone.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher checks its own new text against the other field's current length,
                // so both paths apply one rule. For example, an 11-digit phone with an empty
                // password stays disabled.
                if (s.length() == 11 && mPassword.length() > 0) {
                    mTvBind.setBackground(getResources().getDrawable(R.drawable.blue_shape_selector));
                    mTvBind.setEnabled(true);
                } else {
                    mTvBind.setBackground(getResources().getDrawable(R.drawable.blue_unable_shape));
                    mTvBind.setEnabled(false);
                }
            }
        });
        mPassword.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirrors the phone watcher; editing either field re-evaluates the bind button.
                if (s.length() > 0 && mPhone.length() == 11) {
                    mTvBind.setBackground(getResources().getDrawable(R.drawable.blue_shape_selector));
                    mTvBind.setEnabled(true);
                } else {
                    mTvBind.setBackground(getResources().getDrawable(R.drawable.blue_unable_shape));
                    mTvBind.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.close, R.id.tv_bind})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
    }

    /**
     * Returns the open id read in initData, or null when the intent did not carry it.
     */
    public String getmWxOpenId() {
        return mWxOpenId;
    }
}
