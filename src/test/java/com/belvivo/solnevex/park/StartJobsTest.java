/*
 * Tests the first-launch jobs through the real screens. It checks that cancelling consent leaves
 * nothing stored and that confirming stores it and reaches login. A correct login reaches the main
 * screen and stores a token. A wrong password or a short phone number keeps the user on the login
 * screen. The privacy link opens the web page with the agreement address. firstLaunch() starts the
 * splash screen the way the launcher does and returns the agreement screen it must open. Each test
 * reads the app's stored state through ZLCacheUtil and LoginUtils, so the tests check what was
 * persisted and not only what was shown.
 */
package com.belvivo.solnevex.park;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.belvivo.solnevex.park.activity.AgreementActivity;
import com.belvivo.solnevex.park.activity.MainActivity;
import com.belvivo.solnevex.park.activity.SplashActivity;
import com.solnevex.library.base.WebViewActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.config.ZLCacheUtil;
import com.solnevex.library.utils.LoginUtils;
import com.solnevex.login.view.LoginNewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: consent, login, the main screen (J1, J3, J10). */
public class StartJobsTest extends ParkTestBase {

    private AgreementActivity firstLaunch() {
        // Starting SplashActivity with ACTION_MAIN stands in for a tap on the launcher icon.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        return next(AgreementActivity.class);
    }

    @Test
    public void j1_firstLaunchAsksConsentOnceConfirmed() {
        AgreementActivity agreement = firstLaunch();
        agreement.findViewById(R.id.cancel).performClick();
        assertTrue(agreement.isFinishing());
        // Cancelling leaves the agreement cache empty, so the next firstLaunch() below again lands
        // on the agreement screen instead of going on to login.
        assertTrue(ZLCacheUtil.readFileData(app, ZLCacheUtil.CACHE_AGREEMENT_NAME).isEmpty());

        agreement = firstLaunch();
        agreement.findViewById(R.id.confirm).performClick();
        assertTrue(agreement.isFinishing());
        // After confirming, the cache holds data. The splash screen started next therefore skips
        // the agreement and goes on to login after its delay.
        assertFalse(ZLCacheUtil.readFileData(app, ZLCacheUtil.CACHE_AGREEMENT_NAME).isEmpty());
        next(SplashActivity.class);
        // Moves the looper 1.5 s forward so the splash screen's delayed step starts the login
        // screen.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        next(LoginNewActivity.class);
    }

    @Test
    public void j3_loginReachesMainAndStoresToken() {
        MainActivity main = loginToMain();
        assertFalse(main.isFinishing());
        assertFalse(LoginUtils.getToken(app).getAccess_token().isEmpty());
        assertTrue(LoginUtils.isUserAndToken(app));
    }

    @Test
    public void j3_wrongPasswordAndShortPhoneStayOnLogin() {
        agreed();
        launch();
        LoginNewActivity login = next(LoginNewActivity.class);
        login(login, PHONE, "wrong-pass");
        // settle() lets the failed login answer arrive and its toast show before the assertions.
        settle();
        assertEquals("账号或密码错误", toastText());
        // No activity start is recorded after the failed attempt, and no user or token was stored.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(LoginUtils.isUserAndToken(app));

        ((EditText) login.findViewById(R.id.phone)).setText("1300000000");
        assertFalse(login.findViewById(R.id.login).isEnabled());
    }

    @Test
    public void j10_agreementLinkOpensTheAgreementPage() {
        AgreementActivity agreement = firstLaunch();
        agreement.findViewById(R.id.tv_privacy_policy).performClick();
        WebViewActivity page = next(WebViewActivity.class);
        // The same address must reach the page both as the "url" extra and as the WebView's last
        // loaded URL, so both the link and the page's loading are checked.
        String url = SolneVexConfig.getAgreementUrl("user_register_protocol");
        assertEquals(url, page.getIntent().getStringExtra("url"));
        WebView web = findWebView(page.getWindow().getDecorView());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Depth-first search in child order that returns the first WebView found, or null when the
     * tree has none.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
