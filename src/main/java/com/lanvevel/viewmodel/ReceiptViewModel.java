/*
 * Forwards receipt checks and challenge starts to the ReceiptRepository singleton, using
 * parameters stored beforehand through the setters. Both request methods send the same seven
 * values and keep the returned LiveData in one shared field, so that field reflects whichever ran
 * last.
 */
package com.lanvevel.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lanvevel.repositories.ReceiptRepository;
import com.lanvevel.response.receipt.ReceiptCheckResult;

public class ReceiptViewModel extends AndroidViewModel {

    private MutableLiveData<ReceiptCheckResult> receiptCheckObservable;

    /**
     * Every request reads these fields at call time, so changing one after a request affects only
     * later requests.
     */
    private String token, userId, deviceId, appVersion, language, datePurchase, challengeId, invoiceNo;

    public ReceiptViewModel(Application app) {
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

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setDatePurchase(String datePurchase) {
        this.datePurchase = datePurchase;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public MutableLiveData<ReceiptCheckResult> receiptCheck() {
        receiptCheckObservable = ReceiptRepository.getInstance().receiptCheck(token, userId, deviceId, appVersion, language, challengeId, invoiceNo);
        return receiptCheckObservable;
    }

    /**
     * Takes exactly the arguments receiptCheck takes, including invoiceNo, so one configured
     * instance can serve both calls without resetting anything.
     */
    public MutableLiveData<ReceiptCheckResult> startChallenge() {
        receiptCheckObservable = ReceiptRepository.getInstance().startChallenge(token, userId, deviceId, appVersion, language, challengeId, invoiceNo);
        return receiptCheckObservable;
    }
}
