/*
 * Covers the two ways out of the intro screen. Tapping Continue starts the login screen, which
 * shows its ID and password fields. With the loggedIn flag set in the BeFitApp preferences, intro
 * starts the login screen without a tap, and login forwards straight to home. follow takes the
 * activity that the given one started.
 */
package com.lanvevel.activity.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.lanvevel.AppTestBase;
import com.lanvevel.R;
import com.lanvevel.utils.EasyPreference;

import org.junit.Test;

/** J1: the launcher leads to the login screen, or home for a logged-in user. */
public class LaunchTest extends AppTestBase {

    @Test
    public void launcherLeadsToLoginWithItsFields() {
        Activity intro = launch(IntroActivity.class);
        intro.findViewById(R.id.btnContinue).performClick();
        Activity login = follow(intro);
        assertEquals(LoginActivity.class, login.getClass());
        assertNotNull(login.findViewById(R.id.etID));
        assertNotNull(login.findViewById(R.id.etPassword));
    }

    @Test
    public void loggedInUserGoesHome() {
        // The flag is stored before the intro launches, so the forward happens on creation.
        EasyPreference.with(context(), "BeFitApp").addBoolean("loggedIn", true).save();
        Activity login = follow(launch(IntroActivity.class));
        assertEquals(MainActivity.class, follow(login).getClass());
    }
}
