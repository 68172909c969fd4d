/*
 * Checks the pair-request list screen against the test backend. The @Before step leaves an invite
 * from IBO1003 to IBO1001 pending. Each test opens the list, taps a row control through answer,
 * and checks the recorded challenge_respond_partnerrequest call and the empty-state views after
 * the reload. The second test keeps both users' screens open, so the receiver answers an invite
 * that has already been cancelled.
 */
package com.lanvevel.activity.ui.pair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.AppTestBase;
import com.lanvevel.BackendUser;
import com.lanvevel.R;
import com.lanvevel.activity.ui.main.MainActivity;
import com.lanvevel.backend.BackendServer;
import com.lanvevel.utils.EasyPreference;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J26: received invites and sent requests, answered from their tabs. */
public class PairListTest extends AppTestBase {

    @Before
    public void priyaInvitesAina() {
        BackendUser.priyaInvitesAina();
    }

    private static String rowText(PairListActivity list, int recycler, int id) {
        // The found view is cast to TextView, so id must name a TextView in the row layout.
        return ((TextView) row(list, recycler, "").findViewById(id)).getText().toString();
    }

    /** Taps a control in the first row and waits for the answer and the reloaded lists. */
    private static BackendServer.Call answer(PairListActivity list, int recycler, int control) {
        tapRow(list, recycler, "", control);
        // Waiting for the reload first lets the respond call reach the backend before lastCall
        // reads it, and lastCall keeps only the latest call per endpoint.
        awaitLoaded(list);
        return backend.lastCall("challenge_respond_partnerrequest");
    }

    @Test
    public void acceptingAnInviteAnswersAcceptAndReloads() {
        MainActivity home = logIn("IBO1001", "secret1");
        click(home, R.id.ivPair);
        PairListActivity list = (PairListActivity) follow(home);
        awaitLoaded(list);
        assertEquals("Priya Nair", rowText(list, R.id.rvInvite, R.id.tvName));
        assertEquals("Healthy Habits Month", rowText(list, R.id.rvInvite, R.id.tvTitle));
        // IBO1001 has sent nothing, so the sent tab's empty layout shows even while the invite tab
        // is selected.
        assertEquals(View.VISIBLE, list.findViewById(R.id.layEmptySent).getVisibility());

        BackendServer.Call call = answer(list, R.id.rvInvite, R.id.tvAccept);
        // An accept names the sender by IBO ID in partner_id, here IBO1003.
        assertEquals("accept", call.fields.get("request_respond"));
        assertEquals("IBO1003", call.fields.get("partner_id"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.layEmptyInvite).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rvInvite).getVisibility());
    }

    @Test
    public void cancellingASentRequestEmptiesTheSentTabAndALateAnswerShowsWhy() {
        // This screen stays open through the logout below, so it later acts on the invite as it
        // was first loaded.
        PairListActivity invited = (PairListActivity) openFromSettings("IBO1001", "secret1", R.id.pairRequest);
        // Aina logs out; Priya logs in and cancels the request she sent.
        EasyPreference.with(context(), "BeFitApp").clearAll().save();
        PairListActivity sender = (PairListActivity) openFromSettings("IBO1003", "secret3", R.id.pairRequest);
        click(sender, R.id.tvSent);
        assertEquals(View.VISIBLE, sender.findViewById(R.id.laySent).getVisibility());
        // the selected tab looks different from the other
        assertNotEquals(((TextView) sender.findViewById(R.id.tvInvite)).getCurrentTextColor(),
                ((TextView) sender.findViewById(R.id.tvSent)).getCurrentTextColor());
        assertEquals("Aina Rahman", rowText(sender, R.id.rvSent, R.id.tvName));
        BackendServer.Call call = answer(sender, R.id.rvSent, R.id.tvCancel);
        // Cancelling a sent request uses the same endpoint with reject, and the receiver's IBO ID
        // goes in partner_id.
        assertEquals("reject", call.fields.get("request_respond"));
        assertEquals("IBO1001", call.fields.get("partner_id"));
        assertEquals(View.VISIBLE, sender.findViewById(R.id.layEmptySent).getVisibility());

        // Aina's screen still shows the invite; accepting it now tells her why it cannot be.
        answer(invited, R.id.rvInvite, R.id.tvAccept);
        // Nothing is left to accept, so the failure's title shows in a MaterialDialog, the newest
        // dialog the app opened.
        MaterialDialog why = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("No request", why.getTitleView().getText().toString());
        // The lists reload after the failed answer too, which drops the stale invite.
        assertEquals(View.VISIBLE, invited.findViewById(R.id.layEmptyInvite).getVisibility());
    }
}
