// Stand-in for the Android Image Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper),
// which no registry here serves. Only its Guidelines option is used; the view that crops is the
// served com.canhub.cropper.CropImageView, hosted by CropImageActivity.
package com.theartofdev.edmodo.cropper;

/** Holds the Guidelines option of the crop window. */
public final class CropImageView {

    private CropImageView() {
    }

    /** ON: guidelines are always shown. Handed on by name to com.canhub.cropper's Guidelines. */
    public enum Guidelines {
        ON
    }
}
