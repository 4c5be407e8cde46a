/*
 * Runs account flows that start at the login screen against the stub server: WeChat sign-in,
 * fingerprint login, registration, password reset and the environment picker. WeChat is simulated
 * at package level. A fake install carries the signature the SDK checks, the auth request is read
 * from the started activities, and the reply travels through the SDK's own message channel to
 * WXEntryActivity. Fingerprint tests drive Robolectric's ShadowFingerprintManager. Tests that set
 * ZLConfig.isDebug or ZLConfig.envMode reset them in finally blocks, so a failed assertion does
 * not leave the static value changed for later tests.
 */
package com.solnevex.login;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.ParkTestBase;
import com.belvivo.solnevex.park.R;
import com.belvivo.solnevex.park.activity.MainActivity;
import com.belvivo.solnevex.park.wxapi.WXEntryActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.config.ZLConfig;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.SP;
import com.solnevex.library.view.LoginFingerprintActivity;
import com.solnevex.login.view.LoginActivity;
import com.solnevex.login.view.LoginNewActivity;
import com.solnevex.login.view.RegisterActivity;
import com.solnevex.login.view.ResetPasswordActivity;
import com.solnevex.login.view.WeiXinBindPhoneActivity;
import com.solnevex.login.view.WeiXinLoginRegisterActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account jobs from the login screen: WeChat, fingerprint, register, reset, environment (J4-J8, J11). */
public class AccountJobsTest extends ParkTestBase {

    private static final String WECHAT = "com.tencent.mm";

    private LoginNewActivity loginScreen() {
        // Accepts the agreement first, so launching reaches the login screen.
        agreed();
        launch();
        return next(LoginNewActivity.class);
    }

    /** Forgets what the screens asked to start so far (permission requests and the like). */
    private void clearStarted() {
        // Drains every queued start request, idling the main looper between reads. The next
        // next(...) call then sees the start the login triggers, not an earlier one.
        while (shadowOf(app).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
    }

    private static void tap(Activity screen, int id) {
        // Local versions for plain Activity screens.
        click(screen.findViewById(id));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private MainActivity mainStarted() {
        // Login answers asynchronously, so the test waits until a start is queued before taking
        // MainActivity.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        MainActivity main = next(MainActivity.class);
        settle();
        return main;
    }

    // ---- WeChat (the sign-in service: its app is a package, its answer an intent) ----------------

    private void installWeChat() {
        // Until this package is installed, the WeChat button only shows the not-installed toast.
        PackageInfo wx = new PackageInfo();
        wx.packageName = WECHAT;
        wx.applicationInfo = new ApplicationInfo();
        wx.applicationInfo.packageName = WECHAT;
        // Signed with the certificate the SDK checks WeChat against.
        wx.signatures = new Signature[]{new Signature((String) ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.tencent.mm.opensdk.openapi.WXApiImplComm"),
                "WX_APP_SIGNATURE"))};
        // Installing through the shadow PackageManager is what lets the SDK find the app.
        shadowOf(app.getPackageManager()).installPackage(wx);
    }

    /** Taps WeChat login: the SDK sends the auth request to the WeChat app. */
    private void askWeChat(LoginNewActivity login) {
        tap(login, R.id.wechat_login);
        // The SDK's auth request is an intent addressed to the WeChat package, asking for the
        // snsapi_userinfo scope.
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(WECHAT, request.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", request.getStringExtra("_wxapi_sendauth_req_scope"));
    }

    /** WeChat answers the auth request the way its app does: through the SDK's channel to WXEntryActivity. */
    private void answerAsWeChat(int errCode, String code) {
        // The reply carries the error code and, on success, the auth code the server exchanges for
        // an account.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        // The content URI names this app's WeChat app id, and the bundle holds the serialized
        // response.
        args.content = "weixin://sendresp?appid=" + ZLConfig.WECHAT_APP_KEY;
        args.bundle = bundle;
        // Wraps the app context but reports the WeChat package name, so the message looks as if it
        // came from WeChat.
        Context weChat = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return WECHAT;
            }
        };
        MMessageActV2.send(weChat, args);
        // WXEntryActivity hands the reply on and finishes straight away.
        assertTrue(next(WXEntryActivity.class).isFinishing());
        settle();
    }

