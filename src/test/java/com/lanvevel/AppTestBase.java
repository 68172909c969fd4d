package com.lanvevel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.activity.ui.challenge.ChallengeDetailsActivity;
import com.lanvevel.activity.ui.main.LoginActivity;
import com.lanvevel.activity.ui.main.MainActivity;
import com.lanvevel.backend.BackendServer;
import com.lanvevel.backend.PurchaseVerifier;
import com.lanvevel.utils.EasyPreference;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Clock;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/**
 * Runs the app's screens under Robolectric against one backend stand-in per test JVM. The app
 * reaches it through the api.url property that RetrofitClient reads.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {
    protected static BackendServer backend;
    private static final PurchaseVerifier UNPAID = BackendServer.purchaseVerifier;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    static {
        // Retrofit hands its callbacks to the main looper only on "Dalvik"; everywhere else it
        // calls them on OkHttp's thread, where LiveData.setValue throws.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }

    @Before
    public void startBackend() throws ReflectiveOperationException {
        // ButterKnife lets one click through until a posted task re-enables clicks; a test's end
        // drops that task with its looper, so each test starts with clicks enabled.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        // FileProvider keeps the roots it resolved in a static cache, and each test has its own
        // directories.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("api.url", backend.baseUrl());
        }
        BackendServer.clock = Clock.systemDefaultZone();
        backend.reset();
        BackendServer.purchaseVerifier = UNPAID;
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> c : controllers) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // a screen that finished itself is already gone
            }
        }
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts a screen as the app would, and keeps it until the test ends; its controller follows it
     * when it is recreated.
     */
    protected <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(c);
        idle();
        return c;
    }

    /** The controller of a screen that this test started. */
    protected ActivityController<?> controllerOf(Activity a) {
        for (ActivityController<?> c : controllers) {
            if (c.get() == a) {
                return c;
            }
        }
        throw new AssertionError("not started by the test: " + a);
    }

    /** Destroys a screen that has finished, as the system does once it is gone. */
    protected void destroy(Activity a) {
        controllerOf(a).pause().stop().destroy();
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        return start(type, intent).get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(context(), type));
    }

    /** Starts the screen that `from` started last, which must be a `type`, and returns its controller. */
    protected <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return start(type, next);
    }

    /** Starts the activity that `from` started last. */
    protected Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("no screen was started from " + from.getClass().getSimpleName());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A camera app on the device, which answers ACTION_IMAGE_CAPTURE. */
    protected static void installCamera() {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        ShadowPackageManager pm = shadowOf(context().getPackageManager());
        pm.addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(camera, filter);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The MaterialDialog on screen, once one shows. */
    protected static MaterialDialog awaitDialog() {
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** Types the IBO ID and password into the login screen. */
    protected static void fillLogin(Activity login, String iboId, String password) {
        ((EditText) login.findViewById(R.id.etID)).setText(iboId);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
    }

    /** Opens the login screen, fills it, ticks the terms and taps log in; returns the login screen. */
    protected LoginActivity submitLogin(String iboId, String password) {
        LoginActivity login = launch(LoginActivity.class);
        fillLogin(login, iboId, password);
        click(login, R.id.cbTerms);
        click(login, R.id.btnLogin);
        return login;
    }

    /**
     * Logs in through the login and start screens as a person would (seed users IBO1001..IBO1003,
     * passwords secret1..secret3) and returns the home screen once its list has loaded.
     */
    protected MainActivity logIn(String iboId, String password) {
        LoginActivity login = submitLogin(iboId, password);
        awaitDialog().dismiss();
        idle();
        Activity start = follow(login);
        click(start, R.id.btnStart);
        MainActivity home = (MainActivity) follow(start);
        await(() -> !EasyPreference.with(home, "BeFitApp").getString("token", "").isEmpty());
        return home;
    }

    /** Logs in (see logIn) and closes the ad that pops up on home, as a person would. */
    protected MainActivity logInPastAd(String iboId, String password) {
        MainActivity home = logIn(iboId, password);
        Dialog ad = ShadowDialog.getLatestDialog();
        if (ad != null && ad.isShowing()) {
            ad.dismiss();
            idle();
        }
        return home;
    }

    /** Logs in past the ad, opens the settings and taps one of its items; returns the screen it opens, loaded. */
    protected Activity openFromSettings(String iboId, String password, int item) {
        MainActivity home = logInPastAd(iboId, password);
        click(home, R.id.ivSetting);
        Activity settings = follow(home);
        click(settings, item);
        Activity screen = follow(settings);
        awaitLoaded(screen);
        return screen;
    }

    /** Waits until the screen's progress overlay is gone (its answer has arrived). */
    protected static void awaitLoaded(Activity a) {
        await(() -> a.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    /** The first row of a list that shows the text in one of its views, or null. */
    protected static View row(Activity a, int listId, String text) {
        RecyclerView list = a.findViewById(listId);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (shows(row, text)) {
                return row;
            }
        }
        return null;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the view clickId of the first row of a list that shows the text, as a person would. */
    protected static void tapRow(Activity a, int listId, String text, int clickId) {
        View row = row(a, listId, text);
        if (row == null) {
            throw new AssertionError("no row shows " + text);
        }
        row.findViewById(clickId).performClick();
        idle();
    }

    /** Taps a challenge's row on the home list and returns the screen it opens. */
    protected Activity openChallenge(MainActivity home, String title) {
        tapRow(home, R.id.rvChallenge, title, R.id.laySeason);
        return follow(home);
    }

    /** Opens a challenge's details from the home list, once loaded. */
    protected ChallengeDetailsActivity openDetails(MainActivity home, String title) {
        ChallengeDetailsActivity details = (ChallengeDetailsActivity) openChallenge(home, title);
        awaitLoaded(details);
        return details;
    }

    /** Taps a view as a person would, letting the tap's posted work run. */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** The text of a TextView, or null. */
    protected static String text(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** A view of one fragment (the pager pages share ids). */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T view(Fragment f, int id) {
        return (T) f.requireView().findViewById(id);
    }

    /** Taps a view of one fragment as a person would, letting the tap's posted work run. */
    protected static void click(Fragment f, int id) {
        view(f, id).performClick();
        idle();
    }

    /** The text of a fragment's TextView, or null. */
    protected static String text(Fragment f, int id) {
        View v = view(f, id);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Types a value into a fragment's text field. */
    protected static void setText(Fragment f, int id, String value) {
        ((TextView) view(f, id)).setText(value);
    }

    /** Taps a view and returns the MaterialDialog that this tap brings up (another may show already). */
    protected static MaterialDialog clickForDialog(Activity a, int id) {
        return dialogAfter(() -> click(a, id));
    }

    protected static MaterialDialog clickForDialog(Fragment f, int id) {
        return dialogAfter(() -> click(f, id));
    }

    private static MaterialDialog dialogAfter(Runnable tap) {
        Dialog before = ShadowDialog.getLatestDialog();
        tap.run();
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** A small PNG image, as a camera would take it. */
    protected static byte[] png() {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, Color.ORANGE.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }

    /** A small PNG file in the app's cache, as a gallery would hand it over. */
    protected static File pngFile(String name) throws IOException {
        File file = new File(context().getCacheDir(), name);
        Files.write(file.toPath(), png());
        return file;
    }
}
