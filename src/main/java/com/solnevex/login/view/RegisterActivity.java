/*
 * Drives the phone-number sign-up screen: the user enters an 11-character phone number, requests
 * an SMS code, types the code and a password, ticks the agreement box and submits. The text
 * watchers and the agreement toggle call checkRegister to enable the register button, while the
 * phone watcher and setCodeText control the get-code button. mHandler receives network replies and
 * countdown ticks on the main thread, and the code 8 reply starts a TimeThread that counts the
 * shared time field down from 90. A layout listener scrolls the form above the soft keyboard, and
 * a permission request may prefill the phone number.
 */
package com.solnevex.login.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.base.WebViewActivity;
import com.solnevex.library.callback.TextWatcherListener;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.utils.DensityUtils;
import com.solnevex.library.utils.KeyBoardUtils;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.SystemTool;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.widget.CleanEditText;
import com.solnevex.park.login.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

public class RegisterActivity extends BaseActivity implements TextWatcher, View.OnTouchListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.register)
    TextView mRegister;
    @BindView(R.id.go_to_login)
    TextView mGoToLogin;
    @BindView(R.id.ll_user_agreement)
    LinearLayout mLlAgreement;
    @BindView(R.id.is_agree)
    ImageView mIvAgree;
    /**
     * 获取验证码或验证命令的倒计时
     */
    private int time = 0;
    /**
     * Mirrors the selected state of mIvAgree; both checkRegister and the register click require it
     * to be true.
     */
    private boolean isAgree = false;
    /**
     * Created on the activity's thread, so messages posted here may touch views: 0 is a countdown
     * tick, 8 is the code given with the get-code request, and 36 is the code given with the
     * register request.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    setCodeText();
                    break;
                // Reply for the code 8 that getVerificationCode passes to NetHelper.reqGet: it
                // sets a 90-second countdown, shows it, and starts a TimeThread. It then makes the
                // code field focusable before requesting focus, because requestFocus has no effect
                // on a view that cannot take focus.
                case 8:
                    time = 90;
                    setCodeText();
                    new TimeThread().start();
                    mVerificationCode.setFocusable(true);
                    mVerificationCode.setFocusableInTouchMode(true);
                    mVerificationCode.requestFocus();

                    break;
                // Reply for the code 36 passed by register only hides the keyboard over the phone
                // field; nothing here changes the screen.
                case 36:
                    KeyBoardUtils.closeKeybord(mPhone, RegisterActivity.this);
                    break;
                default:

            }
        }
    };

    @BindView(R.id.logo)
    ImageView mLogo;
    @BindView(R.id.phone)
    CleanEditText mPhone;
    @BindView(R.id.verification_code)
    CleanEditText mVerificationCode;
    @BindView(R.id.password)
    CleanEditText mPassword;

    @BindView(R.id.register_contain)
    LinearLayout mContain;

    @BindView(R.id.get_code)
    TextView mGetCode;

    private InputMethodManager mManager;
    /**
     * Scroll offset in pixels, set by the layout listener. It stays 0 until a positive offset is
     * found, and from then on it is reused each time the keyboard opens.
     */
    private int mSrollHeight;

    @Override
    public void setRootView() {
        setContentView(R.layout.layout_register);
    }

    @Override
    protected void initData() {
        super.initData();

        mManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // Get-code is enabled only when the phone field holds exactly 11 characters and no
        // countdown is running; for example, typing the 11th digit while time is 45 keeps it
        // disabled.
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
        // These two fields re-run checkRegister through this activity's onTextChanged; the phone
        // field uses only the watcher above, so editing the phone alone does not re-evaluate the
        // register button.
        mVerificationCode.addTextChangedListener(this);
        mPassword.addTextChangedListener(this);
        //透明遮罩界面，增加点击屏幕边缘取消键盘显示
        mContain.setOnTouchListener(this);
        // Runs after the phone watcher is attached, so a prefilled number goes through the same
        // 11-character check.
        requestPhone();

        // Scrolls register_contain so that the agreement row stays above the keyboard.
        addLayoutListener(mContain, mLlAgreement);

    }

    @Override
    public void beforeTextChanged(CharSequence c, int s, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence c, int s, int i1, int i2) {
        checkRegister();
    }

    /**
     * Register is enabled only when all four conditions hold. For example, phone 11 chars, code
     * "1", password "abc12" (5 chars) and agree ticked still leave it disabled until a sixth
     * password character is typed.
     */
    private void checkRegister() {
        if (mPhone.getText().length() == 11 && mVerificationCode.getText().length() > 0 && mPassword.getText().length() >= 6 && isAgree) {
            mRegister.setBackground(getResources().getDrawable(R.drawable.blue_shape_selector));
            mRegister.setEnabled(true);
        } else {
            mRegister.setBackground(getResources().getDrawable(R.drawable.blue_unable_shape));
            mRegister.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //透明遮罩界面，增加点击屏幕边缘取消键盘显示
        if (event.getAction() == MotionEvent.ACTION_DOWN && v.getId() == R.id.register_contain) {
            // Only a press that lands on the container itself hides the keyboard.
            mManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Returning false leaves the touch unconsumed, so normal handling of the event continues.
        return false;
    }


    /**
     * Single click entry for all seven bound views; the two agreement toggles skip
     * super.limitClick, while every other branch calls it first.
     */
    @Override
    @OnClick({R.id.close, R.id.register, R.id.user_agreement, R.id.go_to_login, R.id.get_code, R.id.is_agree, R.id.registered_agree})
    public void limitClick(View v) {
        if (v.getId() == R.id.close) {
            super.limitClick(v);
            finish();
        } else if (v.getId() == R.id.register) {
            super.limitClick(v);

            // The password format is checked before agreement, so a bad format shows
            // bad_password_format even when the box is unticked.
            boolean isLetterDigit = StringUtils.isPassword(this, mPassword.getText().toString());

            if (isLetterDigit) {
                if (isAgree) {
                    register();
                } else {
                    ToastUtils.toast("");
                }
            } else {
                ToastUtils.toast(getResources().getString(R.string.bad_password_format));
            }


        } else if (v.getId() == R.id.user_agreement) {
            super.limitClick(v);
            // Appends the park id as a pid parameter and opens the page in WebViewActivity under a
            // fixed title.
            String url = SolneVexConfig.getAgreementUrl("user_register_protocol");
            url += "&pid=" + LoginUtils.getParkID(this);
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "平台用户注册协议");
            startActivity(intent);
        } else if (v.getId() == R.id.go_to_login) {
            super.limitClick(v);

            LoginUtils.loginForResult(this);

        } else if (v.getId() == R.id.get_code) {
            super.limitClick(v);
            getVerificationCode();
        } else if (v.getId() == R.id.registered_agree || v.getId() == R.id.is_agree) {
            if (mIvAgree.isSelected()) {
                mIvAgree.setSelected(false);
                isAgree = false;
            } else {
                mIvAgree.setSelected(true);
                isAgree = true;
            }

            checkRegister();
        }
    }

    /**
     * Counts time down once per second, posting message 0 after each decrement so that setCodeText
     * runs on the handler's thread; it stops when time reaches 0.
     */
    private class TimeThread extends Thread {
        @Override
        public void run() {
            while (time > 0) {
                try {
                    // Sleeping before the decrement keeps 90 on screen for the first second; the
                    // 90th tick sets time to 0, which re-enables get-code.
                    Thread.sleep(1000);
                    time--;
                    mHandler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Shows the countdown and disables the button while time is positive, and restores the
     * get_code label and enabled state at 0.
     */
    private void setCodeText() {
        if (time > 0) {
            // For example, when time is 42 this shows the already_send text followed by "42)s".
            mGetCode.setText(getString(R.string.already_send) + time + ")s");
            mGetCode.setEnabled(false);
            mGetCode.setBackground(getResources().getDrawable(R.drawable.blue_unable_shape));
        } else {
            mGetCode.setText(getResources().getString(R.string.get_code));
            mGetCode.setEnabled(true);
            mGetCode.setBackground(getResources().getDrawable(R.drawable.blue_shape_selector));
        }
    }


    private void getVerificationCode() {
        String url = SolneVexConfig.getZLUserHttpUrl("/api/park_user/GenBindSms");
        Map<String, String> params = new HashMap<>();
        params.put("mobileNo", mPhone.getText().toString());
        params.put("Smstype", "0");
        // Passes mHandler and code 8, the same value the handler's countdown branch listens for.
        NetHelper.reqGet(this, url, params, mHandler, 8, false);

    }

    private void register() {
        String url = SolneVexConfig.getZLUserHttpUrl("/api/RegisterUser/Register");
        Map<String, String> params = new HashMap<>();
        params.put("user_account", mPhone.getText().toString());
        params.put("user_pwd", mPassword.getText().toString());
        params.put("VerificationCode", mVerificationCode.getText().toString());
        // Sends the phone number as the account together with the password and code, and passes
        // code 36 for the handler.
        NetHelper.reqPost(this, url, params, mHandler, 36, false);

    }

    /**
     * Runs on every global layout of main. It treats the keyboard as open when the hidden height
     * below the visible frame, minus the status bar, exceeds 100 px, and then scrolls main just
     * far enough to bring the bottom of scroll up to the visible bottom.
     */
    public void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Example: root height 1920, rect.bottom 1100 and status bar 60 give 760 >
                        // 100, so the keyboard counts as shown. With scroll at y 1000 and height
                        // 200, the offset is 1200 − 1100 = 100.
                        Rect rect = new Rect();
                        //获取root在窗体的可视区域
                        main.getWindowVisibleDisplayFrame(rect);
                        //状态栏高度
                        int rootInvisibleHeight = DensityUtils.getStatusBarHeight(mActivity);
                        //若不可视区域高度大于100，则键盘显示
                        if (main.getRootView().getHeight() - rect.bottom - rootInvisibleHeight > 100) {
                            //防止重复叠加
                            if (mSrollHeight == 0) {
                                //获取scrollToView在窗体的坐标
                                int[] location = new int[2];
                                scroll.getLocationInWindow(location);
                                //计算root滚动高度，使scrollToView在可见区域的底部
                                int srollHeight = (location[1] + scroll.getHeight())
                                        - rect.bottom;
                                // A non-positive offset, where the view is already visible, is not
                                // stored, so mSrollHeight stays 0 and the next layout tries again.
                                if (srollHeight > 0) {
                                    mSrollHeight = srollHeight;
                                }
                            }
                            // Uses the stored offset even when it is still 0, which leaves the
                            // content unscrolled.
                            main.scrollTo(0, mSrollHeight);
                        } else {
                            //键盘隐藏
                            main.scrollTo(0, 0);
                        }
                    }
                });
    }

    /**
     * Request code that ties the permission request in requestPhone to the check in
     * onPermissionsGranted.
     */
    private final int SMS_AND_READ_PHONE = 19;

    /**
     * If both permissions are already held, prefills the phone field; otherwise it asks for them,
     * and the outcome arrives through onPermissionsGranted or onPermissionsDenied.
     */
    private void requestPhone() {
        String[] perms = {Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            KeyBoardUtils.closeKeybord(mPhone, this);
            // 已经获取过权限,不用再申请
            String phoneNumber = SystemTool.getNativePhoneNumber(this);
            // Any non-empty number is accepted here. Setting the text fires the phone watcher,
            // which then decides whether get-code is enabled.
            if (StringUtils.isNotEmpty(phoneNumber)) {
                mPhone.setText(phoneNumber);
                mPhone.setSelection(mPhone.length());
                mGetCode.setBackgroundResource(R.drawable.blue_shape_selector);
            }
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "手机号码获取需要权限",
                    SMS_AND_READ_PHONE, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == SMS_AND_READ_PHONE) {
            String[] prems = {Manifest.permission.READ_SMS, Manifest.permission.READ_PHONE_STATE};
            // Granted may report only part of the request, so both permissions are checked again
            // before reading the number.
            if (EasyPermissions.hasPermissions(this, prems)) {
                KeyBoardUtils.closeKeybord(mPhone, this);
                String phoneNumber = SystemTool.getNativePhoneNumber(this);

                // Unlike requestPhone, this path fills the field only when the number is exactly
                // 11 characters, and it enables get-code directly.
                if (null != phoneNumber && phoneNumber.length() == 11) {
                    mPhone.setText(phoneNumber);
                    mPhone.setSelection(phoneNumber.length());
                    mGetCode.setBackgroundResource(R.drawable.blue_shape_selector);
                    mGetCode.setEnabled(true);
                }
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shown whenever any requested permission is denied; the phone field is simply left for
        // manual entry.
        ToastUtils.toast("请求权限失败，请在设置中允许权限！");
    }
}
