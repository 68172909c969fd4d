package com.lanvevel.activity.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.AppTestBase;
import com.lanvevel.R;
import com.lanvevel.utils.EasyPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J2: log in with IBO ID, password and the ticked terms. */
public class LoginTest extends AppTestBase {

    private static void fill(Activity login, String id, String password) {
        ((EditText) login.findViewById(R.id.etID)).setText(id);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
    }

    @Test
    public void rightPasswordLogsInAndOpensStartScreen() {
        LoginActivity login = launch(LoginActivity.class);
        fill(login, "IBO1002", "secret2");
        click(login, R.id.cbTerms);
        click(login, R.id.btnLogin);
        awaitDialog().dismiss();
        idle();
        assertTrue(EasyPreference.with(login, "BeFitApp").getBoolean("loggedIn", false));
        assertEquals("2", EasyPreference.with(login, "BeFitApp").getString("userId", ""));
        assertEquals(StartActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheBackendsMessage() {
        LoginActivity login = launch(LoginActivity.class);
        fill(login, "IBO1002", "nope");
        click(login, R.id.cbTerms);
        click(login, R.id.btnLogin);
        MaterialDialog dialog = awaitDialog();
        assertFalse(dialog.getContentView().getText().toString().isEmpty());
        assertFalse(EasyPreference.with(login, "BeFitApp").getBoolean("loggedIn", false));
    }

    @Test
    public void emptyFieldsAndUntickedTermsShowTheirToasts() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.insert_ibo_id), ShadowToast.getTextOfLatestToast());
        fill(login, "IBO1002", "");
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.insert_password), ShadowToast.getTextOfLatestToast());
        fill(login, "IBO1002", "secret2");
        click(login, R.id.btnLogin);
        assertEquals(login.getString(R.string.check_terms), ShadowToast.getTextOfLatestToast());
    }
}
