/*
 * Collects a user's final challenge body measurements, prefilled from summary data, and submits
 * them through UserViewModel. The host must be ChallengeFinalInfoActivity, since every call to it
 * goes through a cast. The activity loads the data and reports back through startLoading,
 * showData, showTokenError or showError. While the user edits, BMI is recomputed from weight and
 * height. next() checks four required fields, stages all values on the view model and observes
 * userFinalProgress, whose result advances the activity's page, shows the token dialog, or shows
 * the network panel.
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvevel.R;
import com.lanvevel.activity.ui.challenge.ChallengeFinalInfoActivity;
import com.lanvevel.model.user.User;
import com.lanvevel.model.user.UserInfo;
import com.lanvevel.response.user.UserDetailsResult;
import com.lanvevel.response.user.UserInfoResult;
import com.lanvevel.utils.BMIUtils;
import com.lanvevel.utils.DecimalDigitsInputFilter;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.Function;
import com.lanvevel.viewmodel.UserViewModel;
import java.util.Locale;

public class Final1Fragment extends Fragment {

  /**
   * Argument key under which newInstance stores the challenge id.
   */
  private static final String CHALLENGE_ID = "challengeId";

  /**
   * Stays null when the fragment was created without arguments; it is passed on to the view model
   * either way.
   */
  private String challengeId;

  /**
   * Loading overlay; startLoading and userInitialProgress show it, and every result path hides it
   * again.
   */
  @BindView(R.id.progressBar)
  LinearLayout progressBar;
  @BindView(R.id.layContent)
  LinearLayout layContent;
  @BindView(R.id.layNetwork)
  LinearLayout layNetwork;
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

  @BindView(R.id.tvRefresh)
  TextView tvRefresh;

  private Function function;

  private User user;

  /**
   * Summary last passed to showData; it holds the values the form was filled with.
   */
  private UserInfo userInfo;

  private UserViewModel userViewModel;

  public Final1Fragment() {
    // Required empty public constructor
  }

  /**
   * The id goes into the arguments bundle rather than a field, so it is restored when the system
   * recreates the fragment, and onCreate reads it back.
   */
  public static Final1Fragment newInstance(String challengeId) {
    Final1Fragment fragment = new Final1Fragment();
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
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_final1, container, false);
    // Fills every @BindView field and wires the @OnClick methods to this view.
    ButterKnife.bind(this, v);
    return v;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    function = new Function(requireContext());
    // All settings come from the same preference store, each read with an empty default.
    String token = EasyPreference.with(requireContext(), "BeFitApp").getString(
        "token", "");
    String userId = EasyPreference.with(requireContext(), "BeFitApp").getString(
        "userId", "");
    String deviceId = EasyPreference.with(requireContext(), "BeFitApp").getString(
        "deviceId", "");
    String appVersion = EasyPreference.with(requireContext(), "BeFitApp").getString(
        "appVersion", "");
    String language = EasyPreference.with(requireContext(), "BeFitApp").getString(
        "language", "");
    // Scoped to this fragment, so the same view model, with the identifiers set below, outlives
    // configuration changes; these setters run before next() can start a request.
    userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
    userViewModel.setToken(token);
    userViewModel.setUserId(userId);
    userViewModel.setDeviceId(deviceId);
    userViewModel.setAppVersion(appVersion);
    userViewModel.setChallengeId(challengeId);
    userViewModel.setLanguage(language);

    // Loading is left to the activity, one second after the view exists, if it still hosts this
    // fragment then. refresh() calls the same method with true.
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (isAdded()) {
          ((ChallengeFinalInfoActivity) requireActivity()).getUserResult(false);
        }
      }
    }, 1000);
  }

  /**
   * Called by the activity; shows the progress bar and greys out the form until one of the show
   * methods ends loading.
   */
  public void startLoading() {
    progressBar.setVisibility(View.VISIBLE);
    disableView(layContent);
  }

  /**
   * setupInfo hides the progress bar and re-enables the form; userInfoResult must not be null.
   */
  public void showData(UserInfoResult userInfoResult) {
    userInfo = userInfoResult.getSummary_data();
    setupInfo(userInfo);
    layContent.setVisibility(View.VISIBLE);
    layNetwork.setVisibility(View.GONE);
  }

  /**
   * Both the content and network panels are hidden, leaving only the activity's token dialog.
   */
  public void showTokenError() {
    ((ChallengeFinalInfoActivity) requireActivity()).showTokenDialog();
    progressBar.setVisibility(View.GONE);
    enableView(layContent);
    layContent.setVisibility(View.GONE);
    layNetwork.setVisibility(View.GONE);
  }

  /**
   * Hides the form and shows the network panel, whose tvRefresh lets the user retry through
   * refresh().
   */
  public void showError() {
    progressBar.setVisibility(View.GONE);
    enableView(layContent);
    layContent.setVisibility(View.GONE);
    layNetwork.setVisibility(View.VISIBLE);
  }

  private void setupInfo(UserInfo userInfo) {

    progressBar.setVisibility(View.GONE);
    enableView(layContent);
    // Text is set before the filters and watchers are attached, so the prefilled values neither
    // run through the filters nor trigger a BMI recalculation.
    etHeight.setText(userInfo.getHeight());
    etWeight.setText(userInfo.getWeight());
    etBMI.setText(userInfo.getBmi());
    etBody.setText(userInfo.getBodyfat());
    etVisceral.setText(userInfo.getVisceralfat());
    etSkeletal.setText(userInfo.getSkeletalmuscle());
    etAge.setText(userInfo.getBiologicalage());

    // Age gets no decimal filter.
    etHeight.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(9, 1)});
    etWeight.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(9, 1)});
    etBMI.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(9, 1)});
    etBody.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(9, 1)});
    etVisceral.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(9, 1)});
    etSkeletal.setFilters(new InputFilter[] {new DecimalDigitsInputFilter(9, 1)});

    // Recalculate the BMI whenever weight or height changes
    etWeight.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Computes only when both fields have text; emptying either field leaves the last BMI in
        // place.
        if (etWeight.length() > 0 && etHeight.length() > 0) {
          double weight = Double.parseDouble(etWeight.getText().toString());
          double height = Double.parseDouble(etHeight.getText().toString());
          // Height is passed first, then weight.
          double bmi = BMIUtils.getInstance().calculateBMIMetric(height, weight);
          // Two decimals and a point in any locale, e.g. a BMI of 22.857 shows as 22.86.
          etBMI.setText(String.format(Locale.US, "%.2f",bmi));
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });


    etHeight.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Same computation as the weight watcher; writing etBMI fires neither watcher, since they
        // watch only weight and height.
        if (etWeight.length() > 0 && etHeight.length() > 0) {
          double weight = Double.parseDouble(etWeight.getText().toString());
          double height = Double.parseDouble(etHeight.getText().toString());
          double bmi = BMIUtils.getInstance().calculateBMIMetric(height, weight);
          etBMI.setText(String.format(Locale.US, "%.2f",bmi));
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }

  /**
   * Observed with the fragment as lifecycle owner, so results stop arriving once it is destroyed;
   * the form stays dimmed until a result comes in.
   */
  private void userInitialProgress() {
    progressBar.setVisibility(View.VISIBLE);
    disableView(layContent);
    userViewModel.userFinalProgress().observe(this, new Observer<UserDetailsResult>() {
      @Override
      public void onChanged(UserDetailsResult userDetailsResult) {

        // A failed connection shows the network panel; with a connection, a positive api_status
        // moves the activity to its next page and any other status shows the token dialog.
        if (userDetailsResult.getConnection()) {
          if (userDetailsResult.getApi_status() > 0) {
            ((ChallengeFinalInfoActivity) requireActivity()).nextPage();
            progressBar.setVisibility(View.GONE);
            enableView(layContent);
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
      }
    });
  }

  /**
   * Recurses into nested groups and disables the leaf views. Alpha is set on each group, so nested
   * groups compound: 0.5 on layContent and 0.5 on an inner group show the inner content at 0.25.
   */
  private static void disableView(ViewGroup layout) {
    layout.setEnabled(false);
    layout.setAlpha(0.5f);
    for (int i = 0; i < layout.getChildCount(); i++) {
      View child = layout.getChildAt(i);
      if (child instanceof ViewGroup)
        disableView((ViewGroup) child);
      else child.setEnabled(false);
    }
  }

  /**
   * Mirror of disableView, restoring the enabled state and full alpha at every level.
   */
  private static void enableView(ViewGroup layout) {
    layout.setEnabled(true);
    layout.setAlpha(1);
    for (int i = 0; i < layout.getChildCount(); i++) {
      View child = layout.getChildAt(i);
      if (child instanceof ViewGroup)
        enableView((ViewGroup) child);
      else child.setEnabled(true);
    }
  }

  /**
   * Checks weight, BMI, body fat and visceral fat in that order and stops at the first empty one
   * with a toast. Skeletal muscle and age may be empty, and height is used only for the BMI and is
   * not sent.
   */
  @OnClick(R.id.btnNext)
  public void next() {
    if (etWeight.getText().toString().isEmpty()) {
      Toast.makeText(requireContext(), R.string.insert_weight, Toast.LENGTH_SHORT).show();
      return;
    }

    if (etBMI.getText().toString().isEmpty()) {
      Toast.makeText(requireContext(), R.string.insert_bmi, Toast.LENGTH_SHORT).show();
      return;
    }

    if (etBody.getText().toString().isEmpty()) {
      Toast.makeText(requireContext(), R.string.insert_body_fat, Toast.LENGTH_SHORT).show();
      return;
    }

    if (etVisceral.getText().toString().isEmpty()) {
      Toast.makeText(requireContext(), R.string.insert_viseral, Toast.LENGTH_SHORT).show();
      return;
    }

    String weight = etWeight.getText().toString();
    String bmi = etBMI.getText().toString();
    String body = etBody.getText().toString();
    String visceral = etVisceral.getText().toString();
    String skeletal = etSkeletal.getText().toString();
    String age = etAge.getText().toString();

    // Values are staged on the view model before userInitialProgress starts the request.
    userViewModel.setWeight(weight);
    userViewModel.setBmi(bmi);
    userViewModel.setBodyfat(body);
    userViewModel.setVisceralfat(visceral);
    userViewModel.setSkeletalmuscle(skeletal);
    userViewModel.setBiologicalage(age);

    userInitialProgress();
  }

  /**
   * Asks the activity to reload with true, where the first load after view creation passes false.
   */
  @OnClick(R.id.tvRefresh)
  public void refresh() {
    ((ChallengeFinalInfoActivity) requireActivity()).getUserResult(true);
  }

  /**
   * Both back controls delegate to the activity's back().
   */
  @OnClick({R.id.ivBack, R.id.tvBack})
  public void back() {
    ((ChallengeFinalInfoActivity) requireActivity()).back();
  }

}
