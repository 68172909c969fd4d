/*
 * Tests enrolment step 1, the profile form, for IBO1002 after paying and going solo in challenge
 * 2. Before each test the enrolment opens on the profile page, and settle waits out its delayed
 * load. pickDob sets a date through the dialog's DatePicker and its select button. The tests check
 * the loaded profile, storing edits (including how the phone number is stored), leaving the steps
 * at once, and the email and zero-age toasts.
 */
package com.lanvevel.activity.ui.challenge.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.DatePicker;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.google.gson.JsonObject;
import com.lanvevel.BackendUser;
import com.lanvevel.R;
import com.lanvevel.activity.ui.challenge.ChallengeStartInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.Period;

/** J8: enrolment step 1, the profile form of a paid and paired user. */
public class Step1FragmentTest extends EnrolmentTestBase {

    private ChallengeStartInfoActivity start;
    private Step1Fragment step1;

    @Before
    public void openProfileStep() {
        paidAndPaired(null);
        start = openEnrolment();
        step1 = page(start, Step1Fragment.class);
        settle(step1);
    }

    /** Picks a day in the date dialog as a person would, and taps its select button. */
    private void pickDob(LocalDate day) {
        // The date field opens a dialog whose SingleDateAndTimePicker has a DatePicker as its
        // first child; updateDate takes a zero-based month.
        click(step1, R.id.etDob);
        View dialog = awaitDialog().getCustomView();
        SingleDateAndTimePicker picker = dialog.findViewById(R.id.datePicker);
        ((DatePicker) picker.getChildAt(0)).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        dialog.findViewById(R.id.btnSelect).performClick();
        idle();
    }

    @Test
    public void profileLoadsAndNextStoresItForTheChallenge() {
        // With no profile stored for the challenge yet, the enrolment opens on page 0.
        assertEquals(0, pageShown(start));
        assertEquals("Daniel Tan", text(step1, R.id.etName));
        assertEquals("03-09-1985", text(step1, R.id.etDob));
        assertEquals("Penang", text(step1, R.id.etState));
        assertEquals("123456702", text(step1, R.id.etPhone));

        LocalDate dob = LocalDate.of(2001, 1, 20);
        pickDob(dob);
        // The field shows the picked date as day-month-year. The age shown is the whole years
        // between that date and today, as Period.between counts them.
        assertEquals("20-01-2001", text(step1, R.id.etDob));
        assertEquals(String.valueOf(Period.between(dob, LocalDate.now()).getYears()), text(step1, R.id.etAge));
        setText(step1, R.id.etState, "Kedah");
        click(step1, R.id.btnNext);
        await(() -> pageShown(start) == 1);

        // What the Next button stored for the challenge is read back from the backend, not from
        // the form.
        JsonObject user = BackendUser.app().call("user_detail_challenge", "challenge_id", CHALLENGE)
                .getAsJsonObject("challenge_user_data");
        assertEquals("20-01-2001", user.get("dob").getAsString());
        assertEquals("Kedah", user.get("state").getAsString());
        assertEquals("123456702", user.get("contact_number").getAsString());

        // Back to the profile: a typed leading 0 is dropped, the picker's code goes apart.
        start.onBackPressed();
        await(() -> pageShown(start) == 0);
        // Stored again from the profile page: "0175550142" is kept as "175550142", with the
        // country code "60" stored in its own field.
        setText(step1, R.id.etPhone, "0175550142");
        click(step1, R.id.btnNext);
        await(() -> pageShown(start) == 1);
        user = BackendUser.app().call("user_detail_challenge", "challenge_id", CHALLENGE)
                .getAsJsonObject("challenge_user_data");
        assertEquals("175550142", user.get("contact_number").getAsString());
        assertEquals("60", user.get("contact_number_countrycode").getAsString());
    }

    @Test
    public void leavingTheStepsAtOnceIsNoCrash() {
        // The pages' one-second delayed loads come due after the screen is destroyed; the test
        // fails only if that throws.
        openAndLeaveAtOnce(start);
    }

    @Test
    public void missingFieldOrAgeZeroShowsItsToast() {
        // Email is emptied first and its toast checked. A birth date of today then gives age 0,
        // which has its own toast and keeps the pager on page 0.
        setText(step1, R.id.etEmail, "");
        click(step1, R.id.btnNext);
        assertEquals(start.getString(R.string.inset_email), ShadowToast.getTextOfLatestToast());
        setText(step1, R.id.etEmail, "daniel.tan@example.com");
        pickDob(LocalDate.now());
        assertEquals("0", text(step1, R.id.etAge));
        click(step1, R.id.btnNext);
        assertEquals(start.getString(R.string.age_zero), ShadowToast.getTextOfLatestToast());
        assertEquals(0, pageShown(start));
    }
}
