/*
 * Runs a fingerprint quick login for the saved finger user. initData registers the activity as
 * FingerprintController's listener, starts scanning with a prompt dialog, and shows that user's
 * avatar and masked account. A success callback, or a confirmed device credential, calls login.
 * login chains three requests (login with the saved account and password, getLogDevice, then
 * getInfo), and the last one caches user and token and opens the main screen. A lockout error
 * falls back to the system lock-screen check through a delayed handler message, and isUserCancel
 * ensures at most one fallback per attempt.
 */
package com.solnevex.library.view;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.solnevex.library.AppContext;
import com.solnevex.library.BaseApplication;
import com.solnevex.library.R;
import com.solnevex.library.base.BaseActivity;
import com.solnevex.library.bean.LoginToken;
import com.solnevex.library.bean.User;
import com.solnevex.library.callback.DialogLoading;
import com.solnevex.library.config.ZLCacheConfig;
import com.solnevex.library.model.LoginModel;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.utils.FingerprintController;
import com.solnevex.library.utils.GlideUtils;
import com.solnevex.library.utils.SP;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.StringUtils;
import com.solnevex.library.utils.SystemTool;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLBaseDialog;
import com.solnevex.library.utils.ZLLogger;

@Route(path = "/login_finger/home")
public class LoginFingerprintActivity extends BaseActivity implements FingerprintController.FingerAuthListener {
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    @BindView(R.id.tv_name)
    TextView mTvName;

    private ZLBaseDialog mZLBaseDialog;
    private User mFingerUser;
    /**
     * The request code passed to showAuthenticationScreen and checked again in onActivityResult.
     */
    public static final int REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS = 5;
    /**
     * Set to true when the user cancels the dialog or once a fallback is scheduled, which blocks
     * further fallbacks. showOpenFingerAuth resets it for each new attempt.
     */
    private boolean isUserCancel;
    private DialogLoading mDialog;
    private LoginModel mLoginModel;

    @Override
    public void setRootView() {
        setContentView(R.layout.login_fingerprint);
    }

    @Override
    protected void initData() {
        super.initData();
        mDialog = new DialogLoading(this);
        mLoginModel = new LoginModel(this);
        initFingerprint();
        // Scanning starts before mFingerUser is loaded; login reads mFingerUser only when
        // authentication later succeeds.
        showOpenFingerAuth();
        mFingerUser = SP.getFingerUser(this);
        if (mFingerUser != null) {
            GlideUtils.loadImageRoundGray(this, mFingerUser.getUser_img(), mIvHead);
            String name = StringUtils.setConfidentialityNum(mFingerUser.getUser_account());
            mTvName.setText(name);
        }
        BaseApplication.getInstance().isFlag = false;
    }

    private void initFingerprint() {
        // The listener is registered only on devices with fingerprint support, though
        // startFingerAuth is still called on the shared controller either way.
        if (SystemTool.hasFingerprint(this)) {
            FingerprintController.getInstance(this).setAuthListener(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDialog = null;
        // Releases the shared controller's auth state when the screen is destroyed.
        FingerprintController.getInstance(this).destroyFingerAuth();
    }

    private void dismissDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_fingerprint, R.id.tv_fingerprint, R.id.tv_other_login})
    @Override
    public void limitClick(View v) {
        super.limitClick(v);
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.iv_fingerprint || viewId == R.id.tv_fingerprint) {
            showOpenFingerAuth();
        } else if (viewId == R.id.tv_other_login) {
            // Closes this screen and then opens the password-login route with request code 998.
            finish();
            ARouter.getInstance().build("/login_new/home").navigation(this, 998);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the device-credential result is handled, and RESULT_OK continues to the same login
        // as a fingerprint match.
        if (requestCode == REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS) {
            if (resultCode == RESULT_OK) {
                ZLLogger.debug("密码识别成功----");
                login();
            } else {
                ZLLogger.debug("密码识别失败----");
            }
        }
    }

