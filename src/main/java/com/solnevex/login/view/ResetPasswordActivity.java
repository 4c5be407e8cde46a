/*
 * Drives a password-reset screen with four fields: phone, SMS code, new password and confirm
 * password. Text watchers keep the confirm button enabled only while the phone is non-empty, a
 * code is typed and both passwords have at least 6 characters. The get-code button also needs an
 * 11-character phone and no running countdown. Network replies reach mHandler with what 8 after a
 * code request and what 10 after a reset. What 8 sets time to 90 and starts a TimeThread, which
 * posts what 0 each second to redraw the button. The phone number is prefilled when SMS and
 * phone-state permissions are held; otherwise they are requested and the prefill is retried once
 * granted.
 */
package com.solnevex.login.view;

import android.Manifest;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.KeyBoardUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.SystemTool;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.login.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class ResetPasswordActivity extends BaseActivity implements View.OnTouchListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.close)
    ImageView mClose;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.get_code)
    TextView mGetCode;
    @BindView(R.id.phone)
    CleanEditText mPhone;
    @BindView(R.id.verification_code)
    CleanEditText mVerificationCode;
    @BindView(R.id.new_password)
    CleanEditText mNewPassword;
    @BindView(R.id.confirm_password)
    CleanEditText mConfirmPassword;
    @BindView(R.id.confirm_reset)
    TextView mConfirmReset;
    @BindView(R.id.contain)
    LinearLayout mContain;


    /**
     * Seconds left in the code countdown. TimeThread decrements it and the UI thread reads it.
     * Zero means no countdown, and the phone watcher requires zero before it enables get-code.
     */
    private int time = 0;

    /**
     * Distance to scroll mContain while the keyboard is up. It stays 0 until the first keyboard
     * appearance that leaves the confirm button hidden, then that value is reused.
     */
    private int mSrollHeight;
    /**
     * Created during activity construction, so messages run on the main looper and can touch
     * views. The what values are 0 from TimeThread and 8 or 10 as passed to NetHelper.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Countdown tick from TimeThread; only the button text and state are redrawn.
                case 0:
                    setCodeText();
                    break;
                // Matches the what that getVerificationCode gives NetHelper. time must be set
                // before the thread starts, because its loop exits at once when time is 0.
                case 8:
                    time = 90;
                    setCodeText();
                    new TimeThread().start();
                    mVerificationCode.setFocusable(true);
                    mVerificationCode.setFocusableInTouchMode(true);
                    mVerificationCode.requestFocus();
                    break;
                // Matches the what used in initPassword; the screen closes after the toast.
                case 10:
                    ToastUtils.toast(getResources().getString(R.string.pwd_init_success));
                    finish();
                    break;
            }
        }
    };

    @Override
    public void setRootView() {
        setContentView(R.layout.reset_password);
    }

    @Override
    protected void initData() {
        super.initData();
        requestPhone();
        mContain.setOnTouchListener(this);
        // Scrolls the container so the confirm button stays above the soft keyboard.
        addLayoutListener(mContain, mConfirmReset);


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A press on the bare container hides the keyboard. Returning false leaves the touch
        // unconsumed, so normal handling still runs.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (v.getId() == R.id.contain)
                KeyBoardUtils.closeKeybord(mPhone, this);
        }
        return false;
    }

    @Override
    protected void initWidget() {
        mPhone.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Exactly 11 characters and no countdown are needed. With 11 digits and time at 45
                // the button stays disabled; it is re-enabled by setCodeText when the count
                // reaches 0.
                if (s.length() == 11 && time == 0) {
                    mGetCode.setBackgroundResource(R.drawable.blue_shape_selector);
                    mGetCode.setEnabled(true);
                } else {
                    mGetCode.setBackgroundResource(R.drawable.blue_unable_shape);
                    mGetCode.setEnabled(false);
                }
                // The phone is also one of the confirm button's conditions, so that rule is
                // rechecked here.
                setTextViewEnabled();
            }
        });

        mVerificationCode.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setTextViewEnabled();
            }
        });

        mNewPassword.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setTextViewEnabled();
            }
        });

        mConfirmPassword.addTextChangedListener(new TextWatcherListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setTextViewEnabled();
            }
        });
    }

    /**
     * When both permissions are held, the device number fills the field only if it has exactly 11
     * characters, which also unlocks get-code. Otherwise the permissions are requested with code
     * 19, which onPermissionsGranted matches.
     */
    private void requestPhone() {
        String[] perms = {Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            KeyBoardUtils.closeKeybord(mPhone, this);
            String phone = SystemTool.getNativePhoneNumber(this);
            if (phone != null && phone.length() == 11) {
                mPhone.setText(phone);
                mPhone.setSelection(phone.length());
                mGetCode.setBackgroundResource(R.drawable.blue_shape_selector);
                mGetCode.setEnabled(true);
            }
        } else {
            // 申请读取短信和手机状态权限
            EasyPermissions.requestPermissions(this, "手机号码获取需要权限", 19, perms);
        }

    }

    /**
     * The single rule for the confirm button, shared by all four watchers. For example, passwords
     * of 5 and 8 characters keep it disabled. Here the phone only needs to be non-empty, not 11
     * characters.
     */
    private void setTextViewEnabled() {
        if (mNewPassword.length() >= 6 && mConfirmPassword.length() >= 6 && mVerificationCode.length() > 0 && mPhone.length() > 0) {
            mConfirmReset.setBackgroundResource(R.drawable.blue_shape_selector);
            mConfirmReset.setEnabled(true);
        } else {
            mConfirmReset.setBackgroundResource(R.drawable.blue_unable_shape);
            mConfirmReset.setEnabled(false);
        }
    }

    @OnClick({R.id.close, R.id.get_code, R.id.confirm_reset})
    @Override
    public void limitClick(View view) {
        super.limitClick(view);
        if (view.getId() == R.id.close) {
            finish();
        } else if (view.getId() == R.id.get_code) {
            getVerificationCode();
        } else if (view.getId() == R.id.confirm_reset) {
            // Mismatched passwords are reported before the format is checked; initPassword runs
            // only when both checks pass.
            boolean samePassword = TextUtils.equals(mNewPassword.getText().toString(), mConfirmPassword.getText().toString());
            if (samePassword) {
                if (StringUtils.isPassword(this, mConfirmPassword.getText().toString())) initPassword();
                else
                    ToastUtils.toast(getResources().getString(R.string.bad_password_format));
            } else ToastUtils.toast(getResources().getString(R.string.pwd_not_same));
        }
    }

    /**
     * 设置验证码TextView
     */
    private void setCodeText() {
        // While time is above 0, the button shows the remaining seconds (90 shows "已发送(90)s") and
        // stays disabled. At 0 it restores the label and enables itself.
        if (time > 0) {
            mGetCode.setText("已发送(" + time + ")s");
            mGetCode.setEnabled(false);
            mGetCode.setBackground(getResources().getDrawable(R.drawable.blue_unable_shape));
        } else {
            mGetCode.setText(getResources().getString(R.string.get_code));
            mGetCode.setEnabled(true);
            mGetCode.setBackground(getResources().getDrawable(com.solnevex.library.R.drawable.blue_shape_selector));
        }
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        // Sends a GET with the phone and Smstype "1"; the reply arrives at mHandler as what 8.
        String url = SolneVexConfig.getZLUserHttpUrl("/api/park_user/GenBindSms");

        Map<String, String> params = new HashMap<>();
        params.put("mobileNo", mPhone.getText().toString());
        params.put("Smstype", "1");
        NetHelper.reqGet(this, url, params, mHandler, 8, false);
    }

    /**
     * 重置密码接口
     */
    private void initPassword() {
        // Sends a POST with the new password, the phone as the account, and the typed code; the
        // reply arrives at mHandler as what 10.
        String url = SolneVexConfig.getZLUserHttpUrl("/api/RegisterUser/InitPwd");

        Map<String, String> params = new HashMap<>();
        params.put("user_pwd", mNewPassword.getText().toString());//密码
        params.put("user_account", mPhone.getText().toString());//注册手机号
        params.put("VerificationCode", mVerificationCode.getText().toString());//验证码
        NetHelper.reqPost(this, url, params, mHandler, 10, false);
    }

    // 监听软键盘弹出，滚动布局使按钮可见
    public void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // On each layout pass, the visible frame is compared with the root height minus
                // the status bar. For example, root 1920, rect.bottom 1100 and status bar 60 give
                // 760, which is above 100 and is taken as the keyboard being shown.
                Rect rect = new Rect();
                main.getWindowVisibleDisplayFrame(rect);
                int statusBarHeigh = DensityUtils.getStatusBarHeight(mActivity);
                int heightDifference = main.getRootView().getHeight() - rect.bottom - statusBarHeigh;

                if (heightDifference > 100) {


                    // Measured once. If the button's bottom is at 1250 and rect.bottom is 1100,
                    // the scroll is 150. A non-positive result leaves 0, so it is measured again
                    // on the next layout.
                    if (mSrollHeight == 0) {
                        int[] location = new int[2];

                        scroll.getLocationInWindow(location);
                        int srollViewEnd = location[1] + scroll.getHeight();
                        int height = srollViewEnd - rect.bottom;
                        if (height > 0) mSrollHeight = height;
                    }
                    main.scrollTo(0, mSrollHeight);
                } else {

                    // Keyboard hidden: the container returns to its unscrolled position.
                    main.scrollTo(0, 0);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Repeats requestPhone's granted branch for request 19. Both permissions are rechecked
        // because perms may hold only the subset that was granted.
        switch (requestCode) {
            case 19:
                String[] perm = {Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE};
                if (EasyPermissions.hasPermissions(this, perm)) {
                    KeyBoardUtils.closeKeybord(mPhone, this);
                    String phone = SystemTool.getNativePhoneNumber(this);
                    if (phone != null && phone.length() == 11) {
                        mPhone.setText(phone);
                        mPhone.setSelection(phone.length());
                        mGetCode.setBackgroundResource(R.drawable.blue_shape_selector);
                        mGetCode.setEnabled(true);
                    }
                }
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial shows this toast, whatever the request code.
        ToastUtils.toast("请求权限失败，请在设置中允许权限！");
    }

    /**
     * 验证码计时
     */
    private class TimeThread extends Thread {
        @Override
        public void run() {
            // Sleeps one second, decrements, then posts a tick. Starting from 90 this gives 90
            // ticks, and the last one shows 0 and restores the label. An interrupt only prints the
            // stack trace and the loop goes on.
            while (time > 0) {
                try {
                    Thread.sleep(1000);
                    time--;
                    mHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
