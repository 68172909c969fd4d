/*
 * Opens a partner's summary from the pairing list in the challenge details. It checks the name,
 * weights and change, that the share button is hidden on another member's summary, and that back
 * finishes without starting anything.
 */
package com.lanvevel.activity.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.lanvevel.BackendUser;
import com.lanvevel.R;
import com.lanvevel.activity.ui.main.MainActivity;

import org.junit.Test;

/** J19: a pair member's summary, opened from the partner list of the challenge details. */
public class ChallengeSummaryActivityTest extends FinalSubmissionSupport {

    @Test
    public void completedPartnersSummaryFromTheDetails() throws Exception {
        // Index 1 is the second member of the pair; the assertions below show its starting weight
        // as 80.
        BackendUser daniel = BackendUser.enrolPair("1", "70", "80")[1];
        daniel.finalEntries("1", "77.5");
        // Confirming completes that member's final submission, so the summary has after figures to
        // show.
        daniel.call("confirm_user_final_progress", "challenge_id", "1");

        MainActivity home = logIn("IBO1001", "secret1");
        ChallengeDetailsActivity details = openDetails(home, "30-Day Body Reset");
        tapRow(details, R.id.rvPairing, "Daniel Tan", R.id.tvSummary);
        Activity summary = follow(details);
        assertEquals(ChallengeSummaryActivity.class, summary.getClass());
        assertEquals("2", summary.getIntent().getStringExtra("userChallengeId"));
        awaitLoaded(summary);

        assertEquals(summary.getString(R.string.name) + ": Daniel Tan", text(summary, R.id.tvName));
        assertEquals("80", text(summary, R.id.tvBeforeWeight));
        assertEquals("77.5", text(summary, R.id.tvAfterWeight));
        // Change is after minus before: 77.5 − 80 = −2.5.
        assertEquals("-2.5", text(summary, R.id.tvChangeWeight));
        assertEquals(View.GONE, summary.findViewById(R.id.btnSave).getVisibility());

        click(summary, R.id.ivBack);
        assertTrue(summary.isFinishing());
        // Back only finishes the screen and starts no other activity.
        assertNull(shadowOf(summary).getNextStartedActivity());
    }
}
