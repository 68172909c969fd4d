/*
 * Runs a four-step challenge wizard in a pager that the user cannot swipe, so pages change only
 * through setCurrentItem calls made here. onCreate copies session values from the "BeFitApp"
 * preferences into an activity-scoped UserViewModel and then opens the page named by the "step"
 * extra. nextPage and back move one page at a time. getUserResult loads the progress summary once
 * and sends it to the second and third pages. Dismissing the expired-token dialog clears the
 * preferences and opens LoginActivity, and formSubmitted passes the results to MainActivity as
 * JSON.
 */
package com.lanvevel.activity.ui.challenge;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;

import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lanvevel.R;
import com.lanvevel.activity.BaseActivity;
import com.lanvevel.activity.ui.challenge.fragment.Step1Fragment;
import com.lanvevel.activity.ui.challenge.fragment.Step2Fragment;
import com.lanvevel.activity.ui.challenge.fragment.Step3Fragment;
import com.lanvevel.activity.ui.challenge.fragment.Step4Fragment;
import com.lanvevel.activity.ui.main.LoginActivity;
import com.lanvevel.activity.ui.main.MainActivity;
import com.lanvevel.model.challenge.ChallengeDetails;
import com.lanvevel.model.challenge.ChallengeRedirect;
import com.lanvevel.utils.CustomViewPager;
import com.lanvevel.utils.EasyPreference;
import com.lanvevel.utils.SmartFragmentStatePagerAdapter;
import com.lanvevel.viewmodel.UserViewModel;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ChallengeStartInfoActivity extends BaseActivity {

    private CustomViewPager mPager;
    private UserViewModel userViewModel;
    private String challengeId;
    /**
     * Declared as the base adapter type so getRegisteredFragment can look up live pages by index;
     * it is cast to the Step fragment types below.
     */
    private SmartFragmentStatePagerAdapter pagerAdapter;
    private MaterialDialog tokenDialog;
    /**
     * Blocks repeat loads: once it is true, getUserResult does nothing until a caller passes
     * force=true.
     */
    private boolean isLoaded;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_start_info);
        ButterKnife.bind(this);
        // Builds the dialog before anything else, so showTokenDialog always finds a non-null
        // tokenDialog.
        tokenDialog();
        userViewModel = ViewModelProviders.of(this).get(UserViewModel.class);
        challengeId = getIntent().getStringExtra("challengeId");
        String step = getIntent().getStringExtra("step");
        // A missing extra becomes "step3", which matches none of the branches below, so the pager
        // stays on page 0.
        if (step == null) {
            step = "step3";
        }
        // All five values use "" as the default when a key is absent; the dismiss listener clears
        // this same preference file.
        String token = EasyPreference.with(this, "BeFitApp").getString("token", "");
        String userId = EasyPreference.with(this, "BeFitApp").getString("userId", "");
        String deviceId = EasyPreference.with(this, "BeFitApp").getString("deviceId", "");
        String appVersion = EasyPreference.with(this, "BeFitApp").getString("appVersion", "");
        String language = EasyPreference.with(this, "BeFitApp").getString("language", "");

        userViewModel.setToken(token);
        userViewModel.setUserId(userId);
        userViewModel.setDeviceId(deviceId);
        userViewModel.setAppVersion(appVersion);
        userViewModel.setChallengeId(challengeId);
        userViewModel.setLanguage(language);

        // Instantiate a ViewPager and a PagerAdapter.
        mPager = findViewById(R.id.pager);
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        mPager.setPagingEnabled(false);
        mPager.setOffscreenPageLimit(4);
        // The step name maps to a page index: "step4" goes to 1, "step5" to 2 and "step6" to 3;
        // any other value, in any letter case, leaves page 0.
        if (step.equalsIgnoreCase("step4")) {
            mPager.setCurrentItem(1);
        } else if (step.equalsIgnoreCase("step5")) {
            mPager.setCurrentItem(2);
        } else if (step.equalsIgnoreCase("step6")) {
            mPager.setCurrentItem(3);

            if (mPager.getCurrentItem() == 3) {
                // Fetches the page-3 fragment one second later, not at once, and then asks it to
                // load results.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Step4Fragment fragment = (Step4Fragment) pagerAdapter.getRegisteredFragment(3);
                        fragment.getUserResult();
                    }
                }, 1000);
            }
        }
    }

    /**
     * With force=false only the first call does anything; force=true clears the flag and reloads.
     * Both result pages show loading first, then each summary the observer receives goes to one of
     * three outcomes: no connection shows showError, api_status 0 or below shows showTokenError,
     * and a positive api_status shows showData. For example, api_status 0 on a good connection
     * gives the token error on both pages.
     */
    public void getUserResult(boolean force) {
        if (force)
            isLoaded = false;

        if (isLoaded)
            return;

        isLoaded = true;
        Step2Fragment step2Fragment = (Step2Fragment) pagerAdapter.getRegisteredFragment(1);
        Step3Fragment step3Fragment = (Step3Fragment) pagerAdapter.getRegisteredFragment(2);
        step2Fragment.startLoading();
        step3Fragment.startLoading();

        userViewModel.userProgressSummary().observe(this, userResult -> {
            if (userResult.getConnection()) {
                if (userResult.getApi_status() > 0) {
                    step2Fragment.showData(userResult);
                    step3Fragment.showData(userResult);
                } else {
                    step2Fragment.showTokenError();
                    step3Fragment.showTokenError();
                }
            } else {
                step2Fragment.showError();
                step3Fragment.showError();
            }
        });

    }


    public void showTokenDialog() {
        // Shows the dialog only if it is not already visible, so token errors from several pages
        // produce a single dialog.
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
                        // Runs on any dismissal, including the OK button: it wipes every stored
                        // preference and opens LoginActivity with flags that clear the task, so
                        // the user cannot go back to this screen.
                        EasyPreference.with(ChallengeStartInfoActivity.this, "BeFitApp").clearAll().save();
                        Intent intent = new Intent(ChallengeStartInfoActivity.this, LoginActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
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
        // On page 0 the system back behaviour finishes the activity; on any later page it steps
        // back one page, so back from page 2 shows page 1.
        if (mPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        }
    }

    public void nextPage() {
        // Has no upper bound check, and ViewPager clamps the index to the last page, so calling
        // this on page 3 stays on page 3 and reloads the Step4 results.
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        if (mPager.getCurrentItem() == 3) {
            Step4Fragment fragment = (Step4Fragment) pagerAdapter.getRegisteredFragment(3);
            fragment.getUserResult();
        }
    }

    public void formSubmitted(ChallengeDetails challengeDetails, ChallengeRedirect redirectModule) {
        Intent intent = new Intent(this, MainActivity.class);
        // Both models become Gson JSON strings, so MainActivity must read the "challengeDetails"
        // and "redirectModule" extras as strings and parse them.
        intent.putExtra("challengeDetails", new Gson().toJson(challengeDetails));
        intent.putExtra("redirectModule", new Gson().toJson(redirectModule));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Has a fixed count of four pages, each built with the current challengeId; any position of 3
     * or more gives a Step4Fragment.
     */
    private class ScreenSlidePagerAdapter extends SmartFragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return Step1Fragment.newInstance(challengeId);
            } else if (position == 1) {
                return Step2Fragment.newInstance(challengeId);
            } else if (position == 2) {
                return Step3Fragment.newInstance(challengeId);
            } else {
                return Step4Fragment.newInstance(challengeId);
            }
        }

        @Override
        public int getCount() {
            return 4;
        }
    }


    /**
     * Returns pages in the order addFragment added them. Titles are stored in a separate list, but
     * getPageTitle returns null for every position.
     */
    private class MainViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public MainViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null;
        }
    }
}
