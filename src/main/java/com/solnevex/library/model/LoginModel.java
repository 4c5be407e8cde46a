/*
 * Sends the login, WeChat login, registration, device-report and user-info requests to the gateway
 * and user services, and caches a login token per user. Each request method only builds a URL
 * through SolneVexConfig and a parameter map, then hands the request and the caller's HttpCallback
 * to NetHelper or NetHelper2. Responses are handled entirely by that callback. putToken is the one
 * method that touches local state, updating the cached UserConfig through ZLCacheConfig.
 */
package com.solnevex.library.model;

import android.content.Context;

import com.solnevex.library.AppContext;
import com.solnevex.library.admin.UserConfig;
import com.solnevex.library.bean.LoginToken;
import com.solnevex.library.config.ZLCacheConfig;
import com.solnevex.library.config.ZLConfig;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.net.callback.HttpCallback;
import com.solnevex.library.net.connection.NetHelper;
import com.solnevex.library.net.connection.NetHelper2;
import com.solnevex.library.utils.ApkMd5Utils;
import com.solnevex.library.utils.SharedPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录管理类
 */

public class LoginModel {


    /**
     * Used only by getLogDevice and getInfo; the other request methods take their own Context
     * argument instead.
     */
    private Context context;
    public LoginModel(Context context) {
        this.context = context;
    }

    // 登录
    public void login(Context context, final String userName, final String userPassword, HttpCallback hostCallback, boolean show) {

        String url = SolneVexConfig.getGatewayUrl("/gatewayAction/auth");
        String deviceToken = (String)SharedPreferencesHelper.get(AppContext.get(),"device_token","");
        Map<String, String> params = new HashMap<>();
        params.put("userAccount", userName);
        // The password goes out as the output of ApkMd5Utils.getMD5String, never in the form the
        // caller passed.
        params.put("password", ApkMd5Utils.getMD5String(userPassword));
        NetHelper.reqPostLogin(context, url, params, hostCallback, show);
    }

    //微信登录
    public void loginWeChat(Context context, String code,int type, HttpCallback hostCallback, boolean show) {

        String url = SolneVexConfig.getGatewayUrl("/gatewayAction/authWx");
        String deviceToken = (String)SharedPreferencesHelper.get(AppContext.get(),"device_token","");
        Map<String, String> params = new HashMap<>();
        // Type 0 selects the app key from ZLConfig; any other value falls back to the fixed
        // literal appId.
        if (type == 0) {
            params.put("appId", ZLConfig.WECHAT_APP_KEY); //APP_ID
        }else
            params.put("appId", "zhilingoauth");
        params.put("code", code);
        params.put("requireWxUser", "true");
        NetHelper.reqPostLogin(context, url, params, hostCallback, show);
    }

// 上报设备信息
    public void getLogDevice(HttpCallback httpCallback) {
String url = SolneVexConfig.getGatewayUrl("/gatewayAction/logDevice");
        String deviceToken = (String)SharedPreferencesHelper.get(AppContext.get(),"device_token","");
        // Object-valued map because NetHelper2.reqPostJson takes one; the device token is read
        // from shared preferences at call time, so a token stored later is picked up on the next
        // call.
        Map<String, Object> params = new HashMap<>();
        params.put("appType", "2");
        params.put("deviceToken", deviceToken);
        params.put("deviceType", "2");
        NetHelper2.reqPostJson(context, url, params, httpCallback, false);

    }

    // 获取详细信息
    public void getInfo(HttpCallback httpCallback) {
        String url = SolneVexConfig.getZLParkHttpUrl("/api/park_user/GetUserModel");
        // No query parameters are sent, hence the null map; show is fixed to false.
        NetHelper.reqGet(context, url, null, httpCallback, false);

    }

    // 通过微信查询用户是否存在
    public void exitsByWeiXin(Context context,String mOpenId, HttpCallback httpCallback) {
        String url = SolneVexConfig.getZLUserHttpUrl("/api/RegisterUser/ExitsByWeiXin");

        Map<String, String> params = new HashMap<>();
        params.put("WxOpenId",mOpenId);
        // Looks up the open id with a GET and uses the Context passed in rather than the field.
        NetHelper.reqGet(context, url, params, httpCallback, false);

    }
    // 注册
    public void register(Context context,String userName,String userPwd,String  code,String mOpenId, HttpCallback hostCallback,boolean show ,int resStringId) {

        String url = SolneVexConfig.getZLUserHttpUrl("/api/RegisterUser/Register");
        Map<String, String> params = new HashMap<>();
        params.put("user_account",userName);
        params.put("user_pwd",userPwd);
        params.put("VerificationCode",code);
        params.put("WxOpenId",mOpenId);
        NetHelper.reqPost(context, url, params,hostCallback,show,resStringId);
    }

    // 更新 token

    public void putToken(Context mContext,String mUserId, LoginToken token){
        // The config is read through the application context but written back through the caller's
        // mContext.
        UserConfig mUserConfig = ZLCacheConfig.getConfig(AppContext.get(),mUserId);

        // If no UserConfig is cached for mUserId, the token is not stored at all; an existing
        // config gets its id and token overwritten and is written back whole.
        if(mUserConfig!=null){
            mUserConfig.setUserId(mUserId);
            mUserConfig .setToken(token);
            ZLCacheConfig.putCacheConfig(mContext,mUserConfig);
        }

    }


}
