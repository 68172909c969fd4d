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
                "bmi", "24.22", "bodyfat", "20", "visceralfat", "8");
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
