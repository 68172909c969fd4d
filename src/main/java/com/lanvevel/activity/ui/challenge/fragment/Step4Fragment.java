/*
 * Shows a read-only summary of the user's profile, body measurements and uploaded photos for a
 * challenge, and lets the user confirm it. The challenge id travels through the fragment arguments
 * from newInstance to onCreate, then into the fragment-scoped UserViewModel in onViewCreated,
 * together with session values read from preferences. The refresh link calls getUserResult, which
 * observes the summary request and fills the views through setupInfo. The confirm button calls
 * getChallengeResult, which observes the confirm request and passes the result to the host
 * activity. Both requests dim and disable layContent while waiting, then show either the content
 * or the network-error layout, and both require the host to be ChallengeStartInfoActivity.
 */
package com.lanvevel.activity.ui.challenge.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.ui.challenge.ChallengeStartInfoActivity;
import com.lanvevel.model.challenge.ChallengeDetails;
import com.lanvevel.model.user.UserInfo;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.Function;
import com.lanvevel.viewmodel.UserViewModel;
import com.bumptech.glide.Glide;

public class Step4Fragment extends Fragment {
    /**
     * Bundle key shared by newInstance, which writes the id, and onCreate, which reads it back.
     */
    private static final String CHALLENGE_ID = "challengeId";
    @BindView(R.id.progressBar)
    LinearLayout progressBar;
    @BindView(R.id.layNetwork)
    LinearLayout layNetwork;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.layContent)
    LinearLayout layContent;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvID)
    TextView tvID;
    @BindView(R.id.tvDob)
    TextView tvDob;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvCountry)
    TextView tvCountry;
    @BindView(R.id.tvHeight)
    TextView tvHeight;
    @BindView(R.id.tvWeightValue)
    TextView tvWeightValue;
    @BindView(R.id.tvWeightStatus)
    TextView tvWeightStatus;
    @BindView(R.id.tvBMIValue)
    TextView tvBMIValue;
    @BindView(R.id.tvBMIStatus)
    TextView tvBMIStatus;
    @BindView(R.id.tvBodyValue)
    TextView tvBodyValue;
    @BindView(R.id.tvBodyStatus)
    TextView tvBodyStatus;
    @BindView(R.id.tvVisceralValue)
    TextView tvVisceralValue;
    @BindView(R.id.tvVisceralStatus)
    TextView tvVisceralStatus;
    @BindView(R.id.tvSkeletalValue)
    TextView tvSkeletalValue;
    @BindView(R.id.tvSkeletalStatus)
    TextView tvSkeletalStatus;
    @BindView(R.id.tvAgeValue)
    TextView tvAgeValue;
    @BindView(R.id.layFrontView)
    LinearLayout layFrontView;
    @BindView(R.id.ivFrontView)
    ImageView ivFrontView;
    @BindView(R.id.layBackView)
    LinearLayout layBackView;
    @BindView(R.id.ivBackView)
    ImageView ivBackView;
    @BindView(R.id.layRightView)
    LinearLayout layRightView;
    @BindView(R.id.ivRightView)
    ImageView ivRightView;
    @BindView(R.id.layLeftView)
    LinearLayout layLeftView;
    @BindView(R.id.ivLeftView)
    ImageView ivLeftView;
    @BindView(R.id.layVideo)
    LinearLayout layVideo;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.videoView)
    ImageView videoView;
    @BindView(R.id.layScreenShot)
    LinearLayout layScreenShot;
    @BindView(R.id.ivScreenShot)
    ImageView ivScreenShot;
    @BindView(R.id.btnConfirm)
    Button btnConfirm;

    private String challengeId;
    private UserViewModel userViewModel;
    private UserInfo userInfo;
    private ChallengeDetails challengeDetails;
    private MaterialDialog confirmDialog;
    private Function function;

    /**
     * Putting the id in the arguments rather than a field means the framework restores it when it
     * recreates the fragment.
     */
    public static Step4Fragment newInstance(String challengeId) {
        Step4Fragment fragment = new Step4Fragment();
        Bundle args = new Bundle();
        args.putString(CHALLENGE_ID, challengeId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments challengeId stays null, and that null is what onViewCreated passes to
        // the view model.
        if (getArguments() != null) {
            challengeId = getArguments().getString(CHALLENGE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_step4, container, false);
        // ButterKnife.bind assigns every @BindView field and click handler through
        // Step4Fragment_ViewBinding, so those fields are null until this call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        function = new Function(requireContext());

        // Each lookup reads the "BeFitApp" preferences and gets an empty string when the key is
        // absent.
        String token = EasyPreference.with(requireContext(), "BeFitApp").getString("token", "");
        String userId = EasyPreference.with(requireContext(), "BeFitApp").getString("userId", "");
        String deviceId = EasyPreference.with(requireContext(), "BeFitApp").getString("deviceId", "");
        String appVersion = EasyPreference.with(requireContext(), "BeFitApp").getString("appVersion", "");
        String language = EasyPreference.with(requireContext(), "BeFitApp").getString("language", "");

        // The view model is scoped to this fragment and holds the session values and challenge id
        // that both request methods later use, so these setters must run before either request.
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        userViewModel.setToken(token);
        userViewModel.setUserId(userId);
        userViewModel.setDeviceId(deviceId);
        userViewModel.setAppVersion(appVersion);
        userViewModel.setChallengeId(challengeId);
        userViewModel.setLanguage(language);
    }

    /**
     * Each label row is built as the resolved string resource plus ": " plus the raw value, for
     * example the R.string.age text followed by ": " and the user's age.
     */
    private void setupInfo(UserInfo info) {
        tvName.setText(requireContext().getString(R.string.name) + ": " + info.getUser_name());
        tvID.setText(requireContext().getString(R.string.ibo_id) + ": " + info.getUser_iboid());
        tvDob.setText(requireContext().getString(R.string.date_of_birth) + ": " + info.getUser_dob_display());
        tvAge.setText(requireContext().getString(R.string.age) + ": " + info.getUser_age());
        tvGender.setText(requireContext().getString(R.string.gender) + ": " + info.getUser_gender());
        tvEmail.setText(requireContext().getString(R.string.email) + ": " + info.getUser_email());
        tvState.setText(requireContext().getString(R.string.state) + ": " + info.getUser_location_state());
        tvCountry.setText(requireContext().getString(R.string.country) + ": " + info.getUser_location_country());
        tvHeight.setText(requireContext().getString(R.string.height_cm) + ": " + info.getHeight());

        // The metric rows show only the bare value and its status text, with no label prefix.
        tvWeightValue.setText(info.getWeight());
        tvWeightStatus.setText(info.getWeight_info());
        tvBMIValue.setText(info.getBmi());
        tvBMIStatus.setText(info.getBmi_info());
        tvBodyValue.setText(info.getBodyfat());
        tvBodyStatus.setText(info.getBodyfat_info());
        tvVisceralValue.setText(info.getVisceralfat());
        tvVisceralStatus.setText(info.getVisceralfat_info());
        tvSkeletalValue.setText(info.getSkeletalmuscle());
        tvSkeletalStatus.setText(info.getSkeletalmuscle_info());
        tvAgeValue.setText(info.getUser_age());

        // Each photo shows ic_add_photo while it loads and again if loading fails, so a missing
        // attachment still leaves an add-photo image in its slot.
        Glide.with(this)
                .load(info.getAttachment_view_front())
                .placeholder(R.drawable.ic_add_photo)
                .error(R.drawable.ic_add_photo)
                .into(ivFrontView);

        Glide.with(this)
                .load(info.getAttachment_view_back())
                .placeholder(R.drawable.ic_add_photo)
                .error(R.drawable.ic_add_photo)
                .into(ivBackView);

        Glide.with(this)
                .load(info.getAttachment_view_right())
                .placeholder(R.drawable.ic_add_photo)
                .error(R.drawable.ic_add_photo)
                .into(ivRightView);

        Glide.with(this)
                .load(info.getAttachment_view_left())
                .placeholder(R.drawable.ic_add_photo)
                .error(R.drawable.ic_add_photo)
                .into(ivLeftView);

        Glide.with(this)
                .load(info.getAttachment_view_screenshot())
                .placeholder(R.drawable.ic_add_photo)
                .error(R.drawable.ic_add_photo)
                .into(ivScreenShot);

        // A null or empty video URL hides videoView, which is the only view whose visibility is
        // toggled. A URL loads its thumbnail into ivVideo with ic_add_video as the placeholder.
        if (info.getAttachment_view_video() == null || info.getAttachment_view_video().equals("")) {
            videoView.setVisibility(View.GONE);
        } else {
            videoView.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(info.getAttachment_view_video())
                    .placeholder(R.drawable.ic_add_video)
                    .error(R.drawable.ic_add_video)
                    .into(ivVideo);
        }

        // Undoes the progress state and the disableView call that getUserResult applied before the
        // request.
        progressBar.setVisibility(View.GONE);
        enableView(layContent);
    }

    /**
     * Reached from the refresh link. It locks the content and then branches on the observed
     * result: connected with api_status above 0 fills the views; connected with a status of 0 or
     * below asks the host to show its token dialog and hides both layouts; not connected shows
     * layNetwork, whose tvRefresh calls this method again.
     */
    public void getUserResult() {
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);

        userViewModel.userProgressSummary().observe(this, userResult -> {

            if (userResult.getConnection()) {
                if (userResult.getApi_status() > 0) {
                    userInfo = userResult.getSummary_data();
                    setupInfo(userInfo);
                    // The progress bar and the enabled state were already restored inside
                    // setupInfo, so only the layout visibility changes here.
                    layContent.setVisibility(View.VISIBLE);
                    layNetwork.setVisibility(View.GONE);
                } else {
                    ((ChallengeStartInfoActivity) requireActivity()).showTokenDialog();
                    progressBar.setVisibility(View.GONE);
                    enableView(layContent);
                    layContent.setVisibility(View.GONE);
                    layNetwork.setVisibility(View.GONE);
                }
            } else {
                progressBar.setVisibility(View.GONE);
                enableView(layContent);
                layContent.setVisibility(View.GONE);
                layNetwork.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Reached only from the confirm button. On success it stores challengeDetails and hands it to
     * the host along with the redirect module. A redirect-login flag of 1 hides the content behind
     * the token dialog. Any other failure keeps the content and shows the server's message title
     * and description.
     */
    private void getChallengeResult() {
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);

        userViewModel.userProgressConfirm().observe(this, challengeResult -> {

            if (challengeResult.getConnection()) {

                if (challengeResult.getApi_status() > 0) {
                    challengeDetails = challengeResult.getChallenge_data();
                    progressBar.setVisibility(View.GONE);
                    enableView(layContent);
                    layContent.setVisibility(View.VISIBLE);
                    layNetwork.setVisibility(View.GONE);

                    // A successful status with no challenge data restores the screen but does not
                    // notify the host.
                    if (challengeDetails != null) {
                        ((ChallengeStartInfoActivity) requireActivity()).formSubmitted(challengeDetails, challengeResult.getRedirect_module());
                    }
                } else {

                    if (challengeResult.getRedirectLogin() == 1) {
                        layContent.setVisibility(View.GONE);
                        ((ChallengeStartInfoActivity) requireActivity()).showTokenDialog();
                    } else {
                        layContent.setVisibility(View.VISIBLE);

                        // The dialog only reports the message; OK just dismisses it and the user
                        // can press confirm again.
                        new MaterialDialog.Builder(requireActivity())
                                .title(challengeResult.getMsg_title())
                                .content(challengeResult.getMsg_desc())
                                .positiveText(R.string.ok)
                                .show();
                    }

                    // Both failure branches share this cleanup, so the progress bar and lock are
                    // cleared whether or not the token dialog was shown.
                    progressBar.setVisibility(View.GONE);
                    enableView(layContent);

                    layNetwork.setVisibility(View.GONE);
                }
            } else {
                progressBar.setVisibility(View.GONE);
                enableView(layContent);
                layContent.setVisibility(View.GONE);
                layNetwork.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * Recurses through nested groups and disables every leaf view. Alpha is set on each group
     * level, and nested alphas multiply when drawn, so a group two levels below layContent renders
     * at 0.5 × 0.5 = 0.25.
     */
    private static void disableView(ViewGroup layout) {
        layout.setEnabled(false);
        layout.setAlpha(0.5f);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableView((ViewGroup) child);
            } else {
                child.setEnabled(false);
            }
        }
    }

    /**
     * The mirror of disableView: it sets alpha back to 1.0 at every group level and enables every
     * descendant, including views that were disabled before the lock.
     */
    private static void enableView(ViewGroup layout) {
        layout.setEnabled(true);
        layout.setAlpha(1.0f);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                enableView((ViewGroup) child);
            } else {
                child.setEnabled(true);
            }
        }
    }

    /**
     * Each tap starts a new confirm request through getChallengeResult.
     */
    @OnClick(R.id.btnConfirm)
    public void confirm() {
        getChallengeResult();
    }

    /**
     * tvRefresh sits inside layNetwork, so this retry is reachable once a summary request has
     * found no connection.
     */
    @OnClick(R.id.tvRefresh)
    public void refresh() {
        getUserResult();
    }

    /**
     * ivBack and tvBack have no fields in this class; they exist only as click targets, and both
     * delegate to the host's back().
     */
    @OnClick({R.id.ivBack, R.id.tvBack})
    public void back() {
        ((ChallengeStartInfoActivity) requireActivity()).back();
    }

}
