/*
 * Collects parameters for pair and solo challenge requests and forwards them to the PairRepository
 * singleton. The setters store values that persist in fields between calls. Each request method
 * then reads the fields it needs, makes one repository call, and returns the LiveData it receives,
 * also keeping it in a field. Any field not set beforehand is passed as null.
 */
package com.lanvevel.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lanvevel.repositories.PairRepository;
import com.lanvevel.response.pair.PairRequestCreateResult;
import com.lanvevel.response.pair.PairRequestListResult;
import com.lanvevel.response.pair.PairRequestRespondResult;

public class PairViewModel extends AndroidViewModel {

    private MutableLiveData<PairRequestListResult> pairRequestListObservable;
    private MutableLiveData<PairRequestRespondResult> pairRequestRespondObservable;
    private MutableLiveData<PairRequestCreateResult> pairRequestCreateObservable;

    /**
     * Unlike the other parameters this one is public, so it can be written directly as well as
     * through setRequestRespond. Only pairRequestRespond reads it.
     */
    public String requestRespond;

    /**
     * The request methods read these fields at call time, so a value changed after a request
     * affects only later requests.
     */
    private String token, userId, deviceId, appVersion, user_iboid, language, challengeId, partnerId;

    public PairViewModel(Application app) {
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

    public void setUser_iboid(String user_iboid) {
        this.user_iboid = user_iboid;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setRequestRespond(String requestRespond) {
        this.requestRespond = requestRespond;
    }

    public MutableLiveData<PairRequestListResult> pairRequestList() {
        pairRequestListObservable = PairRepository.getInstance().pairRequestList(token, userId, deviceId, appVersion, language, challengeId);
        return pairRequestListObservable;
    }

    /**
     * Needs partnerId and requestRespond in addition to the token, user, device, version, language
     * and challenge values shared by every request here.
     */
    public MutableLiveData<PairRequestRespondResult> pairRequestRespond() {
        pairRequestRespondObservable = PairRepository.getInstance().pairRequestRespond(token, userId, deviceId, appVersion, language, challengeId, partnerId, requestRespond);
        return pairRequestRespondObservable;
    }

    public MutableLiveData<PairRequestCreateResult> pairRequestCreate() {
        pairRequestCreateObservable = PairRepository.getInstance().pairRequestCreate(token, userId, deviceId, appVersion, language, challengeId, user_iboid);
        return pairRequestCreateObservable;
    }

    /**
     * Takes the same arguments as pairRequestCreate minus user_iboid, and writes the same field.
     * Whichever of the two ran last decides what that field holds.
     */
    public MutableLiveData<PairRequestCreateResult> createSoloRequest() {
        pairRequestCreateObservable = PairRepository.getInstance().createSoloRequest(token, userId, deviceId, appVersion, language, challengeId);
        return pairRequestCreateObservable;
    }
}
