package com.lanvevel.activity.ui.challenge;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProviders;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.BaseActivity;
import com.lanvevel.model.PairRequestList;
import com.lanvevel.model.challenge.ChallengeDetails;
import com.lanvevel.model.challenge.ChallengePageData;
import com.lanvevel.model.challenge.ChallengePendingFriend;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.Function;
import com.lanvevel.viewmodel.ChallengeViewModel;
import com.lanvevel.viewmodel.PairViewModel;

import java.util.List;

/**
 * Step 7b: the user is enrolled but still has no partner. The pending-friend panel of
 * challenge_detail.php (page_data.pendingfriend_panel_data) says where the pairing stands; the
 * user can invite a partner again by IBO ID or answer the first pending invite. The panel is
 * reloaded after each answer from the server.
 */
public class ChallengePairAgainActivity extends BaseActivity {

    private SwipeRefreshLayout refreshLayout;
    private NestedScrollView layContent;
    private LinearLayout layNetwork, layPartner, layAddFriend, layPair;
    private ProgressBar progressBar;
    private TextView tvChallenge, tvTitle, tvStatus, tvPartnerName, tvPartnerId, tvPairName, tvPairId;
    private EditText etID;
    private Button btnNext, btnAccept, btnReject;

    private ChallengeViewModel challengeViewModel;
    private PairViewModel pairViewModel;
    /**
     * Comes from the "challengeId" extra; it names the challenge for both view models.
     */
    private String challengeId;
    /**
     * Pending invites of the last load. Only index 0 is shown and answered, as on the pair screen.
     */
    private List<PairRequestList> listInvite;
    private Function function;
    private MaterialDialog tokenDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_pair_again);
        function = new Function(this);

        refreshLayout = findViewById(R.id.refreshLayout);
        layContent = findViewById(R.id.layContent);
        layNetwork = findViewById(R.id.layNetwork);
        layPartner = findViewById(R.id.layPartner);
        layAddFriend = findViewById(R.id.layAddFriend);
        layPair = findViewById(R.id.layPair);
        progressBar = findViewById(R.id.progressBar);
        tvChallenge = findViewById(R.id.tvChallenge);
        tvTitle = findViewById(R.id.tvTitle);
        tvStatus = findViewById(R.id.tvStatus);
        tvPartnerName = findViewById(R.id.tvPartnerName);
        tvPartnerId = findViewById(R.id.tvPartnerId);
        tvPairName = findViewById(R.id.tvPairName);
        tvPairId = findViewById(R.id.tvPairId);
        etID = findViewById(R.id.etID);
        btnNext = findViewById(R.id.btnNext);
        btnAccept = findViewById(R.id.btnAccept);
        btnReject = findViewById(R.id.btnReject);

        // Session values are read from the "BeFitApp" preferences and default to "" when missing.
        String token = EasyPreference.with(this, "BeFitApp").getString("token", "");
        String userId = EasyPreference.with(this, "BeFitApp").getString("userId", "");
        String deviceId = EasyPreference.with(this, "BeFitApp").getString("deviceId", "");
        String appVersion = EasyPreference.with(this, "BeFitApp").getString("appVersion", "");
        String language = EasyPreference.with(this, "BeFitApp").getString("language", "en");

        challengeId = getIntent().getStringExtra("challengeId");

        // Built before any request, so the result handlers can call isShowing() on it.
        tokenDialog = function.tokenDialog();

        challengeViewModel = ViewModelProviders.of(this).get(ChallengeViewModel.class);
        challengeViewModel.setToken(token);
        challengeViewModel.setUserId(userId);
        challengeViewModel.setDeviceId(deviceId);
        challengeViewModel.setAppVersion(appVersion);
        challengeViewModel.setLanguage(language);
        challengeViewModel.setChallengeId(challengeId);

        pairViewModel = ViewModelProviders.of(this).get(PairViewModel.class);
        pairViewModel.setToken(token);
        pairViewModel.setUserId(userId);
        pairViewModel.setDeviceId(deviceId);
        pairViewModel.setAppVersion(appVersion);
        pairViewModel.setLanguage(language);
        pairViewModel.setChallengeId(challengeId);

        btnNext.setOnClickListener(v -> next());
        btnAccept.setOnClickListener(v -> respond("accept"));
        btnReject.setOnClickListener(v -> respond("reject"));
        findViewById(R.id.tvRefresh).setOnClickListener(v -> getChallengeResult());
        findViewById(R.id.tvBack).setOnClickListener(v -> back());

        refreshLayout.setOnRefreshListener(() -> {
            // The swipe spinner is stopped at once; the progressBar shows the load instead.
            refreshLayout.setRefreshing(false);
            getChallengeResult();
        });

        getChallengeResult();
    }

    /**
     * Loads challenge_detail.php. A connected reply with api_status 0 or below counts as an
     * expired session, as on the details screen; no connection shows the network panel.
     */
    private void getChallengeResult() {
        progressBar.setVisibility(View.VISIBLE);
        Function.setEnabled(layContent, false);
        challengeViewModel.challengeDetails().observe(this, result -> {
            progressBar.setVisibility(View.GONE);
            Function.setEnabled(layContent, true);
            if (result.getConnection()) {
                if (result.getApi_status() > 0) {
                    showPanel(result.getChallenge_data(), result.getPage_data());
                    layContent.setVisibility(View.VISIBLE);
                    layNetwork.setVisibility(View.GONE);
                } else {
                    if (!tokenDialog.isShowing()) {
                        tokenDialog.show();
                    }
                    layContent.setVisibility(View.GONE);
                    layNetwork.setVisibility(View.GONE);
                }
            } else {
                layContent.setVisibility(View.GONE);
                layNetwork.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Fills the panel. Missing values hide their rows: no partner name or ID hides the partner
     * row, an empty invite list hides the invite panel, and the add-friend panel shows only
     * when the server's flag is true.
     */
    private void showPanel(ChallengeDetails details, ChallengePageData pageData) {
        tvChallenge.setText(details.getTitle());
        ChallengePendingFriend pending = pageData.getPendingfriend_panel_data();

        tvTitle.setText(pending.getPendingfriend_panel_title());
        tvStatus.setText(pending.getPendingfriend_panel_statuslabel());

        String partnerName = pending.getPendingfriend_panel_partnerName();
        String partnerId = pending.getPendingfriend_panel_partnerIboID();
        if (isEmpty(partnerName) && isEmpty(partnerId)) {
            layPartner.setVisibility(View.GONE);
        } else {
            tvPartnerName.setText(getString(R.string.name) + ": " + (partnerName == null ? "" : partnerName));
            tvPartnerId.setText(getString(R.string.ibo_id) + ": " + (partnerId == null ? "" : partnerId));
            layPartner.setVisibility(View.VISIBLE);
        }

        layAddFriend.setVisibility(Boolean.TRUE.equals(pending.getPendingfriend_panel_showaddfriendpanel())
                ? View.VISIBLE : View.GONE);

        listInvite = pending.getPairrequest_data();
        if (listInvite != null && listInvite.size() > 0) {
            PairRequestList data = listInvite.get(0);
            tvPairName.setText(data.getUser_name());
            tvPairId.setText(data.getUser_iboid());
            layPair.setVisibility(View.VISIBLE);
        } else {
            layPair.setVisibility(View.GONE);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private void next() {
        if (etID.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, R.string.insert_ibo_id, Toast.LENGTH_SHORT).show();
            return;
        }
        pairViewModel.setUser_iboid(etID.getText().toString().trim());

        progressBar.setVisibility(View.VISIBLE);
        Function.setEnabled(layContent, false);
        pairViewModel.pairRequestCreate().observe(this, result -> {
            progressBar.setVisibility(View.GONE);
            Function.setEnabled(layContent, true);
            if (!result.getConnection()) {
                layContent.setVisibility(View.GONE);
                layNetwork.setVisibility(View.VISIBLE);
            } else if (result.getApi_status() > 0) {
                etID.setText("");
                // The server's message is shown first; the panel reloads once it is closed.
                new MaterialDialog.Builder(this)
                        .title(result.getMsg_title())
                        .content(result.getMsg_desc())
                        .positiveText(R.string.ok)
                        .dismissListener(dialog -> getChallengeResult())
                        .show();
            } else {
                showFailure(result.getRedirectLogin(), result.getMsg_title(), result.getMsg_desc());
            }
        });
    }

    /**
     * Answers the invite at index 0, the one the panel shows, then reloads the panel.
     */
    private void respond(String answer) {
        pairViewModel.setRequestRespond(answer);
        pairViewModel.setPartnerId(listInvite.get(0).getUser_iboid());

        progressBar.setVisibility(View.VISIBLE);
        Function.setEnabled(layContent, false);
        pairViewModel.pairRequestRespond().observe(this, result -> {
            progressBar.setVisibility(View.GONE);
            Function.setEnabled(layContent, true);
            if (!result.getConnection()) {
                layContent.setVisibility(View.GONE);
                layNetwork.setVisibility(View.VISIBLE);
            } else if (result.getApi_status() > 0) {
                getChallengeResult();
            } else {
                showFailure(result.getRedirectLogin(), result.getMsg_title(), result.getMsg_desc());
            }
        });
    }

    /**
     * redirectLogin 0 is an ordinary refusal with the server's message; anything else is an
     * expired session.
     */
    private void showFailure(int redirectLogin, String title, String desc) {
        if (redirectLogin == 0) {
            function.showError(title, desc);
        } else if (!tokenDialog.isShowing()) {
            tokenDialog.show();
        }
    }

    private void back() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
