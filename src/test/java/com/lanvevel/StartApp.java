/*
 * Runs the app under Robolectric from a plain main method. main points api.url at a locally
 * started BackendServer unless one was given, then runs the class's single test through JUnitCore.
 * The test resolves the launcher activity, builds it, presses its continue button if it has one,
 * and builds whatever activity that started. show and print then dump the visible text of each
 * screen. Because the looper is paused, each step idles the main looper so that posted work runs
 * before the views are read.
 */
package com.lanvevel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvevel.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/**
 * The start command: runs the app in its host here, Robolectric. It starts the backend stand-in
 * (unless -Dapi.url names a server), launches the launcher activity, follows it to the screen it
 * opens and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartApp {

    public static void main(String[] args) {
        // Set before JUnitCore creates the Robolectric runner, so that the runner sees it when it
        // starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // A -Dapi.url given on the command line is left as is, and no local server is started.
        if (System.getProperty("api.url") == null) {
            System.setProperty("api.url", BackendServer.start(0).baseUrl());
        }
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        // The process exit status is 1 when any test failed and 0 otherwise, so a calling script
        // can tell the outcome.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        // MAIN with LAUNCHER, limited to the app's own package, makes the resolution pick this
        // app's launcher entry.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // setClassName makes the intent explicit, because show reads the class from
        // getComponent().
        Activity screen = show(launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name));
        // Not every launcher screen has this button, so it is pressed only when present. Idling
        // afterwards lets the click's posted work, such as starting the next activity, run.
        View next = screen.findViewById(R.id.btnContinue);
        if (next != null) {
            next.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the first activity this screen started is followed, and only one step deep. The
        // value is null when nothing was started.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        if (opened != null) {
            show(opened);
        }
    }

    private static Activity show(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start and resume. The idle that follows
            // runs the work those posted under the paused looper.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + type.getSimpleName());
            print(activity.getWindow().getDecorView());
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A TextView with empty text prints its hint in brackets instead, and "[]" when it has
            // no hint.
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + (text.getHint() == null ? "" : text.getHint()) + "]";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
