/*
 * Shows a read-only summary of the user's final challenge entry and submits it on confirmation.
 * The factory stores the challenge id in the arguments, onCreate reads it back, onCreateView
 * inflates and binds the layout, and onViewCreated loads session values from preferences into a
 * UserViewModel. getUserResult and confirm both rely on that view model, so these steps must come
 * first. getUserResult fetches the summary and fills the labels, images and story through
 * setupInfo. confirm sends the confirmation and hands success to the hosting
 * ChallengeFinalInfoActivity, and while either request runs the content is dimmed and disabled
 * with the progress layout shown.
 */
package com.lanvevel.activity.ui.challenge.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.lanvevel.activity.ui.challenge.ChallengeFinalInfoActivity;
import com.lanvevel.model.challenge.ChallengeDetails;
import com.lanvevel.model.user.UserInfo;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.Function;
import com.lanvevel.viewmodel.UserViewModel;
import com.bumptech.glide.Glide;
import com.google.android.material.textfield.TextInputEditText;

public class Final3Fragment extends Fragment {
    /**
     * Argument key shared by newInstance and onCreate.
     */
    private static final String CHALLENGE_ID = "challengeId";

    /**
     * Stays null when the fragment has no arguments, and is passed to the view model as it is.
     */
    private String challengeId;
    private UserViewModel userViewModel;

