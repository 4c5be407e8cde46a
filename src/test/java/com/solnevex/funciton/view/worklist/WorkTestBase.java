/*
 * Collects the steps that the work-order, patrol, photo and H5 tests repeat. These include
 * reaching a module from login, tapping tabs and dialog entries by their text, and talking to an
 * H5 page. Calls into the page go through its "android" JavaScript interface, and the app's
 * answers are read back as the WebView's last loaded URL. Started screens are taken from the
 * application's queue of started intents. Nearly every step ends in settle(), so queued work has
 * run before the next assertion.
 */
package com.solnevex.funciton.view.worklist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.ParkTestBase;
import com.belvivo.solnevex.park.R;
import com.belvivo.solnevex.park.activity.MainActivity;
import com.solnevex.library.utils.LoginUtils;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the tests of work orders, patrols, casual photos and H5 pages (J25-J38, J104-J106). */
public abstract class WorkTestBase extends ParkTestBase {

    /** From the start: login, then the home grid tile with that text. */
    protected <T extends Activity> T open(String tile, Class<T> screen) {
        MainActivity main = loginToMain();
        openModule(main, tile);
        // next takes the activity that the tile started; settle afterwards lets its first page
        // load before the caller looks at it.
        T home = next(screen);
        settle();
        return home;
    }

    /** Taps the tab with that title and waits for its page to load. */
    protected static void tab(Activity a, String title) {
        View tab = find(a.getWindow().getDecorView(), title);
        assertNotNull("no tab " + title, tab);
        click(tab);
        settle();
    }

    /** The list of the pager's page at the index (FragmentPagerAdapter's fragment tag). */
    protected static RecyclerView page(FragmentActivity a, int pagerId, int index) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>". The
        // fragment is found only after the pager has created that page; otherwise f is null and
        // the next line throws.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + index);
        return f.getView().findViewById(R.id.swipe_target);
    }

    protected static String loadedUrl(Activity page) {
        WebView web = page.findViewById(R.id.webView);
        // The shadow records every loadUrl, including the javascript: URLs the app uses to answer
        // the page, so this returns the app's latest message to the H5 code.
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The JS bridge method the page calls: window.android.h5ToApp(json). */
    protected static void h5(Activity page, String type, Object data) throws Exception {
        WebView web = page.findViewById(R.id.webView);
        Object bridge = shadowOf(web).getJavascriptInterface("android");
        JSONObject msg = new JSONObject(true);
        msg.put("type", type);
        msg.put("data", data);
        // The bridge object's class is not visible here, so h5ToApp is found and called by
        // reflection; setAccessible lets the call pass even if that class is not public.
        java.lang.reflect.Method m = bridge.getClass().getMethod("h5ToApp", String.class);
        m.setAccessible(true);
        m.invoke(bridge, msg.toJSONString());
        settle();
    }

    protected String token() {
        return LoginUtils.getToken(app).getAccess_token();
    }

    /** Starts the activity the app asked for last and keeps its controller (for intents Android delivers). */
    protected <T extends Activity> ActivityController<T> start(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the lifecycle up to a visible activity. The controller is returned so that a
        // test can deliver further intents to it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        settle();
        return controller;
    }

    /** Hands the result the screen set back to the caller that asked for it with that intent. */
    protected static void back(Activity caller, Intent asked, Activity screen) {
        // receiveResult matches the intent against the caller's own request. So asked must be the
        // same intent the caller started, captured with peekNextStartedActivity before next() took
        // it.
        shadowOf(caller).receiveResult(asked, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        settle();
    }

    /** Lays the view tree out as on a phone screen. */
    protected static void show(View root) {
        // Two passes, each followed by settle, so layout changes posted during the first pass are
        // measured and laid out again in the second.
        for (int i = 0; i < 2; i++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            settle();
        }
    }

    protected static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }

    /** Taps the view showing that text in the dialog on top. */
    protected static void choose(String label) {
        View v = find(dialog(), label);
        assertNotNull("no " + label, v);
        click(v);
        settle();
    }

    protected void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    /** A file the server serves, as an uploaded one. */
    protected String serverFile(String name) {
        JSONObject f = new JSONObject(true);
        f.put("contentType", "image/jpeg");
        f.put("bytes", new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        // The store gives the record its fileId, which the returned URL then carries; name only
        // forms the last path segment.
        server.store().add("files", "fileId", f);
        return server.baseUrl() + "/files/" + f.getString("fileId") + "/" + name;
    }
}
