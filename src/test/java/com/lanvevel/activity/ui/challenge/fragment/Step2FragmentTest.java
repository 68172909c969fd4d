/*
 * Tests enrolment step 2, the measurements, for a user whose profile is already stored, so the
 * enrolment opens on page 1. The tests check the BMI worked out from height and weight and what
 * Next stores. They also check the decimal filter on typed input and the toast for a missing
 * required value.
 */
package com.lanvevel.activity.ui.challenge.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lanvevel.R;
import com.lanvevel.activity.ui.challenge.ChallengeStartInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J9: enrolment step 2, the measurements, for a user whose profile is stored. */
public class Step2FragmentTest extends EnrolmentTestBase {

    private ChallengeStartInfoActivity start;
    private Step2Fragment step2;

    @Before
    public void openMeasurementStep() {
        paidAndPaired(null);
        profileDone();
        start = openEnrolment();
        step2 = page(start, Step2Fragment.class);
        settle(step2);
    }

    @Test
    public void heightAndWeightGiveTheBmiAndNextStoresTheMeasurements() {
        assertEquals(1, pageShown(start));
        setText(step2, R.id.etHeight, "170");
        setText(step2, R.id.etWeight, "65");
        // BMI is weight over height in metres squared: 65 / (1.70 × 1.70) = 65 / 2.89 ≈ 22.491,
        // shown with two decimals.
        assertEquals("22.49", text(step2, R.id.etBMI));
        setText(step2, R.id.etBody, "24.5");
        setText(step2, R.id.etVisceral, "8");
        // Next stores the measurements and moves to page 2; stored() then reads them back from the
        // backend summary.
        click(step2, R.id.btnNext);
        await(() -> pageShown(start) == 2);

        JsonObject stored = stored();
        assertEquals("170", stored.get("height").getAsString());
        assertEquals("65", stored.get("weight").getAsString());
        assertEquals("22.49", stored.get("bmi").getAsString());
        assertEquals("24.5", stored.get("bodyfat").getAsString());
    }

    @Test
    public void typedDecimalsStopAfterOneDigitAndAPointNeedsADigitBeforeIt() {
        EditText weight = view(step2, R.id.etWeight);
        weight.setText("");
        // Keys are appended one by one so the input filter sees each edit. The second decimal
        // digit is refused, leaving "72.5", while a digit inserted before the point is accepted.
        for (char key : "72.55".toCharArray()) {
            weight.getText().append(key);
        }
        assertEquals("72.5", weight.getText().toString());
        weight.getText().insert(0, "1");
        assertEquals("172.5", weight.getText().toString());

        // with a weight there, a lone point in the height would reach the BMI computation
        EditText height = view(step2, R.id.etHeight);
        // A point with no digit before it is refused. Deleting the leading 1 of "1." is refused
        // too, since it would leave a bare point.
        height.getText().append('.');
        assertEquals("", height.getText().toString());
        height.getText().append("1.");
        height.getText().delete(0, 1);
        assertEquals("1.", height.getText().toString());
    }

    @Test
    public void missingRequiredValueShowsItsToast() {
        // Body fat is left empty, so Next shows its toast and the pager stays on page 1.
        setText(step2, R.id.etHeight, "170");
        setText(step2, R.id.etWeight, "65");
        setText(step2, R.id.etVisceral, "8");
        click(step2, R.id.btnNext);
        assertEquals(start.getString(R.string.insert_body_fat), ShadowToast.getTextOfLatestToast());
        assertEquals(1, pageShown(start));
    }
}
