package com.lanvevel.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.lanvevel.repositories.LoginRepository;
import com.lanvevel.response.main.LoginResult;

/**
 * Holds the login form values until login() runs. Values are read at call time, so set them
 * beforehand.
 */
public class LoginViewModel extends AndroidViewModel {

    private MutableLiveData<LoginResult> loginObservable;

    private String deviceId, appVersion, username, password;

    public LoginViewModel(Application app) {
        super(app);
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * The IBO ID and password travel in the one security_token field as the JSON object
     * {"user_iboid":"<id>","password":"<password>"}.
     */
    public MutableLiveData<LoginResult> login() {
        JsonObject securityToken = new JsonObject();
        securityToken.addProperty("user_iboid", username);
        securityToken.addProperty("password", password);
        loginObservable = LoginRepository.getInstance().login(deviceId, appVersion, securityToken.toString());
        return loginObservable;
    }
}
