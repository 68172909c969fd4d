/*
 * Lets the user pick how to take part in a challenge: send a pair request to another member by ID,
 * accept or reject the first pending invite, or go solo. On creation it copies the saved session
 * values and the intent's challengeId into a PairViewModel, then loads pending invites. Each
 * request method shows progressBar, dims and disables layContent, and observes a view-model
 * LiveData whose result picks one of three layouts: content, the network-error panel, or the
 * expired-token dialog. Every successful path opens ChallengeStartInfoActivity with request code
 * 99, and onActivityResult then closes this screen with RESULT_OK.
 */
package com.lanvevel.activity.ui.challenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.BaseActivity;
import com.lanvevel.activity.ui.main.LoginActivity;
import com.lanvevel.model.PairRequestList;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.Function;
import com.lanvevel.viewmodel.PairViewModel;

import java.util.List;

public class ChallengePairActivity extends BaseActivity {
    /**
     * Set to true after a successful pair, solo or respond call.
     */
    private boolean hasChange = false;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.tvBack)
    TextView tvBack;
    @BindView(R.id.layNetwork)
    LinearLayout layNetwork;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.tvPairName)
    TextView tvPairName;
    @BindView(R.id.tvPairId)
    TextView tvPairId;
    @BindView(R.id.layContent)
    NestedScrollView layContent;
    @BindView(R.id.etID)
    EditText etID;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.progressBar)
    LinearLayout progressBar;
    @BindView(R.id.layPair)
    LinearLayout layPair;
    private PairViewModel pairViewModel;
    String challengeId;
    /**
     * Pending invites from the last list or respond result; only index 0 is ever shown or
     * answered.
     */
    private List<PairRequestList> listInvite;
    private Function function;
    /**
     * Built once in onCreate and reused, so the isShowing checks keep a second expired-token
     * result from stacking another dialog.
     */
    private MaterialDialog tokenDialog;
    private MaterialDialog pairDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_pair);
        ButterKnife.bind(this);
        function = new Function(ChallengePairActivity.this);

        // All five session values default to an empty string when absent, and are passed to the
        // view model unchanged.
        String token = EasyPreference.with(this, "BeFitApp").getString("token","");
        String userId = EasyPreference.with(this, "BeFitApp").getString("userId","");
        String deviceId = EasyPreference.with(this, "BeFitApp").getString("deviceId","");
        String app_version = EasyPreference.with(this, "BeFitApp").getString("appVersion","");
        String language = EasyPreference.with(this, "BeFitApp").getString("language","");

        // Null if the launching intent has no "challengeId" extra; it is forwarded both to the
        // view model and to ChallengeStartInfoActivity.
        challengeId = getIntent().getStringExtra("challengeId");

        // Both dialogs must exist before the first observer callback can fire, because the
        // callbacks call tokenDialog.isShowing() and showSoloDialog reads pairDialog.
        tokenDialog();
        pairDialog();

        pairViewModel = ViewModelProviders.of(this).get(PairViewModel.class);
        pairViewModel.setToken(token);
        pairViewModel.setUserId(userId);
        pairViewModel.setDeviceId(deviceId);
        pairViewModel.setAppVersion(app_version);
        pairViewModel.setChallengeId(challengeId);
        pairViewModel.setLanguage(language);

        getPairListResult();

        // The swipe spinner is cleared at once, and the progressBar overlay shown by
        // getPairListResult marks the reload instead.
        refreshLayout.setOnRefreshListener(() -> {
            refreshLayout.setRefreshing(false);
            getPairListResult();
        });
    }

    /**
     * Loads pending invites. A positive api status shows the content; any other status opens the
     * expired-token dialog, with no redirectLogin check, unlike the create and respond paths; a
     * lost connection shows layNetwork, where tvRefresh retries.
     */
    private void getPairListResult() {
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);

        pairViewModel.pairRequestList().observe(ChallengePairActivity.this, result -> {
            if (result.getConnection()){
                if (result.getApi_status() > 0) {
                    listInvite = result.getPairrequest_data();
                    showFriendRequest();
                    progressBar.setVisibility(View.GONE);
                    layContent.setVisibility(View.VISIBLE);
                    layNetwork.setVisibility(View.GONE);

                    enableView(layContent);
                }else {
                    // The dialog's dismiss handler clears the preferences and restarts at login,
                    // so the content stays hidden behind it.
                    if (!tokenDialog.isShowing()) {
                        tokenDialog.show();
                    }
                    progressBar.setVisibility(View.GONE);
                    layContent.setVisibility(View.GONE);
                    layNetwork.setVisibility(View.GONE);

                    enableView(layContent);
                }
            }else {
                progressBar.setVisibility(View.GONE);
                enableView(layContent);
                layContent.setVisibility(View.GONE);
                layNetwork.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Shows only the first invite's name and ID; an empty list hides layPair, so the accept and
     * reject buttons inside it cannot be reached.
     */
    private void showFriendRequest() {
        if (listInvite.size() > 0) {
            layPair.setVisibility(View.VISIBLE);
            PairRequestList data = listInvite.get(0);
            tvPairName.setText(data.getUser_name());
            tvPairId.setText(data.getUser_id());
        } else {
            layPair.setVisibility(View.GONE);
        }

    }

    /**
     * Sends a pair request for the ID that next() stored in the view model. On success, the
     * server's message is shown, and closing that dialog opens the start-info screen.
     */
    private void createPairRequest() {
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);

        pairViewModel.pairRequestCreate().observe(ChallengePairActivity.this, result -> {
            if (result.getConnection()){
                if (result.getApi_status() > 0) {
                    hasChange = true;
                    progressBar.setVisibility(View.GONE);
                    enableView(layContent);
                    layContent.setVisibility(View.GONE);
                    layNetwork.setVisibility(View.GONE);

                    new MaterialDialog.Builder(ChallengePairActivity.this)
                            .title(result.getMsg_title())
                            .content(result.getMsg_desc())
                            .positiveText(R.string.ok)
                            .dismissListener(dialog -> {
                                Intent intent = new Intent(ChallengePairActivity.this, ChallengeStartInfoActivity.class);
                                intent.putExtra("challengeId", challengeId);
                                startActivityForResult(intent,99);
                                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                            })
                            .show();

                }else if (result.getRedirectLogin() == 0) {
                    function.showError(result.getMsg_title(), result.getMsg_desc());
                    progressBar.setVisibility(View.GONE);
                    enableView(layContent);
                    layContent.setVisibility(View.VISIBLE);
                    layNetwork.setVisibility(View.GONE);
                }else {
                    if (!tokenDialog.isShowing()) {
                        tokenDialog.show();
                    }
                    progressBar.setVisibility(View.GONE);
                    enableView(layContent);
                    layContent.setVisibility(View.VISIBLE);
                    layNetwork.setVisibility(View.GONE);
                }
            }else {
                progressBar.setVisibility(View.GONE);
                enableView(layContent);
                layContent.setVisibility(View.GONE);
                layNetwork.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Same result handling as createPairRequest, but success goes straight to the start-info
     * screen with no confirmation dialog.
     */
    private void createSoloRequest() {
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);

        pairViewModel.createSoloRequest().observe(ChallengePairActivity.this, result -> {
            if (result.getConnection()){
                if (result.getApi_status() > 0) {
                    hasChange = true;
                    progressBar.setVisibility(View.GONE);
                    enableView(layContent);
                    layContent.setVisibility(View.GONE);
                    layNetwork.setVisibility(View.GONE);

                    Intent intent = new Intent(ChallengePairActivity.this, ChallengeStartInfoActivity.class);
                    intent.putExtra("challengeId", challengeId);
                    startActivityForResult(intent,99);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }else if (result.getRedirectLogin() == 0) {
                    function.showError(result.getMsg_title(), result.getMsg_desc());
                    progressBar.setVisibility(View.GONE);
                    enableView(layContent);
                    layContent.setVisibility(View.VISIBLE);
                    layNetwork.setVisibility(View.GONE);
                }else {
                    if (!tokenDialog.isShowing()) {
                        tokenDialog.show();
                    }
                    progressBar.setVisibility(View.GONE);
                    enableView(layContent);
                    layContent.setVisibility(View.VISIBLE);
                    layNetwork.setVisibility(View.GONE);
                }
            }else {
                progressBar.setVisibility(View.GONE);
                enableView(layContent);
                layContent.setVisibility(View.GONE);
                layNetwork.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends the accept or reject choice stored by accept() or reject(), and then replaces the
     * invite list with the one in the response.
     */
    private void pairRespondRequest() {
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);

        pairViewModel.pairRequestRespond().observe(ChallengePairActivity.this, result -> {
            if (result.getConnection()){
                if (result.getApi_status() > 0) {
                    progressBar.setVisibility(View.GONE);
                    layNetwork.setVisibility(View.GONE);
                    enableView(layContent);
                    hasChange = true;

                    listInvite = result.getPairrequest_data();
                    showFriendRequest();

                    // Accept leaves for the start-info screen; reject keeps the content visible so
                    // the next invite, if the new list has one, can be answered.
                    if (pairViewModel.requestRespond.equalsIgnoreCase("accept")){
                        layContent.setVisibility(View.GONE);

                        Intent intent = new Intent(ChallengePairActivity.this, ChallengeStartInfoActivity.class);
                        intent.putExtra("challengeId", challengeId);
                        startActivityForResult(intent,99);
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    }else {
                        layContent.setVisibility(View.VISIBLE);
                    }
                }else if (result.getRedirectLogin() == 0) {
                    function.showError(result.getMsg_title(), result.getMsg_desc());
                    progressBar.setVisibility(View.GONE);
                    enableView(layContent);
                    layContent.setVisibility(View.VISIBLE);
                    layNetwork.setVisibility(View.GONE);
                }else {
                    if (!tokenDialog.isShowing()) {
                        tokenDialog.show();
                    }
                    progressBar.setVisibility(View.GONE);
                    layContent.setVisibility(View.GONE);
                    layNetwork.setVisibility(View.GONE);
                    enableView(layContent);
                }
            }else {
                progressBar.setVisibility(View.GONE);
                enableView(layContent);
                layContent.setVisibility(View.GONE);
                layNetwork.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Walks the layout tree recursively, disabling every leaf view. Each nested ViewGroup also
     * gets alpha 0.5, and alpha compounds, so a group two levels deep draws at 0.5 × 0.5 = 0.25.
     */
    private static void disableView( ViewGroup layout ) {
        layout.setEnabled(false);
        layout.setAlpha(0.5f);
        for ( int i = 0; i < layout.getChildCount(); i++ ) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableView((ViewGroup)child);
            } else {
                child.setEnabled(false);
            }
        }
    }

    /**
     * Mirror of disableView: it sets alpha 1 and re-enables every level, so it fully undoes any
     * earlier disableView on the same tree.
     */
    private static void enableView( ViewGroup layout ) {
        layout.setEnabled(true);
        layout.setAlpha(1);
        for ( int i = 0; i < layout.getChildCount(); i++ ) {
            View child = layout.getChildAt(i);
            if (child instanceof ViewGroup) {
                enableView((ViewGroup)child);
            } else {
                child.setEnabled(true);
            }
        }
    }

    /**
     * Built without showing; the full-width window and transparent background let the dialog_pair
     * layout draw its own shape.
     */
    private void pairDialog() {
        pairDialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_pair, false)
                .build();

        pairDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        pairDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Listeners are set again on each show, replacing the earlier ones, so a single tap on
     * tvProceed starts one solo request.
     */
    private void showSoloDialog() {
        View view = pairDialog.getCustomView();
        TextView tvProceed = view.findViewById(R.id.tvProceed);
        TextView tvCancel = view.findViewById(R.id.tvCancel);

        pairDialog.show();

        tvCancel.setOnClickListener(view1 -> {
            pairDialog.dismiss();
        });

        tvProceed.setOnClickListener(view1 -> {
            pairDialog.dismiss();
            createSoloRequest();
        });
    }

    @OnClick(R.id.tvRefresh)
    public void refresh() {
        getPairListResult();
    }

    @OnClick(R.id.btnNext)
    public void next(){
        // Only an empty field is refused; a string of spaces passes and is sent as the ID.
        if (etID.getText().toString().isEmpty()){
            Toast.makeText(this,R.string.insert_ibo_id,Toast.LENGTH_SHORT).show();
        }else {
            pairViewModel.setUser_iboid(etID.getText().toString());

            createPairRequest();
        }
    }

    @OnClick(R.id.btnOwn)
    public void onMyOwn() {
        showSoloDialog();
    }

    /**
     * Assumes listInvite has an entry, which holds while layPair is visible; the partner is
     * identified by the invite's user_iboid, not the user_id shown in tvPairId.
     */
    @OnClick(R.id.btnAccept)
    public void accept() {
        pairViewModel.setRequestRespond("accept");
        pairViewModel.setPartnerId(listInvite.get(0).getUser_iboid());

        pairRespondRequest();
    }

    @OnClick(R.id.btnReject)
    public void reject(){
        pairViewModel.setRequestRespond("reject");
        pairViewModel.setPartnerId(listInvite.get(0).getUser_iboid());

        pairRespondRequest();
    }

    @OnClick({R.id.ivBack, R.id.tvBack})
    public void back(){
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Request code 99 is used by all three start-info launches. Any result from it, including a
     * cancel, closes this screen and reports RESULT_OK to its caller.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode ==99) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        }
    }

    /**
     * Calls finish directly instead of super, so the back press gets the same slide-out animation
     * as the back icon.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Closing the dialog, by OK or otherwise, wipes every value in the "BeFitApp" preferences and
     * starts LoginActivity in a fresh task, so no screen of the expired session can be returned
     * to.
     */
    public void tokenDialog(){
        tokenDialog = new MaterialDialog.Builder(ChallengePairActivity.this)
                .title(R.string.sorry)
                .content(R.string.token_expired)
                .positiveText(R.string.ok)
                .dismissListener(dialog -> {
                    EasyPreference.with(ChallengePairActivity.this, "BeFitApp")
                            .clearAll()
                            .save();

                    Intent intent = new Intent(ChallengePairActivity.this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                })
                .build();
    }
}
