/*
 * Logs a user in from LoginNewActivity, either by password or by WeChat code, by chaining
 * LoginModel requests behind one loading dialog. When a token is parsed, it is stored under
 * "token", then getLogDevice runs, then runGetInfo fetches and caches the user, refreshes stored
 * fingerprint data, saves the token by user id, and opens the home route. A WeChat account that is
 * not bound goes to WeiXinBindPhoneActivity with the token instead. Every failure dismisses the
 * dialog, and a failure while fetching user info also clears login state through
 * LoginUtils.exitClear.
 */
package com.solnevex.login.presenter;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.solnevex.library.AppContext;
import com.solnevex.library.BaseApplication;
import com.solnevex.library.bean.LoginToken;
import com.solnevex.library.bean.LoginWxUser;
import com.solnevex.library.bean.User;
import com.solnevex.library.callback.DialogLoading;
import com.solnevex.library.config.ZLCacheConfig;
import com.solnevex.library.model.LoginModel;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.SP;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.library.utils.SystemTool;
import com.solnevex.library.utils.ToastUtils;
import com.solnevex.library.utils.ZLLogger;
import com.solnevex.login.view.LoginNewActivity;
import com.solnevex.login.view.WeiXinBindPhoneActivity;
import com.solnevex.park.login.R;

public class LoginNewPresenter {

    public LoginNewActivity activity;
    public DialogLoading mDialog;
    public LoginModel loginModel;
    /**
     * Password of the last password login the server accepted. loginWeChat clears it, so after a
     * WeChat login runGetInfo does not write a password into fingerprint entries.
     */
    private volatile String mUserPwd;
    /**
     * Set at the start of runLogin, before the request returns. runGetInfo copies it into the
     * cached User on both login paths, and loginWeChat does not change it.
     */
    private volatile String userPwd;
    private String mOpenId;

    /**
     * Creates the model and the single loading dialog that every request in the chain reuses,
     * showing the login-loading message.
     */
    public LoginNewPresenter(LoginNewActivity loginActivity) {
        this.activity = loginActivity;
        loginModel = new LoginModel(activity);
        String showMsg = loginActivity.getResources().getString(R.string.dialog_login_loading);
        mDialog = new DialogLoading(activity);
        mDialog.setShowMsg(showMsg);
    }

