/*
 * Shows a challenge's before-and-after body-measurement summary, fetched through
 * ChallengeViewModel with session values read from the "BeFitApp" preferences store and ids taken
 * from the launching intent. getChallengeResult sends each result to one of three states: filled
 * content, the network panel, or the expired-session dialog. The parsed parts of the result are
 * kept in fields, which the photo-preview click handlers and the share button read later. Sharing
 * downloads a page image as a bitmap, writes it to a JPEG file and hands it to other apps through
 * FileProvider. onCreate builds the session dialog before the first fetch, because the result
 * observer uses it.
 */
package com.lanvevel.activity.ui.challenge;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.BaseActivity;
import com.lanvevel.activity.ui.main.LoginActivity;
import com.lanvevel.activity.ui.main.MainActivity;
import com.lanvevel.model.challenge.ChallengePageData;
import com.lanvevel.model.challenge.ChallengeSummaryDetails;
import com.lanvevel.model.challenge.ChallengeSummaryProgress;
import com.lanvevel.model.challenge.ChallengeThankYou;
import com.lanvevel.response.challenge.ChallengeSummaryResult;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.Function;
import com.lanvevel.utils.PhotoPreviewActivity;
import com.lanvevel.viewmodel.ChallengeViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.ybq.android.spinkit.style.Circle;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Every way out of this screen clears the task and starts a new root activity: the back icon, the
 * back text and system back all open MainActivity, and an expired session opens LoginActivity.
 * Nothing below returns to the screen that launched it. Subclasses can replace only the data
 * source, through summaryResult.
 */
public class ChallengeFinalSummaryActivity extends BaseActivity {

