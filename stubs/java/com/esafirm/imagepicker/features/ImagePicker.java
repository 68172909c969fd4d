// Stand-in for esafirm ImagePicker (com.github.esafirm:android-image-picker), which no registry
// here serves: the builder hands on to Matisse (com.github.Shouheng88:matisse), and the result is
// read with Matisse.obtainPathResult.
package com.esafirm.imagepicker.features;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.esafirm.imagepicker.model.Image;
import com.lanvevel.utils.Glide4Engine;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.List;

/**
 * Builds a one-item Matisse gallery for a Fragment, whose onActivityResult gets the result. Every
 * caller picks a single file without the camera, and Matisse always browses by album and returns
 * when its Apply button is pressed, so single, showCamera, imageDirectory, folderMode and
 * returnMode change nothing.
 */
public class ImagePicker {

    private final Fragment fragment;
    private boolean onlyVideo;

    private ImagePicker(Fragment fragment) {
        this.fragment = fragment;
    }

    public static ImagePicker create(Fragment fragment) {
        return new ImagePicker(fragment);
    }

    public ImagePicker returnMode(ReturnMode returnMode) {
        return this;
    }

    public ImagePicker folderMode(boolean folderMode) {
        return this;
    }

    public ImagePicker single() {
        return this;
    }

    public ImagePicker onlyVideo(boolean onlyVideo) {
        this.onlyVideo = onlyVideo;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        return this;
    }

    public ImagePicker imageDirectory(String imageDirectory) {
        return this;
    }

    public void start(int requestCode) {
        Matisse.from(fragment)
                .choose(onlyVideo ? MimeType.ofVideo() : MimeType.ofImage())
                .showSingleMediaType(true)
                .maxSelectable(1)
                .imageEngine(new Glide4Engine())
                .forResult(requestCode);
    }

    /** The first picked file, or null when the result holds none. */
    public static Image getFirstImageOrNull(Intent data) {
        if (data == null) {
            return null;
        }
        List<String> paths = Matisse.obtainPathResult(data);
        return paths == null || paths.isEmpty() ? null : new Image(paths.get(0));
    }
}
