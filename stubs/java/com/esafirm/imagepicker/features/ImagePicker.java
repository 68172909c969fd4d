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
import com.zhihu.matisse.SelectionCreator;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

/**
 * Builds a Matisse gallery for a Fragment, whose onActivityResult gets the result. Matisse always
 * browses by album and returns when its Apply button is pressed, so folderMode and returnMode
 * change nothing. A camera tile, when shown, saves under Pictures/imageDirectory through the
 * app's "<package>.fileprovider".
 */
public class ImagePicker {

    /** esafirm's default limit when single() is not called. */
    private static final int MAX_LIMIT = 99;

    private final Fragment fragment;
    private boolean single;
    private boolean onlyVideo;
    private boolean showCamera = true;
    private String imageDirectory = "Camera";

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
        single = true;
        return this;
    }

    public ImagePicker onlyVideo(boolean onlyVideo) {
        this.onlyVideo = onlyVideo;
        return this;
    }

    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker imageDirectory(String imageDirectory) {
        this.imageDirectory = imageDirectory;
        return this;
    }

    public void start(int requestCode) {
        SelectionCreator creator = Matisse.from(fragment)
                .choose(onlyVideo ? MimeType.ofVideo() : MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(!single)
                .maxSelectable(single ? 1 : MAX_LIMIT)
                .capture(showCamera)
                .imageEngine(new Glide4Engine());
        if (showCamera) {
            creator.captureStrategy(new CaptureStrategy(true,
                    fragment.requireContext().getPackageName() + ".fileprovider", imageDirectory));
        }
        creator.forResult(requestCode);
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