    /**
     * ButterKnife.bind in onCreate fills these views after setContentView, so they stay null until
     * then. Each id must exist in activity_challenge_summary_final.
     */
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.layNetwork)
    LinearLayout layNetwork;
    @BindView(R.id.layImage)
    LinearLayout layImage;
    @BindView(R.id.tvMainTitle)
    TextView tvMainTitle;
    @BindView(R.id.layContent)
    LinearLayout layContent;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.ivWeight)
    ImageView ivWeight;
    @BindView(R.id.ivBMI)
    ImageView ivBMI;
    @BindView(R.id.ivBody)
    ImageView ivBody;
    @BindView(R.id.ivVisceral)
    ImageView ivVisceral;
    @BindView(R.id.ivSkeletal)
    ImageView ivSkeletal;
    @BindView(R.id.ivAge)
    ImageView ivAge;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvHeight)
    TextView tvHeight;
    @BindView(R.id.tvBeforeWeight)
    TextView tvBeforeWeight;
    @BindView(R.id.tvAfterWeight)
    TextView tvAfterWeight;
    @BindView(R.id.tvChangeWeight)
    TextView tvChangeWeight;
    @BindView(R.id.tvBeforeBMI)
    TextView tvBeforeBMI;
    @BindView(R.id.tvAfterBMI)
    TextView tvAfterBMI;
    @BindView(R.id.tvChangeBMI)
    TextView tvChangeBMI;
    @BindView(R.id.tvBeforeBody)
    TextView tvBeforeBody;
    @BindView(R.id.tvAfterBody)
    TextView tvAfterBody;
    @BindView(R.id.tvChangeBody)
    TextView tvChangeBody;
    @BindView(R.id.tvBeforeVisceral)
    TextView tvBeforeVisceral;
    @BindView(R.id.tvAfterVisceral)
    TextView tvAfterVisceral;
    @BindView(R.id.tvChangeVisceral)
    TextView tvChangeVisceral;
    @BindView(R.id.tvBeforeSkeletal)
    TextView tvBeforeSkeletal;
    @BindView(R.id.tvAfterSkeletal)
    TextView tvAfterSkeletal;
    @BindView(R.id.tvChangeSkeletal)
    TextView tvChangeSkeletal;
    @BindView(R.id.tvBeforeAge)
    TextView tvBeforeAge;
    @BindView(R.id.tvAfterAge)
    TextView tvAfterAge;
    @BindView(R.id.tvChangeAge)
    TextView tvChangeAge;
    @BindView(R.id.layFront)
    LinearLayout layFront;
    @BindView(R.id.ivFrontBefore)
    ImageView ivFrontBefore;
    @BindView(R.id.ivFrontAfter)
    ImageView ivFrontAfter;
    @BindView(R.id.layRight)
    LinearLayout layRight;
    @BindView(R.id.ivRightBefore)
    ImageView ivRightBefore;
    @BindView(R.id.ivRightAfter)
    ImageView ivRightAfter;
    @BindView(R.id.layLeft)
    LinearLayout layLeft;
    @BindView(R.id.ivLeftBefore)
    ImageView ivLeftBefore;
    @BindView(R.id.ivLeftAfter)
    ImageView ivLeftAfter;
    @BindView(R.id.layBack)
    LinearLayout layBack;
    @BindView(R.id.ivBackBefore)
    ImageView ivBackBefore;
    @BindView(R.id.ivBackAfter)
    ImageView ivBackAfter;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.tvEnd)
    TextView tvEnd;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    /**
     * Filled on each successful result and passed to populateSummary. It is not read anywhere
     * else.
     */
    private ChallengeSummaryDetails challengeDetails;
    /**
     * Kept after a successful result. save reads it for the share image and text, and
     * populateSummary reads it to decide whether photos and the share button appear. It stays null
     * until the first success, and while it is null save does nothing.
     */
    private ChallengePageData challengePageData;
    /**
     * Measurement and photo-URL data. The eight photo click handlers read it, and each one does
     * nothing while it is null.
     */
    private ChallengeSummaryProgress challengeProgress;
    /**
     * Configured once in onCreate with the session values and ids. Every later fetch goes through
     * it by way of summaryResult.
     */
    private ChallengeViewModel challengeViewModel;
    private Function function;
    /**
     * Built once by tokenDialog() and reused, so a second invalid-token result does not stack a
     * second dialog, because of the isShowing check.
     */
    private MaterialDialog tokenDialog;
    /**
     * Replaced with a new dialog each time showChallengeDialog runs.
     */
    private MaterialDialog challengeDialog;

    /**
     * The order matters here: binding before any view access, tokenDialog() before
     * getChallengeResult (the observer calls tokenDialog.isShowing), and the view-model setters
     * before the fetch so the request carries the session values.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_summary_final);
        ButterKnife.bind(this);

        function = new Function(this);

        // All four values come from the same preference store and default to an empty string when
        // they are absent. They are passed to the view model unchanged.
        String token = EasyPreference.with(this, "BeFitApp")
                .getString("token", "");
        String userId = EasyPreference.with(this, "BeFitApp")
                .getString("userId", "");
        String deviceId = EasyPreference.with(this, "BeFitApp")
                .getString("deviceId", "");
        String appVersion = EasyPreference.with(this, "BeFitApp")
                .getString("appVersion", "");

        // Both extras are null when the launching intent does not carry them, and they are
        // forwarded as they are.
        String challengeId = getIntent().getStringExtra("challengeId");
        String userChallengeId = getIntent().getStringExtra("userChallengeId");

        // Replaces the bar's default indeterminate drawable with the SpinKit Circle animation.
        Circle loader = new Circle();
        progressBar.setIndeterminateDrawable(loader);

        // Builds the expired-session dialog without showing it. The observer shows it only on a
        // non-positive api status.
        tokenDialog();

        challengeViewModel = ViewModelProviders.of(this).get(ChallengeViewModel.class);
        challengeViewModel.setToken(token);
        challengeViewModel.setUserId(userId);
        challengeViewModel.setDeviceId(deviceId);
        challengeViewModel.setAppVersion(appVersion);
        challengeViewModel.setUserChallengeId(userChallengeId);
        challengeViewModel.setChallengeId(challengeId);

        getChallengeResult();

        // The swipe indicator is cleared at once, and loading is shown through progressBar and the
        // dimmed content inside getChallengeResult.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(false);
                getChallengeResult();
            }
        });
    }

    /**
     * Shows the spinner and dims the content before the request. The branch that runs afterwards
     * decides what undoes that. Each call, whether from onCreate, a swipe or tvRefresh, registers
     * a new observer on the LiveData that summaryResult returns.
     */
    private void getChallengeResult() {
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);
        summaryResult(challengeViewModel).observe(this, challengeResult -> {
            // A false connection flag is checked first, so it leads to the network panel whatever
            // the api status is.
            if (challengeResult.getConnection()) {
                if (challengeResult.getApi_status() > 0) {
                    // The three parts are stored in fields before the UI is filled, so the click
                    // handlers and save see the same data that is shown.
                    challengeDetails = challengeResult.getChallenge_data();
                    challengeProgress = challengeResult.getProgress_data();
                    challengePageData = challengeResult.getPage_data();
                    populateSummary(challengeDetails, challengeProgress, challengePageData);
                    // The spinner is hidden and the content re-enabled inside populateSummary, and
                    // only when progress data is present. With null progress data the content
                    // becomes visible but stays dimmed with the spinner showing.
                    layContent.setVisibility(View.VISIBLE);
                    layNetwork.setVisibility(View.GONE);

                    // The thank-you dialog appears on every successful result whose page data asks
                    // for it, including results from a refresh.
                    if(challengePageData != null && challengePageData.getShow_thankyou()) {
                        showChallengeDialog(challengePageData.getThankyou_panel_data());
                    }
                } else {
                    // A non-positive api status means the session token is no longer valid
                    if (!tokenDialog.isShowing())
                        tokenDialog.show();
                    // The content is re-enabled even though it is hidden, so a later successful
                    // result starts from full alpha. Both panels are hidden, leaving only the
                    // dialog.
                    progressBar.setVisibility(View.GONE);
                    enableView(layContent);
                    layContent.setVisibility(View.GONE);
                    layNetwork.setVisibility(View.GONE);
                }
            } else {
                // No connection: hide the content and show layNetwork, which is where the retry
                // control for refresh is expected.
                progressBar.setVisibility(View.GONE);
                enableView(layContent);
                layContent.setVisibility(View.GONE);
                layNetwork.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The request that feeds this screen: the final submission summary. ChallengeSummaryActivity
     * overrides it with a pair member's summary.
     */
    protected MutableLiveData<ChallengeSummaryResult> summaryResult(ChallengeViewModel viewModel) {
        // Overridable hook. The default returns the view model's final-summary LiveData, and
        // getChallengeResult observes whatever this returns.
        return viewModel.challengeFinalSummary();
    }


    /**
     * Each parameter is checked for null separately, so the header and the measurement table can
     * fill independently. Only the measurement block ends the loading state.
     */
    private void populateSummary(ChallengeSummaryDetails challengeDetails, ChallengeSummaryProgress challengeProgress, ChallengePageData pageData) {
        if (challengeDetails != null) {

            tvTitle.setText(challengeDetails.getTitle());
            // The date and status labels are string resources followed directly by the server's
            // display value. No separator is added here, unlike the name and height lines below.
            tvStart.setText(getString(R.string.date_start) + challengeDetails.getChallenge_start_date_display());
            tvEnd.setText(getString(R.string.date_end) + challengeDetails.getChallenge_end_date_display());
            tvSubtitle.setText(challengeDetails.getSubtitle());
            tvStatus.setText(getString(R.string.status) + challengeDetails.getStatus_display());
        }

        if (challengeProgress != null) {
            // Name and height get a ": " between the label and the value. The date of birth is
            // shown as sent.
            tvName.setText(getString(R.string.name) + ": " + challengeProgress.getUser_name());
            tvHeight.setText(getString(R.string.height_cm) + ": " + challengeProgress.getUser_body_height());
            tvDate.setText(challengeProgress.getUser_dob_display());

            tvBeforeWeight.setText(challengeProgress.getWeight_before());
            tvAfterWeight.setText(challengeProgress.getWeight_after());
            tvChangeWeight.setText(challengeProgress.getWeight_changes());

            // Change indicators follow one mapping: "decrease" gives green text and the down icon,
            // "increase" gives red text and the up icon. For example, a weight change marked
            // "decrease" is shown in green with ic_decrease.
            if (challengeProgress.getWeight_increasedecrease().equals("decrease")) {
                tvChangeWeight.setTextColor(getResources().getColor(R.color.green));
                ivWeight.setImageResource(R.drawable.ic_decrease);
                ivWeight.setVisibility(View.VISIBLE);
            } else if (challengeProgress.getWeight_increasedecrease().equals("increase")) {
                tvChangeWeight.setTextColor(getResources().getColor(R.color.red));
                ivWeight.setImageResource(R.drawable.ic_increase);
                ivWeight.setVisibility(View.VISIBLE);
            } else if (challengeProgress.getWeight_increasedecrease().equals("normal")) {
                // INVISIBLE keeps the icon's space so the columns stay aligned. The text color is
                // not set in this case. Any value other than the three known strings leaves the
                // icon and color as they were.
                ivWeight.setVisibility(View.INVISIBLE);
            }

            tvBeforeBMI.setText(challengeProgress.getBmi_before());
            tvAfterBMI.setText(challengeProgress.getBmi_after());
            tvChangeBMI.setText(challengeProgress.getBmi_changes());

            // Same mapping as weight, applied to the BMI row.
            if (challengeProgress.getBmi_increasedecrease().equals("decrease")) {
                tvChangeBMI.setTextColor(getResources().getColor(R.color.green));
                ivBMI.setImageResource(R.drawable.ic_decrease);
                ivBMI.setVisibility(View.VISIBLE);
            } else if (challengeProgress.getBmi_increasedecrease().equals("increase")) {
                tvChangeBMI.setTextColor(getResources().getColor(R.color.red));
                ivBMI.setImageResource(R.drawable.ic_increase);
                ivBMI.setVisibility(View.VISIBLE);
            } else if (challengeProgress.getBmi_increasedecrease().equals("normal")) {
                ivBMI.setVisibility(View.INVISIBLE);
            }

            tvBeforeBody.setText(challengeProgress.getBodyfat_before());
            tvAfterBody.setText(challengeProgress.getBodyfat_after());
            tvChangeBody.setText(challengeProgress.getBodyfat_changes());

            // Same mapping as weight, applied to the body-fat row.
            if (challengeProgress.getBodyfat_increasedecrease().equals("decrease")) {
                tvChangeBody.setTextColor(getResources().getColor(R.color.green));
                ivBody.setImageResource(R.drawable.ic_decrease);
                ivBody.setVisibility(View.VISIBLE);
            } else if (challengeProgress.getBodyfat_increasedecrease().equals("increase")) {
                tvChangeBody.setTextColor(getResources().getColor(R.color.red));
                ivBody.setImageResource(R.drawable.ic_increase);
                ivBody.setVisibility(View.VISIBLE);
            } else if (challengeProgress.getBodyfat_increasedecrease().equals("normal")) {
                ivBody.setVisibility(View.INVISIBLE);
            }

            tvBeforeVisceral.setText(challengeProgress.getVisceralfat_before());
            tvAfterVisceral.setText(challengeProgress.getVisceralfat_after());
            tvChangeVisceral.setText(challengeProgress.getVisceralfat_changes());

            // Same mapping as weight, applied to the visceral-fat row.
            if (challengeProgress.getVisceralfat_increasedecrease().equals("decrease")) {
                tvChangeVisceral.setTextColor(getResources().getColor(R.color.green));
                ivVisceral.setImageResource(R.drawable.ic_decrease);
                ivVisceral.setVisibility(View.VISIBLE);
            } else if (challengeProgress.getVisceralfat_increasedecrease().equals("increase")) {
                tvChangeVisceral.setTextColor(getResources().getColor(R.color.red));
                ivVisceral.setImageResource(R.drawable.ic_increase);
                ivVisceral.setVisibility(View.VISIBLE);
            } else if (challengeProgress.getVisceralfat_increasedecrease().equals("normal")) {
                ivVisceral.setVisibility(View.INVISIBLE);
            }

            tvBeforeSkeletal.setText(challengeProgress.getSkeletalmuscle_before());
            tvAfterSkeletal.setText(challengeProgress.getSkeletalmuscle_after());
            tvChangeSkeletal.setText(challengeProgress.getSkeletalmuscle_changes());

            // A switch with the same mapping as the rows above. An unmatched value falls through
            // with no change.
            switch (challengeProgress.getSkeletalmuscle_increasedecrease()) {
                case "decrease":
                    tvChangeSkeletal.setTextColor(getResources().getColor(R.color.green));
                    ivSkeletal.setImageResource(R.drawable.ic_decrease);
                    ivSkeletal.setVisibility(View.VISIBLE);
                    break;
                case "increase":
                    tvChangeSkeletal.setTextColor(getResources().getColor(R.color.red));
                    ivSkeletal.setImageResource(R.drawable.ic_increase);
                    ivSkeletal.setVisibility(View.VISIBLE);
                    break;
                case "normal":
                    ivSkeletal.setVisibility(View.INVISIBLE);
                    break;
            }

            tvBeforeAge.setText(challengeProgress.getBiologicalage_before());
            tvAfterAge.setText(challengeProgress.getBiologicalage_after());
            tvChangeAge.setText(challengeProgress.getBiologicalage_changes());

            // Biological age sets only the icon. Its change text keeps the layout's color for
            // every value.
            switch (challengeProgress.getBiologicalage_increasedecrease()) {
                case "increase":
                    ivAge.setImageResource(R.drawable.ic_increase);
                    ivAge.setVisibility(View.VISIBLE);
                    break;
                case "decrease":
                    ivAge.setImageResource(R.drawable.ic_decrease);
                    ivAge.setVisibility(View.VISIBLE);
                    break;
                case "normal":
                    ivAge.setVisibility(View.INVISIBLE);
                    break;
            }

            // Photos need both page data and the attachment flag. Without either, the photo
            // section and the share button are both hidden.
            if (pageData != null && pageData.getEnable_photos_attachment()) {
                // Fields ending in "_initial" feed the "Before" views, and the plain fields feed
                // the "After" views, for each of the four sides.
                Glide.with(this).load(challengeProgress.getAttachment_view_front()).into(ivFrontAfter);
                Glide.with(this).load(challengeProgress.getAttachment_view_front_initial()).into(ivFrontBefore);
                Glide.with(this).load(challengeProgress.getAttachment_view_right()).into(ivRightAfter);
                Glide.with(this).load(challengeProgress.getAttachment_view_right_initial()).into(ivRightBefore);
                Glide.with(this).load(challengeProgress.getAttachment_view_left()).into(ivLeftAfter);
                Glide.with(this).load(challengeProgress.getAttachment_view_left_initial()).into(ivLeftBefore);
                Glide.with(this).load(challengeProgress.getAttachment_view_back()).into(ivBackAfter);
                Glide.with(this).load(challengeProgress.getAttachment_view_back_initial()).into(ivBackBefore);

                layImage.setVisibility(View.VISIBLE);

                // The share button depends on the photo flag as well as its own flag, because it
                // sits inside this branch.
                if(pageData.getEnable_button_share()){
                    btnSave.setVisibility(View.VISIBLE);
                }
                else {
                    btnSave.setVisibility(View.GONE);
                }
            } else {
                layImage.setVisibility(View.GONE);

                btnSave.setVisibility(View.GONE);
            }

            // The loading state ends here, inside the progress-data check, which is the only place
            // the success branch hides the spinner.
            progressBar.setVisibility(View.GONE);
            enableView(layContent);
        }
    }

    // Recursively disables a layout and all of its children while content is loading
    private static void disableView(ViewGroup layout) {
        // Alpha is set at every ViewGroup level, and a child's alpha multiplies its parent's, so a
        // group nested two levels down renders at 0.5 × 0.5 = 0.25.
        layout.setEnabled(false);
        layout.setAlpha(0.5f);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableView((ViewGroup) child);
            } else
                child.setEnabled(false);
        }
    }

    /**
     * The reverse of disableView, walking the same tree. It sets alpha to 1.0 at every level, so
     * nested groups return to full opacity.
     */
    private static void enableView(ViewGroup layout) {
        layout.setEnabled(true);
        layout.setAlpha(1.0f);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                enableView((ViewGroup) child);
            } else
                child.setEnabled(true);
        }
    }

    @OnClick(R.id.ivFrontBefore)
    public void frontBefore() {
        // The preview opens only for a loaded result with a non-empty URL. PhotoPreviewActivity
        // gets the address in the "url" extra. Tapping an empty slot does nothing.
        if (challengeProgress != null && (challengeProgress.getAttachment_view_front_initial() != null && !challengeProgress.getAttachment_view_front_initial().equals(""))) {
            Intent i = new Intent(this, PhotoPreviewActivity.class);
            i.putExtra("url", challengeProgress.getAttachment_view_front_initial());
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @OnClick(R.id.ivFrontAfter)
    public void frontAfter() {
        // Same guard as frontBefore, using the current front photo URL.
        if (challengeProgress != null && (challengeProgress.getAttachment_view_front() != null && !challengeProgress.getAttachment_view_front().equals(""))) {
            Intent i = new Intent(this, PhotoPreviewActivity.class);
            i.putExtra("url", challengeProgress.getAttachment_view_front());
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @OnClick(R.id.ivBackBefore)
    public void backBefore() {
        // Same guard, using the initial back photo URL.
        if (challengeProgress != null && (challengeProgress.getAttachment_view_back_initial() != null && !challengeProgress.getAttachment_view_back_initial().equals(""))) {
            Intent i = new Intent(this, PhotoPreviewActivity.class);
            i.putExtra("url", challengeProgress.getAttachment_view_back_initial());
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @OnClick(R.id.ivBackAfter)
    public void backAfter() {
        // Same guard, using the current back photo URL.
        if (challengeProgress != null && (challengeProgress.getAttachment_view_back() != null && !challengeProgress.getAttachment_view_back().equals(""))) {
            Intent i = new Intent(this, PhotoPreviewActivity.class);
            i.putExtra("url", challengeProgress.getAttachment_view_back());
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @OnClick(R.id.ivRightBefore)
    public void rightBefore() {
        // Same guard, using the initial right-side photo URL.
        if (challengeProgress != null && (challengeProgress.getAttachment_view_right_initial() != null && !challengeProgress.getAttachment_view_right_initial().equals(""))) {
            Intent i = new Intent(this, PhotoPreviewActivity.class);
            i.putExtra("url", challengeProgress.getAttachment_view_right_initial());
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @OnClick(R.id.ivRightAfter)
    public void rightAfter() {
        // Same guard, using the current right-side photo URL.
        if (challengeProgress != null && (challengeProgress.getAttachment_view_right() != null && !challengeProgress.getAttachment_view_right().equals(""))) {
            Intent i = new Intent(this, PhotoPreviewActivity.class);
            i.putExtra("url", challengeProgress.getAttachment_view_right());
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @OnClick(R.id.ivLeftBefore)
    public void leftBefore() {
        // Same guard, using the initial left-side photo URL.
        if (challengeProgress != null && (challengeProgress.getAttachment_view_left_initial() != null && !challengeProgress.getAttachment_view_left_initial().equals(""))) {
            Intent i = new Intent(this, PhotoPreviewActivity.class);
            i.putExtra("url", challengeProgress.getAttachment_view_left_initial());
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @OnClick(R.id.ivLeftAfter)
    public void leftAfter() {
        // Same guard, using the current left-side photo URL.
        if (challengeProgress != null && (challengeProgress.getAttachment_view_left() != null && !challengeProgress.getAttachment_view_left().equals(""))) {
            Intent i = new Intent(this, PhotoPreviewActivity.class);
            i.putExtra("url", challengeProgress.getAttachment_view_left());
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @OnClick(R.id.tvRefresh)
    public void refresh() {
        // Reruns the whole fetch, with the same effects as a swipe refresh.
        getChallengeResult();
    }

    @OnClick(R.id.btnSave)
    public void save(){
        // Does nothing until a successful result has stored page data.
        if(challengePageData!=null) {
            progressBar.setVisibility(View.VISIBLE);
            // submit() loads into a future target rather than a view, so the bitmap arrives only
            // through this listener's callbacks.
            Glide.with(this).asBitmap().load(challengePageData.getPage_share_image()).listener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    // runOnUiThread posts the visibility change to the main thread, whichever
                    // thread the listener is called on.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                    // Returning false lets Glide continue its normal failure handling. No share
                    // happens on failure.
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar.setVisibility(View.GONE);
                        }
                    });
                    // getLocalBitmapUri returns null if the file cannot be opened for writing. The
                    // intent below then carries a null stream.
                    Uri bmpUri = getLocalBitmapUri(resource);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, challengePageData.getPage_share_content());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    shareIntent.setType("image/*");
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(Intent.createChooser(shareIntent, "Share"));
                    // Returning false leaves the bitmap to Glide's normal handling after the share
                    // intent has been started.
                    return false;
                }
            }).submit();
        }
    }

    /**
     * Handles both the back icon and the "tvBack" view. The combined flags clear the current task
     * so MainActivity becomes its only activity.
     */
    @OnClick({R.id.ivBack, R.id.tvBack})
    public void back() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * super.onBackPressed is not called, so system back never simply pops this activity. It goes
     * to a fresh MainActivity exactly as back() does.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void showChallengeDialog(ChallengeThankYou data) {
        // The custom view is not wrapped in a scroll view (the false argument), and the window is
        // set to full width with a transparent background so dialog_thankyou's own shape shows.
        challengeDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_thankyou, false)
                .build();
        challengeDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        challengeDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The four views are looked up in the dialog's custom view, not in the activity. tvTitle
        // here is a local that shadows the bound field.
        View customView = challengeDialog.getCustomView();

        TextView tvContent, tvTitle, tvOk;
        ImageView iBanner;

        tvContent = customView.findViewById(R.id.tvContent);
        tvTitle = customView.findViewById(R.id.tvTitle);
        tvOk = customView.findViewById(R.id.tvOk);
        iBanner = customView.findViewById(R.id.iBanner);

        tvContent.setText(data.getThankyou_content());
        tvTitle.setText(data.getThankyou_title());
        Glide.with(this).load(data.getThankyou_banner()).into(iBanner);

        challengeDialog.show();

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK text only dismisses the dialog. Nothing else runs when the thank-you
                // dialog closes.
                challengeDialog.dismiss();
            }
        });
    }

    /**
     * Builds the expired-session dialog once. Any dismissal, including the OK button, triggers the
     * dismiss listener and so the logout.
     */
    public void tokenDialog() {
        tokenDialog = new MaterialDialog.Builder(this)
                .title(R.string.sorry)
                .content(R.string.token_expired)
                .positiveText(R.string.ok)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Clears every key in the "BeFitApp" store, including the token, user id,
                        // device id and app version read in onCreate, before going to login.
                        EasyPreference.with(ChallengeFinalSummaryActivity.this, "BeFitApp")
                                .clearAll()
                                .save();

                        Intent intent = new Intent(ChallengeFinalSummaryActivity.this, LoginActivity.class);
                        // The clearing flags leave LoginActivity as the only activity. finish()
                        // also ends this screen, so back cannot return to the expired session.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }).build();
    }

    // Writes the bitmap to the app's external pictures folder so it can be shared
    private Uri getLocalBitmapUri(Bitmap bmp) {
        // Stays null, and is returned as null, if the file cannot be opened.
        Uri bmpUri = null;

        // The millisecond timestamp in the file name gives each share its own file; for example, a
        // time of 1234 gives share_image_1234.jpg.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".jpg");

        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG at quality 90 out of 100. The stream is closed right after, and a close failure
            // is only logged, so the URI is still created.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The authority string must match the provider declared in the manifest. FileProvider
            // also requires the pictures directory to be among its configured paths, otherwise
            // getUriForFile throws.
            bmpUri = FileProvider.getUriForFile(this, "com.lanvevel.fileprovider", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }
}
