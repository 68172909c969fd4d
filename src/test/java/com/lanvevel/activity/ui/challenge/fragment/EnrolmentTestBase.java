package com.lanvevel.activity.ui.challenge.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvevel.AppTestBase;
import com.lanvevel.R;
import com.lanvevel.activity.ui.challenge.ChallengeStartInfoActivity;
import com.lanvevel.activity.ui.main.MainActivity;
import com.lanvevel.backend.BackendServer;
import com.lanvevel.utils.CustomViewPager;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.SmartFragmentStatePagerAdapter;
import com.zhihu.matisse.ui.MatisseActivity;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Enrolment steps J8-J11: brings Daniel (IBO1002) in Summer Shape-Up (challenge 2, running, gallery
 * allowed) through the earlier steps with the backend stand-in's own endpoints, as another device
 * would, then logs in through the app and opens the challenge from the home list, which leads to
 * ChallengeStartInfoActivity at the step the backend names.
 */
abstract class EnrolmentTestBase extends AppTestBase {
    static final String CHALLENGE = "2";
    static final String TITLE = "Summer Shape-Up";
    private static final OkHttpClient HTTP = new OkHttpClient();

    /** Token and User-Id of the stand-in session the set-up steps use. */
    private String[] session;

    /** Logs Daniel in over HTTP, pays for the challenge and goes solo, or invites partnerIbo. */
    void paidAndPaired(String partnerIbo) {
        JsonObject security = new JsonObject();
        security.addProperty("user_iboid", "IBO1002");
        security.addProperty("password", "secret2");
        JsonObject login = call(new String[]{"", ""}, "weblogin_api",
                form("security_token", security.toString()));
        JsonObject user = login.getAsJsonObject("user_data");
        session = new String[]{user.get("system_user_token").getAsString(), user.get("id").getAsString()};
        BackendServer.purchaseVerifier = (u, c, receipt) -> true;
        post("start_challenge", "challenge_id", CHALLENGE, "receipt_code", "R-2002");
        if (partnerIbo == null) {
            post("start_challenge_solo", "challenge_id", CHALLENGE);
        } else {
            post("challenge_pair_createrequest", "challenge_id", CHALLENGE, "user_iboid", partnerIbo);
        }
    }

    /** Step 1 done over HTTP: the profile as it stands. */
    void profileDone() {
        post("update_user_detail", "challenge_id", CHALLENGE, "name", "Daniel Tan", "dob", "03-09-1985",
                "gender", "Male", "email", "daniel.tan@example.com", "contact_number_countrycode", "60",
                "contact_number", "123456702", "state", "Penang", "country", "Malaysia", "account_owner", "true");
    }

    /** Step 2 done over HTTP. */
    void measurementsDone() {
        post("create_user_initial_progress", "challenge_id", CHALLENGE, "height", "180", "weight", "81",
                "bmi", "25", "bodyfat", "22.5", "visceralfat", "9", "skeletalmuscle", "", "biologicalage", "");
    }

    /** Step 3 done over HTTP for the given slots (front, back, left, right, screenshot). */
    void uploaded(String... slots) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("challenge_id", CHALLENGE);
        for (String slot : slots) {
            body.addFormDataPart("attachment_view_" + slot, slot + ".png",
                    RequestBody.create(MediaType.parse("image/png"), png()));
        }
        check(call(session, "create_user_initial_progress_attachment_item", body.build()));
    }

    /** Posts a form as the set-up session; fails the test unless the backend answers success. */
    JsonObject post(String endpoint, String... fields) {
        return check(call(session, endpoint, form(fields)));
    }

    /** Posts a form with the session the app has stored after logIn. */
    static JsonObject postAsApp(String endpoint, String... fields) {
        EasyPreference prefs = EasyPreference.with(context(), "BeFitApp");
        return check(call(new String[]{prefs.getString("token", ""), prefs.getString("userId", "")},
                endpoint, form(fields)));
    }

    /** What the backend has stored of the enrolment (summary_user_initial_progress summary_data). */
    static JsonObject stored() {
        return postAsApp("summary_user_initial_progress", "challenge_id", CHALLENGE).getAsJsonObject("summary_data");
    }

    /** Logs in through the app and taps the challenge's row on the home list. */
    ChallengeStartInfoActivity openEnrolment() {
        MainActivity home = logIn("IBO1002", "secret2");
        RecyclerView list = home.findViewById(R.id.rvChallenge);
        await(() -> row(list) != null);
        row(list).findViewById(R.id.laySeason).performClick();
        idle();
        return (ChallengeStartInfoActivity) follow(home);
    }

    private static View row(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tvTitle);
            if (title != null && TITLE.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static CustomViewPager pager(ChallengeStartInfoActivity start) {
        return start.findViewById(R.id.pager);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T page(ChallengeStartInfoActivity start, int position) {
        return (T) ((SmartFragmentStatePagerAdapter) pager(start).getAdapter()).getRegisteredFragment(position);
    }

    /** Lets the pages' one-second delayed loads run, and the answers they wait for. */
    static void settle(Fragment page) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        await(() -> view(page, R.id.progressBar).getVisibility() == View.GONE);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T view(Fragment page, int id) {
        return (T) page.requireView().findViewById(id);
    }

    static String text(Fragment page, int id) {
        return ((TextView) view(page, id)).getText().toString();
    }

    static void setText(Fragment page, int id, String value) {
        ((TextView) view(page, id)).setText(value);
    }

    /** Taps a view of one page (the pages share ids) and lets the tap's work run. */
    static void tap(Fragment page, int id) {
        view(page, id).performClick();
        idle();
    }

    /** The result Intent the gallery picker hands back for one picked file. */
    static Intent picked(File file) {
        return new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH,
                new ArrayList<>(Arrays.asList(file.getPath())));
    }

    /** A small PNG file in the app's cache. */
    static File pngFile(String name) throws IOException {
        File file = new File(context().getCacheDir(), name);
        Files.write(file.toPath(), png());
        return file;
    }

    static byte[] png() {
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

    private static RequestBody form(String... fields) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1]);
        }
        return body.build();
    }

    private static JsonObject call(String[] session, String endpoint, RequestBody body) {
        Request request = new Request.Builder().url(backend.baseUrl() + endpoint + ".php")
                .header("Token", session[0]).header("User-Id", session[1]).post(body).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static JsonObject check(JsonObject answer) {
        if (answer.get("api_status").getAsInt() != 1) {
            throw new AssertionError("backend refused: " + answer);
        }
        return answer;
    }
}
