/*
 * Provides the shared steps that drive screens under Robolectric, on top of the park test base.
 * open logs in and taps a home tile, and go picks up the started activity. tap, type and back act
 * and then settle, so the server's answers have arrived before any assertion. The text helpers lay
 * the window out at phone size first, so lists have created their rows before they are read or
 * searched.
 */
package com.solnevex.funciton.view.rentcontrol;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvivo.solnevex.park.ParkTestBase;
import com.belvivo.solnevex.park.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the tests of the rent/sales reports, housing rental, marketing and car owner jobs (J64-J72). */
public abstract class RentSteps extends ParkTestBase {

    /** Logged in as the park's administrator, the screen behind the home tile with this text. */
    protected <T extends Activity> T open(String tile, Class<T> type) {
        // loginToMain signs in as the administrator and openModule taps the tile; go then picks up
        // the screen it started.
        openModule(loginToMain(), tile);
        return go(type);
    }

    /** The activity the app started last, set up as Android would, once its calls are answered. */
    protected <T extends Activity> T go(Class<T> type) {
        // next takes the activity the app started, and settle runs pending work so its server
        // calls are answered.
        T screen = next(type);
        settle();
        return screen;
    }

    /** Hands the result the child set to the activity that started it. */
    protected static void back(Activity child, Activity parent) {
        // The child's start intent identifies the request, so the parent gets the result as if the
        // child had just finished.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    protected static void tap(View v) {
        click(v);
        settle();
    }

    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Types into a box and lets a search that waits for the typing to pause run. */
    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // Moving the main looper's clock on by 600 ms lets a delayed search run before settle.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        settle();
    }

    /** The list's rows (not counting its empty view). */
    protected static int count(View list) {
        RecyclerView rv = (RecyclerView) list;
        int n = rv.getAdapter().getItemCount();
        // An empty list shows one row holding empty_tv, so that case counts as 0: an adapter count
        // of 1 with the empty view gives 0, and a count of 1 with a real row gives 1.
        return n == 1 && row(rv, 0).findViewById(R.id.empty_tv) != null ? 0 : n;
    }

    /** The row's list (by id) in the row of the outer list. */
    protected static View inner(View list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    /** The shown texts under the view. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Skips a view that is not VISIBLE, together with everything under it.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        // Walks depth-first in child order, so the texts follow the layout order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The texts a user sees on the screen, laid out at phone size. */
    protected static List<String> texts(Activity a) {
        View root = a.getWindow().getDecorView();
        // A width of exactly 1080 and a height of up to 6000 let lists lay out all their rows, and
        // the height is raised to at least 1920.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, Math.max(root.getMeasuredHeight(), 1920));
        return texts(root);
    }

    /** The shown view with exactly this text under v, or null. */
    protected static View byText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares with the CharSequence itself, so styled text also matches.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the open dialog, laid out at phone size. */
    protected static List<String> dialogTexts() {
        View root = dialog().getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        // The dialog is laid out in a fixed 1080 × 1920 window.
        root.layout(0, 0, 1080, 1920);
        return texts(root);
    }

    /** Taps the shown view with this text in the open dialog (a row of its list is laid out first). */
    protected static void tapInDialog(String text) {
        // Laying the dialog out first creates the rows of its list, so their texts can be found.
        dialogTexts();
        View found = byText(dialog().getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in the dialog", found);
        // A label inside a row is often not clickable itself, so the walk climbs to the nearest
        // clickable ancestor.
        while (!found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        tap(found);
    }
}
