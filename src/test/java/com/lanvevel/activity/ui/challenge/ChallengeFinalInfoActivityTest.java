/*
 * Drives the three-page final submission activity under Robolectric against the seeded backend. It
 * covers the path to the summary, the per-field validation messages, the story length check, a
 * confirm the backend refuses, and session expiry on pages two and three. Each test logs in and
 * opens the activity through finalInfo from the support base. It then moves between pages with
 * click() and await() on pageShown, which counts pages from zero. Every test first calls
 * priyaInBodyReset, directly or through finalInfoWithEntries, so that its backend state is set
 * before it opens the screen.
 */
package com.lanvevel.activity.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.BackendUser;
import com.lanvevel.R;
import com.lanvevel.activity.ui.challenge.fragment.Final1Fragment;
import com.lanvevel.activity.ui.challenge.fragment.Final2Fragment;
import com.lanvevel.activity.ui.challenge.fragment.Final3Fragment;
import com.lanvevel.activity.ui.main.LoginActivity;
import com.lanvevel.utils.EasyPreference;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** J17: the final submission, steps 1-3 (measurements, photos and story, review and confirm). */
public class ChallengeFinalInfoActivityTest extends FinalSubmissionSupport {

    /** Picks a photo for a slot from the gallery, and waits until it is uploaded and shown. */
    private static void pick(Final2Fragment final2, int slot, int image, File photo) {
        ImageView view = view(final2, image);
        // The drawable is captured before the pick, so the wait below can tell the new upload
        // apart from whatever the view already showed.
        Drawable before = view.getDrawable();
        pickFromGallery(final2, slot, photo);
        // The wait needs both a non-null drawable and a changed identity. A non-null check alone
        // would pass at once if the slot already showed an image.
        await(() -> view.getDrawable() != null && view.getDrawable() != before);
    }

    /** Priya's final submission, opened from home, with her final entries (weight 65) already at the backend. */
    private ChallengeFinalInfoActivity finalInfoWithEntries() {
        // finalEntries stores the measurements at the backend, so page one opens filled in and
        // Next can advance without typing. Tests that start past page one rely on this.
        BackendUser.priyaInBodyReset().finalEntries("1", "65");
        return finalInfo(logIn("IBO1003", "secret3"));
    }

