/*
 * Setters collect the session values, and logout() passes them in one call to LogoutRepository.
 * The caller observes the returned LiveData for the LogoutResult.
 */
package com.lanvevel.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lanvevel.repositories.LogoutRepository;
import com.lanvevel.response.main.LogoutResult;

/**
 * Holds the session values the logout request sends. They are read when logout() runs, so
 * anything not set goes out as null.
 */
public class LogoutViewModel extends AndroidViewModel {

    /**
     * Each logout() call overwrites this field with whatever the repository returns.
     */
    private MutableLiveData<LogoutResult> logoutObservable;

    /**
     * There is no validation. Calling a setter again before logout() replaces the earlier value.
     */
    private String token, userId, deviceId, appVersion, language;

    public LogoutViewModel(Application app) {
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

    public MutableLiveData<LogoutResult> logout() {
        // The order is fixed as token, userId, deviceId, appVersion, language, matching the
        // repository's parameter list.
        logoutObservable = LogoutRepository.getInstance().logout(token, userId, deviceId, appVersion, language);
        return logoutObservable;
    }
}
