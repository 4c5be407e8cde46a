/*
 * Runs the app's start as a plain Java program: main hands this class to JUnitCore, so walk() runs
 * under the Robolectric runner set up by ParkTestBase, then prints every failure's trace and
 * exits. walk() takes the first-launch path in order: splash, agreement, splash again, login, main
 * screen. Each screen is fetched with next() as the activity the previous step started. The
 * backend replacement, the app, the test account and the click, login, settle and waitUntil
 * helpers all come from ParkTestBase.
 */
package com.belvivo.solnevex.park;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvivo.solnevex.park.activity.AgreementActivity;
import com.belvivo.solnevex.park.activity.MainActivity;
import com.belvivo.solnevex.park.activity.SplashActivity;
import com.solnevex.login.view.LoginNewActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The start example (not a test): the backend replacement on a free loopback port, the app's hosts
 * pointed at it, then the launcher started as Android would; it accepts the agreement, logs in with the
 * data file's user and prints what each screen shows. Run: see README.
 */
public class StartExample extends ParkTestBase {

    public static void main(String[] args) {
        // The property is set before JUnitCore builds the runner, so the Robolectric runner sees
        // it when it starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(StartExample.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // Exit status 0 only when every test passed and 1 otherwise, so a shell script can check
        // the run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void walk() {
        System.out.println("backend replacement at " + server.baseUrl());
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        AgreementActivity agreement = next(AgreementActivity.class);
        show(agreement);
        click(agreement.findViewById(R.id.confirm));
        // Confirming consent finishes the agreement screen and starts the splash screen again,
        // which now finds consent stored and moves on.
        next(SplashActivity.class);
        // Advances the main looper's clock by 1.5 s so that delayed work the splash screen posted
        // runs before the login screen is expected.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        LoginNewActivity login = next(LoginNewActivity.class);
        show(login);
        login(login, PHONE, PASSWORD);
        // Polls until an activity start is recorded, so next() below is not called before the
        // login answer arrives; peek does not consume the intent.
        waitUntil(() -> org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity() != null);
        MainActivity main = next(MainActivity.class);
        settle();
        show(main);
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView, including subclasses such as EditText or Button, is printed and not walked
        // into. Only a non-text ViewGroup is recursed.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field falls back to its hint, so an unfilled input still shows a line; a
            // view with neither text nor hint prints nothing.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + shown);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
