/*
 * Shows the user's challenge history in a list and routes a tap on an item to the screen its
 * redirect data names. onCreate copies the session values from the "BeFitApp" preferences into
 * ChallengeViewModel and sets the "myhistory" filter. getChallengeResult then observes the model's
 * list and switches between four states: loading with the content dimmed and disabled, the list or
 * an empty placeholder, a network panel with a retry link, and a token-expired dialog. tokenDialog
 * must build that dialog before the first load, because the observer uses it. Dismissing the
 * dialog wipes the preferences and restarts at IntroActivity.
 */
package com.lanvevel.activity.ui.challenge;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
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
import com.lanvevel.activity.adapter.ChallengeHistoryAdapter;
import com.lanvevel.activity.ui.main.IntroActivity;
import com.lanvevel.activity.ui.receipt.ReceiptAddActivity;
import com.lanvevel.model.challenge.ChallengeList;
import com.lanvevel.response.challenge.ChallengeListResult;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.Function;
import com.lanvevel.viewmodel.ChallengeViewModel;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.gson.Gson;

import java.util.List;

public class ChallengeHistoryActivity extends BaseActivity {


    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvBack)
    TextView tvBack;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;


    @BindView(R.id.layNetwork)
    LinearLayout layNetwork;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;


    @BindView(R.id.layContent)
    LinearLayout layContent;
    @BindView(R.id.rvChallenge)
    RecyclerView rvChallenge;
    @BindView(R.id.layEmpty)
    LinearLayout layEmpty;


    /**
     * Replaced by each successful result; the adapter is rebuilt around the new list rather than
     * updated in place.
     */
    private List<ChallengeList> listChallenge;
    private ChallengeHistoryAdapter challengeAdapter;
    private LinearLayoutManager challengeLayoutManager;

    private ChallengeViewModel challengeViewModel;
    /**
     * Read once in onCreate; a missing preference key yields an empty string, which is passed to
     * the view model as is.
     */
    private String token, userId, appVersion, deviceId;
    private Function function;
    /**
     * Built once by tokenDialog in onCreate and reused; the observer only shows it when it is not
     * already showing, so repeated invalid-token results do not stack dialogs.
     */
    private MaterialDialog tokenDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_history);
        ButterKnife.bind(this);

        function = new Function(this);


        // Each of these values comes from the same "BeFitApp" store that the token dialog clears
        // on dismiss.
        token = EasyPreference.with(this, "BeFitApp").getString("token", "");
        userId = EasyPreference.with(this, "BeFitApp").getString("userId", "");
        deviceId = EasyPreference.with(this, "BeFitApp").getString("deviceId", "");
        appVersion = EasyPreference.with(this, "BeFitApp").getString("appVersion", "");
        String appLanguage = EasyPreference.with(this, "BeFitApp").getString("language", "");


        // SpinKit's Circle animation replaces the progress bar's default indeterminate drawable.
        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);


        // Must run before getChallengeResult, since the observer calls isShowing on tokenDialog
        // and would fail on a null field.
        tokenDialog();

        // A fixed size tells RecyclerView that item changes never resize it; up to 20 off-screen
        // item views are cached; nested scrolling is off so the list does not dispatch nested
        // scroll events to a parent.
        rvChallenge.setHasFixedSize(true);
        rvChallenge.setItemViewCacheSize(20);
        rvChallenge.setDrawingCacheEnabled(true);
        rvChallenge.setNestedScrollingEnabled(false);
        challengeLayoutManager = new LinearLayoutManager(this);
        rvChallenge.setLayoutManager(challengeLayoutManager);

        // The view model is scoped to this activity, and its request parameters are all set before
        // the first load.
        challengeViewModel = ViewModelProviders.of(this).get(ChallengeViewModel.class);
        challengeViewModel.setToken(token);
        challengeViewModel.setUserId(userId);
        challengeViewModel.setDeviceId(deviceId);
        challengeViewModel.setAppVersion(appVersion);
        challengeViewModel.setLanguage(appLanguage);
        //set myhistory
        challengeViewModel.setFilter("myhistory");

        getChallengeResult();


        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once; progress is shown by progressBar instead,
                // as on every other load.
                refreshLayout.setRefreshing(false);
                getChallengeResult();
            }
        });

    }

    /**
     * Shows the progress bar, dims and disables the content, then observes the list. Each result
     * settles the screen: a false connection flag shows the network panel; an api_status of 0 or
     * less shows the token dialog with everything hidden; otherwise the list appears, or the empty
     * placeholder for zero items. Every branch hides the progress bar and re-enables the content,
     * so no outcome leaves it dimmed.
     */
    private void getChallengeResult() {
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);
        challengeViewModel.challengeList().observe(this, new Observer<ChallengeListResult>() {
            @Override
            public void onChanged(final ChallengeListResult challengeResult) {

                if (challengeResult.getConnection()) {  //Internet not connected check
                    if (challengeResult.getApi_status() > 0) {  //Token Valid or not check

                        listChallenge = challengeResult.getChallenge_data();
                        // For example, an empty challenge_data list shows layEmpty and hides the
                        // RecyclerView, and no adapter is set.
                        if (listChallenge.size() > 0) {
                            //Set Adapter
                            challengeAdapter = new ChallengeHistoryAdapter(listChallenge, ChallengeHistoryActivity.this);
                            rvChallenge.setAdapter(challengeAdapter);
                            challengeAdapter.notifyDataSetChanged();
                            //custom listener
                            challengeAdapter.setOnChallengeListener(new ChallengeHistoryAdapter.OnChallengeListener() {
                                @Override
                                public void onChallengeDetails(View view, ChallengeList challenge, int pos) {

                                    // Module names are matched case-insensitively.
                                    // "challenge_detail" opens the details screen, and "alert"
                                    // shows the redirect value as dialog text. Any other module is
                                    // dispatched on the value as a step name.
                                    if (challenge.getRedirect_module().getModule().equalsIgnoreCase("challenge_detail")) {
                                        Intent go = new Intent(ChallengeHistoryActivity.this, ChallengeDetailsActivity.class);
                                        go.putExtra("challengeId", challenge.getId());
                                        startActivity(go);
                                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                                    } else if (challenge.getRedirect_module().getModule().equalsIgnoreCase("alert")) {
                                        new MaterialDialog.Builder(ChallengeHistoryActivity.this)
                                                .content(challenge.getRedirect_module().getValue())
                                                .positiveText("Close")
                                                .show();

                                    } else {

                                        if (challenge.getRedirect_module().getValue().equalsIgnoreCase("step1")) {
                                            Intent go = new Intent(ChallengeHistoryActivity.this, ReceiptAddActivity.class);
                                            // The whole challenge is passed as JSON via Gson; the
                                            // other steps pass only its id.
                                            go.putExtra("challenge", new Gson().toJson(challenge));
                                            // step1, step2 and the fallback step start for a
                                            // result with request code 98; the detail and step7
                                            // screens start without one.
                                            startActivityForResult(go, 98);
                                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                                        } else if (challenge.getRedirect_module().getValue().equalsIgnoreCase("step2")) {
                                            Intent go = new Intent(ChallengeHistoryActivity.this, ChallengePairActivity.class);
                                            go.putExtra("challengeId", challenge.getId());
                                            startActivityForResult(go, 98);
                                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                                        } else if (challenge.getRedirect_module().getValue().equalsIgnoreCase("step7a")) {
                                            Intent details = new Intent(ChallengeHistoryActivity.this, ChallengeDetailsActivity.class);
                                            details.putExtra("challengeId", challenge.getId());
                                            // step7a reuses the details screen with showPopup set
                                            // to the string "1".
                                            details.putExtra("showPopup", "1");
                                            startActivity(details);
                                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                                        } else if (challenge.getRedirect_module().getValue().equalsIgnoreCase("step7b")) {
                                            Intent go = new Intent(ChallengeHistoryActivity.this, ChallengePairAgainActivity.class);
                                            go.putExtra("challengeId", challenge.getId());
                                            startActivity(go);
                                            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

                                        } else {
                                            // Any unmatched value, for example "step3", opens the
                                            // start-info screen with the raw value in the "step"
                                            // extra.
                                            Intent go = new Intent(ChallengeHistoryActivity.this, ChallengeStartInfoActivity.class);
                                            go.putExtra("challengeId", challenge.getId());
                                            go.putExtra("step", challenge.getRedirect_module().getValue());
                                            startActivityForResult(go, 98);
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

                        // Success path: reveal the content and hide the network panel, which a
                        // previous failed load may have shown.
                        progressBar.setVisibility(View.GONE);
                        layContent.setVisibility(View.VISIBLE);
                        layNetwork.setVisibility(View.GONE);
                        enableView(layContent);

                    } else {
                        if (!tokenDialog.isShowing()) {
                            tokenDialog.show();
                        }

                        progressBar.setVisibility(View.GONE);
                        // Content and network panel both stay hidden behind the dialog; dismissing
                        // it leaves this screen anyway.
                        layContent.setVisibility(View.GONE);
                        layNetwork.setVisibility(View.GONE);
                        enableView(layContent);
                    }


                } else {

                    // No connection: the network panel, with its tvRefresh link, replaces the
                    // content; tapping the link calls refresh, which reloads.
                    progressBar.setVisibility(View.GONE);
                    enableView(layContent);
                    layContent.setVisibility(View.GONE);
                    layNetwork.setVisibility(View.VISIBLE);

                }
            }

        });
    }


    /**
     * Recursively disables every leaf view under layout and sets alpha 0.5 on layout and on each
     * nested ViewGroup. A ViewGroup child is recursed into rather than disabled directly, and the
     * recursion disables it as its first step.
     */
    private static void disableView(ViewGroup layout) {
        layout.setEnabled(false);
        layout.setAlpha(0.5f);
        // put this below layout.setEnabled(false) to disable child view clicking.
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
     * Mirrors disableView: re-enables each nested group and leaf and resets alpha to 1 at every
     * level.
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
     * Retry link on the network panel; it runs the same load as the first one.
     */
    @OnClick(R.id.tvRefresh)
    public void refresh() {
        getChallengeResult();

    }


    /**
     * Both back controls and the system back key close the screen with the same left-slide
     * transition.
     */
    @OnClick({R.id.tvBack, R.id.ivBack})
    public void back() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Overridden to add the reverse slide animation that back() also uses.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }


    //token expire dialog
    public void tokenDialog() {
        // Builds the dialog without showing it. The dismiss listener fires however the dialog
        // closes. It clears every key in the "BeFitApp" store, the token included, before going to
        // IntroActivity.
        tokenDialog = new MaterialDialog.Builder(ChallengeHistoryActivity.this)
                .title(R.string.sorry)
                .content(R.string.token_expired)
                .positiveText(R.string.ok)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        EasyPreference.with(ChallengeHistoryActivity.this, "BeFitApp")
                                .clearAll()
                                .save();
                        Intent i = new Intent(ChallengeHistoryActivity.this, IntroActivity.class);
                        // CLEAR_TOP with NEW_TASK removes activities above an existing
                        // IntroActivity in its task instead of stacking another one over this
                        // screen.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                })
                .build();

    }

}
