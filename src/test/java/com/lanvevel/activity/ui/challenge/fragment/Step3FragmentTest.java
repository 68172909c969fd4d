/*
 * Tests enrolment step 3, where each photo, the screenshot and the video upload as soon as they
 * are picked. Before each test, external storage is mounted, steps 1 and 2 are stored on the
 * backend, and the enrolment opens on page 2. The tests check that every photo slot uploads from a
 * gallery pick and that a camera photo survives the activity being rebuilt. They also check that a
 * failed video transcode frees Next, and that Next refuses to move while an upload is still
 * running.
 */
package com.lanvevel.activity.ui.challenge.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.lanvevel.R;
import com.lanvevel.activity.ui.challenge.ChallengeStartInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** J10: enrolment step 3, photos, screenshot and video uploaded on pick. */
public class Step3FragmentTest extends EnrolmentTestBase {

    private ChallengeStartInfoActivity start;
    private Step3Fragment step3;

    @Before
    public void openAttachmentStep() {
        // The compressor writes to the external cache, as on a device with its storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        paidAndPaired(null);
        profileDone();
        measurementsDone();
        start = openEnrolment();
        step3 = page(start, Step3Fragment.class);
        settle(step3);
    }

    @Test
    public void eachPhotoSlotUploadsOnPickAndShowsTheImage() throws IOException {
        assertEquals(2, pageShown(start));
        // Each pair is the slot's tap target and the ImageView that shows its picked image.
        int[][] slots = {{R.id.layFrontView, R.id.ivFrontView}, {R.id.layBackView, R.id.ivBackView},
                {R.id.layLeftView, R.id.ivLeftView}, {R.id.layRightView, R.id.ivRightView},
                {R.id.layScreenShot, R.id.ivScreenShot}};
        for (int[] slot : slots) {
            pickFromGallery(step3, slot[0], pngFile("pick.png"));
            ImageView image = view(step3, slot[1]);
            // The image view holds a BitmapDrawable once that slot's upload has been answered.
            await(() -> image.getDrawable() instanceof BitmapDrawable);
        }
        // Every one of the five slots then has a non-empty attachment_view_ key in the backend
        // summary.
        for (String key : new String[]{"front", "back", "left", "right", "screenshot"}) {
            assertFalse(key, stored().get("attachment_view_" + key).getAsString().isEmpty());
        }
        // With no upload outstanding, Next moves to page 3 at once.
        click(step3, R.id.btnNext);
        assertEquals(3, pageShown(start));
    }

    @Test
    public void aCameraPhotoTakenWhileTheScreenIsRebuiltIsUploaded() throws IOException {
        // Granting camera and storage permissions lets the camera choice start a capture without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        installCamera();

        // In the picker dialog, position 0 is the camera; pickFromGallery uses position 1 for the
        // gallery.
        clickForDialog(step3, R.id.layFrontView).getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        await(() -> shadowOf(start).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult capture = shadowOf(start).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera writes its photo to the file the app's provider shares (my_images: Pictures).
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The PNG bytes go to the file named by the output URI's last segment, in the app's
        // external Pictures directory.
        Files.write(new File(context().getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath(), png());

        // The system rebuilds the screen while the camera is open; the photo then comes back.
        ActivityController<?> controller = controllerOf(start).recreate();
        shadowOf(controller.get()).callOnActivityResult(capture.requestCode, Activity.RESULT_OK, null);
        Step3Fragment rebuilt = page((ChallengeStartInfoActivity) controller.get(), Step3Fragment.class);
        await(() -> ((ImageView) view(rebuilt, R.id.ivFrontView)).getDrawable() instanceof BitmapDrawable);
        assertFalse(stored().get("attachment_view_front").getAsString().isEmpty());
    }

    @Test
    public void videoGoesThroughTheTranscoderAndAFailedTranscodeFreesNext() {
        // A picked video that can no longer be read: the transcoder fails on it.
        pickFromGallery(step3, R.id.layVideo, new File(context().getCacheDir(), "gone.mp4"));
        // The video spinner shows while the transcode runs, and Next shows the file_uploading
        // message instead of moving on.
        assertEquals(View.VISIBLE, view(step3, R.id.loadingVideo).getVisibility());
        view(step3, R.id.btnNext).performClick();
        assertEquals(start.getString(R.string.file_uploading), awaitDialog().getContentView().getText().toString());

        // After the failure the spinner hides, no video is shown, and Next moves to page 3.
        await(() -> view(step3, R.id.loadingVideo).getVisibility() == View.GONE);
        assertEquals(View.GONE, view(step3, R.id.videoView).getVisibility());
        click(step3, R.id.btnNext);
        assertEquals(3, pageShown(start));
    }

    @Test
    public void nextWaitsWhileAnUploadRuns() throws IOException, InterruptedException {
        pickFromGallery(step3, R.id.layFrontView, pngFile("front.png"));
        View loading = view(step3, R.id.loadingFront);
        // One main-looper task at a time: the upload's answer comes as a later task, so it is
        // still outstanding when the spinner first shows.
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Polls for up to 15 seconds of wall time, running one main-looper task at a time and
        // sleeping while the looper is idle. It stops as soon as the spinner shows, before the
        // upload's answer can run.
        long end = System.currentTimeMillis() + 15000;
        while (loading.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end) {
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
        assertEquals(View.VISIBLE, loading.getVisibility());
        view(step3, R.id.btnNext).performClick();
        assertEquals(start.getString(R.string.file_uploading), awaitDialog().getContentView().getText().toString());
        // Next stays on page 2 while the upload is outstanding.
        assertEquals(2, pageShown(start));

        // Once the upload is answered, the spinner hides and Next moves to page 3.
        await(() -> loading.getVisibility() == View.GONE);
        click(step3, R.id.btnNext);
        assertEquals(3, pageShown(start));
    }
}
