/*
 * Shows a user's challenge profile as an editable form inside ChallengeStartInfoActivity and saves
 * it before that activity moves to its next page. onViewCreated copies stored credentials from the
 * "BeFitApp" preferences into a fragment-scoped UserViewModel. getUserResult then fetches the
 * user, and populateUser fills the form. The date and gender dialogs write into the form fields
 * and into the shared dayString, monthString, yearString and dateString state. next validates the
 * text fields, copies them into the view model and calls updateUserResult. On success,
 * updateUserResult calls the activity's nextPage. During each request, disableView and enableView
 * dim and lock the form.
 */
package com.lanvevel.activity.ui.challenge.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.ui.challenge.ChallengeStartInfoActivity;
import com.lanvevel.model.user.User;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.Function;
import com.lanvevel.viewmodel.UserViewModel;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.ybq.android.spinkit.style.Circle;
import com.hbb20.CountryCodePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Step1Fragment extends Fragment {

    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.layNetwork)
    LinearLayout layNetwork;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.layContent)
    LinearLayout layContent;
    @BindView(R.id.etID)
    EditText etID;
    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etDob)
    EditText etDob;
    @BindView(R.id.etAge)
    EditText etAge;
    @BindView(R.id.etGender)
    EditText etGender;
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etState)
    EditText etState;
    @BindView(R.id.etCountry)
    EditText etCountry;
    @BindView(R.id.tvOwner)
    TextView tvOwner;
    @BindView(R.id.swOwner)
    SwitchCompat swOwner;
    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String CHALLENGE_ID = "challengeId";

    private String challengeId;
    private Function function;
    private UserViewModel userViewModel;
    /**
     * listGenderType and listGender are filled by setupGender with the same entries in the same
     * order. gender() shows one and reads the other at the same index, so the two must stay
     * aligned.
     */
    private List<String> listGenderType = new ArrayList<>();
    private ArrayList<String> listGender = new ArrayList<>();
    /**
     * setupCountry fills listCountryName and listCountry with the same entries in the same order.
     */
    private List<String> listCountryName = new ArrayList<>();
    private ArrayList<String> listCountry = new ArrayList<>();
    private MaterialDialog dateDialog;
    private TextView tvDateClose;
    private SingleDateAndTimePicker datePicker;
    private Button btnSelect;
    /**
     * Zero-padded date parts shared by populateUser and the date dialog's select button. Both then
     * pass them to getAge as parsed ints.
     */
    private String dayString, monthString, yearString;
    private String gender, country;
    /**
     * Date of birth as dd-MM-yyyy, taken from the server or from the picker. While it is empty,
     * openDateDialog does not preset the picker.
     */
    private String dateString = "";
    /**
     * Guards getUserResult so only one fetch starts until refresh clears it. The field lives on
     * the fragment instance rather than the view, so a second onViewCreated on the same instance
     * skips the fetch. In that case only the ID and name are restored from user.
     */
    private boolean isLoaded = false;

    /**
     * Last user returned by either request. It stays null until a response with a positive api
     * status arrives.
     */
    private User user;

    public Step1Fragment() {
        // Required empty public constructor
    }

    /**
     * @return A new instance of fragment Step1Fragment.
     */
    public static Step1Fragment newInstance(String challengeId) {
        Step1Fragment fragment = new Step1Fragment();
        Bundle bundle = new Bundle();
        // Arguments are stored in a Bundle so that challengeId is restored when the system
        // recreates the fragment through the empty constructor.
        bundle.putString(CHALLENGE_ID, challengeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, challengeId stays null, and that null is what gets passed to the view
        // model.
        if (getArguments() != null) {
            challengeId = getArguments().getString(CHALLENGE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_step1, container, false);
        // Binding must happen here because onViewCreated, which runs next, already uses
        // progressBar and the other bound views.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        function = new Function(requireContext());
        // A key that is missing from preferences yields an empty string, which the view model
        // receives as is.
        String token = EasyPreference.with(requireContext(), "BeFitApp").getString("token", "");
        String userId = EasyPreference.with(requireContext(), "BeFitApp").getString("userId", "");
        String deviceId = EasyPreference.with(requireContext(), "BeFitApp").getString("deviceId", "");
        String appVersion = EasyPreference.with(requireContext(), "BeFitApp").getString("appVersion", "");
        String language = EasyPreference.with(requireContext(), "BeFitApp").getString("language", "");
        // ViewModelProviders.of(this) scopes the model to this fragment, so its state survives
        // configuration changes of the fragment.
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        userViewModel.setToken(token);
        userViewModel.setUserId(userId);
        userViewModel.setDeviceId(deviceId);
        userViewModel.setAppVersion(appVersion);
        userViewModel.setLanguage(language);
        userViewModel.setChallengeId(challengeId);
        // The spin-kit Circle drawable replaces the default indeterminate animation of the
        // progress bar.
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);
        setupCountry();
        setupGender();
        // The dialog is built once per view. openDateDialog reuses its custom view and re-attaches
        // the listeners on every show.
        dateDialog = new MaterialDialog.Builder(requireContext()).customView(R.layout.dialog_date, false).build();
        // user is non-null only if a request already succeeded on this instance, for example after
        // the view was recreated.
        if (user != null) {
            etID.setText(user.getUser_iboid());
            etName.setText(user.getName());
        }
        getUserResult();
    }

    /**
     * Starts the profile fetch with the progress bar shown and the form disabled. The response
     * then takes one of three branches. With a connection and a positive api status, the form is
     * filled and shown, and populateUser ends the loading state. With a connection but a status of
     * zero or less, the activity's token dialog opens and both the form and the network panel are
     * hidden. Without a connection, the network panel is shown instead of the form.
     */
    private void getUserResult() {
        if (isLoaded)
            return;

        isLoaded = true;
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);
        userViewModel.setChallengeId(challengeId);
        // LiveData delivers the result on the main thread, and only while this fragment's
        // lifecycle is at least started, so the views can be changed directly.
        userViewModel.userDetailsChallenge().observe(this, userResult -> {
            if (userResult.getConnection()) {
                if (userResult.getApi_status() > 0) {
                    user = userResult.getChallenge_user_data();
                    populateUser(user);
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
     * Sends the values that next placed on the view model and handles the response with the same
     * three branches as getUserResult. The difference is that success stores the returned user and
     * asks the activity for the next page rather than refilling the form.
     */
    private void updateUserResult() {
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);
        userViewModel.updateUserDetailsChallenge().observe(this, userResult -> {
            if (userResult.getConnection()) {
                if (userResult.getApi_status() > 0) {
                    user = userResult.getChallenge_user_data();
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
     * Parses the server dob as dd-MM-yyyy and splits it into day, month and year strings, which it
     * turns into an age. It then copies every profile field into the form and re-enables it. For a
     * dob of day 5, month 3, it gives dayString "05" and monthString "03", and getAge receives the
     * numbers 5 and 3.
     */
    private void populateUser(User user) {
        if (user != null) {
            dateString = user.getDob();
            try {
                // SimpleDateFormat is lenient by default, so an out-of-range day rolls over. For
                // example, "32-01-2000" parses as the first of February.
                Date date = new SimpleDateFormat("dd-MM-yyyy").parse(dateString);
                SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
                SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
                SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                dayString = dayFormat.format(date);
                monthString = monthFormat.format(date);
                yearString = yearFormat.format(date);

                if (monthString.length() == 1) {
                    monthString = "0" + monthString;
                }

                if (dayString.length() == 1) {
                    dayString = "0" + dayString;
                }

                String age = getAge(Integer.parseInt(yearString), Integer.parseInt(monthString), Integer.parseInt(dayString));
                etAge.setText(age);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            etID.setText(user.getUser_iboid());
            etName.setText(user.getName());
            etDob.setText(dateString);
            etGender.setText(user.getGender());
            etEmail.setText(user.getEmail());
            // An empty country code selects phone code 60 in the picker. Any other value is parsed
            // as an integer phone code.
            if (user.getContact_number_countrycode().isEmpty()) {
                ccp.setCountryForPhoneCode(60);
            } else {
                ccp.setCountryForPhoneCode(Integer.parseInt(user.getContact_number_countrycode()));
            }
            etPhone.setText(user.getContact_number());
            etState.setText(user.getState());
            etCountry.setText(user.getCountry());
            // The switch state is set before the listener below is attached, and the label is set
            // directly, so loading does not depend on the listener.
            swOwner.setChecked(user.getAccount_owner());
            if (swOwner.isChecked()) {
                tvOwner.setText(requireContext().getString(R.string.account_owner_yes));
            } else {
                tvOwner.setText(requireContext().getString(R.string.account_owner_no));
            }
            swOwner.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // isPressed is true only for user touches. A later programmatic setChecked,
                    // such as one from a repeated populateUser, therefore leaves the label to the
                    // code above.
                    if (buttonView.isPressed()) {
                        if (isChecked) {
                            tvOwner.setText(requireContext().getString(R.string.account_owner_yes));
                        } else {
                            tvOwner.setText(requireContext().getString(R.string.account_owner_no));
                        }
                    }
                }
            });
            // The successful fetch ends its loading state here rather than in getUserResult's
            // callback.
            progressBar.setVisibility(View.GONE);
            enableView(layContent);
        }
    }

    /**
     * Both lists are cleared first so that a repeated onViewCreated does not append duplicate
     * entries.
     */
    private void setupGender() {
        listGender.clear();
        listGenderType.clear();
        listGender.add("Male");
        listGender.add("Female");
        for (String gender_ : listGender) {
            listGenderType.add(gender_);
        }
    }

    /**
     * Clears and refills the country lists in the same order, for the same reason as setupGender.
     */
    private void setupCountry() {
        listCountry.clear();
        listCountryName.clear();
        listCountry.add("Malaysia");
        listCountry.add("Others");
        for (String x : listCountry) {
            listCountryName.add(x);
        }
    }

    /* returns the age in years for the given date (month 1-12), or 0 if it is not positive */
    private String getAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        // Calendar months are zero-based, so the 1-12 month is shifted down by one.
        dob.set(year, month - 1, day);
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);
        // Subtracts one year when this year's birthday has not yet arrived. For a birth month 6,
        // day 20, and today month 6, day 10 thirty years later, 30 becomes 29.
        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A date later than today gives a negative difference, which is clamped to 0. next() then
        // rejects that age with age_zero.
        return (age > 0) ? Integer.toString(age) : Integer.toString(0);
    }

    /**
     * Recursively disables every leaf view and nested group. Alpha is set at each level, and
     * Android multiplies alpha down the tree, so a nested group appears at 0.25 rather than 0.5.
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
     * Enables every descendant and resets each alpha to 1, whatever its state was before
     * disableView ran. A view that must stay disabled has to be disabled again after this call.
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
     * Fetches the dialog's views on each call, blocks future dates in the picker and presets the
     * last dob if there is one. The select button writes the chosen date to etDob, etAge and the
     * shared date fields.
     */
    @OnClick(R.id.etDob)
    public void openDateDialog() {
        View v = dateDialog.getCustomView();
        tvDateClose = v.findViewById(R.id.tvDateClose);
        datePicker = v.findViewById(R.id.datePicker);
        btnSelect = v.findViewById(R.id.btnSelect);
        datePicker.setMustBeOnFuture(false);
        datePicker.setMaxDate(Calendar.getInstance().getTime());
        // The isShowing check keeps a repeated tap on etDob from re-showing the dialog and
        // re-attaching its listeners.
        if (!dateDialog.isShowing()) {
            dateDialog.show();
            if (!dateString.equals("")) {
                try {
                    Date date = new SimpleDateFormat("dd-MM-yyyy").parse(dateString);
                    datePicker.setDefaultDate(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            btnSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A date after the current moment is ignored, and the dialog stays open.
                    if (!datePicker.getDate().after(Calendar.getInstance().getTime())) {
                        SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
                        SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
                        SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
                        dayString = dayFormat.format(datePicker.getDate());
                        monthString = monthFormat.format(datePicker.getDate());
                        yearString = yearFormat.format(datePicker.getDate());

                        if (monthString.length() == 1) {
                            monthString = "0" + monthString;
                        }

                        if (dayString.length() == 1) {
                            dayString = "0" + dayString;
                        }

                        etDob.setText(dayString + "-" + monthString + "-" + yearString);
                        String age = getAge(Integer.parseInt(yearString), Integer.parseInt(monthString), Integer.parseInt(dayString));
                        etAge.setText(age);
                        // dateString uses the same dd-MM-yyyy format that populateUser and the
                        // dialog's preset parse.
                        dateString = dayString + "-" + monthString + "-" + yearString;
                        dateDialog.dismiss();
                    }
                }
            });

            tvDateClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dateDialog.dismiss();
                }
            });
        }
    }

    /**
     * Lists listGenderType in a dialog. The chosen index selects the stored gender and the
     * displayed text.
     */
    @OnClick(R.id.etGender)
    public void gender() {
        new MaterialDialog.Builder(requireContext())
                .title("Gender")
                .items(listGenderType)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                        // gender keeps the chosen value, but next() sends the text of etGender
                        // instead.
                        gender = listGender.get(position);
                        etGender.setText(listGenderType.get(position));
                    }
                })
                .show();
    }

    /**
     * Runs the checks in the order written and stops at the first failure, so only one toast is
     * shown. For example, with both the name and the email empty, only insert_name appears. The
     * age must parse as an integer above 0. When every check passes, the values are copied onto
     * the view model and the update is sent.
     */
    @OnClick(R.id.btnNext)
    public void next() {
        if (etID.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), R.string.insert_ibo_id, Toast.LENGTH_SHORT).show();
            return;
        } else if (etName.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), R.string.insert_name, Toast.LENGTH_SHORT).show();
            return;
        } else if (etDob.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), R.string.insert_dob, Toast.LENGTH_SHORT).show();
            return;
        } else if (etAge.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), R.string.insert_age, Toast.LENGTH_SHORT).show();
            return;
        } else if (Integer.parseInt(etAge.getText().toString()) <= 0) {
            Toast.makeText(requireContext(), R.string.age_zero, Toast.LENGTH_SHORT).show();
            return;
        } else if (etGender.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), R.string.insert_gender, Toast.LENGTH_SHORT).show();
            return;
        } else if (etEmail.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), R.string.inset_email, Toast.LENGTH_SHORT).show();
            return;
        } else if (etPhone.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), R.string.insert_phone, Toast.LENGTH_SHORT).show();
            return;
        } else if (etState.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), R.string.insert_state, Toast.LENGTH_SHORT).show();
            return;
        } else if (etCountry.getText().toString().isEmpty()) {
            Toast.makeText(requireContext(), R.string.insert_country, Toast.LENGTH_SHORT).show();
            return;
        } else {
            String name = etName.getText().toString();
            String dob = etDob.getText().toString();
            String gender = etGender.getText().toString();
            String email = etEmail.getText().toString();
            // Only a leading '0' in the number is dropped. For example,
            // "0123456" is sent as "123456", and the country code from ccp is sent separately.
            String contact = etPhone.getText().toString().replaceFirst("^0", "");
            String contactCode = ccp.getSelectedCountryCode();
            String state = etState.getText().toString();
            String country = etCountry.getText().toString();
            userViewModel.setName(name);
            userViewModel.setDob(dob);
            userViewModel.setGender(gender);
            userViewModel.setEmail(email);
            userViewModel.setContactNo(contact);
            userViewModel.setCountryCode(contactCode);
            userViewModel.setState(state);
            userViewModel.setCountry(country);
            userViewModel.setChallengeId(challengeId);
            // The account owner flag is passed as the string "true" or "false".
            if (swOwner.isChecked()) {
                userViewModel.setAccountOwner("true");
            } else {
                userViewModel.setAccountOwner("false");
            }
            // updateUserResult reads the view model state set just above, so these setters must
            // run first.
            updateUserResult();
        }
    }

    /**
     * Clears the load guard, because getUserResult otherwise returns at once after the first
     * fetch.
     */
    @OnClick(R.id.tvRefresh)
    public void refresh() {
        isLoaded = false;
        getUserResult();
    }

    /**
     * Both back controls delegate to the host activity's back().
     */
    @OnClick({R.id.ivBack, R.id.tvBack})
    public void back() {
        ((ChallengeStartInfoActivity) requireActivity()).back();
    }
}
