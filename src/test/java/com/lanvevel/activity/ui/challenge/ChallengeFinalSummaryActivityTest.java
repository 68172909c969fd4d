/*
 * Checks the final summary: the before, after and change figures with their arrows and colours,
 * photo taps opening the preview, sharing an image through the chooser, and the thank-you dialog.
 * Two entry paths are used. One follows the intent started by the final submission's confirm; the
 * other, summary(), launches directly with the same extras and shows no thank-you. The arrow and
 * colour helpers read what a figure row displays, so assertions compare resource ids and colour
 * ints instead of pixels.
 */
package com.lanvevel.activity.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonObject;
import com.lanvevel.BackendUser;
import com.lanvevel.R;
import com.lanvevel.utils.PhotoPreviewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** J18: the final summary with before, after and change, photo preview, share and thank-you. */
public class ChallengeFinalSummaryActivityTest extends FinalSubmissionSupport {

    /** The logged-in user's summary of 30-Day Body Reset, opened as the final submission opens it, once loaded. */
    private ChallengeFinalSummaryActivity summary() {
        // The extras mirror those the final submission passes on. userChallengeId is the logged-in
        // app user's id.
        Intent intent = new Intent(context(), ChallengeFinalSummaryActivity.class)
                .putExtra("challengeId", "1").putExtra("userChallengeId", BackendUser.app().id);
        ChallengeFinalSummaryActivity summary = launch(ChallengeFinalSummaryActivity.class, intent);
        awaitLoaded(summary);
        return summary;
    }

    private static int arrow(Activity a, int id) {
        ImageView arrow = a.findViewById(id);
        // The helper gives the drawable's resource id only when the arrow is visible, and 0
        // otherwise, so a hidden arrow never matches ic_increase or ic_decrease.
        return arrow.getVisibility() == View.VISIBLE ? shadowOf(arrow.getDrawable()).getCreatedFromResId() : 0;
    }

    private static int colour(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void confirmedSubmissionShowsBeforeAfterAndChangeWithThankYou() throws Exception {
        // The final weight 66.9 is set against the starting weight of 70 asserted below.
        BackendUser.priyaInBodyReset().finalEntries("1", "66.9");
        ChallengeFinalInfoActivity info = finalInfo(logIn("IBO1003", "secret3"));
        click(toReview(info), R.id.btnConfirm);
        await(() -> shadowOf(info).peekNextStartedActivity() != null);
        Activity summary = follow(info);
        awaitLoaded(summary);

        assertEquals("70", text(summary, R.id.tvBeforeWeight));
        assertEquals("66.9", text(summary, R.id.tvAfterWeight));
        // Change is after minus before: 66.9 − 70 = −3.1. A decrease shows the ic_decrease arrow
        // in green.
        assertEquals("-3.1", text(summary, R.id.tvChangeWeight));
        assertEquals(R.drawable.ic_decrease, arrow(summary, R.id.ivWeight));
        assertEquals(ContextCompat.getColor(summary, R.color.green), colour(summary, R.id.tvChangeWeight));
        assertEquals("24.1", text(summary, R.id.tvBeforeSkeletal));
        // Skeletal muscle rose by 0.9, shown with a plus sign, the ic_increase arrow and red. The
        // colour follows the direction of change.
        assertEquals("+0.9", text(summary, R.id.tvChangeSkeletal));
        assertEquals(R.drawable.ic_increase, arrow(summary, R.id.ivSkeletal));
        assertEquals(ContextCompat.getColor(summary, R.color.red), colour(summary, R.id.tvChangeSkeletal));
        assertEquals("-4", text(summary, R.id.tvChangeAge));
        await(() -> ((ImageView) summary.findViewById(R.id.ivFrontBefore)).getDrawable() != null
                && ((ImageView) summary.findViewById(R.id.ivFrontAfter)).getDrawable() != null);

        // The thank-you is the latest dialog, shown because this summary was reached from confirm.
        Dialog thanks = ShadowDialog.getLatestDialog();
        assertTrue(thanks.isShowing());
        assertEquals("Thank you!", ((TextView) thanks.findViewById(R.id.tvTitle)).getText().toString());
        thanks.findViewById(R.id.tvOk).performClick();
        idle();
        assertFalse(thanks.isShowing());
    }

    @Test
    public void photoOpensThePreviewWithThatImage() {
        // The summary is fetched straight from the backend to get the photo URLs the preview is
        // expected to receive.
        JsonObject photos = BackendUser.priyaFinishedBodyReset()
                .call("user_challenge_finalsubmission_summary", "challenge_id", "1").getAsJsonObject("progress_data");
        logIn("IBO1003", "secret3");
        // The latest dialog is recorded before opening, so the equality check proves that
        // launching summary() directly showed no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        ChallengeFinalSummaryActivity summary = summary();
        assertEquals(before, ShadowDialog.getLatestDialog());

        click(summary, R.id.ivFrontBefore);
        Activity preview = follow(summary);
        assertEquals(PhotoPreviewActivity.class, preview.getClass());
        assertEquals(photos.get("attachment_view_front_initial").getAsString(), preview.getIntent().getStringExtra("url"));
        await(() -> ((ImageView) preview.findViewById(R.id.ivPhoto)).getDrawable() != null);
        // The second tap is checked only by the url extra of the started intent, without following
        // it.
        click(summary, R.id.ivBackAfter);
        assertEquals(photos.get("attachment_view_back").getAsString(),
                shadowOf(summary).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void shareSendsTheImageAndTextThroughTheFileProvider() throws Exception {
        BackendUser.priyaFinishedBodyReset();
        logIn("IBO1003", "secret3");
        ChallengeFinalSummaryActivity summary = summary();
        assertEquals(View.VISIBLE, summary.findViewById(R.id.btnSave).getVisibility());
        click(summary, R.id.btnSave);
        // Sharing first writes the image to a file, so the chooser starts asynchronously and is
        // awaited.
        await(() -> shadowOf(summary).peekNextStartedActivity() != null);

        Intent chooser = shadowOf(summary).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I completed 30-Day Body Reset!"));
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        assertEquals("com.lanvevel.fileprovider", image.getAuthority());
        // The file is located under the app's external Pictures directory by the content URI's
        // last path segment. A non-zero length shows the image was written before it was shared.
        File file = new File(summary.getExternalFilesDir(Environment.DIRECTORY_PICTURES), image.getLastPathSegment());
        assertTrue(file.length() > 0);
    }
}
