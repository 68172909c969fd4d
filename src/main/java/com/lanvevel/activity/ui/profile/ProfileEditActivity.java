/*
 * Shows the signed-in user's profile in an editable form and sends changes back through
 * UserViewModel, using session values from the "BeFitApp" preferences. getUserResult loads details
 * and populateUser fills the form. submit validates the fields, copies them into the view model
 * and calls updateUserResult. On success it caches the user and, if a compressed photo is waiting
 * in file, chains profilePhotoResult before recreating the screen. Every result handler has the
 * same three outcomes: success, a non-positive api_status that opens the token-expired dialog
 * (which clears preferences and restarts at IntroActivity), or no connection, which shows the
 * network layout.
 */
package com.lanvevel.activity.ui.profile;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.BaseActivity;
import com.lanvevel.activity.ui.main.IntroActivity;
import com.lanvevel.model.user.User;
import com.lanvevel.response.main.GeneralResult;
import com.lanvevel.response.user.UserDetailsResult;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.Function;
import com.lanvevel.viewmodel.UserViewModel;
import com.bumptech.glide.Glide;
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;
import com.github.ybq.android.spinkit.style.Circle;
import com.hbb20.CountryCodePicker;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.shouheng.compress.Compress;
import me.shouheng.compress.listener.CompressListener;
import me.shouheng.compress.strategy.Strategies;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

/**
 * Views are bound by ButterKnife in onCreate, so no bound field may be touched before
 * ButterKnife.bind runs.
 */
public class ProfileEditActivity extends BaseActivity {

