/*
 * Tests the feedback screen against the test backend. The @Before step mounts storage and grants
 * storage and camera, so the photo slots can open the Matisse picker. picture writes a PNG under
 * the app's pictures folder. Tests hand its path back as the picker's result through receiveResult
 * on the intent that openPicker captured. Tests wait for a slot's clear button to turn visible,
 * which marks the slot as filled once its photo is compressed. Submitting then shows a thanks
 * dialog and records an add_feedback call, shows a toast for a missing title, or shows the
 * backend's refusal in a dialog.
 */
package com.lanvevel.activity.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.AppTestBase;
import com.lanvevel.R;
import com.lanvevel.backend.BackendServer;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;

/** J25: feedback with a category, a title, a text and photos from the picker. */
public class FeedbackTest extends AppTestBase {

    /** A device with its storage mounted, where the person has granted storage and camera. */
    @Before
    public void device() {
        // Both the mounted storage and the granted permissions are set before any test launches
        // the activity, so a slot tap opens the picker.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Writes the bytes from png() to a file of this name in the app's external pictures directory,
     * replacing any earlier file of that name, and returns its path for a picker result.
     */
    private static String picture(String name) throws IOException {
        File file = new File(context().getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        Files.write(file.toPath(), png());
        return file.getPath();
    }

    /** Taps a photo slot; returns the picker it opens. */
    private static Intent openPicker(FeedbackActivity feedback, int slot) {
        click(feedback, slot);
        // getNextStartedActivity takes the intent off the queue, so two calls on the same slot
        // return two separate picker intents.
        Intent picker = shadowOf(feedback).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
        return picker;
    }

    private static void fill(FeedbackActivity feedback, String title, String text) {
        ((EditText) feedback.findViewById(R.id.etTitle)).setText(title);
        ((EditText) feedback.findViewById(R.id.etRemark)).setText(text);
    }

    @Test
    public void categoryTitleTextAndPickedPhotosAreSentAndStored() throws IOException {
        // Logs the user in and opens the screen from the settings row layFeedback.
        FeedbackActivity feedback = (FeedbackActivity) openFromSettings("IBO1002", "secret2", R.id.layFeedback);

        // Choosing ivOther is what the backend later receives as category "3".
        click(feedback, R.id.ivOther);
        fill(feedback, "Calendar is slow", "Opening a day takes a while.");
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picture("first.png"));
        paths.add(picture("second.png"));
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            uris.add(Uri.fromFile(new File(path)));
        }
        // The result carries both the path list and the Uri list under the keys the picker uses.
        // The two pictures fill slots 1 and 2, starting from slot 1.
        shadowOf(feedback).receiveResult(openPicker(feedback, R.id.ivUpload1), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("extra_result_selection_path", paths)
                .putParcelableArrayListExtra("extra_result_selection", uris));
        // Each photo is compressed before its slot counts as filled.
        await(() -> feedback.findViewById(R.id.ivClear2).getVisibility() == View.VISIBLE);

        MaterialDialog thanks = clickForDialog(feedback, R.id.btnSubmit);
        // FB1 is the first feedback ID the test backend issues, and the count of 2 matches the two
        // picked photos.
        assertEquals("Your feedback FB1 has been received with 2 photo(s).", thanks.getContentView().getText().toString());
        BackendServer.Call call = backend.lastCall("add_feedback");
        assertEquals("3", call.fields.get("category"));
        assertEquals("Calendar is slow", call.fields.get("title"));
        assertEquals("Opening a day takes a while.", call.fields.get("description"));
        // The screen closes only once the thanks dialog is dismissed and the queued work has run.
        thanks.dismiss();
        idle();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void pickingAgainBeforeTheCompressionsEndKeepsEachPicksPhotos() throws IOException {
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        Intent first = openPicker(feedback, R.id.ivUpload1);
        Intent again = openPicker(feedback, R.id.ivUpload1);
        ArrayList<String> two = new ArrayList<>();
        two.add(picture("first.png"));
        two.add(picture("second.png"));
        ArrayList<String> one = new ArrayList<>();
        one.add(picture("third.png"));
        shadowOf(feedback).receiveResult(first, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", two));
        shadowOf(feedback).receiveResult(again, Activity.RESULT_OK, new Intent().putStringArrayListExtra("extra_result_selection_path", one));
        await(() -> feedback.findViewById(R.id.ivClear2).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.ivClear1).getVisibility());
    }

    @Test
    public void missingTitleShowsItsMessageAndSendsNothing() {
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        // With an empty title, a toast is shown and nothing is sent, even after the queued work
        // runs.
        fill(feedback, "", "No title here.");
        click(feedback, R.id.btnSubmit);
        assertEquals(feedback.getString(R.string.insert_title), ShadowToast.getTextOfLatestToast());
        idle();
        assertNull(backend.lastCall("add_feedback"));
    }

    @Test
    public void refusalShowsTheBackendsMessage() {
        // Nobody is logged in, so the backend refuses the session.
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        // The description is empty, yet the request still reaches the backend, so only the title
        // is checked locally.
        fill(feedback, "A title", "");
        MaterialDialog error = clickForDialog(feedback, R.id.btnSubmit);
        assertEquals("Session expired", error.getTitleView().getText().toString());
        // After the refusal the screen stays open.
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void cameraPhotoIsWrittenThroughTheAppsFileProvider() {
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        Intent picker = openPicker(feedback, R.id.ivUpload1);
        // A camera app, and the public Pictures folder on the external storage, as on a device.
        installCamera();
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        ShadowEnvironment.setExternalStorageState(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Environment.MEDIA_MOUNTED);

        // The picker's camera cell.
        MatisseActivity matisse = launch(MatisseActivity.class, picker);
        matisse.capture();
        Intent capture = shadowOf(matisse).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output Uri's authority is the app's FileProvider, so the camera app writes through a
        // content Uri and not a file path.
        assertEquals("com.lanvevel.fileprovider", output.getAuthority());
    }
}
