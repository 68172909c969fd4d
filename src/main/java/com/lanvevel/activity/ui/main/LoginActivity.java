/*
 * Login screen. On start it saves the app version, then either jumps straight to MainActivity when
 * the stored loggedIn flag is true or creates a LoginViewModel for the form. Pressing login checks
 * that the ID and password are non-empty and that the terms box is selected, then disables the
 * form, passes the inputs to the view model and observes the result of its login(). loginObserver
 * re-enables the form and either shows an error or, once the success dialog is dismissed, stores
 * the user data in the "BeFitApp" preferences and opens StartActivity. Back must be pressed twice
 * within two seconds to leave.
 */
package com.lanvevel.activity.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.response.main.LoginResult;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.Function;
import com.lanvevel.viewmodel.LoginViewModel;
import com.github.ybq.android.spinkit.style.FadingCircle;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.layLogin)
    ConstraintLayout layLogin;
    @BindView(R.id.etID)
    EditText etID;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.cbTerms)
    CheckBox cbTerms;
    @BindView(R.id.btnLogin)
    Button btnLogin;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private String username, password, appVersion, deviceId;
    private boolean doubleBackToExitPressedOnce = false;

    private Function function;

    private LoginViewModel loginViewModel;
    /**
     * There are three outcomes: no connection shows a fixed internet error; a connection with
     * api_status above 0 is treated as success; a status of 0 or below shows the server's message
     * title and description as an error. Every path re-enables the form and hides the progress
     * bar.
     */
    private Observer<LoginResult> loginObserver = new Observer<LoginResult>() {
        @Override
        public void onChanged(final LoginResult loginResult) {
            if (loginResult.getConnection()) {
                enableViews();
                if (loginResult.getApi_status() > 0) {
                    progressBar.setVisibility(View.GONE);
                    new MaterialDialog.Builder(LoginActivity.this)
                            .title(loginResult.getMsg_title())
                            .content(loginResult.getMsg_desc())
                            .positiveText("Close")
                            .dismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // Each key is written through its own EasyPreference chain and
                                    // save() into the "BeFitApp" store. onCreate reads loggedIn
                                    // from that same store to skip this screen on the next start.
                                    EasyPreference.with(LoginActivity.this, "BeFitApp").addString("token", "").save();
                                    EasyPreference.with(LoginActivity.this, "BeFitApp").addString("userId", loginResult.getUser_data().getId()).save();
                                    EasyPreference.with(LoginActivity.this, "BeFitApp").addObject("user", loginResult.getUser_data()).save();
                                    EasyPreference.with(LoginActivity.this, "BeFitApp").addString("deviceId", deviceId).save();
                                    EasyPreference.with(LoginActivity.this, "BeFitApp").addBoolean("loggedIn", true).save();
                                    EasyPreference.with(LoginActivity.this, "BeFitApp").addBoolean("is_social_login", loginResult.getUser_data().getIs_social_login()).save();
                                    Intent intent = new Intent(LoginActivity.this, StartActivity.class);
                                    // NEW_TASK together with CLEAR_TASK starts StartActivity on a
                                    // fresh task, so pressing back from there does not return to
                                    // this login screen.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                }
                            })
                            .show();
                } else {
                    progressBar.setVisibility(View.GONE);
                    function.showError(loginResult.getMsg_title(), loginResult.getMsg_desc());
                }
            } else {
                enableViews();
                progressBar.setVisibility(View.GONE);
                function.showError("No internet", "Please check your internet connection");
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        function = new Function(this);
        FadingCircle fadingCircle = new FadingCircle();
        progressBar.setIndeterminateDrawable(fadingCircle);

        // This runs before the loggedIn check, so the version is saved on every launch, including
        // launches that go straight to MainActivity.
        getVersionNumber();

        boolean loggedIn = EasyPreference.with(this, "BeFitApp").getBoolean("loggedIn", false);

        // loginViewModel is created only in the else branch. On the logged-in path the activity
        // finishes right away instead.
        if (loggedIn) {
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            loginViewModel = ViewModelProviders.of(LoginActivity.this).get(LoginViewModel.class);
        }
    }

    /**
     * Reads versionName for this package from PackageManager. The value is kept in appVersion for
     * the login request and also stored under the "appVersion" key.
     */
    private void getVersionNumber() {
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appVersion = pInfo.versionName;

        EasyPreference.with(this, "BeFitApp").addString("appVersion", appVersion).save();
    }

    /**
     * Subscribes loginObserver to the result of loginViewModel.login(), tied to this activity's
     * lifecycle. The setters in login() must have run first.
     */
    private void getLoginResult() {
        loginViewModel.login().observe(this, loginObserver);
    }

    /**
     * The mirror of disableViews: it restores full opacity and lets the form container and the
     * login button take focus and clicks again.
     */
    private void enableViews() {
        layLogin.setAlpha(1f);
        layLogin.setEnabled(true);
        layLogin.setFocusable(true);
        layLogin.setFocusableInTouchMode(true);
        layLogin.setClickable(true);

        btnLogin.setEnabled(true);
        btnLogin.setFocusable(true);
        btnLogin.setFocusableInTouchMode(true);
        btnLogin.setClickable(true);
    }

    /**
     * Dims the form container to half opacity and blocks focus and clicks on it and on the button
     * while a request is pending.
     */
    private void disableViews() {
        layLogin.setAlpha(0.5f);
        layLogin.setEnabled(false);
        layLogin.setFocusable(false);
        layLogin.setFocusableInTouchMode(false);
        layLogin.setClickable(false);

        btnLogin.setEnabled(false);
        btnLogin.setFocusable(false);
        btnLogin.setFocusableInTouchMode(false);
        btnLogin.setClickable(false);
    }

    /**
     * The order of checks decides which toast appears: with both ID and password empty, only the
     * ID message shows. The terms check reads isSelected, the flag that checkTerms flips.
     */
    @OnClick(R.id.btnLogin)
    public void login() {
        if (etID.getText().toString().isEmpty()) {
            Toast.makeText(this, R.string.insert_ibo_id, Toast.LENGTH_SHORT).show();
        } else if (etPassword.getText().toString().isEmpty()) {
            Toast.makeText(this, R.string.insert_password, Toast.LENGTH_SHORT).show();
        } else if (!cbTerms.isSelected()) {
            Toast.makeText(this, R.string.check_terms, Toast.LENGTH_SHORT).show();
        } else {
            // Disabling the form first blocks a second submission while the request is pending;
            // the observer re-enables it on every outcome.
            disableViews();
            progressBar.setVisibility(View.VISIBLE);
            username = etID.getText().toString();
            password = etPassword.getText().toString();

            deviceId = "";
            // All four values are set on the view model before getLoginResult observes login().
            loginViewModel.setDeviceId(deviceId);
            loginViewModel.setAppVersion(appVersion);
            loginViewModel.setUsername(username);
            loginViewModel.setPassword(password);
            getLoginResult();
        }
    }

    /**
     * Flips the selected flag on each tap; login() reads this flag to decide whether the terms
     * were accepted.
     */
    @OnClick(R.id.cbTerms)
    public void checkTerms() {
        if (cbTerms.isSelected()) {
            cbTerms.setSelected(false);
        } else {
            cbTerms.setSelected(true);
        }
    }

    /**
     * The first press sets the flag and shows a toast, and a second press within 2000 ms finishes
     * the activity. Presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms only show the
     * toast twice, because the posted Runnable reset the flag at 2000 ms.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
}
