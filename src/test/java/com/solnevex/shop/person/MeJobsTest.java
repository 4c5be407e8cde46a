/*
 * Robolectric tests of the Me tab of the main screen, each checking the visible result (toasts,
 * texts, finished screens) as well as the fake server's store and the locally stored user or
 * preferences. Most tests start from loginToMain and meTab; screens opened from the tab are taken
 * with next and driven by view id, and dialogs are answered through confirm. The logout test
 * depends on clearStarted emptying the started-activity queue, so that only the launches caused by
 * the logout are seen.
 */
package com.solnevex.shop.person;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.belvivo.solnevex.park.ParkTestBase;
import com.belvivo.solnevex.park.R;
import com.belvivo.solnevex.park.activity.MainActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.library.utils.SP;
import com.solnevex.library.utils.SharedPreferencesHelper;
import com.solnevex.login.view.LoginActivity;
import com.solnevex.login.view.LoginNewActivity;
import com.solnevex.login.view.ModifyPasswordActivity;
import com.solnevex.shop.person.view.NetCacheActivity;
import com.solnevex.shop.person.view.PersonInfoActivity;
import com.solnevex.shop.person.view.PrivacyNotificationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab: password, profile, WeChat unbinding, cache and notices, logout (J9, J12-J15). */
public class MeJobsTest extends ParkTestBase {

    /** Forgets what the screens asked to start so far (permission requests and the like). */
    private void clearStarted() {
        // Idles the main looper after each removal, so anything the screens post can still queue a
        // start; the loop ends only when the queue is empty.
        while (shadowOf(app).getNextStartedActivity() != null) {
            ShadowLooper.idleMainLooper();
        }
    }

    private static void tap(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /**
     * Answers the most recent dialog; ShadowDialog.getLatestDialog gives null when no dialog was
     * shown, so a missing dialog fails here with an exception.
     */
    private static void confirm(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(buttonId));
    }

    /**
     * The Me tab lives inside MainActivity, so the same activity is returned instead of a new
     * screen.
     */
    private MainActivity meTab(MainActivity main) {
        tap(main, R.id.home_my);
        return main;
    }

    @Test
    public void j9_changePassword() {
        MainActivity main = meTab(loginToMain());
        tap(main, R.id.up_pwd_lin);
        ModifyPasswordActivity modify = next(ModifyPasswordActivity.class);
        // The same screen takes several attempts because failed ones keep it open: mismatched new
        // passwords, then newpassword, which fails the format check that newpass1 passes, then a
        // wrong old password.
        save(modify, PASSWORD, "newpass1", "newpass2");
        assertEquals("两次输入的密码不一致", toastText());
        save(modify, PASSWORD, "newpassword", "newpassword");
        assertEquals(app.getString(R.string.bad_password_format), toastText());
        save(modify, "wrongpass1", "newpass1", "newpass1");
        assertEquals("原密码错误", toastText());

        // Success finishes the screen and changes the password both in the server's users row and
        // in the locally stored user.
        save(modify, PASSWORD, "newpass1", "newpass1");
        assertEquals("修改密码成功！", toastText());
        assertTrue(modify.isFinishing());
        assertEquals("newpass1", server.store().find("users", "user_account", PHONE).getString("user_pwd"));
        assertEquals("newpass1", LoginUtils.getUser(app).getUser_pwd());
    }

    /**
     * All three fields are filled before every tap on R.id.more, so text from an earlier attempt
     * never carries over.
     */
    private static void save(ModifyPasswordActivity screen, String old, String pwd, String again) {
        ((EditText) screen.findViewById(R.id.old_password)).setText(old);
        ((EditText) screen.findViewById(R.id.new_password)).setText(pwd);
        ((EditText) screen.findViewById(R.id.new_password_again)).setText(again);
        tap(screen, R.id.more);
        settle();
    }

    @Test
    public void j12_viewProfile() {
        MainActivity main = meTab(loginToMain());
        assertEquals("张伟", text(main, R.id.name));
        assertEquals("园区管理员", text(main, R.id.tv_position));
        tap(main, R.id.head);
        PersonInfoActivity info = next(PersonInfoActivity.class);
        settle();
        assertEquals("张伟", text(info, R.id.user_name));
        assertEquals(PHONE, text(info, R.id.account));
        assertEquals("XH0001", text(info, R.id.user_no));
        assertEquals("zhangwei@park.example", text(info, R.id.email));
        assertEquals("工程部", text(info, R.id.user_dept));
        assertEquals("王强", text(info, R.id.department));
        assertEquals("园区管理员", text(info, R.id.position_name));
        assertEquals("园区管理员、招商总监、维修人员", text(info, R.id.sys_name));
    }

