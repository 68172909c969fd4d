/*
 * Checks the start screen's instruction dialog, and logout from settings. After the logout is
 * confirmed, the intro screen is started, the stored token is empty and the backend has recorded a
 * logout call.
 */
package com.lanvevel.activity.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.lanvevel.AppTestBase;
import com.lanvevel.R;
import com.lanvevel.utils.EasyPreference;

import org.junit.Test;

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
    public void logoutClosesTheSessionAndRestartsAtIntro() {
        MainActivity home = logIn("IBO1001", "secret1");
        click(home, R.id.ivSetting);
        Activity settings = follow(home);
        click(settings, R.id.logout);
        // Logout goes through a confirmation dialog, and only its positive button carries it out.
        awaitDialog().getActionButton(DialogAction.POSITIVE).performClick();
        // The intro screen is started only after the logout work finishes, so it is awaited before
        // being read.
        await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(IntroActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(EasyPreference.with(home, "BeFitApp").getString("token", "").isEmpty());
        assertNotNull(backend.lastCall("logout"));
    }
}
