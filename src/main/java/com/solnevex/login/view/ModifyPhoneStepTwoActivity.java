/*
 * Second step of changing the account phone: the user enters an 11-character number, requests an
 * SMS code, then submits both. NetHelper requests report back to mHandler with a what code: 8
 * after a code request and 9 after the account update. Case 8 starts a 90-second countdown in
 * which TimeThread decrements the shared time field each second and posts message 0 to redraw the
 * get-code button. Case 9 stores the new account locally and opens ModifyCompleteActivity. The
 * time field is written from both the main thread and the countdown thread.
 */
package com.solnevex.login.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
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
import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.login.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改手机号:第二步 --验证手机号
 */

public class ModifyPhoneStepTwoActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.back)
    LinearLayout mBack;
    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.phone)
    CleanEditText mPhone;
    @BindView(R.id.verification_code)
    CleanEditText mVerificationCode;
    @BindView(R.id.submit)
    Button mSubmit;
    /**
     * Seconds left on the resend countdown, 0 when idle; set to 90 on the main thread and
     * decremented by TimeThread.
     */
    private int time;
    private User mUser;

    @Override
    public void setRootView() {
        setContentView(R.layout.modify_phone_2);
    }

    @Override
    protected void initData() {
        super.initData();
        mTitle.setText(getResources().getString(R.string.modify_phone_num_2));
        // Read once; when it is null, updateUserAccount sends no user_id.
        mUser = SharedPreferencesHelper.getUserFromPreferences(this);
    }

    @Override
    protected void initWidget() {
        mPhone.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Phone edits update both the get-code and submit buttons; code edits only affect
                // submit.
                verifyPhone(s.toString());
                verifySubmit();
            }
        });
        mVerificationCode.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                verifySubmit();
            }
        });
    }
    private void verifySubmit(){
        // Length counts characters, so exactly 11 are needed: a 10-character phone keeps submit
        // disabled even with a code entered.
        if (mPhone.length()==11&&mVerificationCode.length()>0){
            mSubmit.setBackgroundResource(R.drawable.blue_shape_selector);
            mSubmit.setEnabled(true);
        }else {
            mSubmit.setBackgroundResource(R.drawable.blue_unable_shape);
            mSubmit.setEnabled(false);
        }
    }

    @Override
    @OnClick({R.id.back, R.id.get_code,R.id.submit})
    public void limitClick(View view) {
        super.limitClick(view);

        if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId()==R.id.get_code){
            getVerificationCode();
        }else if (view.getId()==R.id.submit){
            updateUserAccount();
        }
    }

    /**
     * A Handler built without a Looper attaches to the creating thread's looper, here the main
     * thread, so handleMessage may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    setCodeText();
                    break;
                case 8://验证码
                    // Redraws at once so the button shows (90)s and is disabled before the first
                    // tick a second later.
                    time = 90;
                    setCodeText();
                    new TimeThread().start();
                    // Moves focus to the code field now that a code has been sent.
                    mVerificationCode.setFocusable(true);
                    mVerificationCode.setFocusableInTouchMode(true);
                    mVerificationCode.requestFocus();
                    break;
                case 9://修改手机号
                    // The phone text is read when this message is handled, not when the request
                    // was sent.
                    mUser.setUser_account(mPhone.getText().toString());
                    SharedPreferencesHelper.saveUserToSP(ModifyPhoneStepTwoActivity.this,mUser);
                    Intent intent  = new Intent(ModifyPhoneStepTwoActivity.this,ModifyCompleteActivity.class);
                    // The type extra is set to phone for the completion screen.
                    intent.putExtra("type","phone");
                    startActivity(intent);
                    break;
            }
        }
    };

    private void setCodeText() {
        // Example: time 37 shows 已发送(37)s and disables the button; at 0 the get_code label returns
        // and the button is enabled whatever the phone length.
        if (time > 0) {
            mGetCode.setText("已发送" + "(" +time+ ")s");
            mGetCode.setEnabled(false);
            mGetCode.setBackground(getResources().getDrawable(R.drawable.blue_unable_shape));
        } else {
            mGetCode.setText(getResources().getString(R.string.get_code));
            mGetCode.setEnabled(true);
            mGetCode.setBackground(getResources().getDrawable(R.drawable.blue_shape_selector));
        }
    }

    private class TimeThread extends Thread {
        @Override
        public void run() {
            // Ticks once a second until time reaches 0; the last tick posts message 0 with time 0,
            // which restores the button.
            while (ModifyPhoneStepTwoActivity.this.time > 0) {
                try {
                    sleep(1000);
                    ModifyPhoneStepTwoActivity.this.time--;
                    mHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 获取验证码
     */
    private void getVerificationCode(){
        String url = SolneVexConfig.getZLUserHttpUrl("/api/park_user/GenBindSms");
        Map<String ,String> params = new HashMap<>();
        // Sends the phone text as entered; the get-code button is enabled only at 11 characters
        // with no countdown running.
        params.put("mobileNo",mPhone.getText().toString());
        params.put("Smstype","2");
        // The 8 here selects the countdown case in mHandler.
        NetHelper.reqGet(ModifyPhoneStepTwoActivity.this, url, params, mHandler, 8, false);
    }
    /**
     * 修改手机号
     */
    private void updateUserAccount(){
        String url = SolneVexConfig.getZLUserHttpUrl("/api/RegisterUser/UpdateUser_account");
        Map<String ,String> params = new HashMap<>();
        params.put("user_account",mPhone.getText().toString());
        if (mUser!=null)
            params.put("user_id",mUser.getUser_id());
        params.put("VerificationCode",mVerificationCode.getText().toString());
        // The 9 selects the case in mHandler that saves the new account and opens the completion
        // screen.
        NetHelper.reqPost(ModifyPhoneStepTwoActivity.this, url, params, mHandler, 9, false);
    }

    public void verifyPhone(String phone) {
        // Example: 11 characters during a countdown with time 45 leave the button disabled; it
        // re-enables only when time is 0.
        if (phone.length() == 11&&time==0) {
            mGetCode.setBackgroundResource(R.drawable.blue_shape_selector);
            mGetCode.setEnabled(true);
        } else {
            mGetCode.setBackgroundResource(R.drawable.blue_unable_shape);
            mGetCode.setEnabled(false);
        }
    }


}
