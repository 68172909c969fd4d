package com.lanvevel.activity.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.lanvevel.R;
import com.lanvevel.activity.ui.main.MainActivity;
import com.lanvevel.backend.BackendServer;

import org.junit.Test;

import java.io.File;

/** J19: a pair member's summary, opened from the partner list of the challenge details. */
public class ChallengeSummaryActivityTest extends FinalSubmissionSupport {

    /** Pays for challenge 1 and completes the enrolment of a user who has paired already. */
    private static void enrol(String[] session, String weight) throws Exception {
        call(session, "update_user_detail", "challenge_id", "1");
        call(session, "create_user_initial_progress", "challenge_id", "1", "height", "170", "weight", weight,
                "bmi", "26", "bodyfat", "28", "visceralfat", "8");
        File before = photo("before.png", Color.GRAY);
        call(session, "create_user_initial_progress_attachment_item", "challenge_id", "1", "attachment_view_front", before,
                "attachment_view_back", before, "attachment_view_left", before, "attachment_view_right", before);
        call(session, "confirm_user_initial_progress", "challenge_id", "1");
    }

    @Test
    public void completedPartnersSummaryFromTheDetails() throws Exception {
        BackendServer.purchaseVerifier = (user, challenge, receipt) -> true;
        String[] aina = session("IBO1001", "secret1");
        String[] daniel = session("IBO1002", "secret2");
        call(aina, "start_challenge", "challenge_id", "1", "receipt_code", "R-1001");
        call(daniel, "start_challenge", "challenge_id", "1", "receipt_code", "R-1002");
        call(aina, "challenge_pair_createrequest", "challenge_id", "1", "user_iboid", "IBO1002");
        call(daniel, "challenge_respond_partnerrequest", "challenge_id", "1", "partner_id", "IBO1001",
                "request_respond", "accept");
        enrol(aina, "70");
        enrol(daniel, "80");
        finalEntries(daniel, "1", "77.5");
        call(daniel, "confirm_user_final_progress", "challenge_id", "1");

        MainActivity home = logIn("IBO1001", "secret1");
        ChallengeDetailsActivity details = details(home, "30-Day Body Reset");
        tapRow(details, R.id.rvPairing, "Daniel Tan", R.id.tvSummary);
        Activity summary = follow(details);
        assertEquals(ChallengeSummaryActivity.class, summary.getClass());
        assertEquals("2", summary.getIntent().getStringExtra("userChallengeId"));
        await(() -> summary.findViewById(R.id.progressBar).getVisibility() == View.GONE);

        assertEquals(summary.getString(R.string.name) + ": Daniel Tan", text(summary, R.id.tvName));
        assertEquals("80", text(summary, R.id.tvBeforeWeight));
        assertEquals("77.5", text(summary, R.id.tvAfterWeight));
        assertEquals("-2.5", text(summary, R.id.tvChangeWeight));
        assertEquals(View.GONE, summary.findViewById(R.id.btnSave).getVisibility());

        click(summary, R.id.ivBack);
        assertTrue(summary.isFinishing());
        assertNull(shadowOf(summary).getNextStartedActivity());
    }
}
