package com.lanvevel.activity.ui.pair;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.AppTestBase;
import com.lanvevel.R;
import com.lanvevel.activity.ui.main.MainActivity;
import com.lanvevel.backend.BackendServer;
import com.lanvevel.utils.EasyPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J26: received invites and sent requests, answered from their tabs. */
public class PairListTest extends AppTestBase {

    private static void awaitLoaded(PairListActivity list) {
        await(() -> list.findViewById(R.id.progressBar).getVisibility() == View.GONE);
    }

    private static View row(PairListActivity list, int recycler, int position) {
        RecyclerView rv = list.findViewById(recycler);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(PairListActivity list, int recycler, int id) {
        return ((TextView) row(list, recycler, 0).findViewById(id)).getText().toString();
    }

    /** Taps a control in the first row and waits for the answer and the reloaded lists. */
    private static BackendServer.Call answer(PairListActivity list, int recycler, int control) {
        row(list, recycler, 0).findViewById(control).performClick();
        idle();
        awaitLoaded(list);
        return backend.lastCall("challenge_respond_partnerrequest");
    }

    private PairListActivity openFromSettings(String iboId, String password) {
        MainActivity home = logIn(iboId, password);
        click(home, R.id.ivSetting);
        Activity settings = follow(home);
        click(settings, R.id.pairRequest);
        PairListActivity list = (PairListActivity) follow(settings);
        awaitLoaded(list);
        return list;
    }

    @Test
    public void acceptingAnInviteAnswersAcceptAndReloads() {
        MainActivity home = logIn("IBO1001", "secret1");
        click(home, R.id.ivPair);
        PairListActivity list = (PairListActivity) follow(home);
        awaitLoaded(list);
        assertEquals("Priya Nair", rowText(list, R.id.rvInvite, R.id.tvName));
        assertEquals("Healthy Habits Month", rowText(list, R.id.rvInvite, R.id.tvTitle));
        assertEquals(View.VISIBLE, list.findViewById(R.id.layEmptySent).getVisibility());

        BackendServer.Call call = answer(list, R.id.rvInvite, R.id.tvAccept);
        assertEquals("accept", call.fields.get("request_respond"));
        assertEquals("3", call.fields.get("partner_id"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.layEmptyInvite).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.rvInvite).getVisibility());
    }

    @Test
    public void rejectingAnInviteAnswersRejectAndReloads() {
        PairListActivity list = openFromSettings("IBO1001", "secret1");
        BackendServer.Call call = answer(list, R.id.rvInvite, R.id.tvCancel);
        assertEquals("reject", call.fields.get("request_respond"));
        assertEquals(View.VISIBLE, list.findViewById(R.id.layEmptyInvite).getVisibility());
    }

    @Test
    public void cancellingASentRequestEmptiesTheSentTabAndALateAnswerShowsWhy() {
        PairListActivity invited = openFromSettings("IBO1001", "secret1");
        // Aina closes her home's popup and logs out; Priya logs in and cancels the request she sent.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            shown.dismiss();
        }
        EasyPreference.with(context(), "BeFitApp").clearAll().save();
        PairListActivity sender = openFromSettings("IBO1003", "secret3");
        click(sender, R.id.tvSent);
        assertEquals(View.VISIBLE, sender.findViewById(R.id.laySent).getVisibility());
        assertEquals("Aina Rahman", rowText(sender, R.id.rvSent, R.id.tvName));
        BackendServer.Call call = answer(sender, R.id.rvSent, R.id.tvCancel);
        assertEquals("reject", call.fields.get("request_respond"));
        assertEquals("1", call.fields.get("partner_id"));
        assertEquals(View.VISIBLE, sender.findViewById(R.id.layEmptySent).getVisibility());

        // Aina's screen still shows the invite; accepting it now tells her why it cannot be.
        answer(invited, R.id.rvInvite, R.id.tvAccept);
        MaterialDialog why = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("No request", why.getTitleView().getText().toString());
        assertEquals(View.VISIBLE, invited.findViewById(R.id.layEmptyInvite).getVisibility());
    }
}
