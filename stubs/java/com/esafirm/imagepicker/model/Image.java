// Stand-in for esafirm ImagePicker's Image (com.github.esafirm:android-image-picker), which no
// registry here serves: one picked file, as ImagePicker.getFirstImageOrNull returns it.
package com.esafirm.imagepicker.model;

/** A picked image or video, by its file path. */
public class Image {

    private final String path;

    public Image(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
