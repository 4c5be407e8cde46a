package com.solnevex.funciton.view.parking;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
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
import com.solnevex.funciton.widget.CarKeyboardView;
import com.solnevex.funciton.widget.CarNumView;
import com.solnevex.library.widget.pickview.LoopView;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The steps a user takes on the parking, month card, bus, invoice and advertising screens (J73-J84). */
public abstract class ParkingSteps extends ParkTestBase {

    /** From the launcher through login to the screen of the home tile with this text. */
    protected <T extends Activity> T open(String tile, Class<T> type) {
        openModule(loginToMain(), tile);
        T screen = next(type);
        settle();
        return screen;
    }

    /** The activity the app started last, set up as Android would, once its calls are answered. */
    protected <T extends Activity> T go(Class<T> type) {
        T screen = next(type);
        settle();
        return screen;
    }

    /** Hands the result the child set back to the activity that started it. */
    protected static void back(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    protected static void tap(View v) {
        click(v);
        settle();
    }

    /** Lays the view out at phone size (lists bind their rows only then). */
    protected static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 1920));
    }

    /** The rows of a list (not counting its empty view). */
    protected static int count(View list) {
        RecyclerView rv = (RecyclerView) list;
        return rv.getAdapter().getItemCount() == 1 && row(rv, 0).findViewById(R.id.empty_tv) != null
                ? 0 : rv.getAdapter().getItemCount();
    }

    /** The texts a user sees under the view (shown views only). */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    protected static List<String> texts(Activity a) {
        View root = a.getWindow().getDecorView();
        layout(root);
        return texts(root);
    }

    /** The shown view with exactly this text under root, or null. */
    protected static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with this text in the open dialog. */
    protected static void tapInDialog(String text) {
        View found = byText(dialog().getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", found);
        tap(found);
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The view of the tab page the pager shows. */
    protected static View shownPage(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no page shown");
    }

    /** Taps the tab with this title. */
    protected static void tab(Activity a, int tabsId, String title) {
        tap(byText(a.findViewById(tabsId), title));
    }

    /** The wheels of the open picker dialog, left to right. */
    protected static List<LoopView> wheels() {
        List<LoopView> out = new ArrayList<>();
        collectWheels(dialog().getWindow().getDecorView(), out);
        return out;
    }

    private static void collectWheels(View v, List<LoopView> out) {
        if (v instanceof LoopView) {
            out.add((LoopView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collectWheels(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Turns a wheel of the open picker to the item; the wheel reports its choice once laid out. */
    protected static void turn(LoopView wheel, int index) {
        wheel.setCurrentItem(index);
        layout(dialog().getWindow().getDecorView());
        ShadowLooper.idleMainLooper();
    }

    /** Types the reason into the open input dialog and confirms it. */
    protected static void answer(String reason) {
        EditText edit = firstEdit(dialog().getWindow().getDecorView());
        edit.setText(reason);
        tapInDialog("确定");
    }

    private static EditText firstEdit(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = firstEdit(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types into a search box and lets its pause before searching and the search run. */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        settle();
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        settle();
    }

    /**
     * Types a plate on the app's plate keyboard: taps the first box (the keyboard opens on the
     * province keys), then each key, as a finger would.
     */
    protected static void typePlate(Activity a, String plate) {
        CarNumView boxes = a.findViewById(R.id.car_num);
        click(boxes.mInputBoxs[0]);
        CarKeyboardView keys = a.findViewById(R.id.view_keyboard);
        for (int i = 0; i < plate.length(); i++) {
            tapKey(keys, plate.substring(i, i + 1));
        }
    }

    protected static void tapKey(CarKeyboardView keys, String label) {
        for (Keyboard.Key key : keys.getKeyboard().getKeys()) {
            if (key.label != null && label.contentEquals(key.label)) {
                float x = key.x + key.width / 2f + keys.getPaddingLeft();
                float y = key.y + key.height / 2f + keys.getPaddingTop();
                long t = SystemClock.uptimeMillis();
                keys.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                keys.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no key " + label + " on the keyboard shown");
    }

    /** The app screens started since the last look (system prompts such as permission requests left out). */
    protected List<String> opened() {
        List<String> out = new ArrayList<>();
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() != null) {
                out.add(i.getComponent().getClassName());
            }
        }
        return out;
    }

    /** The intent of the last screen of this type the app started (system prompts skipped). */
    protected Intent started(Class<? extends Activity> type) {
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) {
                return i;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was not opened");
    }

    /** Moves the car's entry into the car park to that many minutes ago (as the gate would have recorded it). */
    protected void parkedMinutesAgo(String carNo, int minutes) {
        JSONObject entry = server.store().find("carParkEntries", "car_no", carNo);
        entry.put("in_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                .format(new Date(System.currentTimeMillis() - minutes * 60_000L)));
    }
}
