/*
 * Covers the pair-again screen for a user enrolled with an invite still unanswered. In one test
 * the invite is declined and the user invites someone else. In the other, another member invites
 * the user, who accepts and becomes paired. enrolWaitingForAina seeds that state and fills the
 * field the accepting test reads the step from.
 */
package com.lanvevel.activity.ui.challenge;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.AppTestBase;
import com.lanvevel.BackendUser;
import com.lanvevel.R;

import org.junit.Test;

/** J12: enrolled without a partner (step7b), the user invites again or answers an invite. */
public class ChallengePairAgainActivityTest extends AppTestBase {
    /**
     * Set by enrolWaitingForAina, and null until it runs.
     */
    private BackendUser daniel;

    /** Daniel enrolled in Summer Shape-Up with his invite to Aina unanswered. */
    private void enrolWaitingForAina() {
        daniel = new BackendUser("IBO1002", "secret2");
        daniel.pay("2");
        // The invite is sent before enrolling, so the enrolment carries an unanswered invite.
        daniel.invite("2", "IBO1001");
        daniel.enrol("2");
    }

    /** The pair-again screen that Daniel's Summer Shape-Up row opens from home. */
    private ChallengePairAgainActivity open() {
        ChallengePairAgainActivity again = (ChallengePairAgainActivity) openChallenge(logInPastAd("IBO1002", "secret2"), "Summer Shape-Up");
        awaitLoaded(again);
        return again;
    }

    /** The partner row's text for a name, as the screen labels it. */
    private static String partner(ChallengePairAgainActivity again, String name) {
        // Built from the localised label, so the comparison holds in whatever language the
        // resources resolve to.
        return again.getString(R.string.name) + ": " + name;
    }

    @Test
    public void declinedInviteLetsTheUserInviteAgain() {
        enrolWaitingForAina();
        new BackendUser("IBO1001", "secret1").call("challenge_respond_partnerrequest",
                "challenge_id", "2", "partner_id", "IBO1002", "request_respond", "reject");
        ChallengePairAgainActivity again = open();
        assertEquals("Summer Shape-Up", text(again, R.id.tvChallenge));
        assertEquals("Your invite was declined", text(again, R.id.tvStatus));
        assertEquals(partner(again, "Aina Rahman"), text(again, R.id.tvPartnerName));
        assertEquals(View.VISIBLE, again.findViewById(R.id.layAddFriend).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.layPair).getVisibility());

        ((EditText) again.findViewById(R.id.etID)).setText("IBO1003");
        click(again, R.id.btnNext);
        MaterialDialog sent = awaitDialog();
        assertEquals("Request sent", sent.getTitleView().getText().toString());
        sent.dismiss();
        // Once the dialog is dismissed, the screen reloads to show the new pending invite in place
        // of the declined one.
        awaitLoaded(again);
        assertEquals("Waiting for an answer", text(again, R.id.tvStatus));
        assertEquals(partner(again, "Priya Nair"), text(again, R.id.tvPartnerName));
        assertEquals(View.GONE, again.findViewById(R.id.layAddFriend).getVisibility());
    }

    @Test
    public void acceptingAnInvitePairsTheUser() {
        enrolWaitingForAina();
        BackendUser priya = new BackendUser("IBO1003", "secret3");
        priya.pay("2");
        // A paid member invites this user, so the accept panel shows that member's ID.
        priya.invite("2", "IBO1002");
        ChallengePairAgainActivity again = open();
        assertEquals(View.VISIBLE, again.findViewById(R.id.layPair).getVisibility());
        assertEquals("IBO1003", text(again, R.id.tvPairId));
        click(again, R.id.btnAccept);
        awaitLoaded(again);
        assertEquals("Paired", text(again, R.id.tvStatus));
        assertEquals(partner(again, "Priya Nair"), text(again, R.id.tvPartnerName));
        assertEquals(View.GONE, again.findViewById(R.id.layPair).getVisibility());
        // After accepting, the backend step moves on to challenge_detail.
        assertEquals("challenge_detail", daniel.step("2"));
    }
}
