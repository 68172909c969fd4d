/*
 * Setters store session values, and each request method hands them to NotificationRepository. That
 * call returns a LiveData the caller observes. Both requests share the five session fields, and
 * only the calorie request also sends query.
 */
package com.lanvevel.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lanvevel.repositories.NotificationRepository;
import com.lanvevel.response.challenge.CalorieCalculatorResult;
import com.lanvevel.response.notification.NotificationListResult;

/**
 * Holds the session values the notification list and calorie suggestion requests send. They are
 * read when notificationList() or calorieSuggestion() runs, so anything not set goes out as null.
 */
public class NotificationViewModel extends AndroidViewModel {

    /**
     * Only the notification list result is kept here. calorieSuggestion returns the repository's
     * LiveData without storing it.
     */
    private MutableLiveData<NotificationListResult> notificationListObservable;

    /**
     * query is read only by calorieSuggestion, so notificationList ignores it.
     */
    private String token, userId, deviceId, appVersion, language, query;

    public NotificationViewModel(Application app) {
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

    /**
     * Set this before calling calorieSuggestion, which sends it after the five session values.
     */
    public void setQuery(String query) {
        this.query = query;
    }

    public MutableLiveData<NotificationListResult> notificationList() {
        notificationListObservable = NotificationRepository.getInstance().notificationList(token, userId, deviceId, appVersion, language);
        return notificationListObservable;
    }

    public MutableLiveData<CalorieCalculatorResult> calorieSuggestion() {
        // Nothing is stored, so the returned LiveData lives only as long as the caller holds it.
        return NotificationRepository.getInstance().getCalorieSuggestion(token, userId, deviceId, appVersion, language, query);
    }
}
