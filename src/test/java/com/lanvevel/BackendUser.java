package com.lanvevel;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvevel.backend.BackendServer;
import com.lanvevel.utils.EasyPreference;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A seed user acting on the backend stand-in through its own endpoints, as from another device,
 * to bring a challenge to the state a job starts from. It logs in when made, so make it before the
 * app logs in as the same user (its calls then send an empty Token, which the backend takes for a
 * logged-in user); app() acts with the session the app holds instead.
 */
public final class BackendUser {
    private static final OkHttpClient HTTP = new OkHttpClient();
    /** 250 characters or more, as confirm_user_final_progress.php asks. */
    public static final String STORY = "Thirty days ago I could not climb the stairs to my flat without stopping. I logged "
            + "every meal, swapped sweet drinks for water and walked after dinner with my neighbour. The scale "
            + "moved slowly, but my clothes fit better and I sleep through the night now. I will keep going.";
    public final String id;
    private final String token;

    public BackendUser(String iboId, String password) {
        JsonObject login = new JsonObject();
        login.addProperty("user_iboid", iboId);
        login.addProperty("password", password);
        id = send("weblogin_api", new FormBody.Builder().add("security_token", login.toString()).build(), "", "")
                .getAsJsonObject("user_data").get("id").getAsString();
        token = "";
    }

    private BackendUser(EasyPreference session) {
        id = session.getString("userId", "");
        token = session.getString("token", "");
    }

    /** The user the app is logged in as, with the app's own session (its Token and User-Id). */
    public static BackendUser app() {
        return new BackendUser(EasyPreference.with(RuntimeEnvironment.getApplication(), "BeFitApp"));
    }

    /** Posts the fields (name, value, ...) and returns the reply, which must be a success. */
    public JsonObject call(String endpoint, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        return success(endpoint, send(endpoint, form.build(), id, token));
    }