    @Test
    public void finalSubmissionFromDetailsReachesTheSummary() throws Exception {
        BackendUser.priyaInBodyReset();
        ChallengeFinalInfoActivity info = finalInfo(logIn("IBO1003", "secret3"));
        Final1Fragment final1 = page(info, Final1Fragment.class);
        // Height is not typed here; it comes from the user's stored data, and the BMI check below
        // depends on it.
        assertEquals("170", text(final1, R.id.etHeight));
        setText(final1, R.id.etWeight, "65");
        // BMI is weight over height in metres squared: 65 / (1.70 × 1.70) = 65 / 2.89 ≈ 22.491,
        // shown to two decimals as 22.49.
        assertEquals("22.49", text(final1, R.id.etBMI));
        setText(final1, R.id.etBody, "30.5");
        setText(final1, R.id.etVisceral, "6");
        click(final1, R.id.btnNext);
        // The page changes asynchronously after the click, so the test waits instead of asserting
        // at once.
        await(() -> pageShown(info) == 1);

        Final2Fragment final2 = page(info, Final2Fragment.class);
        File photo = pngFile("front.png");
        // One file serves all four slots. Each pick waits for its own upload before the next
        // begins, so the uploads never overlap.
        pick(final2, R.id.layFrontView, R.id.ivFrontView, photo);
        pick(final2, R.id.layBackView, R.id.ivBackView, photo);
        pick(final2, R.id.layLeftView, R.id.ivLeftView, photo);
        pick(final2, R.id.layRightView, R.id.ivRightView, photo);
        setText(final2, R.id.etStory, BackendUser.STORY);
        click(final2, R.id.btnNext);
        await(() -> pageShown(info) == 2);

        Final3Fragment final3 = page(info, Final3Fragment.class);
        // Page three shows values loaded back, so seeing 65 confirms that page one's save reached
        // it.
        await(() -> "65".equals(text(final3, R.id.tvWeightValue)));
        click(final3, R.id.btnConfirm);
        await(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent summary = shadowOf(info).getNextStartedActivity();
        assertEquals(ChallengeFinalSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals("1", summary.getStringExtra("challengeId"));
        assertEquals("3", summary.getStringExtra("userChallengeId"));
    }

    @Test
    public void measurementsNeedWeightBodyFatAndVisceralFat() {
        BackendUser.priyaInBodyReset();
        ChallengeFinalInfoActivity info = finalInfo(logIn("IBO1003", "secret3"));
        Final1Fragment final1 = page(info, Final1Fragment.class);
        // With every field empty, only the first missing field is reported. Each later step fills
        // just that field, so the messages surface in order: weight, body fat, visceral fat.
        click(final1, R.id.btnNext);
        assertEquals(info.getString(R.string.insert_weight), ShadowToast.getTextOfLatestToast());
        setText(final1, R.id.etWeight, "65");
        click(final1, R.id.btnNext);
        assertEquals(info.getString(R.string.insert_body_fat), ShadowToast.getTextOfLatestToast());
        setText(final1, R.id.etBody, "30.5");
        click(final1, R.id.btnNext);
        assertEquals(info.getString(R.string.insert_viseral), ShadowToast.getTextOfLatestToast());
        // None of the three refusals left page index zero.
        assertEquals(0, pageShown(info));
    }

    @Test
    public void leavingTheFinalStepsAtOnceIsNoCrash() {
        BackendUser.priyaInBodyReset();
        // The test passes if opening the screen and leaving it at once raises nothing.
        openAndLeaveAtOnce(finalInfo(logIn("IBO1003", "secret3")));
    }

    @Test
    public void storyShorterThan250CharactersShowsItsMessage() throws Exception {
        ChallengeFinalInfoActivity info = finalInfoWithEntries();
        click(page(info, Final1Fragment.class), R.id.btnNext);
        await(() -> pageShown(info) == 1);
        Final2Fragment final2 = page(info, Final2Fragment.class);
        // 249 characters is one short of the 250 the test name sets as the minimum, so the
        // boundary is probed from just below.
        setText(final2, R.id.etStory, BackendUser.STORY.substring(0, 249));
        MaterialDialog dialog = clickForDialog(final2, R.id.btnNext);
        assertEquals(info.getString(R.string.story_required), dialog.getContentView().getText().toString());
        // The dialog appears but the pager stays on page index 1.
        assertEquals(1, pageShown(info));
    }

    @Test
    public void confirmRefusedShowsTheBackendsMessageAndStays() throws Exception {
        BackendUser priya = BackendUser.priyaInBodyReset();
        // Measurements and the story are stored through direct backend calls, but no photos are.
        // The confirm below is refused, and its dialog title is the backend's own message.
        priya.call("create_user_final_progress", "challenge_id", "1", "weight", "65", "bmi", "22.49",
                "bodyfat", "30.5", "visceralfat", "6");
        priya.call("create_user_final_progress_attachment_item", "challenge_id", "1", "journey_story", BackendUser.STORY);
        ChallengeFinalInfoActivity info = finalInfo(logIn("IBO1003", "secret3"));
        Final3Fragment final3 = toReview(info);
        MaterialDialog dialog = clickForDialog(final3, R.id.btnConfirm);
        assertEquals("Photos needed", dialog.getTitleView().getText().toString());
        // The review content stays visible and no activity starts, so a refusal leaves the user on
        // page three.
        assertEquals(View.VISIBLE, view(final3, R.id.layContent).getVisibility());
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    /** The expired-session dialog: OK clears the session and returns to the login screen. */
    private static void assertSessionExpired(ChallengeFinalInfoActivity info, MaterialDialog dialog) {
        assertEquals(info.getString(R.string.token_expired), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        // The token stored in the "BeFitApp" preferences is read back as empty. Because the
        // default is also empty, a removed key passes as well.
        assertEquals("", EasyPreference.with(info, "BeFitApp").getString("token", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    @Test
    public void reviewAfterTheSessionEndedAsksToLogInAgain() throws Exception {
        ChallengeFinalInfoActivity info = finalInfoWithEntries();
        click(page(info, Final1Fragment.class), R.id.btnNext);
        await(() -> pageShown(info) == 1);
        // Logging out through the app user ends the session at the backend while the screen still
        // holds its token. The next page's request is therefore the one that meets the expired
        // session.
        BackendUser.app().call("logout");
        assertSessionExpired(info, clickForDialog(page(info, Final2Fragment.class), R.id.btnNext));
    }

    @Test
    public void confirmAfterTheSessionEndedAsksToLogInAgain() throws Exception {
        ChallengeFinalInfoActivity info = finalInfoWithEntries();
        Final3Fragment final3 = toReview(info);
        // As above, but the expired session is met by the confirm request on the review page.
        BackendUser.app().call("logout");
        assertSessionExpired(info, clickForDialog(final3, R.id.btnConfirm));
    }
}
