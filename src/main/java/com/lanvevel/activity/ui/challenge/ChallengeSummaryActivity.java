package com.lanvevel.activity.ui.challenge;

import androidx.lifecycle.MutableLiveData;

import com.lanvevel.R;
import com.lanvevel.response.challenge.ChallengeSummaryResult;
import com.lanvevel.viewmodel.ChallengeViewModel;

/**
 * A pair member's summary, opened from a completed row of the details screen with the extras
 * challengeId and userChallengeId. It is the final summary screen fed by user_challenge_summary.php
 * instead; ButterKnife binds it through ChallengeSummaryActivity_ViewBinding.
 */
public class ChallengeSummaryActivity extends ChallengeFinalSummaryActivity {

    @Override
    protected MutableLiveData<ChallengeSummaryResult> summaryResult(ChallengeViewModel viewModel) {
        return viewModel.challengeSummary();
    }

    /**
     * Opened on top of the details screen, so back returns there instead of restarting the home
     * screen.
     */
    @Override
    public void back() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onBackPressed() {
        back();
    }
}
