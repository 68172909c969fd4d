/*
 * Exercises the pairing screen that a paid challenge's home row opens. It covers inviting by ID,
 * accepting or rejecting an invite, an invite already answered elsewhere, going solo, and refusing
 * an empty or unknown ID. Each test pays for the challenge through BackendUser before logging in,
 * then opens the screen with open(). Moving on is checked with awaitStartInfo. The user's backend
 * step ("step2" before, "step3" after) confirms what the backend stored.
 */
package com.lanvevel.activity.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.AppTestBase;
import com.lanvevel.BackendUser;
import com.lanvevel.R;
import com.lanvevel.activity.ui.main.MainActivity;
import com.lanvevel.utils.EasyPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J7: pair for a paid challenge by inviting an IBO ID, answering an invite, or going solo. */
public class ChallengePairActivityTest extends AppTestBase {

    /** The pairing screen that the challenge's row (step2) opens from home. */
    private ChallengePairActivity open(MainActivity home, String title) {
        // The cast assumes the row's step opens the pairing screen.
        ChallengePairActivity pair = (ChallengePairActivity) openChallenge(home, title);
        awaitLoaded(pair);
        return pair;
    }

    /** Aina, paid for Healthy Habits Month and invited by Priya, on its pairing screen. */
    private ChallengePairActivity ainaInvitedByPriya(BackendUser aina) {
        // The invite exists before payment and login, so it is already pending when the screen
        // loads.
        BackendUser.priyaInvitesAina();
        aina.pay("4");
        return open(logInPastAd("IBO1001", "secret1"), "Healthy Habits Month");
    }

    /** Waits for the screen to move on to the enrolment steps of the challenge. */
    private static Intent awaitStartInfo(Activity pair, String challengeId) {
        // peek waits without consuming the intent; get then consumes it, so later checks see only
        // newer starts.
        await(() -> shadowOf(pair).peekNextStartedActivity() != null);
        Intent next = shadowOf(pair).getNextStartedActivity();
        assertEquals(ChallengeStartInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(challengeId, next.getStringExtra("challengeId"));
        return next;
    }

    @Test
    public void inviteByIdMovesOnAndThePartnerSeesTheInvite() {
        BackendUser daniel = new BackendUser("IBO1002", "secret2");
        daniel.pay("2");
        ChallengePairActivity pair = open(logInPastAd("IBO1002", "secret2"), "Summer Shape-Up");
        ((EditText) pair.findViewById(R.id.etID)).setText("IBO1001");
        click(pair, R.id.btnNext);
        MaterialDialog sent = awaitDialog();
        assertEquals("Request sent", sent.getTitleView().getText().toString());
        sent.dismiss();
        // The move to enrolment happens only after the confirmation dialog is dismissed.
        awaitStartInfo(pair, "2");
        assertEquals("step3", daniel.step("2"));

        new BackendUser("IBO1001", "secret1").pay("2");
        // Clearing the preferences drops the first user's stored session, so the second login
        // starts fresh.
        EasyPreference.with(context(), "BeFitApp").clearAll().save();
        ChallengePairActivity partner = open(logInPastAd("IBO1001", "secret1"), "Summer Shape-Up");
        // The invited user sees the pending-invite panel with the inviter's name.
        assertEquals(View.VISIBLE, partner.findViewById(R.id.layPair).getVisibility());
        assertEquals("Daniel Tan", text(partner, R.id.tvPairName));
    }

    @Test
    public void acceptingAnInviteMovesOn() {
        BackendUser aina = new BackendUser("IBO1001", "secret1");
        ChallengePairActivity pair = ainaInvitedByPriya(aina);
        assertEquals("Priya Nair", text(pair, R.id.tvPairName));
        click(pair, R.id.btnAccept);
        awaitStartInfo(pair, "4");
        assertEquals("step3", aina.step("4"));
    }

    @Test
    public void rejectingAnInviteStaysToPairAgain() {
        BackendUser aina = new BackendUser("IBO1001", "secret1");
        ChallengePairActivity pair = ainaInvitedByPriya(aina);
        click(pair, R.id.btnReject);
        // After a reject the screen reloads in place: the invite panel hides, the ID form returns,
        // and the step stays step2.
        awaitLoaded(pair);
        assertEquals(View.GONE, pair.findViewById(R.id.layPair).getVisibility());
        assertEquals(View.VISIBLE, pair.findViewById(R.id.layContent).getVisibility());
        assertNull(shadowOf(pair).getNextStartedActivity());
        assertEquals("step2", aina.step("4"));
    }

    @Test
    public void anInviteWithdrawnMeanwhileShowsItsMessageAndKeepsTheSession() {
        ChallengePairActivity pair = ainaInvitedByPriya(new BackendUser("IBO1001", "secret1"));
        // The invite is answered with reject from the inviter's account before the tap below, so
        // the screen shows an invite the backend no longer holds.
        new BackendUser("IBO1003", "secret3").call("challenge_respond_partnerrequest", "challenge_id", "4",
                "partner_id", "IBO1001", "request_respond", "reject");
        click(pair, R.id.btnAccept);
        // The backend's message is shown as is. The content stays visible, and no activity starts.
        assertEquals("There is no open pair request between you and Priya Nair.",
                awaitDialog().getContentView().getText().toString());
        assertEquals(View.VISIBLE, pair.findViewById(R.id.layContent).getVisibility());
        assertNull(shadowOf(pair).getNextStartedActivity());
    }

    @Test
    public void goingSoloMovesOnAndHomeReloads() {
        new BackendUser("IBO1002", "secret2").pay("2");
        MainActivity home = logInPastAd("IBO1002", "secret2");
        ChallengePairActivity pair = open(home, "Summer Shape-Up");
        click(pair, R.id.btnOwn);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView()
                .findViewById(R.id.tvProceed).performClick();
        Intent startInfo = awaitStartInfo(pair, "2");

        // Even when enrolment returns cancelled, the pairing screen sets RESULT_OK, so home
        // reloads either way.
        shadowOf(pair).receiveResult(startInfo, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_OK, shadowOf(pair).getResultCode());
        // The result is delivered to home by hand, and home then reloads its list.
        shadowOf(home).receiveResult(new Intent(home, ChallengePairActivity.class), Activity.RESULT_OK, new Intent());
        awaitLoaded(home);
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.refreshLayout)).isRefreshing());
        // The reloaded row reflects the step the backend moved to after going solo.
        assertEquals("Complete your profile",
                ((TextView) row(home, R.id.rvChallenge, "Summer Shape-Up").findViewById(R.id.tvProgress)).getText().toString());
    }

    @Test
    public void emptyOrUnknownIdIsRefusedWithItsMessage() {
        BackendUser daniel = new BackendUser("IBO1002", "secret2");
        daniel.pay("2");
        ChallengePairActivity pair = open(logInPastAd("IBO1002", "secret2"), "Summer Shape-Up");
        click(pair, R.id.btnNext);
        // An empty ID is refused with a toast. An unknown ID gets the backend's message in a
        // dialog, and the step stays step2.
        assertEquals(pair.getString(R.string.insert_ibo_id), ShadowToast.getTextOfLatestToast());
        ((EditText) pair.findViewById(R.id.etID)).setText("IBO9999");
        click(pair, R.id.btnNext);
        assertEquals("No member has the IBO ID IBO9999.", awaitDialog().getContentView().getText().toString());
        assertNull(shadowOf(pair).getNextStartedActivity());
        assertEquals("step2", daniel.step("2"));
    }
}
