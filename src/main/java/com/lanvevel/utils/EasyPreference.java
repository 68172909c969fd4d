package com.lanvevel.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Chainable access to one SharedPreferences file. Writes are collected in one editor and take
 * effect only when save() is called; reads always see the last saved values.
 */
public class EasyPreference {

    private final SharedPreferences preferences;
    private final SharedPreferences.Editor editor;

    private EasyPreference(Context context, String file) {
        preferences = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Opens the private preference file with the given name, e.g. "BeFitApp".
     */
    public static EasyPreference with(Context context, String file) {
        return new EasyPreference(context, file);
    }

    public EasyPreference addString(String key, String value) {
        editor.putString(key, value);
        return this;
    }

    public EasyPreference addBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        return this;
    }

    /**
     * Stores the object as its Gson JSON string under the key.
     */
    public EasyPreference addObject(String key, Object value) {
        editor.putString(key, new Gson().toJson(value));
        return this;
    }

    /**
     * Removes every key of the file, including language and appVersion, once save() runs.
     */
    public EasyPreference clearAll() {
        editor.clear();
        return this;
    }

    public void save() {
        editor.apply();
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }
}
