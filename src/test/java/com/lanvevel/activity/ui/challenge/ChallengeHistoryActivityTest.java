package com.lanvevel.activity.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvevel.ChallengeTestBase;
import com.lanvevel.R;
import com.lanvevel.activity.ui.main.MainActivity;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.viewmodel.ChallengeViewModel;

import org.junit.Test;

/** J20: settings open the history of the user's own (paid) challenges. */
public class ChallengeHistoryActivityTest extends ChallengeTestBase {

    private ChallengeHistoryActivity openFromSettings(String iboId, String password) {
        MainActivity home = logInPastAd(iboId, password);
        click(home, R.id.ivSetting);
        Activity settings = follow(home);
        click(settings, R.id.layHistory);
        ChallengeHistoryActivity history = (ChallengeHistoryActivity) follow(settings);
        awaitLoaded(history);
        return history;
    }

    @Test
    public void historyListsTheUsersChallengesAskedInTheStoredLanguage() {
        EasyPreference.with(context(), "BeFitApp").addString("language", "ms").save();
        ChallengeHistoryActivity history = openFromSettings("IBO1003", "secret3");
        assertEquals(2, ((RecyclerView) history.findViewById(R.id.rvChallenge)).getAdapter().getItemCount());
        assertNull(row(history, "Summer Shape-Up"));
        TextView status = row(history, "New Year Kick-Off").findViewById(R.id.tvStatus);
        assertEquals(history.getString(R.string.status) + " Completed", status.getText().toString());
        assertEquals("ms", ViewModelProviders.of(history).get(ChallengeViewModel.class).language);
    }

    @Test
    public void userWithoutChallengesSeesTheEmptyPanel() {
        ChallengeHistoryActivity history = openFromSettings("IBO1002", "secret2");
        assertEquals(View.VISIBLE, history.findViewById(R.id.layEmpty).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.rvChallenge).getVisibility());
    }
}
