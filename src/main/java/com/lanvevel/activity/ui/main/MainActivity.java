/*
 * Home screen that reads the stored session values, hands them to a ChallengeViewModel and renders
 * the challenge list result: the user's name and photo, a pair-request badge, an optional ad
 * dialog and a list whose item taps open a screen chosen by each challenge's redirect module and
 * value. onCreate fills the session fields and builds tokenDialog before any load, because
 * getChallengeResult shows that dialog when the server rejects the session, and its dismissal
 * clears preferences and returns to IntroActivity. onResume, the retry text, the swipe gesture and
 * RESULT_OK from step screens (request 98) all reload the list. Request 99 from settings recreates
 * the screen when the language changes.
 */
package com.lanvevel.activity.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.BaseActivity;
import com.lanvevel.activity.adapter.ChallengeAdapter;
import com.lanvevel.activity.ui.challenge.ChallengeDetailsActivity;
import com.lanvevel.activity.ui.challenge.ChallengePairActivity;
import com.lanvevel.activity.ui.challenge.ChallengePairAgainActivity;
import com.lanvevel.activity.ui.challenge.ChallengeStartInfoActivity;
import com.lanvevel.activity.ui.pair.PairListActivity;
import com.lanvevel.activity.ui.receipt.ReceiptAddActivity;
import com.lanvevel.model.AdsData;
import com.lanvevel.model.challenge.ChallengeDetails;
import com.lanvevel.model.challenge.ChallengeList;
import com.lanvevel.model.challenge.ChallengeRedirect;
import com.lanvevel.model.user.User;
import com.lanvevel.response.main.GeneralResult;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.viewmodel.ChallengeViewModel;
import com.lanvevel.webservice.RetrofitClient;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.onesignal.OneSignal;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ru.nikartm.support.ImageBadgeView;

