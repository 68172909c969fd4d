/*
 * Logs in through LoginActivity against the test backend. On success a dialog is shown, and once
 * it is dismissed the loggedIn flag and userId are found in the BeFitApp preferences and
 * StartActivity is started. A wrong password shows the backend's message and leaves loggedIn
 * false. Local checks run in a fixed order, ID then password then the terms box, and each failure
 * shows its own toast.
 */
package com.lanvevel.activity.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.AppTestBase;
import com.lanvevel.R;
import com.lanvevel.utils.EasyPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J2: log in with IBO ID, password and the ticked terms. */
public class LoginTest extends AppTestBase {

    @Test
    public void rightPasswordLogsInAndOpensStartScreen() {
        LoginActivity login = submitLogin("IBO1002", "secret2");
        // StartActivity is found started only after the success dialog is dismissed and the queued
        // work has run.
        awaitDialog().dismiss();
        idle();
        assertTrue(EasyPreference.with(login, "BeFitApp").getBoolean("loggedIn", false));
        // "2" is the user ID the test backend gives IBO1002.
        assertEquals("2", EasyPreference.with(login, "BeFitApp").getString("userId", ""));
        assertEquals(StartActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() {
        LoginActivity login = submitLogin("IBO1002", "nope");
        MaterialDialog dialog = awaitDialog();
        // Only checks that the backend's message is not empty, not its wording.
        assertFalse(dialog.getContentView().getText().toString().isEmpty());
        assertFalse(EasyPreference.with(login, "BeFitApp").getBoolean("loggedIn", false));
    }

    @Test
    public void emptyFieldsAndUntickedTermsShowTheirToasts() {
        LoginActivity login = launch(LoginActivity.class);
        // With both fields empty, only the ID's toast shows, because the ID is checked first.
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.insert_ibo_id), ShadowToast.getTextOfLatestToast());
        fillLogin(login, "IBO1002", "");
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.insert_password), ShadowToast.getTextOfLatestToast());
        // Both fields are filled but the terms box is still unticked, so the third check's toast
        // is the latest.
        fillLogin(login, "IBO1002", "secret2");
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.check_terms), ShadowToast.getTextOfLatestToast());
    }
}
