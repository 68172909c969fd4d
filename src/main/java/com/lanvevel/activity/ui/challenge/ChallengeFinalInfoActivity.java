/*
 * Runs a three-page, non-swipeable flow of final-info fragments for one challenge. onCreate copies
 * session values from the "BeFitApp" preferences into a UserViewModel and builds the pager. Pages
 * move only through back() and nextPage(). getUserResult() requests the final progress summary
 * once and pushes the outcome to pages 0 and 1, while page 2 loads its own data when reached. A
 * token-expiry dialog wipes the preferences and returns to login, and formSubmitted() opens the
 * summary screen.
 */
package com.lanvevel.activity.ui.challenge;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.BaseActivity;
import com.lanvevel.activity.ui.challenge.fragment.Final1Fragment;
import com.lanvevel.activity.ui.challenge.fragment.Final2Fragment;
import com.lanvevel.activity.ui.challenge.fragment.Final3Fragment;
import com.lanvevel.activity.ui.main.LoginActivity;
import com.lanvevel.utils.CustomViewPager;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.SmartFragmentStatePagerAdapter;
import com.lanvevel.viewmodel.UserViewModel;

public class ChallengeFinalInfoActivity extends BaseActivity {

    private UserViewModel userViewModel;
    private CustomViewPager mPager;
    private SmartFragmentStatePagerAdapter pagerAdapter;
    private String challengeId;
    /**
     * Guards getUserResult() so the summary is requested once unless a refresh is asked for.
     */
    private boolean isLoaded;
    /**
     * Built once in onCreate; showTokenDialog() relies on it being non-null.
     */
    private MaterialDialog tokenDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_start_info);
        ButterKnife.bind(this);
        // Built before any fragment can call showTokenDialog().
        tokenDialog();

        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        challengeId = getIntent().getStringExtra("challengeId");
        // Missing keys default to an empty string, so the view model receives empty values rather
        // than null.
        String token = EasyPreference.with(this, "BeFitApp").getString("token", "");
        String userId = EasyPreference.with(this, "BeFitApp").getString("userId", "");
        String deviceId = EasyPreference.with(this, "BeFitApp").getString("deviceId", "");
        String appVersion = EasyPreference.with(this, "BeFitApp").getString("appVersion", "");
        String language = EasyPreference.with(this, "BeFitApp").getString("language","");

        userViewModel.setToken(token);
        userViewModel.setUserId(userId);
        userViewModel.setDeviceId(deviceId);
        userViewModel.setAppVersion(appVersion);
        userViewModel.setChallengeId(challengeId);
        userViewModel.setLanguage(language);

        mPager = findViewById(R.id.pager);
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        // Swiping is disabled, so the only ways to change page are back() and nextPage().
        mPager.setPagingEnabled(false);
        // With exactly three pages and a limit of 3, no page is destroyed while moving, so lookups
        // by position keep returning the same fragment instances.
        mPager.setOffscreenPageLimit(3);
    }

    /**
     * getUserResult(false) called twice returns early the second time; getUserResult(true) clears
     * the flag and requests again.
     */
    public void getUserResult(boolean isRefresh) {
        if (isRefresh) {
            isLoaded = false;
        }
        if (isLoaded) {
            return;
        }
        // Set before the request starts, so calls made while it is pending return early.
        isLoaded = true;

        // The casts follow the position order in getItem, so this must run after pages 0 and 1
        // exist.
        Final1Fragment final1Fragment = (Final1Fragment) pagerAdapter.getRegisteredFragment(0);
        Final2Fragment final2Fragment = (Final2Fragment) pagerAdapter.getRegisteredFragment(1);

        final1Fragment.startLoading();
        final2Fragment.startLoading();

        // No connection shows a generic error; a connection with api_status 0 or below is treated
        // as a token error; a positive status delivers the data to both pages.
        userViewModel.userFinalProgressSummary().observe(this, userResult -> {
            if (userResult.getConnection()) {
                if (userResult.getApi_status() > 0) {
                    final1Fragment.showData(userResult);
                    final2Fragment.showData(userResult);
                } else {
                    final1Fragment.showTokenError();
                    final2Fragment.showTokenError();
                }
            } else {
                final1Fragment.showError();
                final2Fragment.showError();
            }
        });
    }

    public void showTokenDialog() {
        // Both fragments may report a token error for the same response, and this check keeps the
        // dialog from being shown twice.
        if (!tokenDialog.isShowing()) {
            tokenDialog.show();
        }
    }

    public void tokenDialog() {
        tokenDialog = new MaterialDialog.Builder(this)
                .title(R.string.sorry)
                .content(R.string.token_expired)
                .positiveText(R.string.ok)
                .dismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        EasyPreference.with(ChallengeFinalInfoActivity.this, "BeFitApp").clearAll().save();
                        Intent intent = new Intent(ChallengeFinalInfoActivity.this, LoginActivity.class);
                        // These flags clear the task, so pressing back from login cannot return to
                        // this screen.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                })
                .build();
    }


    @Override
    public void onBackPressed() {
        back();
    }

    public void back() {
        // On the first page the activity closes normally; otherwise it steps back one page, so
        // page 2 goes to page 1.
        if (mPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        }
    }

    public void nextPage() {
        // ViewPager clamps the index to the last page, so calling this on page 2 stays on page 2
        // and reloads page 2's result.
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);

        // The current item is checked after the move, so going from page 1 to page 2 triggers page
        // 2's own load.
        if(mPager.getCurrentItem() == 2)
        {
            Final3Fragment final3Fragment = (Final3Fragment) pagerAdapter.getRegisteredFragment(2);
            final3Fragment.getUserResult();
        }
    }

    public void formSubmitted() {
        // The stored userId is sent under the "userChallengeId" extra.
        String userId = EasyPreference.with(this, "BeFitApp").getString("userId", "");
        Intent intent = new Intent(this, ChallengeFinalSummaryActivity.class);
        intent.putExtra("challengeId", challengeId);
        intent.putExtra("userChallengeId", userId);
        // This activity is not finished, so back from the summary screen returns here.
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    /**
     * Has a fixed count of 3; any position of 2 or more yields the third fragment, and challengeId
     * is already set in onCreate before the adapter is built.
     */
    private class ScreenSlidePagerAdapter extends SmartFragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return Final1Fragment.newInstance(challengeId);
            } else if (position == 1) {
                return Final2Fragment.newInstance(challengeId);
            } else {
                return Final3Fragment.newInstance(challengeId);
            }
        }
    }
}