    @Test
    public void j4_weChatLoginBindsPhoneOnFirstUse() {
        LoginNewActivity login = loginScreen();
        tap(login, R.id.wechat_login);
        // Without WeChat installed, nothing is started.
        assertEquals("您还未安装微信客户端", toastText());
        assertNull(shadowOf(app).getNextStartedActivity());

        installWeChat();
        askWeChat(login);
        // A cancelled auth leads to no further screen.
        answerAsWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertNull(shadowOf(app).getNextStartedActivity());

        askWeChat(login);
        answerAsWeChat(BaseResp.ErrCode.ERR_OK, "wx-code-first");
        // An auth code with no linked account leads to binding a phone number, with the WeChat
        // nickname shown.
        WeiXinBindPhoneActivity bindPhone = next(WeiXinBindPhoneActivity.class);
        assertEquals("微信用户", text(bindPhone, R.id.name));
        type(bindPhone, R.id.phone, PHONE);
        tap(bindPhone, R.id.next);
        settle();
        WeiXinLoginRegisterActivity bind = next(WeiXinLoginRegisterActivity.class);
        assertEquals(PHONE, text(bind, R.id.phone));
        // The SMS code is read from the server's store, which keeps the last code sent to each
        // number.
        type(bind, R.id.code, server.store().lastSmsCode(PHONE));
        tap(bind, R.id.bind);
        MainActivity main = mainStarted();
        assertEquals("张伟", LoginUtils.getUser(app).getUser_name());
        JSONObject user = server.store().find("users", "user_account", PHONE);
        // Binding writes the WeChat open id onto the account.
        assertFalse(user.getString("wx_open_id").isEmpty());
        // No password was typed: the Me tab offers no fingerprint login.
        tap(main, R.id.home_my);
        assertEquals(View.GONE, main.findViewById(R.id.open_fingerprint).getVisibility());
        assertEquals("已绑定", text(main, R.id.tv_we_chat));
    }

    @Test
    public void j4_boundWeChatLogsStraightIn() {
        LoginNewActivity login = loginScreen();
        installWeChat();
        askWeChat(login);
        // This auth code belongs to an already-linked account, so it skips the bind screens, and
        // the token says WeChat is bound.
        answerAsWeChat(BaseResp.ErrCode.ERR_OK, "wx-code-lina");
        mainStarted();
        assertEquals("李娜", LoginUtils.getUser(app).getUser_name());
        assertTrue(LoginUtils.getToken(app).isWx_bound());
    }

    // ---- fingerprint (Robolectric's fingerprint service) ----------------------------------------

    private ShadowFingerprintManager fingerprint(int enrolled) {
        // Permission, system feature, hardware and enrolled count are all set. The returned shadow
        // is then used to make authentication succeed or fail.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager finger = Shadow.extract(app.getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(enrolled);
        return finger;
    }

    private static void confirm(int buttonId) {
        // The latest dialog must be showing before its button is clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(buttonId));
    }