public class MainActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.progressBar)
    LinearLayout progressBar;
    @BindView(R.id.layNetwork)
    LinearLayout layNetwork;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.layContent)
    LinearLayout layContent;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;
    @BindView(R.id.ivPair)
    ImageBadgeView ivPair;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivPhoto)
    CircleImageView ivPhoto;
    @BindView(R.id.rvChallenge)
    RecyclerView rvChallenge;
    @BindView(R.id.layEmpty)
    LinearLayout layEmpty;
    @BindView(R.id.tvAddChallenge)
    TextView tvAddChallenge;

    private ChallengeViewModel challengeViewModel;

    /**
     * Session values read from the "BeFitApp" preferences in onCreate and reused for every
     * view-model request and the ad-read call; language falls back to "en" and the others to an
     * empty string when no value is stored.
     */
    private String token, userId, deviceId, language, appVersion;
    /**
     * Pending pair-request count from the last successful load; it drives the ivPair badge and is
     * passed to SettingActivity as pairCount, staying 0 until a load succeeds.
     */
    private int pairRequest = 0;

    private User user;
    /**
     * Challenges from the most recent successful response; a new adapter is built around this list
     * on each load.
     */
    private List<ChallengeList> listChallenge;
    private ChallengeAdapter challengeAdapter;
    private LinearLayoutManager challengeLayoutManager;
    /**
     * tokenDialog is built once and reused, so the isShowing check in getChallengeResult keeps it
     * from being shown twice; adsDialog is rebuilt for every ad shown.
     */
    private MaterialDialog tokenDialog, adsDialog;

    /**
     * Set only when the launching intent carries a challengeDetails extra, and used to jump
     * straight to a detail or pair-again screen.
     */
    private ChallengeDetails challengeDetails;

    /**
     * Set by the first back press and reset by a Runnable 2000 ms later; a second press while it
     * is still true finishes the activity.
     */
    private boolean doubleBackToExitPressedOnce = false;

    private boolean canClick = true;

    private TextView tvChallengeTitle, tvChallengeID, tvChallengeName, tvChallengeStart, tvChallengeBegun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Every preference access uses the same "BeFitApp" store, so values written here and in
        // getChallengeResult are the ones other screens read.
        token = EasyPreference.with(this, "BeFitApp").getString("token", "");
        userId = EasyPreference.with(this, "BeFitApp").getString("userId", "");
        deviceId = EasyPreference.with(this, "BeFitApp").getString("deviceId", "");
        language = EasyPreference.with(this, "BeFitApp").getString("language", "en");

        // With no stored device id, the OneSignal user id is read and saved; a null id is stored
        // as an empty string, so this branch runs again on the next onCreate.
        if (deviceId.isEmpty()) {
            deviceId = OneSignal.getDeviceState().getUserId();
            EasyPreference.with(this, "BeFitApp").addString("deviceId",
                    deviceId == null ? "" : deviceId).save();
        }

        // The installed versionName becomes appVersion, which is saved to preferences and sent
        // with every view-model request and the ad-read call.
        PackageInfo pInfo = null;
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appVersion = pInfo.versionName;
        EasyPreference.with(this, "BeFitApp").addString("appVersion", appVersion).save();

        // Built before any load so that getChallengeResult's expired-session branch can test and
        // show it.
        tokenDialog();

        // setHasFixedSize tells the RecyclerView its own size does not depend on adapter contents,
        // and up to 20 off-screen item views are kept before being recycled.
        rvChallenge.setHasFixedSize(true);
        rvChallenge.setItemViewCacheSize(20);
        rvChallenge.setDrawingCacheEnabled(true);
        rvChallenge.setNestedScrollingEnabled(false);
        challengeLayoutManager = new LinearLayoutManager(this);
        rvChallenge.setLayoutManager(challengeLayoutManager);

        // Every request parameter is set on the view model before challengeList is first called;
        // the filter starts empty.
        challengeViewModel = ViewModelProviders.of(this).get(ChallengeViewModel.class);
        challengeViewModel.setToken(token);
        challengeViewModel.setUserId(userId);
        challengeViewModel.setDeviceId(deviceId);
        challengeViewModel.setAppVersion(appVersion);
        challengeViewModel.setLanguage(language);
        challengeViewModel.setFilter("");

        // When started with a challengeDetails extra, the list is loaded and both JSON extras are
        // parsed; a redirect value of step7a opens the details screen with showPopup "1", and any
        // other value opens the pair-again screen.
        if (this.getIntent().hasExtra("challengeDetails")) {
            refresh();
            challengeDetails = new Gson().fromJson(getIntent().getStringExtra("challengeDetails"), ChallengeDetails.class);
            ChallengeRedirect redirect = new Gson().fromJson(this.getIntent().getStringExtra("redirectModule")
                    , ChallengeRedirect.class);
            if (redirect.getValue().equalsIgnoreCase("step7a")) {
                Intent intent = new Intent(MainActivity.this, ChallengeDetailsActivity.class);
                intent.putExtra("challengeId", challengeDetails.getId());
                intent.putExtra("showPopup", "1");
                startActivity(intent);
                this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else {
                Intent intent = new Intent(MainActivity.this, ChallengePairAgainActivity.class);
                intent.putExtra("challengeId", challengeDetails.getId());
                startActivity(intent);
                this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }

        // A swipe hides the swipe spinner at once and reloads; getChallengeResult shows its own
        // progress overlay for the request instead.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.setRefreshing(false);
                getChallengeResult();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate, so step states
        // and counts changed on other screens are reloaded.
        getChallengeResult();
    }

    /**
     * Shows the progress overlay and dims and disables the content, then observes the list result.
     * A connection with api_status > 0 renders the data. A connection with api_status <= 0 counts
     * as an expired session. No connection shows the network panel. Every branch hides the
     * progress bar and re-enables layContent; the swipe spinner, which a step screen's RESULT_OK
     * turns on, is turned off first.
     */
    private void getChallengeResult() {
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);
        // Each call registers another observer tied to this activity's lifecycle, and the callback
        // runs for every result the LiveData delivers to it.
        challengeViewModel.challengeList().observe(this, challengeListResult -> {
            refreshLayout.setRefreshing(false);
            if (challengeListResult.getConnection()) {
                if (challengeListResult.getApi_status() > 0) {
                    user = challengeListResult.getUser_data();
                    // The token in each successful response replaces the stored one and the user
                    // object is saved too, so later reads of these preferences get the latest
                    // values.
                    EasyPreference.with(this, "BeFitApp").addString("token", user.getSystem_user_token()).save();
                    EasyPreference.with(this, "BeFitApp").addObject("user", user).save();
                    listChallenge = challengeListResult.getChallenge_data();
                    pairRequest = challengeListResult.getIndicator_challengefriendrequest();

                    // The ad dialog is attempted only when ad data is present; adsDialog then
                    // applies its own show and id checks.
                    if (challengeListResult.getAds_data() != null) {
                        adsDialog(challengeListResult.getAds_data());
                    }

                    if (user != null) {
                        Glide.with(this).load(user.getProfile_photo()).into(ivPhoto);
                        tvName.setText(user.getName());
                    }
                    // A count above zero sets and shows the badge; zero or less hides it, so a
                    // badge from an earlier load disappears.
                    if (pairRequest > 0) {
                        ivPair.setBadgeValue(pairRequest);
                        ivPair.visibleBadge(true);
                    } else {
                        ivPair.visibleBadge(false);
                    }

                    // A non-empty list gets a fresh adapter and listener and shows the
                    // RecyclerView; an empty list hides it and shows layEmpty instead.
                    if (listChallenge.size() > 0) {
                        challengeAdapter = new ChallengeAdapter(listChallenge, this);
                        rvChallenge.setAdapter(challengeAdapter);
                        challengeAdapter.notifyDataSetChanged();
                        challengeAdapter.setOnChallengeListener(new ChallengeAdapter.OnChallengeListener() {
                            @Override
                            public void onChallengeDetails(View v, ChallengeList challenge, int pos) {
                                Log.e("MODULE", challenge.getRedirect_module().getModule());
                                Log.e("VALUE", challenge.getRedirect_module().getValue());
                                // Routing first by module: challenge_detail opens the details
                                // screen, alert shows the redirect value as a dialog with a Close
                                // button, and any other module is routed by its value below.
                                if (challenge.getRedirect_module().getModule().equalsIgnoreCase("challenge_detail")) {
                                    Intent intent = new Intent(MainActivity.this, ChallengeDetailsActivity.class);
                                    intent.putExtra("challengeId", challenge.getId());
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                } else if (challenge.getRedirect_module().getModule().equalsIgnoreCase("alert")) {
                                    new MaterialDialog.Builder(MainActivity.this)
                                            .content(challenge.getRedirect_module().getValue())
                                            .positiveText("Close")
                                            .show();
                                } else {
                                    // step1 opens ReceiptAddActivity with the whole challenge as
                                    // JSON, step2 the pair screen, step7a the details with a
                                    // popup, step7b the pair-again screen, and any other value
                                    // ChallengeStartInfoActivity with that value as step. Screens
                                    // started with request 98 cause a reload when they return
                                    // RESULT_OK.
                                    if (challenge.getRedirect_module().getValue().equalsIgnoreCase("step1")) {
                                        Intent intent = new Intent(MainActivity.this, ReceiptAddActivity.class);
                                        intent.putExtra("challenge", new Gson().toJson(challenge));
                                        startActivityForResult(intent, 98);
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    } else if (challenge.getRedirect_module().getValue().equalsIgnoreCase("step2")) {
                                        Intent intent = new Intent(MainActivity.this, ChallengePairActivity.class);
                                        intent.putExtra("challengeId", challenge.getId());
                                        startActivityForResult(intent, 98);
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    } else if (challenge.getRedirect_module().getValue().equalsIgnoreCase("step7a")) {
                                        Intent intent = new Intent(MainActivity.this, ChallengeDetailsActivity.class);
                                        intent.putExtra("challengeId", challenge.getId());
                                        intent.putExtra("showPopup", "1");
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    } else if (challenge.getRedirect_module().getValue().equalsIgnoreCase("step7b")) {
                                        Intent intent = new Intent(MainActivity.this, ChallengePairAgainActivity.class);
                                        intent.putExtra("challengeId", challenge.getId());
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    } else {
                                        Intent intent = new Intent(MainActivity.this, ChallengeStartInfoActivity.class);
                                        intent.putExtra("challengeId", challenge.getId());
                                        intent.putExtra("step", challenge.getRedirect_module().getValue());
                                        startActivityForResult(intent, 98);
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                                    }
                                }
                            }
                        });

                        rvChallenge.setVisibility(View.VISIBLE);
                        layEmpty.setVisibility(View.GONE);
                    } else {
                        rvChallenge.setVisibility(View.GONE);
                        layEmpty.setVisibility(View.VISIBLE);
                    }

                    progressBar.setVisibility(View.GONE);
                    layContent.setVisibility(View.VISIBLE);
                    layNetwork.setVisibility(View.GONE);
                    enableView(layContent);

                } else {
                    // The server answered but api_status was zero or below: the expired-session
                    // dialog is shown, and both the content and network panels are hidden so only
                    // the dialog remains.
                    if (!tokenDialog.isShowing())
                        tokenDialog.show();
                    progressBar.setVisibility(View.GONE);
                    layContent.setVisibility(View.GONE);
                    layNetwork.setVisibility(View.GONE);
                    enableView(layContent);
                }
            } else {
                // No connection: content is hidden and the network panel with its retry text is
                // shown; layContent is re-enabled so the next successful load can show it in a
                // usable state.
                progressBar.setVisibility(View.GONE);
                enableView(layContent);
                layContent.setVisibility(View.GONE);
                layNetwork.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Disables a view group and, recursively, every descendant, setting alpha 0.5 on each group it
     * reaches; since view alpha multiplies down the tree, a group nested one level inside
     * layContent renders at 0.5 × 0.5 = 0.25.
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
     * Reverses disableView over the same tree, enabling every descendant and restoring alpha 1 on
     * each group, including any view the layout had disabled before the load.
     */
    private static void enableView(ViewGroup layout) {
        layout.setEnabled(true);
        layout.setAlpha(1);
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
     * Opens the pair-request list without waiting for a result; onResume reloads the list and
     * badge when this screen returns.
     */
    @OnClick(R.id.ivPair)
    public void pairRequest() {
        Intent intent = new Intent(MainActivity.this, PairListActivity.class);
        startActivity(intent);
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Settings is started with request 99 and the current pair count; onActivityResult uses that
     * code to check for a language change.
     */
    @OnClick(R.id.ivSetting)
    public void setting() {
        Intent intent = new Intent(MainActivity.this, SettingActivity.class);
        intent.putExtra("pairCount", pairRequest);
        startActivityForResult(intent, 99);
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Bound to the retry text on the network panel, and also called from onCreate and
     * onActivityResult to reload the list.
     */
    @OnClick(R.id.tvRefresh)
    public void refresh() {
        getChallengeResult();
    }

    @OnClick(R.id.tvAddChallenge)
    public void addChallenge() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings returned OK: when the returned language differs, ignoring case, the field and
        // view model are updated and recreate runs onCreate again, which rereads language from
        // preferences.
        if (requestCode == 99 && resultCode == RESULT_OK) {
            String newLanguage = data.getStringExtra("language");
            if (!newLanguage.equalsIgnoreCase(language)) {
                language = newLanguage;
                challengeViewModel.setLanguage(newLanguage);
                recreate();
            }
        }
        // A step screen returned OK: the swipe spinner is turned on and the list reloaded; the
        // result callback turns the spinner off again.
        if (requestCode == 98 && resultCode == RESULT_OK) {
            refreshLayout.setRefreshing(true);
            refresh();
        }
    }

    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            finish();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // Clears the flag after 2000 ms, so two back presses only finish the activity when they
        // come within that window.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @OnClick(R.id.iLogo)
    public void backToStart() {
        // The flags clear the existing task, so StartActivity becomes the only screen and back
        // cannot return here.
        Intent intent = new Intent(MainActivity.this, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Shows an ad only when ads_show is true and its id is non-empty; an "image" type hides the
     * text block and loads the banner, while any other type shows the title and content text.
     */
    private void adsDialog(AdsData ads) {

        if (!ads.getAds_show()) {
            return;
        }

        if (ads.getId() == null || ads.getId().isEmpty()) {
            return;
        }

        // The window is stretched to full width with a transparent background so the custom layout
        // alone draws the dialog's shape.
        adsDialog = new MaterialDialog.Builder(MainActivity.this).customView(R.layout.dialog_ads, false).build();
        adsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        adsDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View v = adsDialog.getCustomView();

        TextView tvTitle = v.findViewById(R.id.tvTitle);
        TextView tvContent = v.findViewById(R.id.tvContent);
        ImageView close = v.findViewById(R.id.close);
        LinearLayout layText = v.findViewById(R.id.layText);
        ImageView iBanner = v.findViewById(R.id.iBanner);
        FrameLayout mainLayout = v.findViewById(R.id.mainLayout);

        if (ads.getAds_type().equalsIgnoreCase("image")) {
            layText.setVisibility(View.GONE);
            Glide.with(this).load(ads.getAds_image_path()).into(iBanner);
        } else {
            layText.setVisibility(View.VISIBLE);
            tvTitle.setText(ads.getAds_text_title());
            tvContent.setText(ads.getAds_text_content());
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adsDialog.dismiss();
            }
        });

        // A tap anywhere on the ad only acts for redirect type "website" with a non-empty value:
        // the dialog is dismissed and the value is opened as an ACTION_VIEW URI, with any
        // exception from starting it ignored.
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ads.getAds_redirect_type().equals("website")) {
                    if (!ads.getAds_redirect_value().isEmpty()) {
                        adsDialog.dismiss();
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ads.getAds_redirect_value()));
                            startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                }
            }
        });

        // Every dismissal, whether by the close button, a tap-through or otherwise, reports the ad
        // id as read; both the response and any failure are ignored.
        adsDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Call<GeneralResult> call = RetrofitClient.getApiService().readAds(token
                        , userId, deviceId, appVersion, "Android", language, ads.getId());
                call.enqueue(new Callback<GeneralResult>() {
                    @Override
                    public void onResponse(Call<GeneralResult> call, Response<GeneralResult> response) {

                    }

                    @Override
                    public void onFailure(Call<GeneralResult> call, Throwable t) {

                    }
                });
            }
        });

        adsDialog.show();
    }

    /**
     * The expired-session dialog: dismissing it by any means clears all "BeFitApp" preferences,
     * starts IntroActivity in a new cleared task and finishes this screen.
     */
    public void tokenDialog() {
        tokenDialog = new MaterialDialog.Builder(this)
                .title(R.string.sorry)
                .content(R.string.token_expired)
                .positiveText(R.string.ok).dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        EasyPreference.with(MainActivity.this, "BeFitApp").clearAll().save();
                        Intent intent = new Intent(MainActivity.this, IntroActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                })
                .build();
    }
}
