/*
 * Shared base for Robolectric tests that drive the app end to end against a local ParkServer.
 * startBackend gives each test a fresh backend and fresh static state, and points every host in
 * the config at that server. The helpers then walk the app as a user would: loginAs chains agreed,
 * launch, next, login, waitUntil and settle to reach MainActivity. Network answers arrive on
 * okhttp threads and are posted to the main looper, so waitUntil, settle and click keep idling the
 * looper between steps. Gallery and photos fill the media store with pictures for screens that
 * pick them.
 */
package com.belvivo.solnevex.park;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.activity.MainActivity;
import com.lzy.okgo.OkGo;
import com.belvivo.solnevex.park.activity.SplashActivity;
import com.solnevex.library.config.SolneVexConfig;
import com.solnevex.library.config.ZLCacheUtil;
import com.solnevex.library.config.ZLConfig;
import com.solnevex.login.view.LoginNewActivity;
import com.solnevex.stub.server.ParkServer;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the job tests: the backend replacement on a free loopback port, the app's hosts
 * pointed at it, and the steps a user takes from the launcher (consent, login) to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ParkTestBase {

    /**
     * Typed into the login screen by loginAs; PASSWORD is used for every phone.
     */
    public static final String PHONE = "13000000000";
    public static final String PASSWORD = "test1234";

    /**
     * A new instance for each test, started in startBackend and stopped in stopBackend.
     */
    protected ParkServer server;
    protected Application app;

    @Before
    public void startBackend() throws Exception {
        // ButterKnife's static "taps enabled" flag outlives a test whose last tap closed its screen
        Field taps = DebouncingOnClickListener.class.getDeclaredField("enabled");
        taps.setAccessible(true);
        // The field is static, hence the null receiver; setting it to true lets taps through
        // again.
        taps.setBoolean(null, true);
        // so do the default EventBus and its subscribers (screens of the previous test)
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the instance null, the next EventBus.getDefault() builds a new bus with no
        // subscribers.
        bus.set(null, null);
        server = new ParkServer().start();
        // Hosts are pointed only after start, because the server's address is known only once it
        // runs.
        pointHostsAt(server.baseUrl());
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        // ARouter forgets its state (and the test's Application) only in debug mode
        ARouter.openDebug();
        // destroy runs after openDebug, and the server is stopped last.
        ARouter.getInstance().destroy();
        server.stop();
    }

    /** Test mode (envMode 0) with every host of both environments at the backend replacement. */
    public static void pointHostsAt(String url) {
        ZLConfig.envMode = 0;
        // The chained assignments give the test and prod fields of each host the same url, so the
        // server is reached in either mode.
        SolneVexConfig.PARK_TEST_SOLNEVEX = SolneVexConfig.PARK_PROD_SOLNEVEX = url;
        SolneVexConfig.PARK_TEST_OAUTHSITE = SolneVexConfig.PARK_PROD_OAUTHSITE = url;
        SolneVexConfig.USER_TEST_SOLNEVEX = SolneVexConfig.USER_PROD_SOLNEVEX = url;
        SolneVexConfig.USER_TEST_WEIXINSITE = SolneVexConfig.USER_PROD_WEIXINSITE = url;
        SolneVexConfig.USER_TEST_HOST_URL = SolneVexConfig.USER_PRODUCE_HOST_URL = url;
        // The picture host is the server's url followed by the FILE_API path.
        SolneVexConfig.GATEWAY_TEST_PIC = SolneVexConfig.GATEWAY_PROD_PIC = url + SolneVexConfig.FILE_API;
    }

    /** Runs the main looper until the condition holds: HTTP answers come back from okhttp's threads. */
    public static void waitUntil(Callable<Boolean> condition) {
        // A ten-second wall-clock deadline, checked between polls.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                // Each poll runs whatever the okhttp threads have posted, then sleeps 5 ms so
                // those threads can make progress.
                ShadowLooper.idleMainLooper();
                Thread.sleep(5);
            }
        } catch (AssertionError e) {
            // The timeout error passes through unchanged; any exception from the condition is
            // wrapped in an AssertionError that fails the test.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // One more idle after success runs work that was posted together with the answer.
        ShadowLooper.idleMainLooper();
    }

    /** Lets the posted work and the answers of the calls in flight (and the calls they start) run. */
    public static void settle() {
        okhttp3.Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Three quiet passes in a row are needed, because an answer's callback can start a new
        // call after the dispatcher looked empty; any busy pass resets the count to zero.
        for (int quiet = 0; quiet < 3; ) {
            ShadowLooper.idleMainLooper();
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0) {
                quiet++;
            } else {
                quiet = 0;
                waitUntil(() -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
            }
        }
    }

    /** The row view of a list at the position, laid out as on a phone screen. */
    public static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        rv.scrollToPosition(position);
        // An exact 1080 x 4000 lets the RecyclerView lay out the row it scrolled to. A position
        // that was not laid out gives a null view holder, and this throws NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the last toast shown (the app's own toasts show a TextView as their view). */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        // Set for toasts made with makeText. Custom-view toasts such as MssageToast give null here
        // and fall back to the first TextView in their view.
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : firstText(toast.getView());
    }

    private static String firstText(View view) {
        // Searches depth-first with children in order, and the first TextView found wins even if
        // its text is empty.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** Starts the activity the app asked for last, as Android would, and returns it. */
    public <T extends Activity> T next(Class<T> type) {
        // Taking the intent consumes it, so each started activity is handed out only once.
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            // the system's permission dialog: not a screen of the app
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no activity was started", intent);
        // Fails the test unless the started component is exactly the requested class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** Consent given earlier, as AgreementActivity stores it. */
    public void agreed() {
        Map<String, Object> map = new HashMap<>();
        map.put("isClick", true);
        // Written with ZLCacheUtil under the agreement cache name, so the splash finds consent
        // already given.
        ZLCacheUtil.writeFileData(app, ZLCacheUtil.CACHE_AGREEMENT_NAME, map);
    }

    /** The launcher, with consent given: the splash routes after its delay. */
    public void launch() {
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // Advances the main looper by 1.5 seconds of fake time, so the splash's delayed step runs.
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Types phone and password on the login screen and taps login. */
    public void login(Activity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        View agree = login.findViewById(R.id.is_agree);
        // The agree view is tapped only while login is still disabled, so a screen that opens with
        // agreement already on is not switched off.
        if (!login.findViewById(R.id.login).isEnabled()) {
            click(agree);
        }
        click(login.findViewById(R.id.login));
    }

    /**
     * A tap: ButterKnife's click listeners ignore further taps until the main looper has run once
     * more, as between two real taps.
     */
    public static void click(View view) {
        view.performClick();
        // Idling runs ButterKnife's posted re-enable, so the next click is not swallowed.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the home grid tile whose label is the module's text, as a user would; the grid scrolls to it. */
    public void openModule(MainActivity main, String text) {
        RecyclerView grid = main.findViewById(R.id.swipe_target);
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // Each position is scrolled to and laid out at 1080 x 1920 before its holder is read;
            // a position not laid out gives a null holder.
            grid.scrollToPosition(i);
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(i);
            TextView label = holder.itemView.findViewById(R.id.shortcut_tv);
            if (text.contentEquals(label.getText())) {
                // Clicks without idling the looper; the caller's next step, such as next or
                // settle, runs what the tap posted.
                holder.itemView.performClick();
                return;
            }
        }
        // Reached only when no tile's label matches the text exactly.
        throw new AssertionError("no home tile " + text);
    }

    /** From the launcher through consent and login to the main screen. */
    public MainActivity loginToMain() {
        return loginAs(PHONE);
    }

    /** From the launcher, logged in with that phone, to the main screen. */
    protected MainActivity loginAs(String phone) {
        agreed();
        launch();
        LoginNewActivity login = next(LoginNewActivity.class);
        login(login, phone, PASSWORD);
        // Peeking leaves the intent for next to take. The login answer comes back over HTTP, so
        // the wait polls.
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        MainActivity main = next(MainActivity.class);
        // Lets the main screen's first requests and their answers finish before the test goes on.
        settle();
        return main;
    }

    // ---- the phone's gallery (MediaStore) for the picker ----------------------------------------

    /** The pictures in the phone's gallery: _id, path, mime type. */
    public static class Gallery extends ContentProvider {
        /**
         * Static and shared by every provider instance. photos fills it, and each row is {id,
         * path}.
         */
        static final List<Object[]> ROWS = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Without a projection, only _ID and DATA are returned.
            String[] cols = projection != null ? projection : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
            MatrixCursor c = new MatrixCursor(cols);
            // A trailing numeric segment asks for one item: a URI ending in /images/media/2
            // returns only the row with id 2.
            boolean one = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
            boolean images = uri.getPath().contains("/images/");
            for (Object[] r : ROWS) {
                // URIs whose path has no /images/ part get an empty cursor.
                if (!images || (one && !String.valueOf(r[0]).equals(uri.getLastPathSegment()))) {
                    continue;
                }
                Object[] values = new Object[cols.length];
                for (int i = 0; i < cols.length; i++) {
                    // DATE_ADDED reuses the id, so later pictures count as newer; any other column
                    // is null.
                    values[i] = MediaStore.MediaColumns._ID.equals(cols[i]) ? r[0]
                            : MediaStore.MediaColumns.DATA.equals(cols[i]) ? r[1]
                            : MediaStore.MediaColumns.MIME_TYPE.equals(cols[i]) ? "image/png"
                            : MediaStore.MediaColumns.DATE_ADDED.equals(cols[i]) ? r[0] : null;
                }
                c.addRow(values);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are not kept: insert returns null and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Puts pictures (small PNG files) with these names into the phone's gallery. */
    protected void photos(String... names) throws Exception {
        // The upload host (a gateway path of its own) on the backend replacement too.
        SolneVexConfig.GATEWAY_TEST_PIC = server.baseUrl() + SolneVexConfig.FILE_API;
        // Earlier pictures are dropped, so only the names from this call remain.
        Gallery.ROWS.clear();
        byte[] png = android.util.Base64.decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0);
        for (int i = 0; i < names.length; i++) {
            // Files go into the app's cache directory, and an existing file with the same name is
            // overwritten.
            File f = new File(app.getCacheDir(), names[i]);
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(png);
            }
            // Ids start at 1 and follow the order of the arguments.
            Gallery.ROWS.add(new Object[]{(long) (i + 1), f.getAbsolutePath()});
        }
        // Registers Gallery under the MediaStore authority, so the app's queries reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    public static String text(View root, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        // Searches the activity's whole window, starting from its decor view.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The first view under root showing exactly this text. */
    public static View find(View root, String label) {
        // Matches only exact text through contentEquals; the search is depth-first, so the first
        // view in layout order wins.
        if (root instanceof TextView && label.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = find(((ViewGroup) root).getChildAt(i), label);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    protected JSONObject record(String key, String field, String value) {
        // Looks up one record in the server's store by key, field and value.
        return server.store().find(key, field, value);
    }

    public static boolean shown(View v) {
        // Walks up through the parents: INVISIBLE or GONE anywhere on the way hides the view, and
        // the walk stops at the first parent that is not a View.
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    protected JSONObject stored(String key, String id) {
        // The same lookup as record, with the field fixed to id.
        return server.store().find(key, "id", id);
    }

    /** The latest dialog on screen holding the view. */
    public static View dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Checks the newest dialog first and returns that dialog's decor view, not the view with
        // the id.
        for (int i = shown.size() - 1; i >= 0; i--) {
            View root = shown.get(i).getWindow().getDecorView();
            if (shown.get(i).isShowing() && root.findViewById(id) != null) {
                return root;
            }
        }
        // Also thrown when dialogs are showing but none of them holds the id.
        throw new AssertionError("no dialog on screen");
    }
}
