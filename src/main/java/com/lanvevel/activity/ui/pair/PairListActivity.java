/*
 * Shows the user's pair requests in two switchable tabs, received invites and sent requests,
 * loaded through PairViewModel using session values read from stored preferences. onCreate sets up
 * both lists and the view model, then calls getPairListResult. The swipe gesture, the retry text
 * and every answer sent through respond call it again. Each load dims and disables the content
 * tree, then the result picks one of three screens: filled lists, a session-expired dialog that
 * clears preferences and restarts at IntroActivity when dismissed, or a network panel. tokenDialog
 * must be built before any load, because the result handler shows it.
 */
package com.lanvevel.activity.ui.pair;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import com.lanvevel.activity.adapter.InviteListAdapter;
import com.lanvevel.activity.adapter.SentListAdapter;
import com.lanvevel.activity.ui.main.IntroActivity;
import com.lanvevel.model.PairRequestList;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.Function;
import com.lanvevel.viewmodel.PairViewModel;
import com.github.ybq.android.spinkit.style.Circle;

import java.util.List;

public class PairListActivity extends BaseActivity
{
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.layNetwork)
    LinearLayout layNetwork;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;

    @BindView(R.id.layContent)
    LinearLayout layContent;

    @BindView(R.id.tvInvite)
    TextView tvInvite;

    @BindView(R.id.tvSent)
    TextView tvSent;

    @BindView(R.id.layInvite)
    LinearLayout layInvite;
    @BindView(R.id.rvInvite)
    RecyclerView rvInvite;
    @BindView(R.id.layEmptyInvite)
    LinearLayout layEmptyInvite;
    @BindView(R.id.laySent)
    LinearLayout laySent;
    @BindView(R.id.rvSent)
    RecyclerView rvSent;
    @BindView(R.id.layEmptySent)
    LinearLayout layEmptySent;

    private PairViewModel pairViewModel;

    /**
     * Replaced wholesale on each successful load; the adapters are built directly on these list
     * instances.
     */
    private List<PairRequestList> listInvite, listSent;
    private InviteListAdapter inviteAdapter;
    private SentListAdapter sentAdapter;
    private LinearLayoutManager inviteLayoutManager, sentLayoutManager;

    /**
     * Built once in onCreate by tokenDialog() and reused; the isShowing check in the load handler
     * keeps repeated failed loads from showing it again.
     */
    private MaterialDialog tokenDialog;

    private Function function;

    /**
     * Session values read once in onCreate, empty when a key is absent, and copied into the view
     * model before the first request.
     */
    private  String token, userId, deviceId, appVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pair_list);
        ButterKnife.bind(this);

        function = new Function(this);

        // All four reads use the same named preference file that the token dialog later clears
        // entirely, so a dismissed dialog wipes these values for the next start.
        token = EasyPreference.with(PairListActivity.this, "BeFitApp").getString("token", "");
        userId = EasyPreference.with(PairListActivity.this, "BeFitApp").getString("userId", "");
        deviceId = EasyPreference.with(PairListActivity.this, "BeFitApp").getString("deviceId", "");
        appVersion = EasyPreference.with(PairListActivity.this, "BeFitApp").getString("appVersion", "");

        Circle circle = new Circle();
        progressBar.setIndeterminateDrawable(circle);

        // Must run before getPairListResult, whose failure branch calls isShowing() on the
        // tokenDialog field.
        tokenDialog();

        // Invite and sent lists get identical setup; with nested scrolling off, the RecyclerView
        // takes no part in nested scroll dispatch with its parents.
        rvInvite.setHasFixedSize(true);
        rvInvite.setItemViewCacheSize(20);
        rvInvite.setDrawingCacheEnabled(true);
        rvInvite.setNestedScrollingEnabled(false);
        inviteLayoutManager = new LinearLayoutManager(this);
        rvInvite.setLayoutManager(inviteLayoutManager);

        rvSent.setHasFixedSize(true);
        rvSent.setItemViewCacheSize(20);
        rvSent.setDrawingCacheEnabled(true);
        rvSent.setNestedScrollingEnabled(false);
        sentLayoutManager = new LinearLayoutManager(this);
        rvSent.setLayoutManager(sentLayoutManager);

        // Model
        pairViewModel = ViewModelProviders.of(this).get(PairViewModel.class);
        // The view model holds the request parameters, so they are set here, before the first
        // pairRequestList() call below; the challenge id is set to an empty string.
        pairViewModel.setToken(token);
        pairViewModel.setUserId(userId);
        pairViewModel.setDeviceId(deviceId);
        pairViewModel.setAppVersion(appVersion);
        pairViewModel.setChallengeId("");

        // Starts on the invite tab, the same state invite() sets.
        tvInvite.setSelected(true);
        tvSent.setSelected(false);

        layInvite.setVisibility(View.VISIBLE);
        laySent.setVisibility(View.GONE);

        getPairListResult();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // The swipe spinner is hidden at once, and progressBar shows progress during the
                // reload instead.
                refreshLayout.setRefreshing(false);
                getPairListResult();
            }
        });
    }

    /**
     * Loads both lists and chooses one of three screens. A failed connection shows layNetwork. A
     * connection with api_status of zero or below shows the token dialog and hides both panels. A
     * positive status fills each tab, showing its empty layout when its list has no items. Every
     * branch hides progressBar and re-enables layContent, undoing the disable done at the start.
     */
    private void getPairListResult()
    {
        progressBar.setVisibility(View.VISIBLE);
        // Blocks taps on the whole content tree while the request is pending; each branch of the
        // observer calls enableView to undo it.
        disableView(layContent);
        pairViewModel.pairRequestList().observe(this, pairResult ->
        {
            if (pairResult.getConnection())
            {
                if (pairResult.getApi_status() > 0)
                {
                    listInvite = pairResult.getPairrequest_data();
                    listSent = pairResult.getSentpairrequest_data();

                    // A fresh adapter is made on each load rather than updating the old one; with
                    // zero items the recycler view is hidden and the empty layout shown instead.
                    if (listInvite.size() > 0)
                    {
                        inviteAdapter = new InviteListAdapter(listInvite, PairListActivity.this);
                        rvInvite.setAdapter(inviteAdapter);
                        inviteAdapter.notifyDataSetChanged();
                        inviteAdapter.setOnInviteListListener(new InviteListAdapter.OnInviteListListener()
                        {
                            @Override
                            public void onInviteDetails(View view, PairRequestList pairRequest, int pos)
                            {

                            }

                            @Override
                            public void onInviteAccept(View view, PairRequestList pairRequest, int pos)
                            {
                                // Accept and reject differ only in the answer string passed;
                                // respond reloads both lists afterwards.
                                respond(pairRequest, "accept");
                            }

                            @Override
                            public void onInviteReject(View view, PairRequestList pairRequest, int pos)
                            {
                                respond(pairRequest, "reject");
                            }
                        });

                        rvInvite.setVisibility(View.VISIBLE);
                        layEmptyInvite.setVisibility(View.GONE);
                    }
                    else
                    {
                        rvInvite.setVisibility(View.GONE);
                        layEmptyInvite.setVisibility(View.VISIBLE);
                    }


                    if (listSent.size() > 0)
                    {
                        sentAdapter = new SentListAdapter(listSent, PairListActivity.this);
                        rvSent.setAdapter(sentAdapter);
                        sentAdapter.notifyDataSetChanged();
                        sentAdapter.setOnSentListListener(new SentListAdapter.OnSentListListener()
                        {
                            @Override
                            public void onSentDetails(View view, PairRequestList pairRequest, int pos)
                            {

                            }

                            @Override
                            public void onSentReject(View view, PairRequestList pairRequest, int pos)
                            {
                                respond(pairRequest, "reject");
                            }
                        });

                        rvSent.setVisibility(View.VISIBLE);
                        layEmptySent.setVisibility(View.GONE);
                    }
                    else
                    {
                        rvSent.setVisibility(View.GONE);
                        layEmptySent.setVisibility(View.VISIBLE);
                    }

                    progressBar.setVisibility(View.GONE);

                    layContent.setVisibility(View.VISIBLE);
                    layNetwork.setVisibility(View.GONE);

                    enableView(layContent);
                }
                else
                {
                    // An api_status of zero or below is treated as an expired session; the check
                    // keeps a second failed load from calling show while the dialog is already up.
                    if (!tokenDialog.isShowing())
                    {
                        tokenDialog.show();
                    }

                    progressBar.setVisibility(View.GONE);

                    // Both panels are hidden, so only the dialog is on screen; dismissing it
                    // leaves this activity.
                    layContent.setVisibility(View.GONE);
                    layNetwork.setVisibility(View.GONE);

                    enableView(layContent);
                }
            }
            else
            {
                // No connection: the network panel, with its tvRefresh retry, replaces the
                // content.
                progressBar.setVisibility(View.GONE);

                enableView(layContent);

                layContent.setVisibility(View.GONE);
                layNetwork.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Answers the request between this user and pairRequest's user, then reloads both lists. Cancelling a
     * sent request is its "reject". A refusal that is not a session failure shows its message; a
     * session failure is then met by the reload's token dialog.
     */
    private void respond(PairRequestList pairRequest, String answer)
    {
        progressBar.setVisibility(View.VISIBLE);
        disableView(layContent);
        pairViewModel.setPartnerId(pairRequest.getUser_iboid());
        pairViewModel.setRequestRespond(answer);
        pairViewModel.pairRequestRespond().observe(this, respondResult ->
        {
            // When the connection itself failed, no message is shown here; the reload that follows
            // decides the screen and shows the network panel if it cannot connect either.
            if (respondResult.getConnection() && respondResult.getApi_status() <= 0 && respondResult.getRedirectLogin() != 1)
            {
                function.showError(respondResult.getMsg_title(), respondResult.getMsg_desc());
            }
            getPairListResult();
        });
    }

    /**
     * Recursively disables every descendant and sets the root to half opacity. Nested groups are
     * dimmed too, and alpha multiplies down the tree, so a group inside layContent draws at 0.5 ×
     * 0.5 = 0.25.
     */
    private static void disableView(ViewGroup layout)
    {
        layout.setEnabled(false);
        layout.setAlpha(0.5F);

        for (int i = 0; i < layout.getChildCount(); i++)
        {
            View child = layout.getChildAt(i);

            if (child instanceof ViewGroup)
                disableView((ViewGroup) child);
            else
                child.setEnabled(false);
        }
    }

    /**
     * Mirror of disableView: sets alpha back to 1 and enables the whole tree, including any view
     * that was already disabled before disableView ran.
     */
    private static void enableView(ViewGroup layout)
    {
        layout.setEnabled(true);
        layout.setAlpha(1.0f);

        for (int i = 0; i < layout.getChildCount(); i++)
        {
            View child = layout.getChildAt(i);

            if (child instanceof ViewGroup)
                enableView((ViewGroup) child);
            else
                child.setEnabled(true);
        }
    }

    /**
     * Switching tabs only toggles visibility; both lists come from the same load, so no request is
     * made.
     */
    @OnClick(R.id.tvInvite)
    public void invite()
    {
        tvInvite.setSelected(true);
        tvSent.setSelected(false);

        layInvite.setVisibility(View.VISIBLE);
        laySent.setVisibility(View.GONE);
    }

    @OnClick(R.id.tvSent)
    public void sent()
    {
        tvInvite.setSelected(false);
        tvSent.setSelected(true);

        layInvite.setVisibility(View.GONE);
        laySent.setVisibility(View.VISIBLE);
    }

    /**
     * Retry target shown inside the network panel.
     */
    @OnClick(R.id.tvRefresh)
    public void refresh()
    {
        getPairListResult();
    }

    /**
     * Both back controls and the system back button leave the same way, with the same slide
     * transition.
     */
    @OnClick({R.id.ivBack, R.id.tvBack})
    public void back()
    {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed()
    {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Builds the session-expired dialog but does not show it. Dismissal by any means, not only the
     * OK button, clears the whole preference file, including token and userId. It then opens
     * IntroActivity in a new task.
     */
    public void tokenDialog()
    {
        tokenDialog = new MaterialDialog.Builder(PairListActivity.this)
                .title(R.string.sorry)
                .content(R.string.token_expired)
                .positiveText(R.string.ok)
                .dismissListener(new DialogInterface.OnDismissListener()
                {
                    @Override
                    public void onDismiss(DialogInterface dialog)
                    {

                        EasyPreference.with(PairListActivity.this, "BeFitApp").clearAll().save();

                        Intent intent = new Intent(PairListActivity.this, IntroActivity.class);
                        // CLEAR_TASK together with NEW_TASK removes every existing activity in the
                        // task, so back cannot return to this screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                })
                .build();
    }
}
