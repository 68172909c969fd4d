/*
 * Checks the profile screen opened from settings, logged in as IBO1002. openProfile waits until
 * the email field is filled from the backend. Each test then edits fields or the photo, and checks
 * what the backend recorded for update_user_detail or update_profilephoto and the user JSON the
 * app caches in its BeFitApp preferences. The photo test answers the cropper by hand and watches
 * Glide's tag on the photo view to see the new image arrive.
 */
package com.lanvevel.activity.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.lanvevel.AppTestBase;
import com.lanvevel.R;
import com.lanvevel.activity.ui.main.MainActivity;
import com.lanvevel.model.user.User;
import com.lanvevel.utils.EasyPreference;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

/** J23: the profile loads, is edited and stored, and takes a new photo. */
public class ProfileEditTest extends AppTestBase {

    /** Opens the profile from the settings screen, keeping its controller to see it recreated. */
    private ActivityController<ProfileEditActivity> openProfile(Activity settings) {
        click(settings, R.id.layProfile);
        ActivityController<ProfileEditActivity> c = follow(settings, ProfileEditActivity.class);
        // An empty email means the loaded profile is not bound yet, and waiting on it keeps the
        // text checks from reading blank fields.
        await(() -> !text(c.get(), R.id.etEmail).isEmpty());
        return c;
    }

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static User cachedUser() {
        return new Gson().fromJson(EasyPreference.with(context(), "BeFitApp").getString("user", ""), User.class);
    }

    @Test
    public void editedProfileIsStoredAndReloads() {
        MainActivity home = logIn("IBO1002", "secret2");
        click(home, R.id.ivSetting);
        Activity settings = follow(home);
        ProfileEditActivity profile = openProfile(settings).get();
        assertEquals("Daniel Tan", text(profile, R.id.etName));
        assertEquals("03-09-1985", text(profile, R.id.etDob));
        assertEquals("Penang", text(profile, R.id.etState));

        type(profile, R.id.etName, "Daniel Tan Wei");
        type(profile, R.id.etState, "Kedah");
        type(profile, R.id.etPhone, "0175550142");
        click(profile, R.id.btnSubmit);
        // The save is done once the cached user has the new name, and only then are the recorded
        // call and the reopened screen checked.
        await(() -> "Daniel Tan Wei".equals(cachedUser().getName()));
        // the number as typed, the code from the country picker (+60 as loaded)
        assertEquals("0175550142", backend.lastCall("update_user_detail").fields.get("contact_number"));
        assertEquals("60", backend.lastCall("update_user_detail").fields.get("contact_number_countrycode"));

        // Opening again from the same settings screen builds a fresh activity that loads from the
        // backend, so these values prove the save was stored.
        ProfileEditActivity reopened = openProfile(settings).get();
        assertEquals("Daniel Tan Wei", text(reopened, R.id.etName));
        assertEquals("Kedah", text(reopened, R.id.etState));
        assertEquals("0175550142", text(reopened, R.id.etPhone));
    }

    @Test
    public void emptyRequiredFieldShowsItsToastAndSendsNothing() {
        MainActivity home = logIn("IBO1002", "secret2");
        click(home, R.id.ivSetting);
        ProfileEditActivity profile = openProfile(follow(home)).get();
        type(profile, R.id.etEmail, "");
        click(profile, R.id.btnSubmit);
        // Each empty field stops the submit with its own toast, and only one field is empty at a
        // time, so each check sees its own message.
        assertEquals(profile.getString(R.string.insert_email), ShadowToast.getTextOfLatestToast());
        type(profile, R.id.etEmail, "daniel.tan@example.com");
        type(profile, R.id.etName, "");
        click(profile, R.id.btnSubmit);
        assertEquals(profile.getString(R.string.insert_name), ShadowToast.getTextOfLatestToast());
        // Running queued work first means a null lastCall shows that nothing was sent, not that it
        // has yet to be sent.
        idle();
        assertNull(backend.lastCall("update_user_detail"));
    }

    @Test
    public void newPhotoIsCroppedCompressedUploadedAndBecomesTheProfilePhoto() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity home = logIn("IBO1002", "secret2");
        // This is the photo before the change, and the last step waits until the cache holds a
        // different one.
        String oldPhoto = cachedUser().getProfile_photo();
        click(home, R.id.ivSetting);
        ActivityController<ProfileEditActivity> controller = openProfile(follow(home));
        ProfileEditActivity profile = controller.get();

        // Change photo starts the cropper, which hands back the file of the cropped image.
        click(profile, R.id.tvChange);
        Intent cropStart = shadowOf(profile).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropStart.getComponent().getClassName());
        // The result is built by hand because Robolectric does not run the started cropper, and
        // only the result extra with the cropped file is filled.
        Intent cropped = new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", Uri.fromFile(pngFile("cropped.png")));

        // The compressed crop shows in the photo view once the compressor is done.
        View photo = profile.findViewById(R.id.ivPhoto);
        // Glide keeps its target under this tag, so a different tag object after the result means
        // a new image load reached the view.
        Object shown = photo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        shadowOf(profile).receiveResult(cropStart, Activity.RESULT_OK, cropped);
        await(() -> photo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != shown);

        click(profile, R.id.btnSubmit);
        // The upload's answer recreates the screen.
        await(() -> controller.get() != profile);
        assertEquals(1, backend.lastCall("update_profilephoto").files);

        // The home refresh reloads the user, and the wait ends once the cached photo differs from
        // the one read at the start.
        click(home, R.id.tvRefresh);
        await(() -> !oldPhoto.equals(cachedUser().getProfile_photo()));
    }
}