    @BindView(R.id.layNetwork)
    LinearLayout layNetwork;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.layContent)
    LinearLayout layContent;
    @BindView(R.id.progressBar)
    LinearLayout progressBar;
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
    @BindView(R.id.tvWeightStatus)
    TextView tvWeightStatus;
    @BindView(R.id.tvWeightValue)
    TextView tvWeightValue;
    @BindView(R.id.tvBMIStatus)
    TextView tvBMIStatus;
    @BindView(R.id.tvBMIValue)
    TextView tvBMIValue;
    @BindView(R.id.tvBodyStatus)
    TextView tvBodyStatus;
    @BindView(R.id.tvBodyValue)
    TextView tvBodyValue;
    @BindView(R.id.tvVisceralStatus)
    TextView tvVisceralStatus;
    @BindView(R.id.tvVisceralValue)
    TextView tvVisceralValue;
    @BindView(R.id.tvSkeletalStatus)
    TextView tvSkeletalStatus;
    @BindView(R.id.tvSkeletalValue)
    TextView tvSkeletalValue;
    @BindView(R.id.tvAgeValue)
    TextView tvAgeValue;

    @BindView(R.id.ivFrontView)
    ImageView ivFrontView;
    @BindView(R.id.ivBackView)
    ImageView ivBackView;
    @BindView(R.id.ivRightView)
    ImageView ivRightView;
    @BindView(R.id.ivLeftView)
    ImageView ivLeftView;
    @BindView(R.id.ivVideo)
    ImageView ivVideo;

    @BindView(R.id.videoView)
    ImageView videoView;

    @BindView(R.id.etStory)
    TextInputEditText etStory;

    /**
     * Holds the last summary received; each successful getUserResult replaces it.
     */
    private UserInfo userInfo;
    private ChallengeDetails challengeDetails;
    private MaterialDialog confirmDialog;

    private Function function;

    /**
     * Use this instead of the constructor so the id is kept in the arguments when the fragment is
     * re-created.
     */
    public static Final3Fragment newInstance(String challengeId) {
        Bundle args = new Bundle();
        args.putString(CHALLENGE_ID, challengeId);
        Final3Fragment fragment = new Final3Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            challengeId = getArguments().getString(CHALLENGE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_final3, container, false);
        // Binding fills the @BindView fields and hooks up the @OnClick methods. Any access to
        // those fields before this point finds null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        function = new Function(requireContext());

        // Each value falls back to an empty string when it was never stored, so the view model
        // gets empty strings rather than null.
        String token = EasyPreference.with(requireContext(), "BeFitApp").getString("token", "");
        String userId = EasyPreference.with(requireContext(), "BeFitApp").getString("userId", "");
        String deviceId = EasyPreference.with(requireContext(), "BeFitApp").getString("deviceId", "");
        String appVersion = EasyPreference.with(requireContext(), "BeFitApp").getString("appVersion", "");
        String language = EasyPreference.with(requireContext(), "BeFitApp").getString("language", "");

        // The view model is scoped to this fragment, so it survives configuration changes but
        // belongs to this fragment alone.
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        userViewModel.setToken(token);
        userViewModel.setUserId(userId);
        userViewModel.setDeviceId(deviceId);
        userViewModel.setAppVersion(appVersion);
        userViewModel.setChallengeId(challengeId);
        userViewModel.setLanguage(language);
    }

    /**
     * Builds each profile line from a localized label, a colon and the value; for example, the age
     * label with age 30 gives "Age: 30". The measurement rows take their value and status text
     * straight from the summary. Each photo shows the add-photo drawable while loading and after a
     * failed load.
     */
    private void setupInfo(UserInfo userInfo) {
        tvName.setText((requireContext().getString(R.string.name) + ": " + userInfo.getUser_name()));
        tvID.setText((requireContext().getString(R.string.ibo_id) + ": " + userInfo.getUser_iboid()));
        tvDob.setText((requireContext().getString(R.string.date_of_birth) + ": " + userInfo.getUser_dob_display()));
        tvAge.setText((requireContext().getString(R.string.age) + ": " + userInfo.getUser_age()));
        tvGender.setText((requireContext().getString(R.string.gender) + ": " + userInfo.getUser_gender()));
        tvEmail.setText((requireContext().getString(R.string.email) + ": " + userInfo.getUser_email()));
        tvState.setText((requireContext().getString(R.string.state) + ": " + userInfo.getUser_location_state()));
        tvCountry.setText((requireContext().getString(R.string.country) + ": " + userInfo.getUser_location_country()));
        tvHeight.setText((requireContext().getString(R.string.height_cm) + ": " + userInfo.getHeight()));

        tvWeightValue.setText(userInfo.getWeight());
        tvWeightStatus.setText(userInfo.getWeight_info());
        tvBMIValue.setText(userInfo.getBmi());
        tvBMIStatus.setText(userInfo.getBmi_info());
        tvBodyValue.setText(userInfo.getBodyfat());
        tvBodyStatus.setText(userInfo.getBodyfat_info());
        tvVisceralValue.setText(userInfo.getVisceralfat());
        tvVisceralStatus.setText(userInfo.getVisceralfat_info());
        tvSkeletalValue.setText(userInfo.getSkeletalmuscle());
        tvSkeletalStatus.setText(userInfo.getSkeletalmuscle_info());
        // The age appears twice: once in the labelled profile line and once on its own in the
        // measurement rows.
        tvAgeValue.setText(userInfo.getUser_age());

        Glide.with(this)
                .load(userInfo.getAttachment_view_front())
                .placeholder(R.drawable.ic_add_photo)
                .error(R.drawable.ic_add_photo)
                .into(ivFrontView);

        Glide.with(this)
                .load(userInfo.getAttachment_view_back())
                .placeholder(R.drawable.ic_add_photo)
                .error(R.drawable.ic_add_photo)
                .into(ivBackView);

        Glide.with(this)
                .load(userInfo.getAttachment_view_right())
                .placeholder(R.drawable.ic_add_photo)
                .error(R.drawable.ic_add_photo)
                .into(ivRightView);

        Glide.with(this)
                .load(userInfo.getAttachment_view_left())
                .placeholder(R.drawable.ic_add_photo)
                .error(R.drawable.ic_add_photo)
                .into(ivLeftView);

        etStory.setText(userInfo.getJourney_story());

        // The video row is shown only for a non-null, non-empty video attachment. Otherwise the
        // whole videoView is hidden and ivVideo is left untouched.
        if (userInfo.getAttachment_view_video() != null && !userInfo.getAttachment_view_video().equals("")) {
            videoView.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(userInfo.getAttachment_view_video())
                    .placeholder(R.drawable.ic_add_video)
                    .error(R.drawable.ic_add_video)
                    .into(ivVideo);
        } else {
            videoView.setVisibility(View.GONE);
        }

        // Ends the loading state started by getUserResult, so the content becomes usable again
        // only after every field is filled.
        progressBar.setVisibility(View.GONE);
        enableView(layContent);
    }

    /**
     * There are three outcomes. A connection with a positive api_status fills the summary. A
     * connection with a zero or negative status asks the host activity for its token dialog and
     * hides both the content and network layouts. No connection hides the content and shows the
     * network layout, whose refresh text calls this method again.
     */
    public void getUserResult() {
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);
        // Observing with the fragment as lifecycle owner means results are delivered only while
        // the fragment is at least started.
        userViewModel.userFinalProgressSummary().observe(this, userResult -> {
            if (userResult.getConnection()) {
                if (userResult.getApi_status() > 0) {
                    userInfo = userResult.getSummary_data();
                    // setupInfo hides the progress layout and re-enables the content itself, which
                    // is why this branch does not.
                    setupInfo(userInfo);

                    layContent.setVisibility(View.VISIBLE);
                    layNetwork.setVisibility(View.GONE);
                } else {
                    ((ChallengeFinalInfoActivity) requireActivity()).showTokenDialog();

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
     * Sends the confirmation and sorts the reply like getUserResult, with two differences. On
     * success the host is told the form was submitted only when challenge data came back. On an
     * API failure, redirectLogin equal to 1 shows the token dialog with the content hidden; any
     * other value shows the server's title and description in a dialog and keeps the content
     * visible.
     */
    private void getChallengeResult(){
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);
        userViewModel.userFinalConfirm().observe(this, challengeResult -> {
            if(challengeResult.getConnection()){
                if (challengeResult.getApi_status()>0){
                    challengeDetails = challengeResult.getChallenge_data();

                    progressBar.setVisibility(View.GONE);
                    enableView(layContent);
                    layContent.setVisibility(View.VISIBLE);
                    layNetwork.setVisibility(View.GONE);
                    if(challengeDetails != null){
                        ((ChallengeFinalInfoActivity) requireActivity()).formSubmitted();
                    }
                }else{
                    if (challengeResult.getRedirectLogin() == 1){
                        layContent.setVisibility(View.GONE);
                        ((ChallengeFinalInfoActivity) requireActivity()).showTokenDialog();
                    }else{
                        layContent.setVisibility(View.VISIBLE);
                        new MaterialDialog.Builder(requireActivity())
                                .title(challengeResult.getMsg_title())
                                .content(challengeResult.getMsg_desc())
                                .positiveText(R.string.ok)
                                .show();
                    }

                    // Both failure branches end by clearing the loading state, so the user can try
                    // to confirm again.
                    progressBar.setVisibility(View.GONE);
                    enableView(layContent);
                    layNetwork.setVisibility(View.GONE);
                }
            }else{
                progressBar.setVisibility(View.GONE);
                enableView(layContent);
                layContent.setVisibility(View.GONE);
                layNetwork.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Walks the whole view tree: every descendant is disabled, but only groups are set to 0.5
     * alpha. Alpha compounds through nesting, so a leaf inside a group one level below layContent
     * draws at 0.5 × 0.5 = 0.25 opacity.
     */
    private static void disableView(ViewGroup viewGroup) {
        viewGroup.setEnabled(false);
        viewGroup.setAlpha(0.5f);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableView((ViewGroup) child);
            } else {
                child.setEnabled(false);
            }
        }
    }

    /**
     * Undoes disableView by enabling every descendant and resetting every group to full alpha.
     * Views that were disabled or translucent before disableView come back enabled and opaque.
     */
    private static void enableView(ViewGroup viewGroup) {
        viewGroup.setEnabled(true);
        viewGroup.setAlpha(1f);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                enableView((ViewGroup) child);
            } else {
                child.setEnabled(true);
            }
        }
    }

    /**
     * Each tap starts a confirmation request through getChallengeResult.
     */
    @OnClick(R.id.btnConfirm)
    public void confirm(){
        getChallengeResult();
    }

    @OnClick(R.id.tvRefresh)
    public void refresh() {
        getUserResult();
    }

    /**
     * Both back controls defer to the host activity. requireActivity throws if the fragment is
     * detached, and the cast requires the host to be a ChallengeFinalInfoActivity.
     */
    @OnClick({R.id.ivBack,R.id.tvBack})
    public void back(){
        ((ChallengeFinalInfoActivity)requireActivity()).back();
    }
}
