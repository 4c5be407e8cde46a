/*
 * Phone-registration screen reached with a WeChat open id. It prefills the phone from the intent,
 * enables bind only when phone, SMS code and password look complete, and runs a 90-second resend
 * countdown on the get-code button. The activity is its own TextWatcher for the code and password
 * fields, while an anonymous watcher on the phone field gates get-code. Requesting a code sends a
 * GET to GenBindSms with handler and message 8, and handleMessage treats 8 as the countdown start,
 * after which TimeThread ticks time down with message 0. Tapping bind runs register, which checks
 * the password format.
 */
package com.solnevex.login.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.KeyBoardUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.login.R;

import java.util.HashMap;
import java.util.Map;

public class WeiXinRegistActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.phone)
    CleanEditText mPhone;
    @BindView(R.id.code)
    CleanEditText mCode;
    @BindView(R.id.password)
    CleanEditText mPassword;
    @BindView(R.id.bind)
    TextView mBind;
    @BindView(R.id.get_code)
    TextView mGetCode;

    /**
     * Taken from the WxOpenId extra and exposed by getmWxOpenId; it stays null when the intent
     * lacks that extra.
     */
    private String mWxOpenId;

    /**
     * Seconds left in the resend countdown; 0 means a code may be requested.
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
            mWxOpenId = intent.getStringExtra("WxOpenId");
            String phone = intent.getStringExtra("phone");

            mPhone.setText(phone);
            mCode.requestFocus();
            mCode.requestFocusFromTouch();
            mCode.setFocusable(true);
            mGetCode.setEnabled(true);
            mGetCode.setBackgroundResource(R.drawable.blue_shape_selector);
        }
        // Registered in initData; get-code is enabled only for exactly 11 characters while no
        // countdown is running.
        mPhone.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mPhone.getText().length() == 11 && time == 0) {
                    mGetCode.setEnabled(true);
                    mGetCode.setBackgroundResource(R.drawable.blue_shape_selector);
                } else {
                    mGetCode.setBackgroundResource(R.drawable.blue_unable_shape);
                    mGetCode.setEnabled(false);
                }
            }
        });

        // Both fields share this activity's onTextChanged, so a change in either one re-evaluates
        // bind.
        mCode.addTextChangedListener(this);
        mPassword.addTextChangedListener(this);
    }

    @Override
    @OnClick({R.id.close, R.id.bind, R.id.get_code})
    public void limitClick(View v) {
        super.limitClick(v);
        if (v.getId() == R.id.close) {
            this.finish();
        } else if (v.getId() == R.id.bind) {
            register();
        } else if (v.getId() == R.id.get_code) {
            getVerificationCode();
        }
    }

    /**
     * Built on the main thread so TimeThread's posts land where views can be updated: 8 sets time
     * to 90, redraws and starts a TimeThread, and 0 only redraws.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    setCodeText();
                    break;
                case 8:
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
        if (time > 0) {
            // The label is already_send followed by the count and ")s"; for example, at time 45 it
            // is that string followed by "45)s".
            mGetCode.setText(getString(R.string.already_send) + time+")s");
            mGetCode.setEnabled(false);
            mGetCode.setBackground(getResources().getDrawable(R.drawable.blue_unable_shape));
        } else {
            mGetCode.setText(getResources().getString(R.string.get_code));
            mGetCode.setEnabled(true);
            mGetCode.setBackground(getResources().getDrawable(R.drawable.blue_shape_selector));
        }
    }

    private void register() {
        String mName = mPhone.getText().toString();
        String mPwd = mPassword.getText().toString();
        String mCodeText = mCode.getText().toString();
        // Only the password is checked here: a value that StringUtils.isPassword rejects shows the
        // bad_password_format toast.
        if (!StringUtils.isPassword(this, mPwd)) {
            ToastUtils.toast(getResources().getString(R.string.bad_password_format));
        }
    }

    private void getVerificationCode() {
        String url = SolneVexConfig.getZLUserHttpUrl("/api/park_user/GenBindSms");
        Map<String, String> params = new HashMap();
        params.put("mobileNo", mPhone.getText().toString());
        params.put("Smstype", "0");
        // Passes handler and 8 to NetHelper.reqGet, and 8 is the code handleMessage uses to begin
        // the countdown; Smstype is sent as the string "0".
        NetHelper.reqGet(this, url, params, handler, 8, false);
    }

    public String getmWxOpenId() {
        return mWxOpenId;
    }

    /**
     * Hides the soft keyboard, using mPhone as the view it is attached to.
     */
    public void closeKeybord() {
        KeyBoardUtils.closeKeybord(mPhone, this);
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: an 11-digit phone, code "1234" and a 6-character password enable bind, while a
        // 5-character password or an empty code disables it; changes to the phone alone do not
        // re-run this check.
        if (mPhone.getText().length() == 11 && mCode.getText().length() > 0
                && mPassword.getText().length() >= 6) {
            mBind.setBackground(getResources().getDrawable(R.drawable.blue_shape_selector));
            mBind.setEnabled(true);
        } else {
            mBind.setBackground(getResources().getDrawable(R.drawable.blue_unable_shape));
            mBind.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 计时器
     */
    private class TimeThread extends Thread {

        @Override
        public void run() {

            // Sleeps 1 s, decrements, then posts 0 until time reaches 0; an interrupt is only
            // printed and that second is retried.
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
