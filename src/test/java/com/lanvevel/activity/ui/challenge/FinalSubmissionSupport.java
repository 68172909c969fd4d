package com.lanvevel.activity.ui.challenge;

import android.os.Environment;
import android.view.View;

import com.lanvevel.R;
import com.lanvevel.activity.ui.challenge.fragment.Final1Fragment;
import com.lanvevel.activity.ui.challenge.fragment.Final2Fragment;
import com.lanvevel.activity.ui.challenge.fragment.Final3Fragment;
import com.lanvevel.activity.ui.main.MainActivity;

import org.junit.Before;
import org.robolectric.shadows.ShadowEnvironment;

/** Helpers for the final submission tests (J17-J19): the final submission's pages. */
abstract class FinalSubmissionSupport extends PagerTestBase {

    /** A device's external storage is mounted; the photo compressor writes its cache there. */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Opens the final submission of 30-Day Body Reset (challenge 1) from home, with its pages loaded. */
    ChallengeFinalInfoActivity finalInfo(MainActivity home) {
        ChallengeDetailsActivity details = openDetails(home, "30-Day Body Reset");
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
}
