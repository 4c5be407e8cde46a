/*
 * Steps shared by job tests that drive the app's screens in Robolectric against the fake server of
 * ParkTestBase. A flow starts with open, which logs in and taps a home tile, and then follows each
 * new screen with go. After taps and results, calm is called so answers arriving from other
 * threads reach the screen before anything is asserted. View helpers look things up by id, by
 * visible text or by type. Pages rely on FragmentPagerAdapter's fragment tags, and backTo carries
 * a finished screen's result to its caller by hand.
 */
package com.solnevex.funciton.view.visitor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belvivo.solnevex.park.ParkTestBase;
import com.belvivo.solnevex.park.R;
import com.belvivo.solnevex.park.activity.MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the job tests of the decoration, pass, visitor, team visit and audit modules (J85-J103). */
public abstract class VisitSteps extends ParkTestBase {

    /** From the start: login, then the home grid tile with that text. */
    protected <T extends Activity> T open(String tile, Class<T> screen) {
        MainActivity main = loginToMain();
        openModule(main, tile);
        // next takes the screen the tile started, and calm lets that screen's first requests
        // answer.
        T home = next(screen);
        calm();
        return home;
    }

    /** The screen the app opened last, started and loaded. */
    protected <T extends Activity> T go(Class<T> screen) {
        T a = next(screen);
        calm();
        return a;
    }

    /**
     * Lets the calls in flight finish and their answers reach the screen: an answer is handed to
     * the main thread a moment after its call is done, so the looper runs once more after a pause.
     */
    protected static void calm() {
        // The first settle runs what is already queued, the 150 ms sleep gives other threads time
        // to post their answers, and the second settle runs those answers. An interrupt ends the
        // wait early, and the thread's interrupt flag is restored.
        settle();
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        settle();
    }

    protected static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    protected static void type(Activity a, int id, String value) {
        type(a.getWindow().getDecorView(), id, value);
    }

    protected static void tap(Activity a, int id) {
        click(a.findViewById(id));
        calm();
    }

    protected static boolean shown(Activity a, int id) {
        return shown(a.findViewById(id));
    }

    /** The rows a list shows (an empty list shows one row: its empty view). */
    protected static int rows(RecyclerView list) {
        // The count comes from the adapter, so an empty list counts as 1; tests check its empty
        // text rather than a count of 0.
        return list.getAdapter().getItemCount();
    }

    /** The texts of the TextViews of one row, in order, joined with "|". */
    protected static String texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return String.join("|", out);
    }

    /**
     * The walk is depth-first and adds a visible TextView with text before its children. A hidden
     * group skips its whole subtree, and empty texts are skipped, so a row whose button is hidden
     * gives "name|state" with no empty slot.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (v.getVisibility() == View.VISIBLE) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Taps the tab with that title and waits for its page to load. */
    protected static void tab(Activity a, String title) {
        View tab = find(a.getWindow().getDecorView(), title);
        assertNotNull("no tab " + title, tab);
        click(tab);
        // The pager moves to the page on its next layout pass.
        View root = a.getWindow().getDecorView();
        // Measuring and laying out the whole window at 1080x1920 makes the pager move to the
        // tapped page and create its fragment, so page can find it afterwards.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        calm();
    }

    /** The list of the pager's page at the index (FragmentPagerAdapter's fragment tag). */
    protected static RecyclerView page(FragmentActivity a, int pagerId, int index) {
        // The tag is "android:switcher:" + pager id + ":" + position, and the page's list must
        // have the id swipe_target. A page that was never created fails here with its index.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pagerId + ":" + index);
        assertNotNull("no page " + index, f);
        return f.getView().findViewById(R.id.swipe_target);
    }

    /** Scrolls the list to its end and pushes it further up: it loads its next page. */
    protected static void more(RecyclerView list) {
        // The list jumps to its last row so the pull layout sees it at the bottom, and a drag from
        // y 1500 up to 700 then pulls for more.
        list.scrollToPosition(rows(list) - 1);
        drag(list, 1500, 700);
    }

    /** A finger on the list's pull layout, moving from one height to the other and letting go. */
    private static void drag(RecyclerView list, float from, float to) {
        // Touches go to the list's parent, the pull layout, which is measured and laid out at
        // 1080x1600 so the touch points fall inside it.
        View layout = (View) list.getParent();
        layout.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 1080, 1600);
        long t = SystemClock.uptimeMillis();
        // Five events 50 ms apart: DOWN at i=0, MOVE at i=1 to 3, UP at i=4, all at x=540. The y
        // value is from + (to - from) * min(i,3) / 3, which for 1500 to 700 gives 1500, about
        // 1233, about 967, 700, and 700 again for UP.
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, action, 540, from + (to - from) * Math.min(i, 3) / 3, 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        calm();
    }

    /** The root view of the dialog on top. */
    protected static View dialog() {
        // Only the latest dialog counts, and it must still be showing; a closed dialog fails here
        // instead of returning stale views.
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertTrue("the dialog is closed", d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** Types the reason into the edit dialog on top and confirms it. */
    protected static void reason(String text) {
        // The dialog on top must have an EditText with the id edit and a confirm button.
        View d = dialog();
        type(d, R.id.edit, text);
        click(d.findViewById(R.id.confirm));
        calm();
    }

    protected static boolean dialogOpen() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing();
    }

    /** Hands what the screen set as its result to the screen that started it for a result. */
    protected static void backTo(Activity caller, Activity done) {
        // The finished screen must already be finishing. Each call consumes the caller's next
        // started-for-result entry and delivers that screen's result code and intent to it.
        assertTrue("still open", done.isFinishing());
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        calm();
    }

    /** The store's records of a kind, as a list. */
    protected List<JSONObject> records(String key) {
        return server.store().list(key);
    }

    /** On the picker the app opened for a result: taps the first count pictures and confirms. */
    protected void pick(Activity caller, int count) {
        // The first GridView in the picker's tree gets item clicks at positions 0 to count-1 with
        // ids i+1. The first Button found is clicked as the confirm, and RESULT_OK is required
        // before the result is handed back.
        com.zhihu.matisse.ui.MatisseActivity picker = go(com.zhihu.matisse.ui.MatisseActivity.class);
        android.widget.GridView grid = find(picker.getWindow().getDecorView(), android.widget.GridView.class);
        for (int i = 0; i < count; i++) {
            grid.performItemClick(grid, i, i + 1);
        }
        click(find(picker.getWindow().getDecorView(), android.widget.Button.class));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        backTo(caller, picker);
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V find(View root, Class<V> type) {
        // The search returns the root itself when it matches, otherwise the first match in
        // depth-first child order, and null when none matches.
        if (type.isInstance(root)) {
            return (V) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V v = find(((ViewGroup) root).getChildAt(i), type);
            if (v != null) {
                return v;
            }
        }
        return null;
    }
}
