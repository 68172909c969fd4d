/*
 * Carries a version-check reply decoded by Gson: two strings and a flag, each bound to its JSON
 * key by @SerializedName. The plain accessors store and return the values unchanged.
 */
package com.lanvevel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckVersion {

    @SerializedName("latest_version_info")
    @Expose
    private String latest_version_info;
    @SerializedName("app_update_url")
    @Expose
    private String app_update_url;
    /**
     * Stays null when the key is absent, so test it with Boolean.TRUE.equals(...) rather than
     * unboxing it.
     */
    @SerializedName("app_need_to_update")
    @Expose
    private Boolean app_need_to_update;

    public String getLatest_version_info() {
        return latest_version_info;
    }

    public void setLatest_version_info(String latest_version_info) {
        this.latest_version_info = latest_version_info;
    }

    public String getApp_update_url() {
        return app_update_url;
    }

    public void setApp_update_url(String app_update_url) {
        this.app_update_url = app_update_url;
    }

    public Boolean getApp_need_to_update() {
        return app_need_to_update;
    }

    public void setApp_need_to_update(Boolean app_need_to_update) {
        this.app_need_to_update = app_need_to_update;
    }
}
