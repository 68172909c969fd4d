package com.lanvevel.activity.ui.challenge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvevel.AppTestBase;
import com.lanvevel.R;
import com.lanvevel.activity.ui.challenge.fragment.Final1Fragment;
import com.lanvevel.activity.ui.challenge.fragment.Final2Fragment;
import com.lanvevel.activity.ui.challenge.fragment.Final3Fragment;
import com.lanvevel.activity.ui.main.MainActivity;
import com.lanvevel.utils.EasyPreference;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Helpers for the final submission tests (J17-J19): taps on list rows, the pager's pages, a photo
 * file, and calls to the backend stand-in's own endpoints that bring a seed user to a state.
 */
abstract class FinalSubmissionSupport extends AppTestBase {

    /** 250 characters or more, as confirm_user_final_progress.php asks. */
    static final String STORY = "Thirty days ago I could not climb the stairs to my flat without stopping. I logged "
            + "every meal, swapped sweet drinks for water and walked after dinner with my neighbour. The scale "
            + "moved slowly, but my clothes fit better and I sleep through the night now. I will keep going.";

    /** A device's external storage is mounted; the photo compressor writes its cache there. */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Taps the view `clickId` in the first row of the list that shows `text`. */
    static void tapRow(Activity a, int listId, String text, int clickId) {
        RecyclerView list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) {
                row.findViewById(clickId).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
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

    /** Opens a challenge from the home list and returns its details screen once loaded. */
    ChallengeDetailsActivity details(MainActivity home, String title) {
        tapRow(home, R.id.rvChallenge, title, R.id.laySeason);
        ChallengeDetailsActivity details = (ChallengeDetailsActivity) follow(home);
        await(() -> details.findViewById(R.id.progressBar).getVisibility() == View.GONE
                && ((RecyclerView) details.findViewById(R.id.rvPairing)).getChildCount() > 0);
        return details;
    }

    /** Opens IBO1003's final submission of challenge 1 from home, with its pages loaded. */
    ChallengeFinalInfoActivity finalInfo(MainActivity home) {
        ChallengeDetailsActivity details = details(home, "30-Day Body Reset");
        tapRow(details, R.id.rvPairing, "Weight", R.id.tvUpdate);
        ChallengeFinalInfoActivity info = (ChallengeFinalInfoActivity) follow(details);
        idleFor(1000);
        Final1Fragment final1 = page(info, Final1Fragment.class);
        await(() -> in(final1, R.id.progressBar).getVisibility() == View.GONE);
        return info;
    }

    /** Goes on from the loaded measurements and story (as the backend has them) to the review. */
    static Final3Fragment toReview(ChallengeFinalInfoActivity info) {
        tap(page(info, Final1Fragment.class), R.id.btnNext);
        await(() -> pageShown(info) == 1);
        tap(page(info, Final2Fragment.class), R.id.btnNext);
        await(() -> pageShown(info) == 2);
        Final3Fragment final3 = page(info, Final3Fragment.class);
        await(() -> in(final3, R.id.progressBar).getVisibility() == View.GONE);
        return final3;
    }

    /** Taps a page's view and returns the MaterialDialog that shows next (home's ad may still show). */
    static MaterialDialog tapForDialog(Fragment f, int id) {
        Dialog before = ShadowDialog.getLatestDialog();
        tap(f, id);
        await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    /** The session the app holds after logIn: [userId, token]. */
    static String[] appSession() {
        return new String[]{EasyPreference.with(context(), "BeFitApp").getString("userId", ""),
                EasyPreference.with(context(), "BeFitApp").getString("token", "")};
    }

    static View in(Fragment f, int id) {
        return f.requireView().findViewById(id);
    }

    static void set(Fragment f, int id, String text) {
        ((EditText) in(f, id)).setText(text);
    }

    static void tap(Fragment f, int id) {
        in(f, id).performClick();
        idle();
    }

    static int pageShown(Activity a) {
        return ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem();
    }

    /** Runs the main looper's work that is due within the given time (the pages load after 1 s). */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The pager page of the given type. */
    static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** A small PNG photo in the app's cache, as a gallery would hand over. */
    static File photo(String name, int colour) throws IOException {
        File file = new File(context().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    // ------------------------------------------------------------------ backend stand-in calls

    private static final OkHttpClient HTTP = new OkHttpClient();

    /** A backend session of a seed user: [userId, token]. */
    static String[] session(String iboId, String password) throws IOException {
        JsonObject login = new JsonObject();
        login.addProperty("user_iboid", iboId);
        login.addProperty("password", password);
        JsonObject user = call(null, "weblogin_api", "security_token", login.toString()).getAsJsonObject("user_data");
        return new String[]{user.get("id").getAsString(), user.get("system_user_token").getAsString()};
    }

    /**
     * Calls an endpoint as the session's user with name/value pairs (a File value goes as a file
     * part) and returns the answer, which must be a success.
     */
    static JsonObject call(String[] session, String endpoint, Object... fields) throws IOException {
        RequestBody body;
        boolean multipart = false;
        for (int i = 1; i < fields.length; i += 2) {
            multipart |= fields[i] instanceof File;
        }
        if (multipart) {
            MultipartBody.Builder parts = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (int i = 0; i < fields.length; i += 2) {
                if (fields[i + 1] instanceof File) {
                    File f = (File) fields[i + 1];
                    parts.addFormDataPart((String) fields[i], f.getName(), RequestBody.create(MediaType.parse("image/png"), f));
                } else {
                    parts.addFormDataPart((String) fields[i], String.valueOf(fields[i + 1]));
                }
            }
            body = parts.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (int i = 0; i < fields.length; i += 2) {
                form.add((String) fields[i], String.valueOf(fields[i + 1]));
            }
            body = form.build();
        }
        Request.Builder request = new Request.Builder().url(backend.baseUrl() + endpoint + ".php").post(body);
        if (session != null) {
            request.header("User-Id", session[0]).header("Token", session[1]);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (answer.get("api_status").getAsInt() != 1) {
                throw new AssertionError(endpoint + ": " + answer);
            }
            return answer;
        }
    }

    /** Final measurements, four photos and the story of an enrolled user's challenge. */
    static void finalEntries(String[] session, String challengeId, String weight) throws IOException {
        call(session, "create_user_final_progress", "challenge_id", challengeId, "weight", weight, "bmi", "24.8",
                "bodyfat", "30.1", "visceralfat", "6", "skeletalmuscle", "25", "biologicalage", "31");
        File after = photo("after.png", Color.CYAN);
        call(session, "create_user_final_progress_attachment_item", "challenge_id", challengeId,
                "attachment_view_front", after, "attachment_view_back", after, "attachment_view_left", after,
                "attachment_view_right", after, "journey_story", STORY);
    }
}
