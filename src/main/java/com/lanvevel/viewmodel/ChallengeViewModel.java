/*
 * Holds the parameters for challenge screens and turns each request into one call on the
 * ChallengeRepository singleton. Callers first fill the public string fields through the setters,
 * then call a request method. That method reads the current field values, passes them to the
 * repository, and returns the MutableLiveData it gets back, also keeping it in a private field.
 * Values persist across calls, so one setup can serve several requests, and any field never set is
 * passed as null.
 */
package com.lanvevel.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lanvevel.repositories.ChallengeRepository;
import com.lanvevel.response.challenge.ChallengeDetailsResult;
import com.lanvevel.response.challenge.ChallengeListResult;
import com.lanvevel.response.challenge.ChallengeSummaryResult;

public class ChallengeViewModel extends AndroidViewModel{

    /**
     * Each observable field keeps only the LiveData from the latest call of its method, because
     * every call overwrites it with whatever the repository returns.
     */
    private MutableLiveData<ChallengeListResult> challengeListObservable;
    private MutableLiveData<ChallengeDetailsResult> challengeDetailsObservable;
    private MutableLiveData<ChallengeSummaryResult> challengeSummaryObservable;
    private MutableLiveData<ChallengeDetailsResult> giveUpSoloObservable;
    private MutableLiveData<ChallengeSummaryResult> userProgressObservable;

    /**
     * These fields are public as well as settable, so callers may assign them directly. Of the
     * request methods here, only userProgressDetail reads date and only challengeList reads
     * filter.
     */
    public String token, userId, deviceId, appVersion, language, date, userChallengeId, challengeId, invoiceNo, filter;

    public ChallengeViewModel(Application app) {
        super(app);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUserChallengeId(String userChallengeId) {
        this.userChallengeId = userChallengeId;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public MutableLiveData<ChallengeListResult> challengeList() {
        challengeListObservable = ChallengeRepository.getInstance().challengeList(token, userId, deviceId, appVersion, language, filter);
        return challengeListObservable;
    }

    public MutableLiveData<ChallengeDetailsResult> challengeDetails() {
        challengeDetailsObservable = ChallengeRepository.getInstance().challengeDetails(token, userId, deviceId, appVersion, challengeId, language);
        return challengeDetailsObservable;
    }

    public MutableLiveData<ChallengeDetailsResult> giveUpSolo() {
        giveUpSoloObservable = ChallengeRepository.getInstance().giveUpSolo(token, userId, deviceId, appVersion, challengeId, language);
        return giveUpSoloObservable;
    }

    /**
     * Sends userChallengeId together with challengeId but no language. It stores its result in the
     * same field as challengeFinalSummary, so that field holds whichever of the two ran last.
     */
    public MutableLiveData<ChallengeSummaryResult> challengeSummary() {
        challengeSummaryObservable = ChallengeRepository.getInstance().challengeSummary(token, userId, deviceId, appVersion, userChallengeId, challengeId);
        return challengeSummaryObservable;
    }

    public MutableLiveData<ChallengeSummaryResult> challengeFinalSummary() {
        challengeSummaryObservable = ChallengeRepository.getInstance().challengeFinalSummary(token, userId, deviceId, appVersion, userChallengeId, challengeId);
        return challengeSummaryObservable;
    }

    /**
     * The only request that sends date, which goes along with language and challengeId.
     */
    public MutableLiveData<ChallengeSummaryResult> userProgressDetail() {
        userProgressObservable = ChallengeRepository.getInstance().userProgressDetail(token, userId, deviceId, appVersion, language, date, challengeId);
        return userProgressObservable;
    }
}
