/*
 * Tests the settings screen: the shown version and pending-request count, the language switch, and
 * a hidden count when nothing is pending. The stored language is read back from the "language" key
 * of the BeFitApp preferences, and the logout row's first child shows which strings are now in
 * use. The locale saved when the test instance is built is restored after each test.
 */
package com.lanvevel.activity.ui.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvevel.AppTestBase;
import com.lanvevel.BackendUser;
import com.lanvevel.R;
import com.lanvevel.utils.EasyPreference;

import org.junit.After;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

/** J21: settings show the version and request count, and switch the app's language. */
public class SettingTest extends AppTestBase {

    /** LocaleManager sets the JVM's default locale; later tests start from the one before. */
    private final Locale before = Locale.getDefault();

    @After
    public void restoreLocale() {
        // JUnit builds a new instance for each test, so the locale saved in before is the one in
        // force when that test began.
        Locale.setDefault(before);
    }

    private static String language() {
        return EasyPreference.with(context(), "BeFitApp").getString("language", "");
    }

    private static String logoutLabel(Activity settings) {
        // The label is the first child of the logout row.
        return ((TextView) ((ViewGroup) settings.findViewById(R.id.logout)).getChildAt(0)).getText().toString();
    }

    @Test
    public void chineseIsStoredShownAndSentOnLaterCalls() {
        BackendUser.priyaInvitesAina();
        MainActivity home = logIn("IBO1001", "secret1");
        click(home, R.id.ivSetting);
        ActivityController<SettingActivity> settings = follow(home, SettingActivity.class);
        String version = EasyPreference.with(home, "BeFitApp").getString("appVersion", "");
        // The version shows the stored appVersion with a "v" in front.
        assertEquals("v" + version, text(settings.get(), R.id.tvVersion));
        // The count is 1 because the fixture leaves one request for IBO1001.
        assertEquals("1", text(settings.get(), R.id.tvRequestCount));

        click(settings.get(), R.id.chinese);
        // The activity is taken from the controller again after the click, so the checks use
        // whichever instance the controller holds now.
        SettingActivity chinese = settings.get();
        assertEquals("zh", language());
        assertEquals("登出", logoutLabel(chinese));
        assertEquals(View.VISIBLE, chinese.findViewById(R.id.iChinese).getVisibility());

        click(chinese, R.id.ivBack);
        // The settings result is handed to home by hand, using the settings intent and its result
        // intent.
        shadowOf(home).receiveResult(chinese.getIntent(), Activity.RESULT_OK,
                shadowOf(chinese).getResultIntent());
        // After the result, home's next challenge_list call must carry "zh". It is awaited because
        // the call runs after the result is handled.
        await(() -> backend.lastCall("challenge_list") != null
                && backend.lastCall("challenge_list").language.equals("zh"));
    }

    @Test
    public void eachLanguageStoresItsCodeAndBringsItsOwnStrings() {
        ActivityController<SettingActivity> settings = start(SettingActivity.class, new Intent(context(), SettingActivity.class));
        // The three arrays are read by the same index. For example, i = 1 clicks malay, then
        // expects the code "ms" and the label "Log keluar".
        int[] controls = {R.id.chineseRCN, R.id.malay, R.id.chinese, R.id.english};
        String[] codes = {"zh-rCN", "ms", "zh", "en"};
        String[] labels = {"退出登录", "Log keluar", "登出", "Log out"};
        for (int i = 0; i < controls.length; i++) {
            click(settings.get(), controls[i]);
            assertEquals(codes[i], language());
            assertEquals(labels[i], logoutLabel(settings.get()));
        }
    }

    @Test
    public void noPendingRequestHidesTheCount() {
        SettingActivity settings = launch(SettingActivity.class);
        // Launched with no login, there is no pending request, so the count view is gone.
        assertEquals(View.GONE, settings.findViewById(R.id.tvRequestCount).getVisibility());
    }
}