    @BindView(R.id.btnSubmit)
    Button btnSubmit;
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
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etState)
    EditText etState;
    @BindView(R.id.etCountry)
    EditText etCountry;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.layContent)
    LinearLayout layContent;
    @BindView(R.id.layNetwork)
    LinearLayout layNetwork;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivPhoto)
    CircleImageView ivPhoto;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    private Function function;
    /**
     * Session values read once in onCreate; an empty string stands in for any key that is missing
     * from preferences.
     */
    private String token, userId, deviceId, appVersion;
    private UserViewModel userViewModel;
    /**
     * Replaced by each successful details or update result; a new instance created by recreate()
     * starts with it null again.
     */
    private User user;
    private String country;
    /**
     * The display list for the gender dialog; it holds the same strings, in the same order, as
     * listGender, so one index from the dialog is valid for both.
     */
    private final List<String> listGenderType = new ArrayList<>();
    private final ArrayList<String> listGender = new ArrayList<>();
    /**
     * Filled by setupCountry with the same entries as listCountry.
     */
    private final List<String> listCountryName = new ArrayList<>();
    private final ArrayList<String> listCountry = new ArrayList<>();
    private TextView tvDateClose;
    private MaterialDialog dateDialog, tokenDialog;
    private SingleDateAndTimePicker datePicker;
    /**
     * The birth date as "dd-MM-yyyy", empty until populateUser or the date picker sets it;
     * openDateDialog presets the picker only when it is non-empty.
     */
    private String dateString = "", gender;
    private String dayString, monthString, yearString;
    private Button btnSelect;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private final int PERMISSION_CODE = 1;
    /**
     * The compressed photo waiting to be uploaded; it is set in the compressor's onSuccess, and
     * when it is non-null a successful update chains a photo upload.
     */
    private File file;
    private String challengeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        ButterKnife.bind(this);

        function = new Function(ProfileEditActivity.this);
        token = EasyPreference.with(ProfileEditActivity.this, "BeFitApp").getString("token", "");
        userId = EasyPreference.with(ProfileEditActivity.this, "BeFitApp").getString("userId", "");
        deviceId = EasyPreference.with(ProfileEditActivity.this, "BeFitApp").getString("deviceId", "");
        appVersion = EasyPreference.with(ProfileEditActivity.this, "BeFitApp").getString("appVersion", "");

        String language = EasyPreference.with(ProfileEditActivity.this, "BeFitApp").getString("language", "");

        // Null when the starting intent carries no "challengeId" extra.
        challengeId = getIntent().getStringExtra("challengeId");

        // Scoped to this activity, so the model outlives configuration changes; its session
        // setters must run before any request method is called, because the requests are built
        // from them.
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        userViewModel.setToken(token);
        userViewModel.setUserId(userId);
        userViewModel.setDeviceId(deviceId);
        userViewModel.setAppVersion(appVersion);
        userViewModel.setLanguage(language);

        // A SpinKit Circle replaces the default spinner drawable.
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);

        // The choice lists are filled before any dialog can read them.
        setupCountry();
        setupGender();
        // The observer registered here reads tokenDialog, which is only built on the next line;
        // this works because LiveData delivers results only once the activity is started, which is
        // after onCreate returns.
        getUserResult(); //api
        tokenDialog(); //token expired dialog (tokenDialog)
        // Built once and reused; openDateDialog looks its child views up again on each open.
        dateDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_date, false)
                .build();

        if (user != null) {
            etID.setText(user.getUser_iboid());
            etName.setText(user.getName());
        }

        // The swipe spinner is stopped at once because progressBar shows the loading state
        // instead.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(false);
                getUserResult();
            }
        });
    }

    /**
     * Greys out and disables the form while the details request runs. On success, populateUser
     * hides the spinner and enables the form again; on the other two outcomes this observer does
     * that itself.
     */
    private void getUserResult() {
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);

        userViewModel.userDetails().observe(this, new Observer<UserDetailsResult>() {
            @Override
            public void onChanged(UserDetailsResult userResult) {
                // With no connection the content is hidden and layNetwork is shown, whose
                // tvRefresh runs refresh() to try again.
                if (userResult.getConnection()) {
                    // A non-positive api_status is handled as an expired session; the isShowing
                    // check stops a second result from stacking another copy of the dialog.
                    if (userResult.getApi_status() > 0) {
                        user = userResult.getUser_data();
                        populateUser(user);
                        layContent.setVisibility(View.VISIBLE);
                        layNetwork.setVisibility(View.GONE);
                    } else {
                        if (!tokenDialog.isShowing()) tokenDialog.show();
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
     * Sends the values that submit placed in the view model. A successful result is saved under
     * the "user" preference key before any photo upload, so the cached copy reflects the update
     * even if the upload later fails.
     */
    private void updateUserResult() {
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);

        userViewModel.updateUserDetails().observe(this, new Observer<UserDetailsResult>() {
            @Override
            public void onChanged(UserDetailsResult userResult) {
                if (userResult.getConnection()) {
                    if (userResult.getApi_status() > 0) {
                        user = userResult.getUser_data();
                        EasyPreference.with(ProfileEditActivity.this, "BeFitApp").addObject("user", user).save();

                        // When a photo is pending, the spinner stays up and profilePhotoResult
                        // takes over the rest of the flow.
                        if (file != null) {
                            // The MIME type is worked out from the file path by
                            // Function.getMimeType, and the multipart form field is named
                            // "fileToUpload".
                            RequestBody requestBody = RequestBody.create(MediaType.parse(Function.getMimeType(file.getPath())), file);
                            MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("fileToUpload", file.getName(), requestBody);
                            userViewModel.setProfilePhoto(fileToUpload);
                            profilePhotoResult();
                        } else {
                            progressBar.setVisibility(View.GONE);
                            enableView(layContent);
                            layContent.setVisibility(View.VISIBLE);
                            layNetwork.setVisibility(View.GONE);
                            // recreate() rebuilds the activity, which reruns onCreate and fetches
                            // fresh details; the new instance starts with file null and dateString
                            // empty.
                            recreate();
                        }

                    } else {
                        if (!tokenDialog.isShowing()) tokenDialog.show();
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
     * Runs only after a successful profile update. Its outcomes mirror getUserResult, and success
     * also recreates the screen, which discards the uploaded file reference.
     */
    private void profilePhotoResult() {
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);

        userViewModel.profilePhotoUpload().observe(ProfileEditActivity.this, new Observer<GeneralResult>() {
            @Override
            public void onChanged(GeneralResult userResult) {
                if (userResult.getConnection()) {
                    if (userResult.getApi_status() > 0) {

                        progressBar.setVisibility(View.GONE);
                        enableView(layContent);
                        layContent.setVisibility(View.VISIBLE);
                        layNetwork.setVisibility(View.GONE);
                        recreate();
                    } else {
                        if (!tokenDialog.isShowing()) tokenDialog.show();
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
     * Does nothing when user is null. Otherwise it splits the "dd-MM-yyyy" birth date into day,
     * month and year strings for getAge; for example "07-03-1995" gives "07", "03" and "1995". If
     * the date cannot be parsed, the stack trace is printed, the age field is left as it was, and
     * the remaining fields are still filled.
     */
    @SuppressLint("SetTextI18n")
    private void populateUser(User user) {
        if (user != null) {
            dateString = user.getDob();
            try {
                SimpleDateFormat dateFromString = new SimpleDateFormat("dd-MM-yyyy");
                Date date = dateFromString.parse(dateString);

                SimpleDateFormat day = new SimpleDateFormat("dd");
                SimpleDateFormat month = new SimpleDateFormat("MM");
                SimpleDateFormat year = new SimpleDateFormat("yyyy");

                dayString = day.format(date);
                monthString = month.format(date);
                yearString = year.format(date);

                if (monthString.length() == 1) {
                    monthString = "0" + monthString;
                }
                if (dayString.length() == 1) {
                    dayString = "0" + dayString;
                }

                etAge.setText(getAge(Integer.parseInt(yearString), Integer.parseInt(monthString), Integer.parseInt(dayString)));

            } catch (ParseException e) {
                e.printStackTrace();
            }

            etID.setText(user.getUser_iboid());
            etName.setText(user.getName());
            etDob.setText(dateString);
            etGender.setText(user.getGender());
            etEmail.setText(user.getEmail());

            // The stored calling code is parsed as an int; a null or empty code makes the picker
            // fall back to calling code 60.
            if (user.getContact_number_countrycode() != null && !user.getContact_number_countrycode().isEmpty()) {
                ccp.setCountryForPhoneCode(Integer.parseInt(user.getContact_number_countrycode()));
            } else {
                ccp.setCountryForPhoneCode(60);
            }

            etPhone.setText(user.getContact_number());
            etState.setText(user.getState());
            etCountry.setText(user.getCountry());

            // ic_upload is shown while the image loads and also when loading fails.
            Glide.with(ProfileEditActivity.this).load(user.getProfile_photo())
                    .placeholder(R.drawable.ic_upload)
                    .error(R.drawable.ic_upload)
                    .into(ivPhoto);

            // On the details path, the spinner is hidden and the form enabled only here.
            progressBar.setVisibility(View.GONE);
            enableView(layContent);
        }
    }

    /**
     * Clears both lists first so a repeat call keeps exactly two entries, in the order male, then
     * female.
     */
    private void setupGender() {
        listGender.clear();
        listGenderType.clear();
        listGender.add(getString(R.string.male));
        listGender.add(getString(R.string.female));
        for (String gender : listGender) {
            listGenderType.add(gender);
        }
    }

    /**
     * The list holds the literal "Malaysia" followed by the localized "others" string, and
     * listCountryName is filled as a copy of it.
     */
    private void setupCountry() {
        listCountry.clear();
        listCountryName.clear();

        listCountry.add("Malaysia");
        listCountry.add(getString(R.string.others));

        for (String country : listCountry) {
            listCountryName.add(country);
        }
    }

    /**
     * The age is the difference in years, minus one if this year's month and day are still before
     * the birth month and day. Born 05-03-1990 and checked on 04-03-2023, that gives 33 - 1 = 32. Zero
     * or a negative age, such as a future date, returns "0".
     */
    private String getAge(int year, int month, int day) {
        // Both calendars start at the current moment, and only year, month and day are overwritten
        // in dob, so the comparison below never depends on the time of day.
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();
        // Calendar months are zero-based, the given month is 1-12
        dob.set(year, month - 1, day);

        // Calendar is lenient by default, so an out-of-range day such as 31 with month 2 rolls
        // over into March before these fields are read.
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }

        if (age > 0) {
            return Integer.toString(age);
        } else {
            return Integer.toString(0);
        }
    }

    /**
     * Walks the whole view tree depth-first. Leaf views are only disabled, but every nested
     * ViewGroup also gets alpha 0.5, and alpha multiplies down the tree, so content two groups
     * deep is drawn at 0.5 × 0.5 = 0.25.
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
     * The mirror of disableView: it sets alpha back to 1 and enables every descendant, including
     * any view that was disabled for some other reason.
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
     * Both tapping the photo and tapping tvChange land here. The cropper opens only when both
     * storage-write and camera are granted; it uses guidelines and a fixed 1:1 frame, and its
     * result returns to onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    @OnClick({R.id.ivPhoto, R.id.tvChange})
    public void addPhoto() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
        } else {
            CropImage.activity()
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1, 1)
                    .start(this);
        }
    }

    /**
     * The settings dialog appears only when the system says a rationale is due for both
     * permissions; in every other case the system request for both runs under PERMISSION_CODE.
     */
    private void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.permission)
                    .setMessage(R.string.permission_msg)
                    .setPositiveButton(R.string.goto_setting, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            // Opens this app's details page in system settings. onActivityResult
                            // acts only on the crop request code, so coming back with code 101
                            // does nothing until the photo is tapped again.
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivityForResult(intent, 101);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create().show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA}, PERMISSION_CODE);
        }
    }

    /**
     * Only grantResults[0], the storage-write entry, decides which branch runs, and both
     * permissions are checked again before the cropper opens. So if storage is granted but the
     * camera is denied, nothing opens and no dialog appears. An empty result array, as from an
     * interrupted request, shows the settings dialog.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_CODE) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                        PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    CropImage.activity()
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .setAspectRatio(1, 1)
                            .start(this);
                }
            } else {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.permission)
                        .setMessage(R.string.permission_msg)
                        .setPositiveButton(R.string.goto_setting, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, 101);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        }
    }

    /**
     * Only the crop request is handled. A cancelled crop leaves file unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult imageResult = CropImage.getActivityResult(result);
            if (resultCode == Activity.RESULT_OK) {
                Uri resultUri = imageResult.getUri();

                // The cropped image's URI path is used directly as a file path, and the compressor
                // writes a new file at quality 70.
                Compress compress = Compress
                        .Companion
                        .with(ProfileEditActivity.this, new File(resultUri.getPath()));
                compress.setQuality(70);
                // Compression runs asynchronously, and only onSuccess has any effect: it records
                // the file for the next submit and previews it. On an error, file keeps its
                // earlier value, which may be null.
                compress.setCompressListener(new CompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(@NotNull File file) {
                                ProfileEditActivity.this.file = file;
                                Glide.with(ProfileEditActivity.this).load(ProfileEditActivity.this.file)
                                        .into(ivPhoto);
                            }

                            @Override
                            public void onError(@NotNull Throwable throwable) {

                            }
                        });
                compress.strategy(Strategies.INSTANCE.compressor())
                        .launch();
            }
        }
    }

    /**
     * Opens the birth-date picker, capped at the current moment. Listeners are attached only when
     * the dialog is not already showing, so a second tap while it is open changes nothing.
     */
    @OnClick(R.id.etDob)
    public void openDateDialog() {

        View view = dateDialog.getCustomView();
        tvDateClose = view.findViewById(R.id.tvDateClose);
        datePicker = view.findViewById(R.id.datePicker);
        btnSelect = view.findViewById(R.id.btnSelect);

        datePicker.setMustBeOnFuture(false);
        datePicker.setMaxDate(Calendar.getInstance().getTime());

        if (!dateDialog.isShowing()) {
            dateDialog.show();

            // Presets the picker from the current birth date; an unparseable value just prints a
            // stack trace and leaves the picker's own default.
            if (!dateString.equals("")) {
                try {
                    SimpleDateFormat dateFromString = new SimpleDateFormat("dd-MM-yyyy");
                    Date date = dateFromString.parse(dateString);
                    datePicker.setDefaultDate(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            btnSelect.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onClick(View v) {
                    // A date later than the current moment is ignored and the dialog stays open.
                    Date pickedDate = datePicker.getDate();
                    if (!pickedDate.after(Calendar.getInstance().getTime())) {
                        SimpleDateFormat day = new SimpleDateFormat("dd");
                        SimpleDateFormat month = new SimpleDateFormat("MM");
                        SimpleDateFormat year = new SimpleDateFormat("yyyy");

                        // The "dd" and "MM" patterns already give two digits, so choosing 5 March
                        // 1990 yields "05", "03" and "1990", and etDob shows "05-03-1990".
                        dayString = day.format(datePicker.getDate());
                        monthString = month.format(datePicker.getDate());
                        yearString = year.format(datePicker.getDate());

                        if (monthString.length() == 1) {
                            monthString = "0" + monthString;
                        }
                        if (dayString.length() == 1) {
                            dayString = "0" + dayString;
                        }

                        etDob.setText(dayString + "-" + monthString + "-" + yearString);
                        etAge.setText(getAge(Integer.parseInt(yearString), Integer.parseInt(monthString), Integer.parseInt(dayString)));

                        // Kept in the same "dd-MM-yyyy" form that populateUser and the preset step
                        // parse, so a reopened picker starts on this date.
                        dateString = dayString + "-" + monthString + "-" + yearString;
                        dateDialog.dismiss();
                    }
                }
            });

            tvDateClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dateDialog.dismiss();
                }
            });
        }

    }

    /**
     * Shows the gender choices. The tapped index picks the same position in both lists. submit
     * sends etGender's text, not the gender field set here.
     */
    @OnClick(R.id.etGender)
    public void gender() {
        new MaterialDialog.Builder(this)
                .title(R.string.gender)
                .items(listGenderType)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        gender = listGender.get(which);
                        etGender.setText(listGenderType.get(which));
                    }
                }).show();
    }

    /**
     * Checks the fields in display order and shows a toast only for the first failing check. etID
     * must be non-empty even though its value is not among those sent.
     */
    @OnClick(R.id.btnSubmit)
    public void submit() {
        if (etID.getText().toString().isEmpty()) {
            Toast.makeText(ProfileEditActivity.this, R.string.insert_ibo_id, Toast.LENGTH_SHORT).show();
        } else if (etName.getText().toString().isEmpty()) {
            Toast.makeText(ProfileEditActivity.this, R.string.insert_name, Toast.LENGTH_SHORT).show();
        } else if (etDob.getText().toString().isEmpty()) {
            Toast.makeText(ProfileEditActivity.this, R.string.insert_dob, Toast.LENGTH_SHORT).show();
        } else if (etAge.getText().toString().isEmpty()) {
            Toast.makeText(ProfileEditActivity.this, R.string.insert_age, Toast.LENGTH_SHORT).show();
        } else if (Integer.parseInt(etAge.getText().toString()) <= 0) {
            Toast.makeText(ProfileEditActivity.this, R.string.age_zero, Toast.LENGTH_SHORT).show();
        } else if (etGender.getText().toString().isEmpty()) {
            Toast.makeText(ProfileEditActivity.this, R.string.insert_gender, Toast.LENGTH_SHORT).show();
        } else if (etEmail.getText().toString().isEmpty()) {
            Toast.makeText(ProfileEditActivity.this, R.string.insert_email, Toast.LENGTH_SHORT).show();
        } else if (etPhone.getText().toString().isEmpty()) {
            Toast.makeText(ProfileEditActivity.this, R.string.insert_phone, Toast.LENGTH_SHORT).show();
        } else if (etState.getText().toString().isEmpty()) {
            Toast.makeText(ProfileEditActivity.this, R.string.insert_state, Toast.LENGTH_SHORT).show();
        } else if (etCountry.getText().toString().isEmpty()) {
            Toast.makeText(ProfileEditActivity.this, R.string.insert_country, Toast.LENGTH_SHORT).show();
        } else {
            String name, dob, gender, email, phoneNo, countryCode, state, countryName;
            name = etName.getText().toString();
            dob = etDob.getText().toString();
            gender = etGender.getText().toString();
            email = etEmail.getText().toString();
            phoneNo = etPhone.getText().toString();
            // Taken from the picker's current selection, without the plus sign, rather than from
            // the loaded user.
            countryCode = ccp.getSelectedCountryCode();
            state = etState.getText().toString();
            countryName = etCountry.getText().toString();

            // Every value must be in the view model before updateUserResult runs, because the
            // update request is built from them.
            userViewModel.setName(name);
            userViewModel.setDob(dob);
            userViewModel.setGender(gender);
            userViewModel.setEmail(email);
            userViewModel.setContactNo(phoneNo);
            userViewModel.setCountryCode(countryCode);
            userViewModel.setState(state);
            userViewModel.setCountry(countryName);

            updateUserResult();
        }
    }

    /**
     * The retry action shown in the network layout.
     */
    @OnClick(R.id.tvRefresh)
    public void refresh() {
        getUserResult();
    }

    @OnClick({R.id.tvBack, R.id.ivBack})
    public void back() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * super is not called; finish() closes the screen, and the slide animation matches the one
     * used by back().
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Built once in onCreate and shown by any result handler whose api_status is not positive. Its
     * dismiss listener runs on every dismissal, whether from the OK button or any other way. It
     * clears every "BeFitApp" preference, token and cached user included, then starts
     * IntroActivity in a fresh task, so no earlier screen is left to return to.
     */
    public void tokenDialog() {
        tokenDialog = new MaterialDialog.Builder(this)
                .title(R.string.sorry)
                .content(R.string.token_expired)
                .positiveText(R.string.ok)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        EasyPreference.with(ProfileEditActivity.this, "BeFitApp")
                                .clearAll()
                                .save();

                        Intent intent = new Intent(ProfileEditActivity.this, IntroActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                })
                .build();
    }
}