    private void showOpenFingerAuth() {
        isUserCancel = false;
        startFingerAuth();
        // The dialog is built once and reused. Its cancel button hides it, marks the cancel and
        // stops scanning.
        if (mZLBaseDialog == null) {
            mZLBaseDialog = new ZLBaseDialog(this).buildFingerprintAuthDialog();
            mZLBaseDialog.setCancel(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mZLBaseDialog.dismiss();
                    isUserCancel = true;
                    cancelFingerAuth();
                }
            });
        }
        // The prompt text is reset on every show, overwriting any earlier error or retry text.
        mZLBaseDialog.setContentText("通过Home键验证已有手机指纹");
        mZLBaseDialog.show();
    }

    private static final int KEYGUARD_SERVICE = 1;
    /**
     * Posts the lock-screen fallback on this activity's thread after the delay set in error.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case KEYGUARD_SERVICE:
                    // 指纹被锁定后改用系统锁屏密码验证
                    SystemTool.showAuthenticationScreen(mActivity, REQUEST_CODE_CONFIRM_DEVICE_CREDENTIALS);
                    break;
            }
        }
    };

    /**
     * 开始指纹识别
     */
    public void startFingerAuth() {
        FingerprintController.getInstance(this).startFingerAuth();
        ZLLogger.debug("开始指纹识别");
    }

    /**
     * 关闭指纹识别
     */
    public void cancelFingerAuth() {
        FingerprintController.getInstance(this).cancelFingerAuth();
    }

    @Override
    public void success() {
        login();
    }

    @Override
    public void error(int errMsgId, String error) {
        // Only lockout errors are acted on, and other error codes are ignored. After a 1000 ms
        // delay the system credential screen opens, unless the user already cancelled or a
        // fallback was already queued.
        if (errMsgId == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
            mZLBaseDialog.setJumpContentText(error);
            if (!isUserCancel) {
                mHandler.sendEmptyMessageDelayed(KEYGUARD_SERVICE, 1000);
                isUserCancel = true;
            }
        }
    }

    @Override
    public void help(String helpMsg) {
        ZLLogger.debug(helpMsg);
    }

    @Override
    public void cancel() {
        ZLLogger.debug("取消指纹识别");
    }

    @Override
    public void failure() {
        // A non-matching finger keeps scanning and only updates the dialog text.
        mZLBaseDialog.setJumpContentText("再试一次！");
    }

    public void login() {
        // The prompt is closed and scanning stopped before any network call. With no saved finger
        // user, nothing else happens.
        mZLBaseDialog.dismiss();
        cancelFingerAuth();
        if (mFingerUser != null) {
            mDialog.setShowMsg("正在登录...");
            mDialog.show();
            mLoginModel.login(this, mFingerUser.getUser_account(), mFingerUser.getUser_pwd(), new HttpCallback() {
                @Override
                public void onSuccess(NetBean result) {
                    // The token is saved under "token" before the device request, and runGetInfo
                    // later stores it again against the user ID.
                    LoginToken token = JSONObject.parseObject(result.getRepData(), LoginToken.class);
                    if (token != null) {
                        SharedPreferencesHelper.putObjectToSP(AppContext.get(), token, "token");
                        getLogDevice(0, token);
                    }
                }

                @Override
                public void onError(NetBean error) {
                    ToastUtils.toast(error.getRepMsg());
                    dismissDialog();
                }

                @Override
                public void onNetConned(NetBean error) {
                    dismissDialog();
                }
            }, false);
        }
    }

    public void getLogDevice(int type, final LoginToken token) {
        mLoginModel.getLogDevice(new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                runGetInfo(token);
            }

            @Override
            public void onError(NetBean error) {
                ToastUtils.toast(error.getRepMsg());
                dismissDialog();
            }

            @Override
            public void onNetConned(NetBean error) {
                dismissDialog();
            }
        });
    }

    private void runGetInfo(final LoginToken token) {
        mLoginModel.getInfo(new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                User user = JSONObject.parseObject(result.getRepData(), User.class);
                // getInfo returns no password, so the saved one is copied over. That keeps the
                // stored finger user usable for the next fingerprint login.
                user.setUser_pwd(mFingerUser.getUser_pwd());
                SP.putFingerUser(mActivity, user);
                ZLCacheConfig.putUserCache(LoginFingerprintActivity.this, user);
                mLoginModel.putToken(LoginFingerprintActivity.this, user.getUser_id(), token);
                ZLCacheConfig.initConfig(LoginFingerprintActivity.this);
                // The same user is also written under the "finger_user" key, in addition to
                // SP.putFingerUser above.
                SharedPreferencesHelper.putObjectToSP(mActivity, user, "finger_user");
                ToastUtils.toast(mActivity.getResources().getString(R.string.login_success));
                ZLLogger.debug("指纹登录对象===="+user.toString());
                // Navigation to the main screen comes before the loading dialog is dismissed and
                // this activity finishes.
                ARouter.getInstance().build("/main/main_home").navigation();
                dismissDialog();
                finish();
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                dismissDialog();
            }

            @Override
            public void onNetConned(NetBean error) {
                dismissDialog();
            }
        });

    }
}
