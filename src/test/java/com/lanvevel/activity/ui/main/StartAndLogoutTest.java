package com.lanvevel.activity.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvevel.AppTestBase;
import com.lanvevel.R;
import com.lanvevel.utils.EasyPreference;

import org.junit.Test;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** J3 the start screen and J22 log out. */
public class StartAndLogoutTest extends AppTestBase {

    @Test
    public void instructionExplainsTheChallenge() {
        StartActivity start = launch(StartActivity.class);
        click(start, R.id.btnInstruction);
        assertEquals(start.getString(R.string.start_instruction_text),
                awaitDialog().getContentView().getText().toString());
    }

    @Test
    public void logoutClosesTheSessionAndRestartsAtIntro() throws Exception {
        MainActivity home = logIn("IBO1001", "secret1");
        String token = EasyPreference.with(home, "BeFitApp").getString("token", "");
        click(home, R.id.ivSetting);
        Activity settings = follow(home);
        click(settings, R.id.logout);
        awaitDialog().getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(IntroActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(EasyPreference.with(home, "BeFitApp").getString("token", "").isEmpty());

        // the old token no longer opens anything at the backend
        Request request = new Request.Builder().url(backend.baseUrl() + "challenge_list.php")
                .header("Token", token).header("User-Id", "1")
                .post(new FormBody.Builder().add("filter", "").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
            assertEquals(0, answer.get("api_status").getAsInt());
            assertEquals(1, answer.get("redirectLogin").getAsInt());
        }
    }
}
