package com.lanvevel.activity.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.ui.challenge.fragment.Final1Fragment;
import com.lanvevel.activity.ui.challenge.fragment.Final2Fragment;
import com.lanvevel.activity.ui.challenge.fragment.Final3Fragment;
import com.lanvevel.activity.ui.main.LoginActivity;
import com.lanvevel.activity.ui.main.MainActivity;
import com.lanvevel.utils.EasyPreference;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** J17: the final submission, steps 1-3 (measurements, photos and story, review and confirm). */
public class ChallengeFinalInfoActivityTest extends FinalSubmissionSupport {

    /** The list of a list dialog. */
    private static ViewGroup list(View v) {
        if (v.getClass().getSimpleName().equals("RecyclerView")) {
            return (ViewGroup) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewGroup found = list(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Picks a photo for a slot through the gallery choice, handing the picker's result back, and
     * waits until it is uploaded and shown.
     */
    private static void pick(ChallengeFinalInfoActivity info, Final2Fragment final2, int slot, int image, File photo) {
        ImageView view = (ImageView) in(final2, image);
        Drawable before = view.getDrawable();
        list(tapForDialog(final2, slot).getView()).getChildAt(1).performClick();
        idle();
        Intent picker = shadowOf(info).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        await(() -> view.getDrawable() != null && view.getDrawable() != before);
    }

    @Test
    public void finalSubmissionFromDetailsReachesTheSummary() throws Exception {
        ChallengeFinalInfoActivity info = finalInfo(logIn("IBO1003", "secret3"));
        Final1Fragment final1 = page(info, Final1Fragment.class);
        assertEquals("162", ((EditText) in(final1, R.id.etHeight)).getText().toString());
        set(final1, R.id.etWeight, "65");
        assertEquals("24.77", ((EditText) in(final1, R.id.etBMI)).getText().toString());
        set(final1, R.id.etBody, "30.5");
        set(final1, R.id.etVisceral, "6");
        tap(final1, R.id.btnNext);
        await(() -> pageShown(info) == 1);

        Final2Fragment final2 = page(info, Final2Fragment.class);
        File photo = photo("front.png", Color.MAGENTA);
        pick(info, final2, R.id.layFrontView, R.id.ivFrontView, photo);
        pick(info, final2, R.id.layBackView, R.id.ivBackView, photo);
        pick(info, final2, R.id.layLeftView, R.id.ivLeftView, photo);
        pick(info, final2, R.id.layRightView, R.id.ivRightView, photo);
        set(final2, R.id.etStory, STORY);
        tap(final2, R.id.btnNext);
        await(() -> pageShown(info) == 2);

        Final3Fragment final3 = page(info, Final3Fragment.class);
        await(() -> "65".contentEquals(((TextView) in(final3, R.id.tvWeightValue)).getText()));
        tap(final3, R.id.btnConfirm);
        await(() -> shadowOf(info).peekNextStartedActivity() != null);
        Intent summary = shadowOf(info).getNextStartedActivity();
        assertEquals(ChallengeFinalSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals("1", summary.getStringExtra("challengeId"));
        assertEquals("3", summary.getStringExtra("userChallengeId"));
    }

    @Test
    public void measurementsNeedWeightBodyFatAndVisceralFat() {
        ChallengeFinalInfoActivity info = finalInfo(logIn("IBO1003", "secret3"));
        Final1Fragment final1 = page(info, Final1Fragment.class);
        tap(final1, R.id.btnNext);
        assertEquals(info.getString(R.string.insert_weight), ShadowToast.getTextOfLatestToast());
        set(final1, R.id.etWeight, "65");
        tap(final1, R.id.btnNext);
        assertEquals(info.getString(R.string.insert_body_fat), ShadowToast.getTextOfLatestToast());
        set(final1, R.id.etBody, "30.5");
        tap(final1, R.id.btnNext);
        assertEquals(info.getString(R.string.insert_viseral), ShadowToast.getTextOfLatestToast());
        assertEquals(0, pageShown(info));
    }

    @Test
    public void storyShorterThan250CharactersShowsItsMessage() throws Exception {
        MainActivity home = logIn("IBO1003", "secret3");
        call(appSession(), "create_user_final_progress", "challenge_id", "1", "weight", "65", "bmi", "24.77",
                "bodyfat", "30.5", "visceralfat", "6");
        ChallengeFinalInfoActivity info = finalInfo(home);
        tap(page(info, Final1Fragment.class), R.id.btnNext);
        await(() -> pageShown(info) == 1);
        Final2Fragment final2 = page(info, Final2Fragment.class);
        set(final2, R.id.etStory, STORY.substring(0, 249));
        MaterialDialog dialog = tapForDialog(final2, R.id.btnNext);
        assertEquals(info.getString(R.string.story_required), dialog.getContentView().getText().toString());
        assertEquals(1, pageShown(info));
    }

    @Test
    public void confirmRefusedShowsTheBackendsMessageAndStays() throws Exception {
        MainActivity home = logIn("IBO1003", "secret3");
        call(appSession(), "create_user_final_progress", "challenge_id", "1", "weight", "65", "bmi", "24.77",
                "bodyfat", "30.5", "visceralfat", "6");
        call(appSession(), "create_user_final_progress_attachment_item", "challenge_id", "1", "journey_story", STORY);
        ChallengeFinalInfoActivity info = finalInfo(home);
        Final3Fragment final3 = toReview(info);
        MaterialDialog dialog = tapForDialog(final3, R.id.btnConfirm);
        assertEquals("Photos needed", dialog.getTitleView().getText().toString());
        assertEquals(View.VISIBLE, in(final3, R.id.layContent).getVisibility());
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    /** The expired-session dialog: OK clears the session and returns to the login screen. */
    private static void assertSessionExpired(ChallengeFinalInfoActivity info, MaterialDialog dialog) {
        assertEquals(info.getString(R.string.token_expired), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("", EasyPreference.with(info, "BeFitApp").getString("token", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    @Test
    public void reviewAfterTheSessionEndedAsksToLogInAgain() throws Exception {
        MainActivity home = logIn("IBO1003", "secret3");
        finalEntries(appSession(), "1", "65");
        ChallengeFinalInfoActivity info = finalInfo(home);
        tap(page(info, Final1Fragment.class), R.id.btnNext);
        await(() -> pageShown(info) == 1);
        call(appSession(), "logout");
        assertSessionExpired(info, tapForDialog(page(info, Final2Fragment.class), R.id.btnNext));
    }

    @Test
    public void confirmAfterTheSessionEndedAsksToLogInAgain() throws Exception {
        MainActivity home = logIn("IBO1003", "secret3");
        finalEntries(appSession(), "1", "65");
        ChallengeFinalInfoActivity info = finalInfo(home);
        Final3Fragment final3 = toReview(info);
        call(appSession(), "logout");
        assertSessionExpired(info, tapForDialog(final3, R.id.btnConfirm));
    }
}
