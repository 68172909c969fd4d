/*
 * Tests giving up a solo challenge from the first row of the details screen's partner list.
 * soloDetails enrols IBO1002 solo in challenge 2, opens its details and dismisses the dialog that
 * shows on opening. It keeps that BackendUser in a field so tests can read its step or end its
 * session on the backend. The tests cover a confirmed give-up, the row opening the final
 * submission instead when that is open, and a give-up after the session has ended, which leads to
 * login.
 */
package com.lanvevel.activity.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.BackendUser;
import com.lanvevel.R;
import com.lanvevel.activity.ui.main.LoginActivity;
import com.lanvevel.utils.EasyPreference;

import org.junit.Test;

/** J16: giving up a solo challenge from the own row of the challenge details. */
public class GiveUpSoloTest extends ProgressTestBase {
    /**
     * Set only by soloDetails; the other tests leave it unset.
     */
    private BackendUser daniel;

    /**
     * Adapter position 0 holds the user's own row, whose tvUpdate text is the action being tested.
     */
    private static TextView ownAction(ChallengeDetailsActivity details) {
        RecyclerView partners = details.findViewById(R.id.rvPairing);
        return partners.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvUpdate);
    }

    /** Daniel, solo in Summer Shape-Up (final submission weeks away), on its details screen. */
    private ChallengeDetailsActivity soloDetails() {
        daniel = BackendUser.enrolSolo("IBO1002", "secret2", "2");
        ChallengeDetailsActivity details = openDetails(logIn("IBO1002", "secret2"), "Summer Shape-Up");
        // Clearing the dialog that shows on opening means the next awaitDialog returns the give-up
        // confirmation.
        awaitDialog().dismiss();
        return details;
    }

    @Test
    public void confirmingEndsTheSoloChallengeAndClosesTheScreen() {
        ChallengeDetailsActivity details = soloDetails();
        TextView action = ownAction(details);
        assertEquals(details.getString(R.string.end_solo), action.getText().toString());

        action.performClick();
        MaterialDialog confirm = awaitDialog();
        assertEquals(details.getString(R.string.end_solo_msg), confirm.getContentView().getText().toString());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        await(details::isFinishing);
        // Once the give-up is confirmed, the backend reports the step "alert" for challenge 2.
        assertEquals("alert", daniel.step("2"));
    }

    @Test
    public void withTheFinalSubmissionOpenTheOwnRowOffersItInstead() {
        // Priya is solo in 30-Day Body Reset, whose final submission is open: both flags are set
        BackendUser.priyaInBodyReset();
        ChallengeDetailsActivity details = openDetails(logIn("IBO1003", "secret3"), "30-Day Body Reset");
        TextView action = ownAction(details);
        // With the final submission open, the own row offers an update and starts
        // ChallengeFinalInfoActivity instead of giving up, and the details screen stays open.
        assertEquals(details.getString(R.string.update), action.getText().toString());
        action.performClick();
        idle();
        assertEquals(ChallengeFinalInfoActivity.class.getName(),
                shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertFalse(details.isFinishing());
    }

    @Test
    public void aSessionEndedElsewhereSendsTheGiveUpToLogin() {
        ChallengeDetailsActivity details = soloDetails();
        // Ending the session on the backend makes the app's next request fail with an expired
        // token.
        daniel.call("logout");
        ownAction(details).performClick();
        // Confirming the give-up sends the request that fails. Dismissing the expiry message then
        // starts LoginActivity and clears the loggedIn flag in the "BeFitApp" preferences.
        awaitDialog().getActionButton(DialogAction.POSITIVE).performClick();
        MaterialDialog expired = awaitDialog();
        assertEquals(details.getString(R.string.token_expired), expired.getContentView().getText().toString());
        expired.dismiss();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertFalse(EasyPreference.with(details, "BeFitApp").getBoolean("loggedIn", false));
    }
}
