package com.lanvevel.utils;

import android.content.Context;
import android.webkit.MimeTypeMap;

import com.afollestad.materialdialogs.MaterialDialog;

public class Function {

    private Context mContext;

    public Function(Context context) {
        this.mContext = context;
    }

    /*
    * get mime type from the file extension of the given path
    * */
    public static String getMimeType(String filePath) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
        // Returns null when the path has no extension that the platform maps to a type, so callers
        // must handle a null result.
        if (extension != null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return null;
    }

    public void showError(String title, String error) {
        // mContext must be able to host a dialog, which means an Activity rather than the
        // application context.
        new MaterialDialog.Builder(mContext)
                .title(title)
                .content(error)
                .positiveText("CLOSE")
                .show();
    }

}
