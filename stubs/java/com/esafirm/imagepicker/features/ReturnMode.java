// Stand-in for esafirm ImagePicker's ReturnMode (com.github.esafirm:android-image-picker), which
// no registry here serves. Only the mode the app asks for is kept.
package com.esafirm.imagepicker.features;

/** ALL: picking returns at once. Matisse, which the stand-in hands on to, returns on its Apply. */
public enum ReturnMode {
    ALL
}
