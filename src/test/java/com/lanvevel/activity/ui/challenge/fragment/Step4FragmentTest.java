/*
 * Drives the enrolment's review page with Robolectric. Each test first stores the earlier
 * enrolment steps through the base class's helpers, then opens the enrolment activity and settles
 * the review fragment before it reads or taps anything. The first two tests share openReview and
 * confirmAndFollow, and their setup differs only in the partner ID, which decides whether Confirm
 * ends on the challenge details or on the pair-again screen. The third test stores only three
 * uploads and reaches the review through step 3's Next button, where the backend refuses the
 * confirmation. The start and step4 fields are set by the setup and read by every later assertion.
 */
package com.lanvevel.activity.ui.challenge.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.ui.challenge.ChallengeDetailsActivity;
import com.lanvevel.activity.ui.challenge.ChallengePairAgainActivity;
import com.lanvevel.activity.ui.challenge.ChallengeStartInfoActivity;
import com.lanvevel.activity.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J11: enrolment step 4, the review, and Confirm back to home and on to the challenge. */
public class Step4FragmentTest extends EnrolmentTestBase {

    /**
     * The enrolment activity, kept so its started-activity queue and its shown page can be checked
     * after Confirm.
     */
    private ChallengeStartInfoActivity start;
    /**
     * The review page, settled before use; clicks and text lookups go through it.
     */
    private Step4Fragment step4;

    /** Opens the review of an enrolment whose earlier steps are stored. */
    private void openReview(String partnerIbo) {
        // Passing null stores a solo enrolment, while passing a partner's ID leaves that partner
        // still to answer, which is the case the pair-again test covers.
        paidAndPaired(partnerIbo);
        profileDone();
        measurementsDone();
        // All five uploads are stored so that each of the review's five image slots has a picture
        // to load.
        uploaded("front", "back", "left", "right", "screenshot");
        start = openEnrolment();
        step4 = page(start, Step4Fragment.class);
        settle(step4);
    }

    /** The screen the confirmed enrolment leads to through the home screen. */
    private Activity confirmAndFollow() {
        click(step4, R.id.btnConfirm);
        // Confirm starts the next screen only once its backend call returns, so the queue is
        // awaited before follow reads it.
        await(() -> shadowOf(start).peekNextStartedActivity() != null);
        // Confirm always goes through the home screen, and home then starts the screen for the
        // challenge's state, so two follows are needed.
        Activity home = follow(start);
        assertEquals(MainActivity.class, home.getClass());
        return follow(home);
    }

    /** The welcome popup's title, once the popup shows. */
    private static String welcomeTitle() {
        // The popup can appear after the details screen opens, so it is awaited rather than read
        // at once.
        await(() -> welcome() != null);
        return ((TextView) welcome().findViewById(R.id.tvTitle)).getText().toString();
    }

    /**
     * Picks the first showing dialog that holds a tvChallengeBegun view instead of taking the
     * latest dialog, so any other dialog on screen cannot be mistaken for it. Returns null when no
     * such dialog is showing.
     */
    private static Dialog welcome() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tvChallengeBegun) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void reviewShowsWhatWasStoredAndConfirmOpensTheDetailsWithTheWelcome() {
        openReview(null);
        // Pages are counted from 0, so 3 is the fourth page, the review.
        assertEquals(3, pageShown(start));
        assertEquals(start.getString(R.string.name) + ": Daniel Tan", text(step4, R.id.tvName));
        assertEquals(start.getString(R.string.ibo_id) + ": IBO1002", text(step4, R.id.tvID));
        assertEquals(start.getString(R.string.height_cm) + ": 180", text(step4, R.id.tvHeight));
        assertEquals("81", text(step4, R.id.tvWeightValue));
        assertEquals("25", text(step4, R.id.tvBMIValue));
        assertEquals("22.5", text(step4, R.id.tvBodyValue));
        TextView age = view(step4, R.id.tvAgeValue);
        // The age is compared with the stored user_age value instead of fixed text, so the check
        // follows whatever the profile step stored.
        assertEquals(stored().get("user_age").getAsString(), age.getText().toString());
        // The label is expected as the first child of the row that holds the age value.
        assertEquals(start.getString(R.string.age), ((TextView) ((ViewGroup) age.getParent()).getChildAt(0)).getText().toString());
        for (int id : new int[]{R.id.ivFrontView, R.id.ivBackView, R.id.ivLeftView, R.id.ivRightView, R.id.ivScreenShot}) {
            ImageView image = view(step4, id);
            // Each slot is awaited until it holds a BitmapDrawable, which shows that the stored
            // picture has loaded.
            await(() -> image.getDrawable() instanceof BitmapDrawable);
        }
        // With only photos stored, the video view stays hidden.
        assertEquals(View.GONE, view(step4, R.id.videoView).getVisibility());

        Activity details = confirmAndFollow();
        assertEquals(ChallengeDetailsActivity.class, details.getClass());
        assertEquals("Welcome to " + TITLE, welcomeTitle());
    }

    @Test
    public void confirmWhilePartnerHasNotAnsweredOpensPairAgain() {
        openReview("IBO1001");
        Activity next = confirmAndFollow();
        assertEquals(ChallengePairAgainActivity.class, next.getClass());
        assertEquals(CHALLENGE, next.getIntent().getStringExtra("challengeId"));
    }

    @Test
    public void confirmRefusedShowsTheBackendsReasonAndStays() {
        paidAndPaired(null);
        profileDone();
        measurementsDone();
        // Only three of the five uploads are stored, which is what makes the backend refuse the
        // confirmation.
        uploaded("front", "back", "left");
        start = openEnrolment();
        Step3Fragment step3 = page(start, Step3Fragment.class);
        settle(step3);
        // Here the review is reached by tapping Next on step 3 instead of opening the enrolment
        // straight at the review.
        click(step3, R.id.btnNext);
        step4 = page(start, Step4Fragment.class);
        settle(step4);
        MaterialDialog refusal = clickForDialog(step4, R.id.btnConfirm);
        assertEquals("Photos needed", refusal.getTitleView().getText().toString());
        // After the refusal the activity stays on the review, and no activity is started.
        assertEquals(3, pageShown(start));
        assertNull(shadowOf(start).peekNextStartedActivity());
    }
}
