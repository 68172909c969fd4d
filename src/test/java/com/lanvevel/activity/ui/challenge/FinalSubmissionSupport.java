package com.lanvevel.activity.ui.challenge;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvevel.BackendUser;
import com.lanvevel.R;
import com.lanvevel.activity.ui.challenge.fragment.Final1Fragment;
import com.lanvevel.activity.ui.challenge.fragment.Final2Fragment;
import com.lanvevel.activity.ui.challenge.fragment.Final3Fragment;
import com.lanvevel.activity.ui.main.MainActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Helpers for the final submission tests (J17-J19): taps on list rows, the pager's pages, and
 * calls to the backend stand-in's own endpoints that bring a seed user to a state.
 */
abstract class FinalSubmissionSupport extends PagerTestBase {

    /** 250 characters or more, as confirm_user_final_progress.php asks. */
    static final String STORY = "Thirty days ago I could not climb the stairs to my flat without stopping. I logged "
            + "every meal, swapped sweet drinks for water and walked after dinner with my neighbour. The scale "
            + "moved slowly, but my clothes fit better and I sleep through the night now. I will keep going.";

    /** A device's external storage is mounted; the photo compressor writes its cache there. */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Taps the view `clickId` in the first row of the list that shows `text`. */
    static void tapRow(Activity a, int listId, String text, int clickId) {
        RecyclerView list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (shows(row, text)) {
                row.findViewById(clickId).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Opens a challenge from the home list and returns its details screen once loaded. */
    ChallengeDetailsActivity details(MainActivity home, String title) {
        tapRow(home, R.id.rvChallenge, title, R.id.laySeason);
        ChallengeDetailsActivity details = (ChallengeDetailsActivity) follow(home);
        await(() -> details.findViewById(R.id.progressBar).getVisibility() == View.GONE
                && ((RecyclerView) details.findViewById(R.id.rvPairing)).getChildCount() > 0);
        return details;
    }

    /** Opens IBO1003's final submission of challenge 1 from home, with its pages loaded. */
    ChallengeFinalInfoActivity finalInfo(MainActivity home) {
        ChallengeDetailsActivity details = details(home, "30-Day Body Reset");
        tapRow(details, R.id.rvPairing, "Weight", R.id.tvUpdate);
        ChallengeFinalInfoActivity info = (ChallengeFinalInfoActivity) follow(details);
        settle(page(info, Final1Fragment.class));
        return info;
    }

    /** Goes on from the loaded measurements and story (as the backend has them) to the review. */
    static Final3Fragment toReview(ChallengeFinalInfoActivity info) {
        click(page(info, Final1Fragment.class), R.id.btnNext);
        await(() -> pageShown(info) == 1);
        click(page(info, Final2Fragment.class), R.id.btnNext);
        await(() -> pageShown(info) == 2);
        Final3Fragment final3 = page(info, Final3Fragment.class);
        await(() -> view(final3, R.id.progressBar).getVisibility() == View.GONE);
        return final3;
    }

    /** Final measurements, four photos and the story of an enrolled user's challenge. */
    static void finalEntries(BackendUser user, String challengeId, String weight) {
        user.call("create_user_final_progress", "challenge_id", challengeId, "weight", weight, "bmi", "24.8",
                "bodyfat", "30.1", "visceralfat", "6", "skeletalmuscle", "25", "biologicalage", "31");
        user.upload("create_user_final_progress_attachment_item", new String[]{"front", "back", "left", "right"},
                "challenge_id", challengeId, "journey_story", STORY);
    }
}
