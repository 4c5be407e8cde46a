// Backend replacement for tests and the start example: login and account endpoints (password and
// WeChat login, device log, user profile, SMS codes, register, passwords, environment, app version,
// logout, agreement page).
package com.solnevex.stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class AccountApi implements Api {

    /** Record keys that stay inside the server (never answered as profile fields). */
    private static final String[] INTERNAL = {"user_pwd", "role_codes", "park_ids", "manager_id", "wx_open_id"};

    @Override
    public void register(ParkServer s) {
        s.publicPost("/gatewayAction/auth", AccountApi::auth);
        s.publicPost("/gatewayAction/authWx", AccountApi::authWx);
        s.publicPost("/gatewayAction/sendSmsCode", AccountApi::sendSmsCode);
        s.publicPost("/gatewayAction/wxBound", AccountApi::wxBound);
        s.post("/gatewayAction/wxUnBound", AccountApi::wxUnBound);
        s.post("/gatewayAction/logDevice", AccountApi::logDevice);
        s.post("/gatewayAction/logout", r -> {
            r.store().logout(r.token());
            return Reply.ok(null, "退出成功");
        });
        s.get("/api/park_user/GetUserModel", r -> userModel(r.store(), r.user()));
        s.post("/api/RegisterUser/CheckUserPwd", AccountApi::checkUserPwd);
        s.publicGet("/api/park_user/GenBindSms", AccountApi::genBindSms);
        s.publicPost("/api/RegisterUser/Register", AccountApi::registerUser);
        s.publicPost("/api/RegisterUser/InitPwd", AccountApi::initPwd);
        s.post("/api/park_user/UpdatePwd", AccountApi::updatePwd);
        s.publicGet("/api/SystemUpdate/GetappenvironmentDetails", AccountApi::environment);
        s.publicGet("/api/ParkApp/CheckAppVer", AccountApi::checkAppVer);
        s.publicGet("/", AccountApi::agreementPage);
    }

    // ---- login --------------------------------------------------------------------------------

    /** TOKEN_URL, form {userAccount, password = MD5 of the password}: a LoginToken. */
    private static Object auth(Request r) {
        JSONObject user = account(r.store(), r.require("userAccount"));
        String sent = r.require("password");
        if (user == null || !Store.md5(user.getString("user_pwd")).equalsIgnoreCase(sent)) {
            throw ApiError.fail("账号或密码错误");
        }
        checkActive(user);
        return loginToken(r.store(), user);
    }

    /**
     * WE_TOKEN_URL, form {appId, code, requireWxUser}. The code names a WeChat identity
     * (wxAccounts); an unknown code is a new identity. Bound to a user: a full LoginToken. Not bound:
     * a token good only for wxBound, with wx_bound false and the WeChat profile.
     */
    private static Object authWx(Request r) {
        Store st = r.store();
        r.require("appId");
        String code = r.require("code");
        JSONObject wx = st.find("wxAccounts", "code", code);
        if (wx == null) {
            wx = new JSONObject(true);
            wx.put("openid", "o" + Store.md5(code).substring(0, 27));
            wx.put("nickname", "微信用户");
            wx.put("avatarUrl", "");
            wx.put("code", code);
            st.add("wxAccounts", null, wx);
        }
        JSONObject user = st.find("users", "wx_open_id", wx.getString("openid"));
        if (user != null) {
            checkActive(user);
            return loginToken(st, user);
        }
        JSONObject token = new JSONObject(true);
        token.put("access_token", st.login(null, wx.getString("openid")));
        token.put("token_type", "bearer");
        token.put("wx_bound", false);
        if (!"false".equals(r.param("requireWxUser"))) {
            token.put("wx_user", wxUser(wx));
        }
        return token;
    }

    /** SENDSMSCODES, JSON {smsType, phone, parkId}. */
    private static Object sendSmsCode(Request r) {
        String phone = phone(r.require("phone"));
        r.store().sendSms(phone, r.param("smsType", "WechatBound"));
        return Reply.ok(null, "验证码已发送");
    }

    /** WXBOUND, JSON {phone, code}, with the token of a not-yet-bound WeChat login. */
    private static Object wxBound(Request r) {
        Store st = r.store();
        Store.Session session = r.session();
        if (session == null) {
            throw ApiError.unauthorized("身份验证失效,请重新登录");
        }
        if (session.openId == null) {
            throw ApiError.fail("请先使用微信授权登录");
        }
        String phone = phone(r.require("phone"));
        JSONObject user = account(st, phone);
        if (user == null) {
            throw ApiError.fail("该手机号未注册");
        }
        String bound = user.getString("wx_open_id");
        if (bound != null && !bound.isEmpty() && !bound.equals(session.openId)) {
            throw ApiError.fail("该账号已绑定其他微信");
        }
        st.useSms(phone, "WechatBound", r.require("code"));
        checkActive(user);
        user.put("wx_open_id", session.openId);
        st.logout(session.token);
        return loginToken(st, user);
    }

    /** WXUNBOUND. */
    private static Object wxUnBound(Request r) {
        JSONObject user = r.user();
        String bound = user.getString("wx_open_id");
        if (bound == null || bound.isEmpty()) {
            throw ApiError.fail("该账号未绑定微信");
        }
        user.put("wx_open_id", "");
        return Reply.ok(null, "解绑成功");
    }

    /** LOGDEVICE, JSON {appType, deviceToken, deviceType}: the push device of the user. */
    private static Object logDevice(Request r) {
        Store st = r.store();
        String deviceToken = r.param("deviceToken", "");
        JSONObject device = null;
        for (JSONObject d : st.where("devices", "user_id", r.userId())) {
            if (deviceToken.equals(d.getString("deviceToken"))) {
                device = d;
            }
        }
        if (device == null) {
            device = new JSONObject(true);
            device.put("user_id", r.userId());
            device.put("deviceToken", deviceToken);
            st.add("devices", "id", device);
        }
        device.put("appType", r.param("appType"));
        device.put("deviceType", r.param("deviceType"));
        device.put("log_time", Store.now());
        return null;
    }

    // ---- passwords and register ---------------------------------------------------------------

    /** CHECKUSERPWD, JSON {user_pwd} in plain text. */
    private static Object checkUserPwd(Request r) {
        if (!r.require("user_pwd").equals(r.user().getString("user_pwd"))) {
            throw ApiError.fail("密码错误");
        }
        return Reply.ok(null, "验证成功");
    }

    /** GETVERIFICATIONCODE, query {mobileNo, Smstype}: 0 = register (new phone), 1 = reset (known phone). */
    private static Object genBindSms(Request r) {
        String phone = phone(r.require("mobileNo"));
        String type = r.param("Smstype", "0");
        JSONObject user = account(r.store(), phone);
        if ("0".equals(type) && user != null) {
            throw ApiError.fail("该手机号已注册");
        }
        if ("1".equals(type) && user == null) {
            throw ApiError.fail("该手机号未注册");
        }
        r.store().sendSms(phone, "Smstype" + type);
        return Reply.ok(null, "验证码已发送");
    }

    /** REGISTER, JSON {user_account, user_pwd (plain), VerificationCode[, WxOpenId]}. */
    private static Object registerUser(Request r) {
        Store st = r.store();
        String phone = phone(r.require("user_account"));
        String pwd = password(r.require("user_pwd"));
        if (account(st, phone) != null) {
            throw ApiError.fail("该手机号已注册");
        }
        st.useSms(phone, "Smstype0", r.require("VerificationCode"));
        List<JSONObject> parks = st.list("parks");
        JSONObject user = new JSONObject(true);
        user.put("user_account", phone);
        user.put("user_pwd", pwd);
        user.put("user_name", "用户" + phone.substring(phone.length() - 4));
        user.put("user_telephone", phone);
        user.put("account_status", 1);
        user.put("isadmin", 0);
        user.put("create_time", Store.now());
        JSONArray parkIds = new JSONArray();
        if (!parks.isEmpty()) {
            parkIds.add(parks.get(0).getString("park_id"));
            user.put("park_id", parks.get(0).getString("park_id"));
        }
        user.put("park_ids", parkIds);
        user.put("role_codes", new JSONArray());
        user.put("wx_open_id", r.param("WxOpenId", ""));
        st.add("users", "user_id", user);
        return Reply.ok(null, "注册成功");
    }

    /** INITPWD, JSON {user_pwd (plain), user_account, VerificationCode}. */
    private static Object initPwd(Request r) {
        String phone = phone(r.require("user_account"));
        String pwd = password(r.require("user_pwd"));
        JSONObject user = account(r.store(), phone);
        if (user == null) {
            throw ApiError.fail("该手机号未注册");
        }
        r.store().useSms(phone, "Smstype1", r.require("VerificationCode"));
        user.put("user_pwd", pwd);
        return Reply.ok(null, "密码重置成功");
    }

    /** UPDATEUSERPWD, JSON {old_pwd, user_id, user_pwd}, plain text. */
    private static Object updatePwd(Request r) {
        JSONObject user = r.user();
        String userId = r.param("user_id");
        if (userId != null && !userId.isEmpty() && !userId.equals(r.userId())) {
            throw ApiError.fail("只能修改自己的密码");
        }
        if (!r.require("old_pwd").equals(user.getString("user_pwd"))) {
            throw ApiError.fail("原密码错误");
        }
        user.put("user_pwd", password(r.require("user_pwd")));
        return Reply.ok(null, "修改密码成功");
    }

    // ---- app settings -------------------------------------------------------------------------

    /**
     * GETAPPENVIRONMENTDETAILS, query {apptypeId}: the environment, whose sites are this server. The
     * login screens send the index of the picked entry (0 测试环境, 1 生产环境, the ZLConfig.envMode
     * values) as apptypeId; the reply carries the environment's own apptypeId (1 test, 2 prod),
     * which the screens switch on.
     */
    private static Object environment(Request r) {
        JSONObject env = r.store().require("environments", "envMode", r.require("apptypeId"), "环境不存在");
        JSONObject out = Store.without(env, "envMode");
        out.put("apiSite", r.baseUrl());
        out.put("weiXinSite", r.baseUrl());
        out.put("parkSite", r.baseUrl());
        out.put("oauthSite", r.baseUrl());
        return out;
    }

    /**
     * GETSUPPLIERVERSIONMODEL, query {app_type, app_mode, codenum, app_park}: the newest released
     * version; upgrade_type 0 when codenum is already at it, 2 when any newer release was forced.
     */
    private static Object checkAppVer(Request r) {
        int code = r.intParam("codenum", 0);
        JSONObject latest = null;
        boolean forced = false;
        for (JSONObject v : r.store().list("appVersions")) {
            if (!Store.eq(v, "app_type", r.param("app_type")) || !Store.eq(v, "app_mode", r.param("app_mode"))
                    || !Store.eq(v, "app_park", r.param("app_park")) || v.getIntValue("version_status") != 1) {
                continue;
            }
            if (v.getIntValue("verison_code") > code && v.getIntValue("upgrade_type") == 2) {
                forced = true;
            }
            if (latest == null || v.getIntValue("verison_code") > latest.getIntValue("verison_code")) {
                latest = v;
            }
        }
        if (latest == null) {
            throw ApiError.fail("暂无版本信息");
        }
        JSONObject out = Store.without(latest);
        HomeApi.apkLink(r, out);
        if (latest.getIntValue("verison_code") <= code) {
            out.put("upgrade_type", 0);
        } else if (forced) {
            out.put("upgrade_type", 2);
        }
        return out;
    }

    /**
     * The WeChat host's root: the agreement pages (SolneVexConfig.getAgreementUrl makes
     * "/#/txts?cid=..."); the page shows the agreement named by cid in the hash.
     */
    private static Object agreementPage(Request r) {
        String data = JSON.toJSONString(r.store().list("agreements")).replace("</", "<\\/");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>协议</title></head><body>"
                + "<h3 id=\"t\"></h3><div id=\"c\"></div><script>"
                + "var a=" + data + ";var m=/cid=([^&]*)/.exec(location.hash);"
                + "var x=a.filter(function(i){return m&&i.cid==m[1];})[0]||a[0];"
                + "if(x){document.getElementById('t').textContent=x.title;"
                + "document.getElementById('c').textContent=x.content;}"
                + "</script></body></html>";
        return Reply.raw("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- shared -------------------------------------------------------------------------------

    /** The user profile the app reads as library.bean.User (GET_GETUSERMODEL). */
    public static JSONObject userModel(Store st, JSONObject user) {
        JSONObject m = Store.without(user, INTERNAL);
        m.put("userId", user.getString("user_id"));
        m.put("userName", user.getString("user_name"));
        m.put("userAccount", user.getString("user_account"));
        String wx = user.getString("wx_open_id");
        m.put("wx_bound", wx != null && !wx.isEmpty());
        m.put("DateTimeNow", Store.now());
        JSONObject park = st.find("parks", "park_id", user.getString("park_id"));
        if (park != null) {
            m.put("owner_park", parkView(park));
        }
        JSONObject org = st.find("orgs", "org_id", user.getString("org_id"));
        if (org != null) {
            m.put("owner_org", org);
        }
        JSONObject position = st.find("positions", "position_id", user.getString("position_id"));
        if (position != null) {
            m.put("owner_position", position);
        }
        JSONArray roles = new JSONArray();
        JSONArray codes = user.getJSONArray("role_codes");
        if (codes != null) {
            for (Object c : codes) {
                JSONObject role = st.find("roles", "role_code", c);
                if (role != null) {
                    roles.add(role);
                }
            }
        }
        m.put("owner_roles", roles);
        JSONObject manager = st.find("users", "user_id", user.getString("manager_id"));
        if (manager != null) {
            JSONObject mm = Store.without(manager, INTERNAL);
            JSONObject mp = st.find("positions", "position_id", manager.getString("position_id"));
            mm.put("owner_position", mp == null ? "" : mp.getString("position_name"));
            m.put("owner_manager", mm);
        }
        return m;
    }

    /** A park as the app reads it: library.bean.OwnerPark (park_id, park_name... and parkId, parkName). */
    public static JSONObject parkView(JSONObject park) {
        JSONObject p = Store.without(park);
        p.put("parkId", park.getString("park_id"));
        p.put("parkName", park.getString("park_name"));
        return p;
    }

    private static JSONObject loginToken(Store st, JSONObject user) {
        JSONObject token = new JSONObject(true);
        String openId = user.getString("wx_open_id");
        boolean bound = openId != null && !openId.isEmpty();
        token.put("access_token", st.login(user.getString("user_id"), bound ? openId : null));
        token.put("token_type", "bearer");
        token.put("wx_bound", bound);
        if (bound) {
            JSONObject wx = st.find("wxAccounts", "openid", openId);
            if (wx != null) {
                token.put("wx_user", wxUser(wx));
            }
        }
        return token;
    }

    private static JSONObject wxUser(JSONObject wx) {
        JSONObject u = new JSONObject(true);
        u.put("openId", wx.getString("openid"));
        u.put("nickname", wx.getString("nickname"));
        u.put("avatarUrl", wx.getString("avatarUrl"));
        return u;
    }

    /** The user whose account (or phone) this is, or null. */
    static JSONObject account(Store st, String account) {
        JSONObject user = st.find("users", "user_account", account);
        return user != null ? user : st.find("users", "user_telephone", account);
    }

    private static void checkActive(JSONObject user) {
        if (user.getIntValue("account_status") == 0) {
            throw ApiError.fail("账号已停用,请联系管理员");
        }
    }

    private static String phone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw ApiError.fail("请输入正确的手机号");
        }
        return phone;
    }

    private static String password(String pwd) {
        if (pwd.length() < 6) {
            throw ApiError.fail("密码长度不能少于6位");
        }
        return pwd;
    }
}
