/*
 * Maps a notification list reply, which Gson fills from the annotated keys. It holds the common
 * status and message fields, a CheckVersion object under "check_version" and a list of
 * NotificationList items under "notification_data".
 */
package com.lanvevel.response.notification;

import com.lanvevel.model.CheckVersion;
import com.lanvevel.model.notification.NotificationList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationListResult {

    /**
     * Stays 0 if the reply omits the key, because Gson leaves primitive fields at their default.
     */
    @SerializedName("api_status")
    @Expose
    private int api_status;

    @SerializedName("msg_title")
    @Expose
    private String msg_title;

    @SerializedName("msg_desc")
    @Expose
    private String msg_desc;

    @SerializedName("redirectLogin")
    @Expose
    private int redirectLogin;

    @SerializedName("check_version")
    @Expose
    private CheckVersion check_version;

    /**
     * A missing key leaves the list null rather than empty, so code that iterates it needs a null
     * check first.
     */
    @SerializedName("notification_data")
    @Expose
    private List<NotificationList> notification_data;

    private Boolean connection = true;

    public List<NotificationList> getAnnouncement_data() {
        return notification_data;
    }

    public void setAnnouncement_data(List<NotificationList> notification_data) {
        this.notification_data = notification_data;
    }

    public int getApi_status() {
        return api_status;
    }

    public void setApi_status(int api_status) {
        this.api_status = api_status;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public String getMsg_desc() {
        return msg_desc;
    }

    public void setMsg_desc(String msg_desc) {
        this.msg_desc = msg_desc;
    }

    public int getRedirectLogin() {
        return redirectLogin;
    }

    public void setRedirectLogin(int redirectLogin) {
        this.redirectLogin = redirectLogin;
    }

    public CheckVersion getCheck_version() {
        return check_version;
    }

    public void setCheck_version(CheckVersion check_version) {
        this.check_version = check_version;
    }

    public Boolean getConnection() {
        return connection;
    }

    public void setConnection(Boolean connection) {
        this.connection = connection;
    }

}
