/*
 * Tests the screen that records one challenge day's weight, BMI and meal calories, driven through
 * Robolectric against a backend seeded by BackendUser. Each test seeds a user's challenge state,
 * logs in and opens the update screen. It opens either through open with a challengeId and a
 * yyyyMMdd date, or by tapping a day on the details calendar. The tests cover adding up meal rows,
 * submitting and reloading the calendar, loading a stored day, and the weight and BMI messages.
 * They also switch to the partner's values on the partner tab.
 */
package com.lanvevel.activity.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lanvevel.BackendUser;
import com.lanvevel.R;
import com.lanvevel.utils.MealInput;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.time.LocalDate;

/** J14: the daily progress update of one challenge day. */
public class ChallengeUpdateTest extends ProgressTestBase {

    /**
     * The date travels as a yyyyMMdd string through YMD. Waiting for the load before returning
     * means every field a test reads already holds what the backend sent.
     */
    private ChallengeUpdateActivity open(String challengeId, LocalDate date) {
        ChallengeUpdateActivity update = launch(ChallengeUpdateActivity.class,
                new Intent(context(), ChallengeUpdateActivity.class)
                        .putExtra("challengeId", challengeId).putExtra("date", date.format(YMD)));
        awaitLoaded(update);
        return update;
    }

    /**
     * Row index 1 exists only after the add button of row 0 has been clicked, which is why the
     * tests click it before filling the second row.
     */
    private static MealInput row(Activity update, int container, int index) {
        return (MealInput) ((LinearLayout) update.findViewById(container)).getChildAt(index);
    }

    private static void type(Activity update, int id, String value) {
        ((EditText) update.findViewById(id)).setText(value);
    }

    @Test
    public void submittedDayIsStoredAndTheCalendarReloadsWithIt() {
        BackendUser.priyaInBodyReset();
        ChallengeDetailsActivity details = openDetails(logIn("IBO1003", "secret3"), "30-Day Body Reset");
        LocalDate day = LocalDate.now().minusDays(2);
        tapDay(details, day);
        ChallengeUpdateActivity update = (ChallengeUpdateActivity) follow(details);
        awaitLoaded(update);
        // This day has nothing stored yet, so the form starts with an empty weight.
        assertEquals("", text(update, R.id.etWeight));

        type(update, R.id.etWeight, "66.5");
        type(update, R.id.etBMI, "25.34");
        row(update, R.id.bContainer, 0).getEtInput().setText("300");
        // The add button appends a second breakfast row beneath the first, and the next line fills
        // it.
        row(update, R.id.bContainer, 0).getIAdd().performClick();
        row(update, R.id.bContainer, 1).getEtInput().setText("120");
        row(update, R.id.lContainer, 0).getEtInput().setText("450");
        row(update, R.id.dContainer, 0).getEtInput().setText("400");
        click(update, R.id.btnCalculate);
        // The total is the sum of every meal row: 300 + 120 + 450 + 400 = 1270, shown with one
        // decimal.
        assertEquals("1270.0", text(update, R.id.etTotal));

        // Dismissing the dialog that follows the submit, then idling, lets the screen finish with
        // its result.
        clickForDialog(update, R.id.btnSubmit).dismiss();
        idle();
        ShadowActivity shadow = shadowOf(update);
        assertTrue(update.isFinishing());
        // Robolectric does not route the result back by itself. It is handed to the details screen
        // here so that screen reloads its calendar.
        shadowOf(details).receiveResult(update.getIntent(), shadow.getResultCode(),
                shadow.getResultIntent());
        // The reload is done once the submitted day's cell has a GradientDrawable background of
        // the expected colour.
        await(() -> dayCell(details, day).getBackground() instanceof GradientDrawable
                && ((GradientDrawable) dayCell(details, day).getBackground()).getColor().getDefaultColor()
                == Color.parseColor("#4CAF50"));
    }