    /** The home tab's first-time prompt '是否开启指纹登录？', answered 开启. */
    private MainActivity loginAndEnableFingerprint() {
        // The first home screen after a password login asks about fingerprint login in a dialog.
        MainActivity main = loginToMain();
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tip_title);
        assertEquals("是否开启指纹登录？", title.getText().toString());
        confirm(R.id.confirm);
        assertEquals("已开启指纹登录！", toastText());
        return main;
    }

    private void logOut(MainActivity main) {
        // Exits from the Me tab and confirms. The next screen is the fingerprint login while it is
        // on, and the password login once it is off.
        tap(main, R.id.home_my);
        tap(main, R.id.mine_exit_login);
        confirm(R.id.txt_confirm);
        settle();
    }

    @Test
    public void j5_fingerprintLoginAfterLogout() {
        ShadowFingerprintManager finger = fingerprint(1);
        logOut(loginAndEnableFingerprint());
        LoginFingerprintActivity screen = next(LoginFingerprintActivity.class);
        // The account phone is shown with its middle four digits masked.
        assertEquals("130****0000", text(screen, R.id.tv_name));

        finger.authenticationFails();
        // A failed scan keeps the screen and shows the retry hint in a dialog.
        TextView hint = ShadowDialog.getLatestDialog().findViewById(R.id.tip_content);
        assertEquals("再试一次！", hint.getText().toString());
        // Debug logging is on only around the successful scan, so the log check below covers that
        // login.
        ZLConfig.isDebug = true;
        try {
            finger.authenticationSucceeds();
            mainStarted();
        } finally {
            ZLConfig.isDebug = false;
        }
        assertTrue(screen.isFinishing());
        assertTrue(LoginUtils.isUserAndToken(app));
        // Debug mode logs the user that logged in, but not the password stored with it.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("指纹登录对象")));
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(PASSWORD)));
    }

    @Test
    public void j6_fingerprintOnFromHomePromptOffInMeTab() {
        ShadowFingerprintManager finger = fingerprint(1);
        MainActivity main = loginAndEnableFingerprint();
        tap(main, R.id.home_my);
        assertEquals("已开启", text(main, R.id.tv_finger_auth));

        // The same row turns fingerprint login off, after a confirm dialog, and the stored flag
        // follows.
        tap(main, R.id.open_fingerprint);
        confirm(R.id.confirm);
        assertEquals("指纹登录关闭成功！", toastText());
        assertEquals("去开启", text(main, R.id.tv_finger_auth));
        assertFalse(SP.getFingerUser(app).isOpenFingerAuth());

        // No finger enrolled any more: the row sends the user to the system settings.
        finger.setDefaultFingerprints(0);
        // With no enrolled finger, the row's confirm opens the system settings instead.
        tap(main, R.id.open_fingerprint);
        confirm(R.id.confirm);
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // Switched off: logging out leads to the password login.
        logOut(main);
        next(LoginActivity.class);
    }

    // ---- register, reset ----------------------------------------------------------------------

    @Test
    public void j7_registerAnAccountThatCanLogIn() {
        LoginNewActivity login = loginScreen();
        tap(login, R.id.register);
        RegisterActivity register = next(RegisterActivity.class);
        String phone = "13700000001";
        type(register, R.id.phone, phone);
        tap(register, R.id.get_code);
        settle();
        type(register, R.id.verification_code, server.store().lastSmsCode(phone));
        type(register, R.id.password, "abcdefg");
        // Register stays disabled until the agreement box is ticked.
        assertFalse(register.findViewById(R.id.register).isEnabled());
        tap(register, R.id.is_agree);
        assertTrue(register.findViewById(R.id.register).isEnabled());
        tap(register, R.id.register);
        // A letters-only password fails the format check on the device.
        assertEquals(app.getString(R.string.bad_password_format), toastText());

        type(register, R.id.password, "abc123");
        tap(register, R.id.register);
        settle();
        // The stub store keeps the password as typed, so it can be compared directly.
        assertEquals("abc123", server.store().find("users", "user_account", phone).getString("user_pwd"));
        // Closing the register screen and draining its starts returns the flow to the login
        // screen.
        tap(register, R.id.close);
        clearStarted();
        login(login, phone, "abc123");
        mainStarted();
        assertEquals(phone, LoginUtils.getUser(app).getUser_account());
    }

    @Test
    public void j8_resetForgottenPassword() {
        LoginNewActivity login = loginScreen();
        tap(login, R.id.can_not_login);
        ResetPasswordActivity reset = next(ResetPasswordActivity.class);
        type(reset, R.id.phone, PHONE);
        tap(reset, R.id.get_code);
        settle();
        type(reset, R.id.verification_code, server.store().lastSmsCode(PHONE));
        type(reset, R.id.new_password, "newpass1");
        type(reset, R.id.confirm_password, "newpass2");
        tap(reset, R.id.confirm_reset);
        // A mismatch is reported before the format check.
        assertEquals("两次输入的密码不一致", toastText());
        type(reset, R.id.new_password, "newpassword");
        type(reset, R.id.confirm_password, "newpassword");
        tap(reset, R.id.confirm_reset);
        // Matching but letters-only passwords fail the same format check used at registration.
        assertEquals(app.getString(R.string.bad_password_format), toastText());

        type(reset, R.id.new_password, "newpass1");
        type(reset, R.id.confirm_password, "newpass1");
        tap(reset, R.id.confirm_reset);
        settle();
        assertEquals("密码重置成功", toastText());
        // A successful reset closes the screen, and the new password then logs in.
        assertTrue(reset.isFinishing());
        clearStarted();
        login(login, PHONE, "newpass1");
        mainStarted();
    }

    // ---- environment ----------------------------------------------------------------------------

    @Test
    public void j11_pickProductionEnvironmentTakesItsSites() {
        // Set to a value other than the server's. The later assertion then shows that picking the
        // production environment rewrote it to the server base.
        SolneVexConfig.USER_PROD_SOLNEVEX = "https://api.prod.example";
        LoginNewActivity login = loginScreen();
        assertEquals("测试环境", text(login, R.id.tvChoseService));
        // The login screen starts in the test environment, with the account phone filled in.
        assertEquals(PHONE, text(login, R.id.phone));
        tap(login, R.id.tvChoseService);
        Dialog picker = ShadowDialog.getLatestDialog();
        View wheel = picker.findViewById(R.id.loopView);
        // A tap on the entry below the middle of the wheel (seven rows) turns it to 生产环境.
        float y = wheel.getHeight() / 2f + wheel.getHeight() / 7f;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
        // A down and up 50 ms apart reads as a tap. The one-second idle lets the wheel finish
        // turning before 完成 is pressed.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(picker.findViewById(R.id.complete));
        settle();
        try {
            assertEquals("生产环境", text(login, R.id.tvChoseService));
            // envMode 1 is the production mode. Choosing it sets both production URLs to the stub
            // server.
            assertEquals(1, ZLConfig.envMode);
            assertEquals(server.baseUrl(), SolneVexConfig.USER_PROD_SOLNEVEX);
            assertEquals(server.baseUrl(), SolneVexConfig.PARK_PROD_SOLNEVEX);
            login(login, PHONE, PASSWORD);
            waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertNotNull(next(MainActivity.class));
        } finally {
            // Resets envMode for later tests even if an assertion above fails.
            ZLConfig.envMode = 0;
        }
    }
}