    /**
     * Posts the fields (name, value, ...) with a PNG photo as attachment_view_SLOT for each slot
     * (front, back, left, right, screenshot) and returns the reply, which must be a success.
     */
    public JsonObject upload(String endpoint, String[] slots, String... fields) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < fields.length; i += 2) {
            body.addFormDataPart(fields[i], fields[i + 1]);
        }
        for (String slot : slots) {
            body.addFormDataPart("attachment_view_" + slot, slot + ".png",
                    RequestBody.create(MediaType.get("image/png"), AppTestBase.png()));
        }
        return success(endpoint, send(endpoint, body.build(), id, token));
    }

    /**
     * Sets the billing stand-in to paid (for the rest of the test) and starts the challenge with a
     * new receipt code.
     */
    public void pay(String challengeId) {
        BackendServer.purchaseVerifier = (user, challenge, receipt) -> true;
        call("start_challenge", "challenge_id", challengeId, "receipt_code", "R-" + id + "-" + challengeId);
    }

    /** Invites the member with the IBO ID to pair in the challenge. */
    public void invite(String challengeId, String iboId) {
        call("challenge_pair_createrequest", "challenge_id", challengeId, "user_iboid", iboId);
    }

    /** Priya (IBO1003) pays for Healthy Habits Month (challenge 4) and invites Aina (IBO1001). */
    public static void priyaInvitesAina() {
        BackendUser priya = new BackendUser("IBO1003", "secret3");
        priya.pay("4");
        priya.invite("4", "IBO1001");
    }

    /** A seed user who paid for a challenge, goes solo and is enrolled, up to the welcome (step7a). */
    public static BackendUser enrolSolo(String iboId, String password, String challengeId) {
        BackendUser user = new BackendUser(iboId, password);
        user.pay(challengeId);
        user.call("start_challenge_solo", "challenge_id", challengeId);
        user.enrol(challengeId);
        return user;
    }

    /** Aina (IBO1001) and Daniel (IBO1002) enrolled as partners in a challenge with their starting weights, up to the welcome. */
    public static BackendUser[] enrolPair(String challengeId, String ainaWeight, String danielWeight) {
        BackendUser aina = new BackendUser("IBO1001", "secret1");
        BackendUser daniel = new BackendUser("IBO1002", "secret2");
        aina.pay(challengeId);
        daniel.pay(challengeId);
        aina.invite(challengeId, "IBO1002");
        daniel.call("challenge_respond_partnerrequest", "challenge_id", challengeId, "partner_id", "IBO1001",
                "request_respond", "accept");
        aina.enrol(challengeId, ainaWeight);
        daniel.enrol(challengeId, danielWeight);
        return new BackendUser[]{aina, daniel};
    }

    /**
     * Priya (IBO1003) solo in 30-Day Body Reset (challenge 1, final submission open), past its
     * welcome, with her progress of 23 days ago (meals "320,90", "610", "540") and of yesterday
     * (weight 66.4).
     */
    public static BackendUser priyaInBodyReset() {
        BackendUser priya = enrolSolo("IBO1003", "secret3", "1");
        priya.call("challenge_detail", "challenge_id", "1");
        priya.call("update_user_progress_detail", "challenge_id", "1", "selection_date", daysAgo(23),
                "weight", "68.2", "bmi", "25.99", "breakfastcal", "320,90", "lunchcal", "610", "dinnercal", "540");
        priya.call("update_user_progress_detail", "challenge_id", "1", "selection_date", daysAgo(1),
                "weight", "66.4", "bmi", "25.3", "breakfastcal", "250", "lunchcal", "500", "dinnercal", "430");
        return priya;
    }

    /** The same, with her final submission (weight 66.9) made and its thank-you seen. */
    public static BackendUser priyaFinishedBodyReset() {
        BackendUser priya = priyaInBodyReset();
        priya.finalEntries("1", "66.9");
        priya.call("confirm_user_final_progress", "challenge_id", "1");
        priya.call("user_challenge_finalsubmission_summary", "challenge_id", "1");
        return priya;
    }

    private static String daysAgo(int days) {
        return LocalDate.now().minusDays(days).format(DateTimeFormatter.ofPattern("yyyyMMdd"));
    }

    /** Final measurements, four photos and the story of an enrolled user's challenge. */
    public void finalEntries(String challengeId, String weight) {
        call("create_user_final_progress", "challenge_id", challengeId, "weight", weight, "bmi", "24.8",
                "bodyfat", "30.1", "visceralfat", "6", "skeletalmuscle", "25", "biologicalage", "31");
        upload("create_user_final_progress_attachment_item", new String[]{"front", "back", "left", "right"},
                "challenge_id", challengeId, "journey_story", STORY);
    }

    /** Completes enrolment steps 1-4 (profile, measurements, photos, confirm) after pairing. */
    public void enrol(String challengeId) {
        enrol(challengeId, "70");
    }

    /** Completes enrolment steps 1-4 with the given starting weight. */
    public void enrol(String challengeId, String weight) {
        call("update_user_detail", "challenge_id", challengeId);
        measurements(challengeId, weight);
        photos(challengeId);
        call("confirm_user_initial_progress", "challenge_id", challengeId);
    }

    /** Enters the starting measurements. */
    public void measurements(String challengeId, String weight) {
        call("create_user_initial_progress", "challenge_id", challengeId, "height", "170", "weight", weight,
                "bmi", "24.22", "bodyfat", "20", "visceralfat", "8", "skeletalmuscle", "24.1", "biologicalage", "35");
    }

    /** Uploads the four starting photos. */
    public void photos(String challengeId) {
        upload("create_user_initial_progress_attachment_item", new String[]{"front", "back", "left", "right"},
                "challenge_id", challengeId);
    }

    /** The redirect value (or the module, when it has none) of the challenge in the user's list. */
    public String step(String challengeId) {
        for (JsonElement row : call("challenge_list", "filter", "").getAsJsonArray("challenge_data")) {
            JsonObject o = row.getAsJsonObject();
            if (o.get("id").getAsString().equals(challengeId)) {
                JsonObject redirect = o.getAsJsonObject("redirect_module");
                String value = redirect.get("value").getAsString();
                return value.startsWith("step") ? value : redirect.get("module").getAsString();
            }
        }
        return null;
    }

    private static JsonObject success(String endpoint, JsonObject reply) {
        assertEquals(endpoint + ": " + reply.get("msg_desc"), 1, reply.get("api_status").getAsInt());
        return reply;
    }

    private static JsonObject send(String endpoint, RequestBody body, String userId, String token) {
        Request request = new Request.Builder()
                .url(System.getProperty("api.url") + endpoint + ".php")
                .header("Token", token)
                .header("User-Id", userId)
                .post(body)
                .build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
