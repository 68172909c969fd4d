/*
 * Walks challenge "2" of user IBO1002 through each redirect_module state, moving it on with a
 * backend call between checks, then uses challenge "4" for step7b. expect first asserts the state
 * the backend reports, then refreshes home, taps the row and checks what was started. For any
 * state other than step1 it repeats the check from a newly launched history screen. assertOpens
 * compares the screen class, the challenge ID, and the step and showPopup extras. A null screen
 * means an alert dialog instead of navigation.
 */
package com.lanvevel.activity.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.lanvevel.BackendUser;
import com.lanvevel.ChallengeTestBase;
import com.lanvevel.R;
import com.lanvevel.activity.ui.challenge.ChallengeDetailsActivity;
import com.lanvevel.activity.ui.challenge.ChallengeHistoryActivity;
import com.lanvevel.activity.ui.challenge.ChallengePairActivity;
import com.lanvevel.activity.ui.challenge.ChallengePairAgainActivity;
import com.lanvevel.activity.ui.challenge.ChallengeStartInfoActivity;
import com.lanvevel.activity.ui.receipt.ReceiptAddActivity;
import com.lanvevel.model.challenge.ChallengeList;

import org.junit.Test;

/**
 * J5: a challenge row opens the screen its redirect_module names, on the home screen and in the
 * history. Daniel's challenges are brought from state to state through the backend's endpoints.
 */
public class RedirectTest extends ChallengeTestBase {
    /**
     * Set by the test and read by expect to ask the backend for the current state.
     */
    private BackendUser daniel;

    @Test
    public void eachRedirectOpensItsScreen() {
        daniel = new BackendUser("IBO1002", "secret2");
        MainActivity home = logIn("IBO1002", "secret2");
        // The calls must stay in this order: each one moves challenge "2" on by one state, and the
        // next expect asserts exactly that state string.
        expect(home, "2", "step1", ReceiptAddActivity.class, null, null);
        daniel.pay("2");
        expect(home, "2", "step2", ChallengePairActivity.class, null, null);
        daniel.call("start_challenge_solo", "challenge_id", "2");
        expect(home, "2", "step3", ChallengeStartInfoActivity.class, "step3", null);
        daniel.call("update_user_detail", "challenge_id", "2");
        expect(home, "2", "step4", ChallengeStartInfoActivity.class, "step4", null);
        daniel.measurements("2", "70");
        expect(home, "2", "step5", ChallengeStartInfoActivity.class, "step5", null);
        daniel.photos("2");
        expect(home, "2", "step6", ChallengeStartInfoActivity.class, "step6", null);
        daniel.call("confirm_user_initial_progress", "challenge_id", "2");
        // Only step7a is expected to carry showPopup "1".
        expect(home, "2", "step7a", ChallengeDetailsActivity.class, null, "1");
        daniel.call("challenge_detail", "challenge_id", "2");
        expect(home, "2", "challenge_detail", ChallengeDetailsActivity.class, null, null);
        daniel.call("challenge_giveup_solo", "challenge_id", "2");
        // After giving up, tapping the row starts nothing and shows the alert.
        expect(home, "2", "alert", null, null, null);

        daniel.pay("4");
        daniel.invite("4", "IBO1001");
        daniel.enrol("4");
        // Paying, inviting IBO1001 and enrolling challenge "4" leaves it waiting on the partner,
        // which leads to the pair-again screen.
        expect(home, "4", "step7b", ChallengePairAgainActivity.class, null, null);
    }

    /**
     * Checks the backend sends the state, then that the challenge's row opens the screen (null:
     * the alert dialog) with the step and showPopup extras, on home and, for a paid challenge, in
     * the history.
     */
    private void expect(MainActivity home, String challengeId, String state, Class<?> screen, String step, String popup) {
        assertEquals(state, daniel.step(challengeId));
        pullToRefresh(home);
        // Only the IDs "2" and "4" are mapped, and any ID other than "2" gets the second title.
        String title = challengeId.equals("2") ? "Summer Shape-Up" : "Healthy Habits Month";
        tapRow(home, R.id.rvChallenge, title, R.id.laySeason);
        assertOpens(home, challengeId, screen, step, popup);
        // Only the state string "step1" skips the history check.
        if (!state.equals("step1")) {
            // A fresh history screen is launched and loaded for each state.
            ChallengeHistoryActivity history = launch(ChallengeHistoryActivity.class);
            awaitLoaded(history);
            tapRow(history, R.id.rvChallenge, title, R.id.layHistory);
            assertOpens(history, challengeId, screen, step, popup);
        }
    }

    private static void assertOpens(Activity from, String challengeId, Class<?> screen, String step, String popup) {
        // getNextStartedActivity takes the intent off the queue, so a later check on the same
        // activity sees only what its own tap started.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (screen == null) {
            assertNull(next);
            MaterialDialog alert = awaitDialog();
            // The expected text names Summer Shape-Up, so only challenge "2" can reach this
            // branch.
            assertEquals("You ended Summer Shape-Up; it can no longer be updated.", alert.getContentView().getText().toString());
            alert.dismiss();
            return;
        }
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // The receipt screen gets the whole challenge as Gson JSON under "challenge", while the
        // other screens get a plain challengeId extra.
        String id = screen == ReceiptAddActivity.class
                ? new Gson().fromJson(next.getStringExtra("challenge"), ChallengeList.class).getId()
                : next.getStringExtra("challengeId");
        assertEquals(challengeId, id);
        // An expected null means the extra is absent from the intent.
        assertEquals(step, next.getStringExtra("step"));
        assertEquals(popup, next.getStringExtra("showPopup"));
    }
}
