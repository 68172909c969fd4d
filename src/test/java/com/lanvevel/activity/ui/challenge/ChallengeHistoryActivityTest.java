/*
 * Opens the challenge history from settings and checks the listed challenges with their status,
 * the stored language reaching the view model and the layout, and the empty panel for a user with
 * nothing to list.
 */
package com.lanvevel.activity.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvevel.AppTestBase;
import com.lanvevel.BackendUser;
import com.lanvevel.R;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.viewmodel.ChallengeViewModel;

import org.junit.Test;

/** J20: settings open the history of the user's own (paid) challenges. */
public class ChallengeHistoryActivityTest extends AppTestBase {

    @Test
    public void historyListsTheUsersChallengesAskedInTheStoredLanguage() {
        BackendUser.priyaFinishedBodyReset();
        // The language is stored before the screen opens, so the activity picks it up when it
        // starts.
        EasyPreference.with(context(), "BeFitApp").addString("language", "ms").save();
        ChallengeHistoryActivity history = (ChallengeHistoryActivity) openFromSettings("IBO1003", "secret3", R.id.layHistory);
        assertEquals(1, ((RecyclerView) history.findViewById(R.id.rvChallenge)).getAdapter().getItemCount());
        // row gives null when no row carries that title, so this asserts the other challenge is
        // left out of the list.
        assertNull(row(history, R.id.rvChallenge, "Summer Shape-Up"));
        TextView status = row(history, R.id.rvChallenge, "30-Day Body Reset").findViewById(R.id.tvStatus);
        // The status line is the localised label followed by the status word from the backend.
        assertEquals(history.getString(R.string.status) + " Completed", status.getText().toString());
        assertEquals("ms", ViewModelProviders.of(history).get(ChallengeViewModel.class).language);
        // the layout's own labels are in Malay too
        assertEquals("Kembali", text(history, R.id.tvBack));
    }

    @Test
    public void userWithoutChallengesSeesTheEmptyPanel() {
        ChallengeHistoryActivity history = (ChallengeHistoryActivity) openFromSettings("IBO1002", "secret2", R.id.layHistory);
        assertEquals(View.VISIBLE, history.findViewById(R.id.layEmpty).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.rvChallenge).getVisibility());
    }
}