    /**
     * Starts the password chain. On success the dialog stays open here because getLogDevice and
     * runGetInfo continue the chain, and runGetInfo dismisses it at the end.
     */
    public void runLogin(String userName, final String userPwd) {
        this.userPwd = userPwd;
        mDialog.show();
        loginModel.login(activity, userName, userPwd, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Recorded only after the server accepts the password, so fingerprint entries
                // never get a rejected one.
                mUserPwd = userPwd;

                LoginToken token = JSONObject.parseObject(result.getRepData(), LoginToken.class);
                if (token != null) {
                    SharedPreferencesHelper.putObjectToSP(AppContext.get(), token, "token");
                    getLogDevice(token);
                }
            }

            @Override
            public void onError(NetBean error) {
                ToastUtils.toast(error.getRepMsg());
                mDialog.dismiss();
            }

            @Override
            public void onNetConned(NetBean error) {
                mDialog.dismiss();
            }
        }, false);
    }

    public void loginWeChat(final String code, final int type) {
        // Cleared before the request so runGetInfo leaves stored fingerprint passwords alone for
        // this login.
        mUserPwd = null;
        String showMsg = activity.getResources().getString(R.string.dialog_login_loading);
        mDialog.setShowMsg(showMsg);
        mDialog.show();
        loginModel.loginWeChat(activity, code, type, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // The dialog closes as soon as the response arrives, so later steps of the chain
                // run without it.
                mDialog.dismiss();
                LoginToken token = JSONObject.parseObject(result.getRepData(), LoginToken.class);
                if (token != null) {
                    // The code goes with the token into storage and into the bind-phone intent
                    // extra.
                    token.setCode(code);
                    SharedPreferencesHelper.putObjectToSP(AppContext.get(), token, "token");
                    // A bound account continues the normal chain. An unbound one opens
                    // WeiXinBindPhoneActivity when the response includes wx_user, and otherwise
                    // shows a failure toast.
                    if (token.isWx_bound()) {
                        getLogDevice(token);
                    } else {
                        LoginWxUser wxUser = token.getWx_user();
                        if (wxUser != null) {
                            Intent intent = new Intent(activity, WeiXinBindPhoneActivity.class);
                            intent.putExtra(LoginToken.class.getSimpleName(), token);
                            activity.startActivity(intent);
                        } else {
                            ToastUtils.toast("登录失败");
                        }
                    }
                }
            }

            @Override
            public void onError(NetBean error) {
                ToastUtils.toast(error.getRepMsg());
                mDialog.dismiss();
            }

            @Override
            public void onNetConned(NetBean error) {
                mDialog.dismiss();
            }
        }, false);
    }

    /**
     * Second step of the chain. It ignores the response body and runs runGetInfo only when the
     * request succeeds.
     */
    public void getLogDevice(final LoginToken token) {
        loginModel.getLogDevice(new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                runGetInfo(token);
            }

            @Override
            public void onError(NetBean error) {
                ToastUtils.toast(error.getRepMsg());
                mDialog.dismiss();
            }

            @Override
            public void onNetConned(NetBean error) {
                mDialog.dismiss();
            }
        });
    }

    /**
     * Final step. It caches the fetched user, updates fingerprint data, stores the token, and then
     * navigates away.
     */
    private void runGetInfo(final LoginToken token) {
        loginModel.getInfo(new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                // Read before the new user is cached, so it holds the fingerprint user that was
                // stored before this login.
                User fingerUser = SP.getFingerUser(activity);
                User user = JSONObject.parseObject(result.getRepData(), User.class);
                user.setUser_pwd(userPwd);
                user.setWx_bound(token.isWx_bound());
                ZLCacheConfig.putUserCache(activity, user);
                // 更新指纹登录的用户信息
                User mFingerAuthUser = SharedPreferencesHelper.getFingerAuthList(activity, user);
                // A matching stored fingerprint entry is written back only when one is found. Its
                // password is replaced only when mUserPwd is set, which happens on password
                // logins.
                if (mFingerAuthUser != null) {
                    if (mUserPwd != null) {
                        mFingerAuthUser.setUser_pwd(mUserPwd);
                    }
                    SharedPreferencesHelper.addAndUpdateFingerAuth(activity, mFingerAuthUser);
                }

                loginModel.putToken(activity, user.getUser_id(), token);
                // If the stored fingerprint user has the same user id, the newly fetched user is
                // stored in its place.
                if(fingerUser != null && fingerUser.getUser_id().equals( user.getUser_id())){
                    fingerUser.setWx_bound(token.isWx_bound());
                    SP.putFingerUser(activity,user);
                }
                ToastUtils.toast("登录成功");
                // Config is reloaded after the user cache and token are written, and only then
                // does navigation happen.
                ZLCacheConfig.initConfig(activity);
                startIntent();
                mDialog.dismiss();
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                // The token was already stored by the earlier step, so a failure here clears login
                // state instead of leaving it partly set.
                LoginUtils.exitClear(activity);
                mDialog.dismiss();
            }

            @Override
            public void onNetConned(NetBean error) {
                LoginUtils.exitClear(activity);
                mDialog.dismiss();
            }
        });
    }

    /**
     * Resets BaseApplication.isFlag, routes to /main/main_home, and finishes the login screen so
     * Back does not return to it.
     */
    public void startIntent() {
        BaseApplication.isFlag = false;
        ARouter.getInstance().build("/main/main_home").navigation();

        activity.finish();
    }

    //判断设备是否有微信
    public boolean isWxLogin() {
        // Callers use the result to decide whether to start loginWeChat. A toast tells the user
        // when WeChat is missing.
        boolean install = SystemTool.isWeixinAvilible(activity);
        ZLLogger.debug("install --> " + install);
        if (!install) {
            ToastUtils.toast(activity.getString(R.string.un_installed_weixin));
        }
        return install;
    }
}
