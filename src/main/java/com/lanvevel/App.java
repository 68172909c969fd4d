package com.lanvevel;

import android.app.Application;

import com.onesignal.OneSignal;

/**
 * Application class. Starts OneSignal before any screen runs, so OneSignal.getDeviceState() (read
 * by MainActivity for the device id) is not null.
 */
public class App extends Application {

    /**
     * OneSignal app id. OneSignal accepts only the UUID form; this placeholder (the nil UUID) has
     * that form but names no registered app, so no push arrives until a real id replaces it.
     */
    public static final String ONESIGNAL_APP_ID = "00000000-0000-0000-0000-000000000000";

    @Override
    public void onCreate() {
        super.onCreate();
        OneSignal.initWithContext(this);
        OneSignal.setAppId(ONESIGNAL_APP_ID);
    }
}
