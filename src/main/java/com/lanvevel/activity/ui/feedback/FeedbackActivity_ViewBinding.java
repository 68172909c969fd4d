/*
 * Connects a FeedbackActivity to the views of its layout through ButterKnife. The constructor
 * looks up each required view by id and stores it in the activity's matching field. For sixteen of
 * those views it also keeps a private reference and attaches a debouncing click listener that
 * calls the activity method of the same role. unbind reverses all of this: it nulls the activity's
 * fields, detaches each listener and drops the kept references, and it may succeed only once per
 * binding.
 */
package com.lanvevel.activity.ui.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvevel.R;

/**
 * target holds the bound activity so that unbind can tell whether it already ran; a null target
 * means the bindings were cleared.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;
    /**
     * Each of these fields keeps a view that was given a click listener here, so unbind can still
     * remove that listener after the activity's own field has been nulled.
     */
    private View view7f08019a;
    private View view7f08036e;
    private View view7f0801a6;
    private View view7f0801bc;
    private View view7f0801ae;
    private View view7f0801b7;
    private View view7f0801b8;
    private View view7f0801b9;
    private View view7f0801ba;
    private View view7f0801bb;
    private View view7f0801a1;
    private View view7f0801a2;
    private View view7f0801a3;
    private View view7f0801a4;
    private View view7f0801a5;
    private View view7f0800cd;

    /**
     * Binds against the activity window's decor view, so every id is searched across the whole
     * window content.
     */
    public FeedbackActivity_ViewBinding(FeedbackActivity feedbackActivity) {
        this(feedbackActivity, feedbackActivity.getWindow().getDecorView());
    }

    /**
     * Views come from the given root, and findRequiredView and findRequiredViewAsType throw if an
     * id is absent. The description string names the field, and the method where there is one, for
     * that error message.
     */
    public FeedbackActivity_ViewBinding(final FeedbackActivity feedbackActivity, View view) {
        this.target = feedbackActivity;
        // A view with a click handler is bound in two steps: it is found untyped and then cast for
        // the field, so the same View object can also be stored here and given a listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.ivBack, "field 'ivBack' and method 'back'");
        feedbackActivity.ivBack = Utils.castView(findRequiredView, R.id.ivBack, "field 'ivBack'", ImageView.class);
        this.view7f08019a = findRequiredView;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // loop re-enables them, so a fast double tap calls back() once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                feedbackActivity.back();
            }
        });
        // A view without a handler is fetched and typed in one call and is not kept here, because
        // unbind has no listener to remove from it.
        feedbackActivity.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        feedbackActivity.layNetwork = Utils.findRequiredViewAsType(view, R.id.layNetwork, "field 'layNetwork'", LinearLayout.class);
        // tvRefresh follows the same pattern as ivBack: it is cast into its field, kept, and its
        // clicks call refresh().
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tvRefresh, "field 'tvRefresh' and method 'refresh'");
        feedbackActivity.tvRefresh = Utils.castView(findRequiredView2, R.id.tvRefresh, "field 'tvRefresh'", TextView.class);
        this.view7f08036e = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                feedbackActivity.refresh();
            }
        });
        feedbackActivity.layContent = Utils.findRequiredViewAsType(view, R.id.layContent, "field 'layContent'", LinearLayout.class);
        feedbackActivity.etTitle = Utils.findRequiredViewAsType(view, R.id.etTitle, "field 'etTitle'", EditText.class);
        feedbackActivity.etRemark = Utils.findRequiredViewAsType(view, R.id.etRemark, "field 'etRemark'", EditText.class);
        // ivExperience, ivVideo and ivOther each route their clicks to their own activity method
        // (userExperience, video and other).
        View findRequiredView3 = Utils.findRequiredView(view, R.id.ivExperience, "field 'ivExperience' and method 'userExperience'");
        feedbackActivity.ivExperience = Utils.castView(findRequiredView3, R.id.ivExperience, "field 'ivExperience'", ImageView.class);
        this.view7f0801a6 = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                feedbackActivity.userExperience();
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.ivVideo, "field 'ivVideo' and method 'video'");
        feedbackActivity.ivVideo = Utils.castView(findRequiredView4, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
        this.view7f0801bc = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                feedbackActivity.video();
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.ivOther, "field 'ivOther' and method 'other'");
        feedbackActivity.ivOther = Utils.castView(findRequiredView5, R.id.ivOther, "field 'ivOther'", ImageView.class);
        this.view7f0801ae = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                feedbackActivity.other();
            }
        });
        // The five upload slots share one pattern: ivUploadN calls openGalleryN, and the matching
        // ivClearN below calls clearPhotoN. A new slot needs a field, a lookup here and a matching
        // pair of lines in unbind.
        View findRequiredView6 = Utils.findRequiredView(view, R.id.ivUpload1, "field 'ivUpload1' and method 'openGallery1'");
        feedbackActivity.ivUpload1 = Utils.castView(findRequiredView6, R.id.ivUpload1, "field 'ivUpload1'", ImageView.class);
        this.view7f0801b7 = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                feedbackActivity.openGallery1();
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.ivUpload2, "field 'ivUpload2' and method 'openGallery2'");
        feedbackActivity.ivUpload2 = Utils.castView(findRequiredView7, R.id.ivUpload2, "field 'ivUpload2'", ImageView.class);
        this.view7f0801b8 = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                feedbackActivity.openGallery2();
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.ivUpload3, "field 'ivUpload3' and method 'openGallery3'");
        feedbackActivity.ivUpload3 = Utils.castView(findRequiredView8, R.id.ivUpload3, "field 'ivUpload3'", ImageView.class);
        this.view7f0801b9 = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                feedbackActivity.openGallery3();
            }
        });
        View findRequiredView9 = Utils.findRequiredView(view, R.id.ivUpload4, "field 'ivUpload4' and method 'openGallery4'");
        feedbackActivity.ivUpload4 = Utils.castView(findRequiredView9, R.id.ivUpload4, "field 'ivUpload4'", ImageView.class);
        this.view7f0801ba = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                feedbackActivity.openGallery4();
            }
        });
        View findRequiredView10 = Utils.findRequiredView(view, R.id.ivUpload5, "field 'ivUpload5' and method 'openGallery5'");
        feedbackActivity.ivUpload5 = Utils.castView(findRequiredView10, R.id.ivUpload5, "field 'ivUpload5'", ImageView.class);
        this.view7f0801bb = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                feedbackActivity.openGallery5();
            }
        });
        View findRequiredView11 = Utils.findRequiredView(view, R.id.ivClear1, "field 'ivClear1' and method 'clearPhoto1'");
        feedbackActivity.ivClear1 = Utils.castView(findRequiredView11, R.id.ivClear1, "field 'ivClear1'", ImageView.class);
        this.view7f0801a1 = findRequiredView11;
        findRequiredView11.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                feedbackActivity.clearPhoto1();
            }
        });
        View findRequiredView12 = Utils.findRequiredView(view, R.id.ivClear2, "field 'ivClear2' and method 'clearPhoto2'");
        feedbackActivity.ivClear2 = Utils.castView(findRequiredView12, R.id.ivClear2, "field 'ivClear2'", ImageView.class);
        this.view7f0801a2 = findRequiredView12;
        findRequiredView12.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                feedbackActivity.clearPhoto2();
            }
        });
        View findRequiredView13 = Utils.findRequiredView(view, R.id.ivClear3, "field 'ivClear3' and method 'clearPhoto3'");
        feedbackActivity.ivClear3 = Utils.castView(findRequiredView13, R.id.ivClear3, "field 'ivClear3'", ImageView.class);
        this.view7f0801a3 = findRequiredView13;
        findRequiredView13.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                feedbackActivity.clearPhoto3();
            }
        });
        View findRequiredView14 = Utils.findRequiredView(view, R.id.ivClear4, "field 'ivClear4' and method 'clearPhoto4'");
        feedbackActivity.ivClear4 = Utils.castView(findRequiredView14, R.id.ivClear4, "field 'ivClear4'", ImageView.class);
        this.view7f0801a4 = findRequiredView14;
        findRequiredView14.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                feedbackActivity.clearPhoto4();
            }
        });
        View findRequiredView15 = Utils.findRequiredView(view, R.id.ivClear5, "field 'ivClear5' and method 'clearPhoto5'");
        feedbackActivity.ivClear5 = Utils.castView(findRequiredView15, R.id.ivClear5, "field 'ivClear5'", ImageView.class);
        this.view7f0801a5 = findRequiredView15;
        findRequiredView15.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                feedbackActivity.clearPhoto5();
            }
        });
        // The submit button is bound last. Its listener calls submit(), which can then read every
        // field assigned above.
        View findRequiredView16 = Utils.findRequiredView(view, R.id.btnSubmit, "field 'btnSubmit' and method 'submit'");
        feedbackActivity.btnSubmit = Utils.castView(findRequiredView16, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
        this.view7f0800cd = findRequiredView16;
        findRequiredView16.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                feedbackActivity.submit();
            }
        });
    }

    /**
     * Call this at most once. A second call finds target null and falls through to the
     * IllegalStateException.
     */
    public void unbind() {
        FeedbackActivity feedbackActivity = this.target;
        if (feedbackActivity != null) {
            // Clearing target first marks the binding as spent before the per-field work runs.
            this.target = null;
            // After these assignments the activity holds no view references from this binding, and
            // any handler code run afterwards sees null fields.
            feedbackActivity.ivBack = null;
            feedbackActivity.progressBar = null;
            feedbackActivity.layNetwork = null;
            feedbackActivity.tvRefresh = null;
            feedbackActivity.layContent = null;
            feedbackActivity.etTitle = null;
            feedbackActivity.etRemark = null;
            feedbackActivity.ivExperience = null;
            feedbackActivity.ivVideo = null;
            feedbackActivity.ivOther = null;
            feedbackActivity.ivUpload1 = null;
            feedbackActivity.ivUpload2 = null;
            feedbackActivity.ivUpload3 = null;
            feedbackActivity.ivUpload4 = null;
            feedbackActivity.ivUpload5 = null;
            feedbackActivity.ivClear1 = null;
            feedbackActivity.ivClear2 = null;
            feedbackActivity.ivClear3 = null;
            feedbackActivity.ivClear4 = null;
            feedbackActivity.ivClear5 = null;
            feedbackActivity.btnSubmit = null;
            // Each listener is removed before its reference is dropped. Every anonymous listener
            // captures the activity, so leaving it set would keep the activity reachable through
            // the view.
            this.view7f08019a.setOnClickListener(null);
            this.view7f08019a = null;
            this.view7f08036e.setOnClickListener(null);
            this.view7f08036e = null;
            this.view7f0801a6.setOnClickListener(null);
            this.view7f0801a6 = null;
            this.view7f0801bc.setOnClickListener(null);
            this.view7f0801bc = null;
            this.view7f0801ae.setOnClickListener(null);
            this.view7f0801ae = null;
            this.view7f0801b7.setOnClickListener(null);
            this.view7f0801b7 = null;
            this.view7f0801b8.setOnClickListener(null);
            this.view7f0801b8 = null;
            this.view7f0801b9.setOnClickListener(null);
            this.view7f0801b9 = null;
            this.view7f0801ba.setOnClickListener(null);
            this.view7f0801ba = null;
            this.view7f0801bb.setOnClickListener(null);
            this.view7f0801bb = null;
            this.view7f0801a1.setOnClickListener(null);
            this.view7f0801a1 = null;
            this.view7f0801a2.setOnClickListener(null);
            this.view7f0801a2 = null;
            this.view7f0801a3.setOnClickListener(null);
            this.view7f0801a3 = null;
            this.view7f0801a4.setOnClickListener(null);
            this.view7f0801a4 = null;
            this.view7f0801a5.setOnClickListener(null);
            this.view7f0801a5 = null;
            this.view7f0800cd.setOnClickListener(null);
            this.view7f0800cd = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
