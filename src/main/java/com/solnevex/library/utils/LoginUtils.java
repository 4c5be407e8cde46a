/*
 * Answers login questions from the locally stored user and token, and routes to login screens
 * through ARouter. isLogin, loginForResult and loginToHome share one routing rule. The fingerprint
 * screen is used only when a finger-auth entry exists, the device reports fingerprint hardware,
 * that entry has finger auth turned on, and it has a non-empty stored password. Otherwise a
 * password login route is used. The getters read the same stored user, checkIsLogin adds a server
 * session check on top of isLogin, and exitClear removes the token keys and the stored "user"
 * entry.
 */
package com.solnevex.library.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solnevex.library.bean.LoginToken;
import com.solnevex.library.bean.OwnerPark;
import com.solnevex.library.bean.User;
import com.solnevex.library.config.ZLConfig;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.bean.NetBean;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LoginUtils {
    /**
     * 判断是否已经登录，未登录时跳转登录界面
     *
     * @param context
     * @return
     */
    public static boolean isLogin(Context context) {
        // Any stored user counts as logged in here, and no token or session is checked, unlike
        // isUserAndToken and checkIsLogin.
        User mUser = SharedPreferencesHelper.getUserFromSP(context);
        if (mUser == null) {
            // With no current user, the fingerprint user stored under "finger_user" decides which
            // login screen opens.
            User mFingerUser = (User) SharedPreferencesHelper.getObjectFromSP(context, "finger_user");
            if (mFingerUser == null) {
                // The cast means context must be an Activity. Request code 998 lets that
                // Activity's onActivityResult receive the login result.
                ARouter.getInstance().build("/login_new/home").navigation((Activity) context, 998);
            } else {
                User mFingerAuthUser = SharedPreferencesHelper.getFingerAuthList(context, mFingerUser);
                if (mFingerAuthUser != null && SystemTool.hasFingerprint(context) && mFingerAuthUser.isOpenFingerAuth() && !StringUtils.isEmpty(mFingerAuthUser.getUser_pwd())) {
                    // The fingerprint route starts without a request code, so no result is
                    // delivered back to the caller.
                    ARouter.getInstance().build("/login_finger/home").navigation();
                } else {
                    ARouter.getInstance().build("/login_new/home").navigation((Activity) context, 998);
                }
            }
            // Every no-user branch has already started a login screen before false is returned.
            return false;
        } else {
            return true;
        }
    }

    /**
     * 跳转登录界面，已开启指纹登录时跳转至指纹登录
     *
     * @param context
     */
    public static void loginForResult(Context context) {
        // Unlike isLogin, this reads SP.getFingerUser directly and ignores whether a current user
        // is stored.
        User mFingerAuthUser = SP.getFingerUser(context);
        if (mFingerAuthUser != null && SystemTool.hasFingerprint(context) && mFingerAuthUser.isOpenFingerAuth() && !StringUtils.isEmpty(mFingerAuthUser.getUser_pwd())) {
            ARouter.getInstance().build("/login_finger/home").navigation();
        } else {
            // With a non-Activity context the password route is skipped, so nothing opens at all.
            if (context instanceof Activity) {
                ARouter.getInstance().build("/login_new/home").navigation((Activity) context, 998);
            }
        }
    }

    /**
     * 跳转登录界面，已开启指纹登录时跳转至指纹登录
     *
     * @param context
     */
    public static void loginToHome(Context context) {
        try {
            User mFingerAuthUser = SP.getFingerUser(context);
            if (mFingerAuthUser != null && SystemTool.hasFingerprint(context)
                    && mFingerAuthUser.isOpenFingerAuth() && !StringUtils.isEmpty(mFingerAuthUser.getUser_pwd())) {
                ARouter.getInstance().build("/login_finger/home").navigation();
            } else {
                // Falls back to "/login/home" as a plain navigation with no request code, not the
                // "/login_new/home" route that the other two methods use.
                ARouter.getInstance().build("/login/home").navigation();
            }
        } catch (Exception e) {
            // Any exception from the lookup or the routing is swallowed, and the user only sees a
            // toast asking them to log in first.
            e.printStackTrace();
            ToastUtils.toast("请先登录！");
        }

    }

    public static OwnerPark getPark(Context context) {
        User user = SharedPreferencesHelper.getUserFromSP(context);
        // Returns null both when no user is stored and when the stored user has no park.
        return user != null ? user.getOwner_park() : null;
    }

    public static String getParkID(Context context) {
        User user = SharedPreferencesHelper.getUserFromSP(context);
        if (user != null) {
            OwnerPark ownerPark = user.getOwner_park();
            if (ownerPark != null) {
                return ownerPark.getPark_id();
            }
        }
        // With no user or no park, the literal "1" is returned instead of null.
        return "1";
    }

    public static User getUser(Context context) {
        User user = SharedPreferencesHelper.getUserFromSP(context);
        return user;
    }

    /**
     * 获取登录用户ID
     *
     * @param context 上下文
     * @return 用户ID
     */
    public static String getUserID(Context context) {
        User user = SharedPreferencesHelper.getUserFromSP(context);
        // An empty string, never null, stands for no logged-in user.
        return user != null ? user.getUser_id() : "";
    }

    /**
     * 判断登录状态--校验服务器session，结果通过handler发送
     *
     * @param context 上下文
     * @param handler 接收结果的handler
     */
    public static void checkIsLogin(final Context context, final Handler handler) {
        // The Message is obtained before any branch, so the local failure path and all three
        // network callbacks send what 110 with a Boolean in obj.
        final Message message = handler.obtainMessage();
        message.what = 110;
        // isLogin may open a login screen as a side effect, so a missing local user both reports
        // false and starts navigation.
        if (!isLogin(context)) {//判断是否已登录本地数据
            message.obj = false;
            handler.sendMessage(message);
            return;
        }
        // A parameterless GET on this endpoint checks the server session, and only onSuccess
        // reports true.
        String url = SolneVexConfig.getZLParkHttpUrl("/api/RegisterUser/Authenticated");
        Map<String, String> params = new HashMap<>();
        NetHelper.reqGet(context, url, params, new HttpCallback() {
            @Override
            public void onSuccess(NetBean result) {
                message.obj = true;
                handler.sendMessage(message);
            }

            @Override
            public void onError(NetBean error) {
                super.onError(error);
                message.obj = false;
                handler.sendMessage(message);
            }

            // onNetConned also reports false, so the handler cannot tell a connection problem from
            // a rejected session.
            @Override
            public void onNetConned(NetBean error) {
                message.obj = false;
                handler.sendMessage(message);
            }
        });

    }

    /**
     * 判断是否有用户和token
     *
     * @param context
     * @return
     */
    public static boolean isUserAndToken(Context context) {
        // Needs a non-null context, a stored user, and a token whose access token is non-empty.
        // Any missing piece yields false.
        if (context != null && SharedPreferencesHelper.getUserFromSP(context) != null) {
            LoginToken mLoginToken = getToken(context);
            if (mLoginToken != null && !StringUtils.isEmpty(mLoginToken.getAccess_token())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取token
     *
     * @param mContext
     * @return
     */
    public static LoginToken getToken(Context mContext) {
        LoginToken mToken = (LoginToken) SharedPreferencesHelper.getObjectFromSP(mContext, "token");
        // A missing token is replaced by an empty LoginToken so callers never get null. They must
        // test its fields instead, as isUserAndToken does.
        if (mToken == null) {
            mToken = new LoginToken();
        }
        return mToken;
    }

    public static User getFingerAuthList(Context mContext, User user) {
        // Entries in the list stored under "FingerAuthList" are matched on user_id. A null user, a
        // missing list or no match all give null.
        List<User> mUserList = (List<User>) SharedPreferencesHelper.getObjectFromSP(mContext, "FingerAuthList");
        if (user != null) {
            if (mUserList == null) {
                mUserList = new ArrayList<>();
            }
            for (User user_list : mUserList) {
                if (user.getUser_id().equals(user_list.getUser_id())) {
                    return user_list;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    public static void reqWxLogin(Context context) {
        // Builds a WeChat OAuth request with the snsapi_userinfo scope and sends it through the
        // SDK API created for the configured app key.
        IWXAPI api = WXAPIFactory.createWXAPI(context, ZLConfig.WECHAT_APP_KEY);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }


    /**
     * 退出登录，清除数据
     *
     * @param context
     */
    public static void exitClear(Context context) {
        // Shared and message data are cleared first, then the three token keys and the stored user
        // are removed.
        SP.cleanCommonData(context);
        SP.clearMsgData(context);
        SharedPreferencesHelper.remove(context, "token");
        SharedPreferencesHelper.remove(context, "refresh_token");
        SharedPreferencesHelper.remove(context, "token_type");
        SharedPreferencesHelper.remove(context, "user");
    }
}
