/*
 * Wraps Dexter runtime-permission requests for an Activity and reports results through one
 * callback field per request kind. Use each pair in order: register the listener with its addOn
 * method, then call the matching request method, because the grant path calls that field without a
 * null check. Single-permission requests report on grant, and the location and audio ones also
 * report on denial. The two three-permission requests report only when all three are granted. A
 * permanent denial leads to showSettingsDialog, whose positive button goes through openSettings to
 * this app's system settings page.
 */
package com.lanvevel.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.lanvevel.R;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.karumi.dexter.listener.single.PermissionListener;

import java.util.List;

/**
 * Holds one listener per permission kind. A second addOn call for the same kind replaces the
 * first, so only the latest listener hears results.
 */
public class Permission {

    /**
     * Must be an Activity: every request method and openSettings cast it, and a plain Context
     * throws ClassCastException there.
     */
    private Context mContext;

    public Permission(Context context) {
        this.mContext = context;
    }

    /*
     * CAMERA PERMISSION
     * */
    OnCameraSuccess mCamera;

    /**
     * Asks for CAMERA and calls mCamera only on grant. An ordinary denial reports nothing, and a
     * permanent one only opens the settings prompt.
     */
    public void requestCamera() {
        Dexter.withActivity((Activity) mContext)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Throws NullPointerException if addOnCameraListener was not called before
                        // requestCamera.
                        mCamera.OnCameraSuccess();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        // Only a permanent denial shows the settings prompt, since the system
                        // request dialog will not appear again for it. A plain denial is silent.
                        if (response.isPermanentlyDenied()) {
                            showSettingsDialog("camera permission to capture image");
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        // Goes straight on to the system dialog without showing any explanation
                        // first. Every request method does the same.
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public void addOnCameraListener(OnCameraSuccess cameraListener) {
        this.mCamera = cameraListener;
    }

    /**
     * Each kind has its own single-method interface, so a caller implements only the callbacks it
     * needs.
     */
    public interface OnCameraSuccess {
        void OnCameraSuccess();
    }

    /*
     * STORAGE PERMISSION
     * */
    OnStorageSuccess mStorage;

    /**
     * Same flow as requestCamera, for WRITE_EXTERNAL_STORAGE, reporting to mStorage on grant.
     */
    public void requestStorage() {
        Dexter.withActivity((Activity) mContext)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // Calls mStorage without a null check, so addOnStorageListener must come
                        // first.
                        mStorage.OnStorageSuccess();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            showSettingsDialog("storage permission to get user device id");
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public void addOnStorageListener(OnStorageSuccess storageListener) {
        this.mStorage = storageListener;
    }

    public interface OnStorageSuccess {
        void OnStorageSuccess();
    }

    /*
     * CALL PERMISSION
     * */
    OnCallSuccess mCall;

    /**
     * Same flow for CALL_PHONE. mCall must be set first, or a grant throws.
     */
    public void requestCall() {
        Dexter.withActivity((Activity) mContext)
                .withPermission(Manifest.permission.CALL_PHONE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        mCall.onCallSuccess();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            showSettingsDialog("call permission to proceed");
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public void addOnCallListener(OnCallSuccess callListener) {
        this.mCall = callListener;
    }

    public interface OnCallSuccess {
        void onCallSuccess();
    }

    /*
     * PHONE STATE PERMISSION
     * */
    OnPhoneStateSuccess mPhoneState;

    /**
     * Same flow for READ_PHONE_STATE, reporting to mPhoneState.
     */
    public void requestPhoneState() {
        Dexter.withActivity((Activity) mContext)
                .withPermission(Manifest.permission.READ_PHONE_STATE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        mPhoneState.OnPhoneStateSuccess();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            showSettingsDialog("phone state permission to continue");
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public void addOnPhoneStateListener(OnPhoneStateSuccess phoneListener) {
        this.mPhoneState = phoneListener;
    }

    public interface OnPhoneStateSuccess {
        void OnPhoneStateSuccess();
    }

    /*
     * CONTACT PERMISSION
     * */
    OnContactSuccess mContact;

    /**
     * Same flow for READ_CONTACTS, reporting to mContact.
     */
    public void requestContact() {
        Dexter.withActivity((Activity) mContext)
                .withPermission(Manifest.permission.READ_CONTACTS)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        mContact.OnContactSuccess();
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        if (response.isPermanentlyDenied()) {
                            showSettingsDialog("contact permission to select contact");
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public void addOnContactListener(OnContactSuccess contactListener) {
        this.mContact = contactListener;
    }

    public interface OnContactSuccess {
        void OnContactSuccess();
    }

    /*
     * COMMENT PERMISSION
     * */
    OnCommentSuccess mComment;

    /**
     * Requests CAMERA and both external-storage permissions together, and reports true to mComment
     * only when all three are granted. It never reports false, so a caller waiting on the callback
     * hears nothing after any denial.
     */
    public void requestComment() {
        Dexter.withActivity((Activity) mContext)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                // Counts grants by iterating over the report's list. A count of three means every
                // requested permission was granted.
                int count = 0;
                for (PermissionGrantedResponse permission : report.getGrantedPermissionResponses()) {
                    count++;
                }
                // The literal 3 matches the three permissions requested above. Adding or removing
                // one there means changing this number too.
                if (count == 3) {
                    mComment.OnCommentSuccess(true);
                } else {
                    // Example: CAMERA and WRITE granted with READ permanently denied gives count
                    // 2, and this builds "android.permission.READ_EXTERNAL_STORAGE," here.
                    String permanentlyDenied = "";
                    for (PermissionDeniedResponse permission : report.getDeniedPermissionResponses()) {
                        if (permission.isPermanentlyDenied()) {
                            // Only permanent denials are collected. Temporary ones are left out of
                            // the message.
                            permanentlyDenied = permanentlyDenied + permission.getPermissionName() + ",";
                        }
                    }
                    // Empty when every denial is only temporary; in that case neither the prompt
                    // nor the callback runs.
                    if (permanentlyDenied.length() > 0) {
                        // drop the trailing separator
                        permanentlyDenied = permanentlyDenied.substring(0, permanentlyDenied.length() - 1);
                        // After trimming, the example message reads "... needs
                        // android.permission.READ_EXTERNAL_STORAGE permission to proceed." Several
                        // names are joined with commas and no spaces.
                        showSettingsDialog(permanentlyDenied + " permission to proceed");
                    }
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }

    public void addOnCommentListener(OnCommentSuccess listener) {
        this.mComment = listener;
    }

    /**
     * requestComment only ever passes true here.
     */
    public interface OnCommentSuccess {
        void OnCommentSuccess(boolean isGranted);
    }

    /*
     * ACTIVITY PERMISSION
     * */
    OnActivitySuccess mActivity;

    /**
     * Same three permissions and rules as requestComment, listed in a different order and
     * reporting to mActivity. The order does not affect the count check.
     */
    public void requestActivityPermission() {
        Dexter.withActivity((Activity) mContext)
                .withPermissions(
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                int count = 0;
                for (PermissionGrantedResponse permission : report.getGrantedPermissionResponses()) {
                    count++;
                }
                // As in requestComment, 3 must match the number of permissions requested.
                if (count == 3) {
                    mActivity.OnActivitySuccess(true);
                } else {
                    String permanentlyDenied = "";
                    for (PermissionDeniedResponse permission : report.getDeniedPermissionResponses()) {
                        if (permission.isPermanentlyDenied()) {
                            permanentlyDenied = permanentlyDenied + permission.getPermissionName() + ",";
                        }
                    }
                    if (permanentlyDenied.length() > 0) {
                        // drop the trailing separator
                        permanentlyDenied = permanentlyDenied.substring(0, permanentlyDenied.length() - 1);
                        showSettingsDialog(permanentlyDenied + " permission to proceed");
                    }
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                token.continuePermissionRequest();
            }
        }).check();
    }

    public void addOnActivityListener(OnActivitySuccess listener) {
        this.mActivity = listener;
    }

    /**
     * requestActivityPermission only ever passes true here.
     */
    public interface OnActivitySuccess {
        void OnActivitySuccess(boolean isGranted);
    }

    /*
     * LOCATION PERMISSION
     * */
    OnLocationSuccess mLocation;

    /**
     * Requests ACCESS_FINE_LOCATION and, unlike the camera flow, reports both outcomes. It passes
     * (true, false) on grant, (false, false) on a plain denial and (false, true) on a permanent
     * one.
     */
    public void requestLocation() {
        Dexter.withActivity((Activity) mContext)
                .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        // isPermanentlyDenied is always false on grant.
                        mLocation.OnLocationSuccess(true, false);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        boolean isDenied = false;
                        if (response.isPermanentlyDenied()) {
                            isDenied = true;
                            showSettingsDialog("location permission to get user current location");
                        }
                        // Runs after showSettingsDialog returns, so the listener hears of the
                        // denial while the settings prompt is already on screen.
                        mLocation.OnLocationSuccess(false, isDenied);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public void addOnLocationListener(OnLocationSuccess locationListener) {
        this.mLocation = locationListener;
    }

    public interface OnLocationSuccess {
        void OnLocationSuccess(boolean isGranted, boolean isPermanentlyDenied);
    }

    /*
     * AUDIO PERMISSION
     * */
    OnAudioSuccess mAudio;

    /**
     * Requests RECORD_AUDIO with the same two-flag reporting as requestLocation, into mAudio.
     */
    public void requestAudio() {
        Dexter.withActivity((Activity) mContext)
                .withPermission(Manifest.permission.RECORD_AUDIO)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        mAudio.OnAudioSuccess(true, false);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                        boolean isDenied = false;
                        if (response.isPermanentlyDenied()) {
                            isDenied = true;
                            showSettingsDialog("audio permission to allow video recording");
                        }
                        // As in requestLocation, isDenied stays false for a plain denial, and the
                        // callback runs after any prompt is shown.
                        mAudio.OnAudioSuccess(false, isDenied);
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();
    }

    public void addOnAudioListener(OnAudioSuccess audioListener) {
        this.mAudio = audioListener;
    }

    public interface OnAudioSuccess {
        void OnAudioSuccess(boolean isGranted, boolean isPermanentlyDenied);
    }

    /**
     * Builds a two-button prompt from the app name, "needs", the given phrase and a pointer to
     * settings. For example, "camera permission to capture image" becomes "<app name> needs camera
     * permission to capture image. You can grant them in app settings."
     */
    private void showSettingsDialog(String permission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("Need Permissions");
        builder.setMessage(mContext.getString(R.string.app_name) + " needs " + permission + ". You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Closes the prompt before leaving for settings, so it is not still showing when
                // the user comes back.
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel only closes the prompt. No listener is told, so the permission stays
                // denied unless it is requested again.
                dialog.cancel();
            }
        });
        builder.show();

    }

    // Navigate user to app settings
    private void openSettings() {

        // Opens the system app-details screen, where the user can grant permissions that can no
        // longer be requested by dialog.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Builds a package: URI from this app's package name so the settings screen opens on this
        // app. The Activity is launched for a result with request code 101, which returns to its
        // onActivityResult.
        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
        intent.setData(uri);
        ((Activity) mContext).startActivityForResult(intent, 101);
    }
}