    @Test
    public void aStoredDayLoadsItsValuesAndEachMealFromItsOwnList() {
        BackendUser.priyaInBodyReset();
        logIn("IBO1003", "secret3");
        // 23 days ago: breakfast "320,90", lunch "610", dinner "540"
        ChallengeUpdateActivity update = open("1", LocalDate.now().minusDays(23));
        assertEquals("68.2", text(update, R.id.etWeight));
        assertEquals("25.99", text(update, R.id.etBMI));
        // The stored breakfast holds two comma-separated values, so it is split into two rows.
        assertEquals(2, ((LinearLayout) update.findViewById(R.id.bContainer)).getChildCount());
        assertEquals("320", row(update, R.id.bContainer, 0).getInput());
        assertEquals("90", row(update, R.id.bContainer, 1).getInput());
        assertEquals("610", row(update, R.id.lContainer, 0).getInput());
        assertEquals("540", row(update, R.id.dContainer, 0).getInput());
        // This user is solo in challenge 1, so there is no partner tab to switch to.
        assertEquals(View.INVISIBLE, update.findViewById(R.id.btnPair).getVisibility());
    }

    @Test
    public void calculateSkipsBlankAndNonNumericRows() {
        BackendUser.priyaInBodyReset();
        logIn("IBO1003", "secret3");
        ChallengeUpdateActivity update = open("1", LocalDate.now());
        row(update, R.id.bContainer, 0).getEtInput().setText("200");
        row(update, R.id.bContainer, 0).getIAdd().performClick();
        row(update, R.id.bContainer, 1).getEtInput().setText("abc");
        row(update, R.id.dContainer, 0).getEtInput().setText("350.5");
        click(update, R.id.btnCalculate);
        // The blank lunch row and the "abc" row are skipped, leaving 200 + 350.5 = 550.5.
        assertEquals("550.5", text(update, R.id.etTotal));
    }

    @Test
    public void missingWeightOrBmiShowsItsMessage() {
        BackendUser.priyaInBodyReset();
        logIn("IBO1003", "secret3");
        ChallengeUpdateActivity update = open("1", LocalDate.now());
        // Weight is checked before BMI. With both empty, only the weight message appears; once a
        // weight is typed, the BMI message follows.
        click(update, R.id.btnSubmit);
        assertEquals(update.getString(R.string.please_eneter_weight), awaitDialog().getContentView().getText().toString());
        awaitDialog().dismiss();
        type(update, R.id.etWeight, "66");
        click(update, R.id.btnSubmit);
        assertEquals(update.getString(R.string.please_enter_bmi), awaitDialog().getContentView().getText().toString());
        // A failed check keeps the screen open.
        assertFalse(update.isFinishing());
    }

    @Test
    public void thePartnersValuesShowOnThePartnerTab() {
        // The second BackendUser of the enrolled pair stores today's values for challenge 2, which
        // the first partner then sees.
        BackendUser.enrolPair("2", "70", "70")[1].call("update_user_progress_detail", "challenge_id", "2", "selection_date", LocalDate.now().format(YMD),
                "weight", "81.4", "bmi", "26.1", "breakfastcal", "300,50", "lunchcal", "600", "dinnercal", "500");
        logIn("IBO1001", "secret1");
        ChallengeUpdateActivity update = open("2", LocalDate.now());
        assertEquals("Daniel Tan", text(update, R.id.tvPairName));
        click(update, R.id.btnPair);
        assertEquals(View.VISIBLE, update.findViewById(R.id.layView).getVisibility());
        assertEquals(View.GONE, update.findViewById(R.id.layEdit).getVisibility());
        assertEquals("81.4", text(update, R.id.tvWeight));
        // The partner's breakfast "300,50" is shown summed as 350. The total is 350 + 600 + 500 =
        // 1450.
        assertEquals("350", text(update, R.id.tvBreakfast));
        assertEquals("1450", text(update, R.id.tvTotal));
        // Back on the own tab the edit form returns, still empty because this user has stored
        // nothing for today.
        click(update, R.id.btnOwn);
        assertEquals(View.VISIBLE, update.findViewById(R.id.layEdit).getVisibility());
        assertEquals("", text(update, R.id.etWeight));
    }
}
