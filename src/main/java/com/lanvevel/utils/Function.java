package com.lanvevel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.ui.main.IntroActivity;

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

    /** Enables or disables a layout and every view in it; a disabled layout shows at half opacity. */
    public static void setEnabled(ViewGroup layout, boolean enabled) {
        layout.setEnabled(enabled);
        layout.setAlpha(enabled ? 1 : 0.5f);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                setEnabled((ViewGroup) child, enabled);
            } else {
                child.setEnabled(enabled);
            }
        }
    }

    /**
     * The expired-session dialog of the screen mContext: however it is dismissed, it clears every
     * "BeFitApp" preference and restarts at IntroActivity in a fresh task.
     */
    public MaterialDialog tokenDialog() {
        Activity activity = (Activity) mContext;
        return new MaterialDialog.Builder(activity)
                .title(R.string.sorry)
                .content(R.string.token_expired)
                .positiveText(R.string.ok)
                .dismissListener(dialog -> {
                    EasyPreference.with(activity, "BeFitApp").clearAll().save();
                    Intent intent = new Intent(activity, IntroActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                    activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                })
                .build();
    }
}