    @Test
    public void j13_unbindWeChat() {
        // Logs in by hand as 13800000000, an account that has to start bound to WeChat, since the
        // tab is expected to show it as bound.
        agreed();
        launch();
        login(next(LoginNewActivity.class), "13800000000", PASSWORD);
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        MainActivity main = meTab(next(MainActivity.class));
        assertEquals("已绑定", text(main, R.id.tv_we_chat));

        // Unbinding goes through a confirm dialog; afterwards the server row's wx_open_id is empty
        // and the local user is no longer marked bound.
        tap(main, R.id.un_we_chat_lin);
        confirm(R.id.confirm);
        settle();
        assertEquals("微信解绑成功!", toastText());
        assertEquals("未绑定", text(main, R.id.tv_we_chat));
        assertEquals("", server.store().find("users", "user_account", "13800000000").getString("wx_open_id"));
        assertFalse(LoginUtils.getUser(app).isWx_bound());

        // With nothing bound, the tap only shows a toast, so no dialog is confirmed.
        tap(main, R.id.un_we_chat_lin);
        assertEquals("该账号未绑定微信号", toastText());
    }

    @Test
    public void j14_clearCacheAndNotificationSwitches() throws IOException {
        MainActivity main = meTab(loginToMain());
        // A 2048-byte file in the image disk cache makes the shown size end in KB, which waitUntil
        // polls for because the size appears later; clearing must then delete the file and show
        // 0.0Byte.
        File cached = new File(app.getCacheDir(), "image_manager_disk_cache/photo.0");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        tap(main, R.id.set_cache_lin);
        NetCacheActivity cache = next(NetCacheActivity.class);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitUntil(() -> text(cache, R.id.all_cache).endsWith("KB"));
        // auto_play is read with a default of false, so true proves that the tap stored it.
        tap(cache, R.id.auto_play);
        assertTrue((Boolean) SharedPreferencesHelper.get(app, "auto_play", false));
        tap(cache, R.id.clean_cache);
        confirm(R.id.txt_confirm);
        waitUntil(() -> "清除缓存成功!".equals(toastText()));
        assertFalse(cached.exists());
        assertEquals("0.0Byte", text(cache, R.id.all_cache));

        // Receiving notifications starts on, and one tap of the switch turns it off in SP.
        tap(main, R.id.open_msg_lin);
        PrivacyNotificationActivity notices = next(PrivacyNotificationActivity.class);
        assertTrue(SP.getReceive(app));
        tap(notices, R.id.receive_notification_message);
        assertFalse(SP.getReceive(app));
    }

    @Test
    public void j15_logoutThenJ3LoginAgainReachesMain() {
        MainActivity main = meTab(loginToMain());
        // The token is kept so the test can check later that the server dropped its session.
        String token = LoginUtils.getToken(app).getAccess_token();
        // Without an answer from the gateway nothing is cleared.
        SolneVexConfig.PARK_TEST_OAUTHSITE = "http://127.0.0.1:9";
        // Intents started by the login are drained, so the assertNull below sees only what the
        // failed logout started.
        clearStarted();
        tap(main, R.id.mine_exit_login);
        confirm(R.id.txt_confirm);
        settle();
        // A failed logout leaves the user and token stored, the main screen open, and no screen
        // started.
        assertTrue(LoginUtils.isUserAndToken(app));
        assertFalse(main.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // With the hosts pointing at the fake server again, the logout succeeds: local login state
        // is cleared, the token's session is removed, and main finishes.
        pointHostsAt(server.baseUrl());
        tap(main, R.id.mine_exit_login);
        confirm(R.id.txt_confirm);
        settle();
        assertEquals("已退出登录", toastText());
        assertFalse(LoginUtils.isUserAndToken(app));
        assertNull(server.store().session(token));
        assertTrue(main.isFinishing());

        // logging in again there reaches the main screen
        login(next(LoginActivity.class), "13900000000", PASSWORD);
        // Logout leads to LoginActivity, not LoginNewActivity; logging in there as 13900000000
        // shows a success toast and starts the main screen.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("登录成功", toastText());
        assertNotNull(next(MainActivity.class));
    }
}
