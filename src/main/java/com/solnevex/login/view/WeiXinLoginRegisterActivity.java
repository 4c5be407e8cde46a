/*
 * Screen for linking a WeChat account to a phone number. It opens showing the WeChat nickname and
 * avatar from a LoginToken extra and the prefilled phone, and it starts a 90-second countdown on
 * the get-code button at once. The count lives in time: a background TimeThread decrements it once
 * per second and posts message 0 to handler, and handleMessage redraws the button on the main
 * thread through setCodeText, while message 8 restarts the count. Tapping bind checks the phone,
 * then posts phone and SMS code to the wxBound gateway. On success it stores the returned token
 * and passes it to LoginPresenter.getLogDevice.
 */
package com.solnevex.login.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solnevex.library.AppContext;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.LoginToken;
import com.solnevex.library.bean.LoginWxUser;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.KeyBoardUtils;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.library.widget.CleanEditText;
import com.solnevex.login.presenter.LoginPresenter;
import com.solnevex.park.login.R;

import java.util.HashMap;
import java.util.Map;

public class WeiXinLoginRegisterActivity extends BaseActivity {

    @BindView(R.id.phone)
    CleanEditText mPhone;
    @BindView(R.id.code)
    CleanEditText mCode;
    @BindView(R.id.bind)
    TextView mBind;
    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.head)
    ImageView mHead;
    @BindView(R.id.name)
    TextView mName;
    /**
     * Read from the extra keyed by LoginToken's simple class name; its wx_user supplies the
     * nickname and avatar shown in the header.
     */
    private LoginToken mLoginToken;
    private LoginWxUser mLoginWxUser;
    private LoginPresenter mWeChatPresenter;

    /**
     * Seconds left before another code may be requested; 0 means idle. TimeThread and the handler
     * write it, and setCodeText and the phone watcher read it.
     */
    private int time = 0;

    @Override
    public void setRootView() {
        setContentView(R.layout.weixin_regist);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mLoginToken = (LoginToken) intent.getSerializableExtra(LoginToken.class.getSimpleName());
            // Precondition: the caller must supply the LoginToken extra, because getWx_user is
            // called on it with no null check.
            mLoginWxUser = mLoginToken.getWx_user();
            String phone = intent.getStringExtra("phone");
            mName.setText(mLoginWxUser.getNickname());
            GlideUtils.loadImageCircle(this, mLoginWxUser.getAvatarUrl(), mHead);
            mPhone.setText(phone);
            mCode.requestFocus();
            mCode.requestFocusFromTouch();
            mCode.setFocusable(true);
            mCode.setFocusableInTouchMode(true);
            mGetCode.setEnabled(true);
            mGetCode.setTextColor(getResources().getColorStateList(R.color.tick_text_selector));
        }
        mWeChatPresenter = new LoginPresenter(this);
        // Starts the countdown as the screen opens, so get_code ends up disabled for 90 seconds
        // even though the lines above just enabled it.
        handler.sendEmptyMessage(8);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mPhone.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Get-code is offered only for exactly 11 characters while no countdown runs; for
                // example, 11 digits while time is 40 still leave it disabled.
                if (mPhone.getText().length() == 11 && time == 0) {
                    mGetCode.setEnabled(true);
                    mGetCode.setTextColor(ContextCompat.getColorStateList(mActivity, R.color.tick_text_selector));
                } else {
                    mGetCode.setEnabled(false);
                    mGetCode.setTextColor(ContextCompat.getColor(mActivity, R.color.login_uncheck));
                }
            }
        });
        mCode.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputed only when the code text changes, so editing the phone afterwards does
                // not refresh bind's state.
                if (mPhone.getText().length() == 11 && mCode.getText().length() > 0){
                    mBind.setBackgroundResource(R.drawable.blue_tick_shape_selector);
                    mBind.setEnabled(true);
                } else {
                    mBind.setBackgroundResource(R.drawable.blue_uncheck_tick_shape);
                    mBind.setEnabled(false);
                }
            }
        });

    }

    @Override
    @OnClick({R.id.close, R.id.bind, R.id.get_code})
    public void limitClick(View v) {
        // The parent handling runs first; the id checks then pick close, bind or get-code.
        super.limitClick(v);
        if (v.getId() == R.id.close) {
            this.finish();
        } else if (v.getId() == R.id.bind) {
            registerOrBind();
        } else if (v.getId() == R.id.get_code) {
            getVerificationCode();
        }
    }

    /**
     * Created on the main thread, so messages posted from TimeThread are handled there, where
     * views may be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    setCodeText();
                    break;
                case 8:
                    // Message 8 resets the count to 90 and launches a fresh TimeThread; message 0
                    // only redraws with the current count.
                    time = 90;
                    setCodeText();
                    TimeThread timeThread = new TimeThread();
                    timeThread.start();
                    mCode.setFocusable(true);
                    mCode.setFocusableInTouchMode(true);
                    mCode.requestFocus();
                    break;
                default:
                    break;
            }

        }
    };

    private void setCodeText() {
        // Example: at time 89 the button shows "89 s" and is disabled; at 0 the label returns to
        // get_code and the button is enabled again.
        if (time > 0) {
            mGetCode.setText(time + " s");
            mGetCode.setEnabled(false);
            mGetCode.setTextColor(ContextCompat.getColor(this, R.color.login_uncheck));
        } else {
            mGetCode.setText(getResources().getString(R.string.get_code));
            mGetCode.setEnabled(true);
            mGetCode.setTextColor(ContextCompat.getColorStateList(this, R.color.tick_text_selector));
        }
    }

    private void registerOrBind() {
        String mName = mPhone.getText().toString();
        // An illegal phone number ends here silently, with no request and no message.
        if (StringUtils.isChinaPhoneLegal(mName)) {
            KeyBoardUtils.closeKeybord(mPhone, this);
            bindWeChat();
        }
    }

    /**
     * On success the response's repData is parsed as a LoginToken, saved in shared preferences
     * under "token", and handed to a new LoginPresenter with 0 as the first argument; no onError
     * override is given.
     */
    private void bindWeChat() {
        String url = SolneVexConfig.getGatewayUrl("/gatewayAction/wxBound");
        Map<String, Object> params = new HashMap();
        params.put("phone", mPhone.getText().toString());
        params.put("code", mCode.getText().toString());
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                ZLLogger.debug("绑定账号成功");
                LoginToken token = JSONObject.parseObject(result.getRepData(), LoginToken.class);
                SharedPreferencesHelper.putObjectToSP(AppContext.get(), token, "token");
                new LoginPresenter(WeiXinLoginRegisterActivity.this).getLogDevice(0, token);
            }
        }, false);
    }

    private void getVerificationCode() {
        String url = SolneVexConfig.getGatewayUrl("/gatewayAction/sendSmsCode");
        Map<String, Object> params = new HashMap();
        // A successful send posts message 8 to restart the countdown; the empty onError leaves
        // time and the button unchanged.
        params.put("smsType", "WechatBound");
        params.put("phone", mPhone.getText().toString());
        NetHelper2.reqPostJson(this, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                handler.sendEmptyMessage(8);
            }

            @Override
            public void onError(NetBean error) {
            }
        }, true);
    }

    /**
     * 计时器
     */
    private class TimeThread extends Thread {

        @Override
        public void run() {

            // Each pass sleeps 1 s and then decrements, so a count of 90 produces 90 redraws, the
            // last at 0 showing the get_code label; an interrupt is only printed and that second
            // is retried.
            while (time > 0) {
                try {
                    Thread.sleep(1000);
                    time--;
                    handler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }

    }
}
