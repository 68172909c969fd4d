package com.lanvevel.activity.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lanvevel.AppTestBase;
import com.lanvevel.R;
import com.lanvevel.activity.ui.main.MainActivity;
import com.lanvevel.model.user.User;
import com.lanvevel.utils.EasyPreference;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** J23: the profile loads, is edited and stored, and takes a new photo. */
public class ProfileEditTest extends AppTestBase {

    /** A 1x1 PNG, the image a person would pick. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

    private final List<ActivityController<?>> recreatable = new ArrayList<>();

    @After
    public void closeRecreatable() {
        for (ActivityController<?> c : recreatable) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
    }

    /** Opens the profile from the settings screen, keeping its controller to see it recreated. */
    private ActivityController<ProfileEditActivity> openProfile(Activity settings) {
        click(settings, R.id.layProfile);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(ProfileEditActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<ProfileEditActivity> c = Robolectric.buildActivity(ProfileEditActivity.class, next).setup();
        recreatable.add(c);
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
        click(profile, R.id.btnSubmit);
        await(() -> "Daniel Tan Wei".equals(cachedUser().getName()));

        ProfileEditActivity reopened = openProfile(settings).get();
        assertEquals("Daniel Tan Wei", text(reopened, R.id.etName));
        assertEquals("Kedah", text(reopened, R.id.etState));
    }

    @Test
    public void emptyRequiredFieldShowsItsToastAndSendsNothing() {
        MainActivity home = logIn("IBO1002", "secret2");
        click(home, R.id.ivSetting);
        ProfileEditActivity profile = openProfile(follow(home)).get();
        type(profile, R.id.etEmail, "");
        click(profile, R.id.btnSubmit);
        assertEquals(profile.getString(R.string.insert_email), ShadowToast.getTextOfLatestToast());
        type(profile, R.id.etEmail, "daniel.tan@example.com");
        type(profile, R.id.etName, "");
        click(profile, R.id.btnSubmit);
        assertEquals(profile.getString(R.string.insert_name), ShadowToast.getTextOfLatestToast());
        idle();
        assertNull(backend.lastCall("update_user_detail"));
    }

    @Test
    public void newPhotoIsCroppedCompressedUploadedAndBecomesTheProfilePhoto() throws IOException {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File picked = new File(context().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(Base64.decode(PNG, Base64.DEFAULT));
        }
        MainActivity home = logIn("IBO1002", "secret2");
        String oldPhoto = cachedUser().getProfile_photo();
        click(home, R.id.ivSetting);
        ActivityController<ProfileEditActivity> controller = openProfile(follow(home));
        ProfileEditActivity profile = controller.get();

        // The cropper asks for an image, shows it, and its OK button returns the crop.
        click(profile, R.id.tvChange);
        Intent cropStart = shadowOf(profile).getNextStartedActivity();
        CropImageActivity crop = launch(CropImageActivity.class, cropStart);
        Intent pick = shadowOf(crop).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ViewGroup cropLayout = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) cropLayout.getChildAt(1)).performClick();
        idle();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());

        // The compressed crop shows in the photo view once the compressor is done.
        View photo = profile.findViewById(R.id.ivPhoto);
        Object shown = photo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        shadowOf(profile).receiveResult(cropStart, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        await(() -> photo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) != shown);

        click(profile, R.id.btnSubmit);
        // The upload's answer recreates the screen.
        await(() -> controller.get() != profile);
        assertEquals(1, backend.lastCall("update_profilephoto").files);

        click(home, R.id.tvRefresh);
        await(() -> !oldPhoto.equals(cachedUser().getProfile_photo()));
        HttpURLConnection served = (HttpURLConnection) new URL(cachedUser().getProfile_photo()).openConnection();
        assertEquals(200, served.getResponseCode());
        try (InputStream in = served.getInputStream()) {
            assertNotEquals(0, in.readAllBytes().length);
        }
    }
}
