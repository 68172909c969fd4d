/*
 * Collects a user's body measurements for a challenge and sends them through UserViewModel.
 * onViewCreated loads the stored session values into a fragment-scoped view model and makes the
 * height and weight fields recalculate BMI. After a short delay it asks the host
 * ChallengeStartInfoActivity to load the user summary. The host reports back through startLoading,
 * showData, showTokenError or showError, which switch among the progress overlay, the form in
 * layContent and the network panel in layNetwork. next checks the required fields, copies all
 * seven values into the view model and submits them, and on success the host moves to its next
 * page.
 */
package com.lanvevel.activity.ui.challenge.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvevel.R;
import com.lanvevel.activity.ui.challenge.ChallengeStartInfoActivity;
import com.lanvevel.model.user.User;
import com.lanvevel.model.user.UserInfo;
import com.lanvevel.response.user.UserInfoResult;
import com.lanvevel.utils.BMIUtils;
import com.lanvevel.utils.DecimalDigitsInputFilter;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.Function;
import com.lanvevel.viewmodel.UserViewModel;
import java.util.Locale;

public class Step2Fragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the challenge id and from which onCreate reads it
     * back.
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

    @BindView(R.id.etHeight)
    EditText etHeight;
    @BindView(R.id.etWeight)
    EditText etWeight;
    @BindView(R.id.etBMI)
    EditText etBMI;
    @BindView(R.id.etBody)
    EditText etBody;
    @BindView(R.id.etVisceral)
    EditText etVisceral;
    @BindView(R.id.etSkeletal)
    EditText etSkeletal;
    @BindView(R.id.etAge)
    EditText etAge;
    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Stays null when the fragment was created without arguments, and is passed to the view model
     * as it is in onViewCreated.
     */
    private String challengeId;

    private User user;
    private UserInfo userInfo;

    /**
     * Scoped to this fragment; it holds the session values set in onViewCreated and the
     * measurements that next sets before userInitialProgress runs.
     */
    private UserViewModel userViewModel;
    private Function function;

    public Step2Fragment() {
        // Required empty public constructor
    }

    /**
     * Use this instead of the empty constructor so onCreate can find the challenge id; arguments
     * set this way are restored when the system recreates the fragment.
     */
    public static Step2Fragment newInstance(String challengeId) {
        Step2Fragment fragment = new Step2Fragment();
        Bundle args = new Bundle();
        args.putString(CHALLENGE_ID, challengeId);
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
        View view = inflater.inflate(R.layout.fragment_step2, container, false);
        // Fills the @BindView fields and click handlers through Step2Fragment_ViewBinding; every
        // later method assumes these fields are set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        function = new Function(requireContext());
        // Each read supplies an empty string as the default when the key has not been stored.
        String token = EasyPreference.with(requireContext(), "BeFitApp").getString("token", "");
        String userId = EasyPreference.with(requireContext(), "BeFitApp").getString("userId", "");
        String deviceId = EasyPreference.with(requireContext(), "BeFitApp").getString("deviceId", "");
        String appVersion = EasyPreference.with(requireContext(), "BeFitApp").getString("appVersion", "");
        String language = EasyPreference.with(requireContext(), "BeFitApp").getString("language", "");
        // ViewModelProviders.of(this) keeps one UserViewModel per fragment, so the values set here
        // are still there when next submits.
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        userViewModel.setToken(token);
        userViewModel.setUserId(userId);
        userViewModel.setDeviceId(deviceId);
        userViewModel.setAppVersion(appVersion);
        userViewModel.setChallengeId(challengeId);
        userViewModel.setLanguage(language);
        // Both watchers run the same calculation, so changing either height or weight refreshes
        // etBMI and replaces any BMI typed by hand.
        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Calculates only when both fields have text; clearing either one leaves the last
                // BMI on screen.
                if (etWeight.length() > 0 && etHeight.length() > 0) {
                    double weight = Double.parseDouble(etWeight.getText().toString());
                    double height = Double.parseDouble(etHeight.getText().toString());
                    double bmi = BMIUtils.getInstance().calculateBMIMetric(height, weight);
                    // Uses two decimals and a point, whatever the device's locale. For example, a
                    // BMI of 22.857 shows as 22.86.
                    etBMI.setText(String.format(Locale.US, "%.2f", bmi));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Mirrors the weight watcher, so editing height recalculates BMI with the current weight.
        etHeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (etWeight.length() > 0 && etHeight.length() > 0) {
                    double weight = Double.parseDouble(etWeight.getText().toString());
                    double height = Double.parseDouble(etHeight.getText().toString());
                    double bmi = BMIUtils.getInstance().calculateBMIMetric(height, weight);
                    etBMI.setText(String.format(Locale.US, "%.2f", bmi));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // setFilters replaces any filters the layout declared on these fields. Age keeps whatever
        // the layout gives it.
        etHeight.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(9, 1)});
        etWeight.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(9, 1)});
        etBMI.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(9, 1)});
        etBody.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(9, 1)});
        etVisceral.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(9, 1)});
        etSkeletal.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(9, 1)});
        // After 1000 ms, asks the host to load the user summary with false. Refresh passes true
        // instead. A fragment that is no longer attached by then asks nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    ((ChallengeStartInfoActivity) requireActivity()).getUserResult(false);
                }
            }
        }, 1000);
    }

    /**
     * Shows the progress overlay and dims and disables the form; showData (through setupInfo),
     * showTokenError and showError each turn the overlay off again.
     */
    public void startLoading() {
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);
    }

    /**
     * Takes the summary out of the host's result, fills the form through setupInfo and shows the
     * form in place of the network panel.
     */
    public void showData(UserInfoResult result) {
        userInfo = result.getSummary_data();
        setupInfo(userInfo);
        layContent.setVisibility(View.VISIBLE);
        layNetwork.setVisibility(View.GONE);
    }

    /**
     * Hides both the form and the network panel, so the host's token dialog is the only thing left
     * to act on.
     */
    public void showTokenError() {
        ((ChallengeStartInfoActivity) requireActivity()).showTokenDialog();
        progressBar.setVisibility(View.GONE);
        enableView(layContent);
        layContent.setVisibility(View.GONE);
        layNetwork.setVisibility(View.GONE);
    }

    /**
     * Re-enables the form while hiding it, so it is usable when shown again, and shows the network
     * panel, whose refresh link calls refresh.
     */
    public void showError() {
        progressBar.setVisibility(View.GONE);
        enableView(layContent);
        layContent.setVisibility(View.GONE);
        layNetwork.setVisibility(View.VISIBLE);
    }

    private void getUserResult() {
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);
        userViewModel.userProgressSummary().observe(this, result -> {
            if (result.getConnection()) {
                if (result.getApi_status() > 0) {
                    userInfo = result.getSummary_data();
                    setupInfo(userInfo);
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
     * Weight and height are set first, which fires the BMI watchers; etBMI is set right after, so
     * the stored BMI replaces the computed one.
     */
    private void setupInfo(UserInfo info) {
        progressBar.setVisibility(View.GONE);
        enableView(layContent);
        etWeight.setText(info.getWeight());
        etHeight.setText(info.getHeight());
        etBMI.setText(info.getBmi());
        etBody.setText(info.getBodyfat());
        etVisceral.setText(info.getVisceralfat());
        etSkeletal.setText(info.getSkeletalmuscle());
        etAge.setText(info.getBiologicalage());
    }

    /**
     * Submits the measurements that next placed in the view model. With a connection and an
     * api_status above zero, the host moves to its next page; a zero or negative status opens the
     * token dialog; no connection shows the network panel.
     */
    private void userInitialProgress() {
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);
        userViewModel.userInitialProgress().observe(this, result -> {
            if (result.getConnection()) {
                if (result.getApi_status() > 0) {
                    ((ChallengeStartInfoActivity) requireActivity()).nextPage();
                    progressBar.setVisibility(View.GONE);
                    enableView(layContent);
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
     * Disables layout and every view inside it, recursively. Alpha is set on each nested group
     * too, so the fades multiply: a group one level inside layContent draws at 0.5 × 0.5 = 0.25.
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
     * Reverses disableView level by level, returning every group to full alpha and enabling every
     * view, including any view that started out disabled.
     */
    private static void enableView(ViewGroup layout) {
        layout.setEnabled(true);
        layout.setAlpha(1f);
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
     * Checks height, weight, BMI, body fat and visceral fat in that order and shows a toast only
     * for the first empty one; for example, with height and weight both empty, only the height
     * message appears. Skeletal muscle and biological age are not required and are sent even when
     * empty.
     */
    @OnClick(R.id.btnNext)
    public void next() {
        if (etHeight.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), R.string.insert_height, Toast.LENGTH_SHORT).show();
        } else if (etWeight.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), R.string.insert_weight, Toast.LENGTH_SHORT).show();
        } else if (etBMI.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), R.string.insert_bmi, Toast.LENGTH_SHORT).show();
        } else if (etBody.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), R.string.insert_body_fat, Toast.LENGTH_SHORT).show();
        } else if (etVisceral.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), R.string.insert_viseral, Toast.LENGTH_SHORT).show();
        } else {
            String weight = etWeight.getText().toString();
            String height = etHeight.getText().toString();
            String bmi = etBMI.getText().toString();
            String bodyFat = etBody.getText().toString();
            String visceralFat = etVisceral.getText().toString();
            String skeletalMuscle = etSkeletal.getText().toString();
            String bioAge = etAge.getText().toString();
            userViewModel.setWeight(weight);
            userViewModel.setHeight(height);
            userViewModel.setBmi(bmi);
            userViewModel.setBodyfat(bodyFat);
            userViewModel.setVisceralfat(visceralFat);
            userViewModel.setSkeletalmuscle(skeletalMuscle);
            userViewModel.setBiologicalage(bioAge);
            userInitialProgress();
        }
    }

    /**
     * Asks the host to reload the summary with true, whereas the delayed first load passes false.
     */
    @OnClick(R.id.tvRefresh)
    public void refresh() {
        ((ChallengeStartInfoActivity) requireActivity()).getUserResult(true);
    }

    /**
     * Bound to both ivBack and tvBack; what going back does is left to the host.
     */
    @OnClick({R.id.ivBack, R.id.tvBack})
    public void back() {
        ((ChallengeStartInfoActivity) requireActivity()).back();
    }
}
