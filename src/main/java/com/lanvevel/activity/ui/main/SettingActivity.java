/*
 * Presents the settings screen. It loads the stored session and preference values into a
 * LogoutViewModel, marks the active language, and shows a pair-request count passed in by the
 * caller. Taps on menu rows open sub-screens, and language taps save the new code and rebuild the
 * activity. Logout asks for confirmation, calls the view model and, on success, wipes stored
 * preferences and restarts at IntroActivity. Leaving by back returns RESULT_OK with the current
 * language code so the caller can react to a change.
 */
package com.lanvevel.activity.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.BaseActivity;
import com.lanvevel.activity.ui.challenge.ChallengeHistoryActivity;
import com.lanvevel.activity.ui.feedback.FeedbackActivity;
import com.lanvevel.activity.ui.notification.NotificationListActivity;
import com.lanvevel.activity.ui.pair.PairListActivity;
import com.lanvevel.activity.ui.profile.ProfileEditActivity;
import com.lanvevel.response.main.LogoutResult;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.Function;
import com.lanvevel.utils.LocaleManager;
import com.lanvevel.viewmodel.LogoutViewModel;

/**
 * Views are injected by ButterKnife in onCreate, so none of the annotated fields may be touched
 * before ButterKnife.bind runs.
 */
public class SettingActivity extends BaseActivity {
    /**
     * Overlay shown while the logout request is in flight and hidden once a result arrives,
     * whether or not the connection succeeded.
     */
    @BindView(R.id.progressBar)
    LinearLayout progressBar;
    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvRequestCount)
    TextView tvRequestCount;
    @BindView(R.id.iEnglish)
    ImageView iEnglish;
    @BindView(R.id.iChinese)
    ImageView iChinese;
    @BindView(R.id.iMalay)
    ImageView iMalay;

    /**
     * Language code last chosen on this screen; it starts from the stored preference and is what
     * back() and onBackPressed() hand to the caller.
     */
    private String currentLanguage;
    /**
     * Holds the session values set in onCreate and supplies the LiveData that carries the logout
     * response.
     */
    private LogoutViewModel logoutViewModel;
    private Function function;

    private boolean changeLanguage = false;
    /**
     * Set only by tokenDialog(); stays null until that method runs.
     */
    private MaterialDialog tokenDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Binding must happen right after setContentView and before any view field is used below,
        // or those fields are still null.
        ButterKnife.bind(this);

        function = new Function(this);

        // Every read uses the same store name that the language handlers write to and that logout
        // clears, so the values here reflect the last save; missing keys fall back to empty
        // strings.
        String token = EasyPreference.with(this, "BeFitApp")
                .getString("token", "");
        String userId = EasyPreference.with(this, "BeFitApp")
                .getString("userId", "");
        String deviceId = EasyPreference.with(this, "BeFitApp")
                .getString("deviceId", "");
        // Defaults to "en" when no language has been saved, so a fresh install shows the English
        // mark.
        currentLanguage = EasyPreference.with(this, "BeFitApp")
                .getString("language", "en");
        String appVersion = EasyPreference.with(this, "BeFitApp")
                .getString("appVersion", "1.0.0");

        tvVersion.setText("v" + appVersion);

        // ViewModelProviders returns the same LogoutViewModel across configuration changes of this
        // activity, and the setters refresh its inputs each time onCreate runs, including after
        // recreate().
        logoutViewModel = ViewModelProviders.of(this).get(LogoutViewModel.class);
        logoutViewModel.setToken(token);
        logoutViewModel.setUserId(userId);
        logoutViewModel.setDeviceId(deviceId);
        logoutViewModel.setAppVersion(appVersion);
        logoutViewModel.setLanguage(currentLanguage);

        // A missing extra gives 0, which hides the badge; for example, a caller passing 3 shows
        // "3".
        int pairCount = getIntent().getIntExtra("pairCount", 0);

        if (pairCount > 0){
            tvRequestCount.setVisibility(View.VISIBLE);
            tvRequestCount.setText(String.valueOf(pairCount));
        } else {
            tvRequestCount.setVisibility(View.GONE);
        }

        // Only the mark for the stored code is made visible; the checks are exact apart from case,
        // so a stored "zh-rCN" matches none of them and no mark shows.
        if (currentLanguage.equalsIgnoreCase("en"))
            iEnglish.setVisibility(View.VISIBLE);

        if (currentLanguage.equalsIgnoreCase("zh"))
            iChinese.setVisibility(View.VISIBLE);

        if (currentLanguage.equalsIgnoreCase("ms"))
            iMalay.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.layProfile)
    public void layProfile() {
        Intent mIntent = new Intent(SettingActivity.this, ProfileEditActivity.class);
        // Each sub-screen is started with the same request code 99, so the code alone does not
        // tell which row launched it.
        startActivityForResult(mIntent, 99);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.layFeedback)
    public void layFeedback() {
        Intent mIntent = new Intent(SettingActivity.this, FeedbackActivity.class);
        startActivityForResult(mIntent, 99);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.layNotification)
    public void layNotification() {
        Intent mIntent = new Intent(SettingActivity.this, NotificationListActivity.class);
        startActivityForResult(mIntent, 99);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.layHistory)
    public void layHistory() {
        Intent mIntent = new Intent(SettingActivity.this, ChallengeHistoryActivity.class);
        startActivityForResult(mIntent, 99);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.pairRequest)
    public void pairRequest() {
        Intent mIntent = new Intent(SettingActivity.this, PairListActivity.class);
        startActivityForResult(mIntent, 99);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @OnClick(R.id.english)
    public void english() {
        // Each language handler follows the same order: update the field, apply the locale, tell
        // the view model, persist, then recreate. recreate() reruns onCreate, which reads
        // "language" from preferences again, so the value is saved before the rebuild for the new
        // marks and strings to show.
        currentLanguage = "en";
        LocaleManager.INSTANCE.setNewLocale(this, "en");
        logoutViewModel.setLanguage("en");
        EasyPreference.with(this, "BeFitApp")
                .addString("language", "en")
                .save();
        recreate();

    }

    @OnClick(R.id.chinese)
    public void chinese() {
        currentLanguage = "zh";
        LocaleManager.INSTANCE.setNewLocale(this, "zh");
        logoutViewModel.setLanguage("zh");
        EasyPreference.with(this, "BeFitApp")
                .addString("language", "zh")
                .save();
        recreate();
    }

    @OnClick(R.id.chineseRCN)
    public void chineseRCN() {
        // Uses "zh-rCN" as the code, which is also what gets stored and returned to the caller.
        currentLanguage = "zh-rCN";
        LocaleManager.INSTANCE.setNewLocale(this, "zh-rCN");
        logoutViewModel.setLanguage("zh-rCN");
        EasyPreference.with(this, "BeFitApp")
                .addString("language", "zh-rCN")
                .save();
        recreate();
    }

    @OnClick(R.id.malay)
    public void malay() {
        currentLanguage = "ms";
        LocaleManager.INSTANCE.setNewLocale(this, "ms");
        logoutViewModel.setLanguage("ms");
        EasyPreference.with(this, "BeFitApp")
                .addString("language", "ms")
                .save();
        recreate();
    }

    @OnClick(R.id.logout)
    public void logout() {
        // Logout only proceeds from the positive button; the negative callback does nothing, so
        // cancelling just closes the dialog.
        new MaterialDialog.Builder(this)
                .title(R.string.logout)
                .content(R.string.logout_msg)
                .positiveText(R.string.logout)
                .positiveColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .negativeText(R.string.cancel)
                .negativeColor(ContextCompat.getColor(this, R.color.dark_grey))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        getLogoutResult();
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {

                    }
                })
                .show();
    }

    /**
     * Shows the progress overlay, then observes the view model's logout LiveData for the lifetime
     * of this activity; each emitted result is handled in onChanged.
     */
    private void getLogoutResult() {

        progressBar.setVisibility(View.VISIBLE);
        logoutViewModel.logout().observe(SettingActivity.this, new Observer<LogoutResult>() {
            @Override
            public void onChanged(LogoutResult logoutResult) {
                // A failed connection only hides the overlay, leaving the user signed in with no
                // message from this method.
                if (logoutResult.getConnection()) {
                    progressBar.setVisibility(View.GONE);
                    // An api_status above zero counts as success; zero or negative shows the
                    // server's title and description through Function.showError.
                    if (logoutResult.getApi_status() > 0) {
                        // Clearing the whole store drops the token, user id, device id and
                        // language, so the next launch starts without a session and onCreate would
                        // fall back to "en".
                        EasyPreference.with(SettingActivity.this, "BeFitApp")
                                .clearAll()
                                .save();

                        Intent intent = new Intent(SettingActivity.this, IntroActivity.class);
                        // NEW_TASK with CLEAR_TASK removes every activity in the task, so back
                        // from IntroActivity cannot return to screens of the signed-in session.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    } else {
                        function.showError(logoutResult.getMsg_title(),
                                logoutResult.getMsg_desc());
                    }
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.tvBack})
    public void back() {
        // Returns the language code whether or not it changed; for example, a user who switched to
        // "ms" and pressed back gives the caller "ms".
        Intent mIntent = new Intent();
        mIntent.putExtra("language", currentLanguage);
        setResult(RESULT_OK, mIntent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling without calling super, so the result intent is set
        // before the activity finishes; this mirrors back().
        Intent mIntent = new Intent();
        mIntent.putExtra("language", currentLanguage);
        setResult(RESULT_OK, mIntent);
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Builds a token-expired dialog and keeps it in tokenDialog without showing it, so the caller
     * must show it. Dismissing it, by the OK button or otherwise, clears stored preferences and
     * restarts at IntroActivity the same way a successful logout does.
     */
    public void tokenDialog() {
        tokenDialog = new MaterialDialog.Builder(this)
                .title(R.string.sorry)
                .content(R.string.token_expired)
                .positiveText(R.string.ok)

                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        EasyPreference.with(SettingActivity.this, "BeFitApp")
                                .clearAll()
                                .save();

                        Intent intent = new Intent(SettingActivity.this, IntroActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                })
                .build();
    }
}
