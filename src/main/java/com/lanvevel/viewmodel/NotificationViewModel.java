package com.lanvevel.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lanvevel.repositories.NotificationRepository;
import com.lanvevel.response.notification.NotificationListResult;

/**
 * Holds the session values the notification list request sends. They are read when
 * notificationList() runs, so anything not set goes out as null.
 */
public class NotificationViewModel extends AndroidViewModel {

    private MutableLiveData<NotificationListResult> notificationListObservable;

    private String token, userId, deviceId, appVersion, language;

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

    public MutableLiveData<NotificationListResult> notificationList() {
        notificationListObservable = NotificationRepository.getInstance().notificationList(token, userId, deviceId, appVersion, language);
        return notificationListObservable;
    }
}
