/*
 * Holds a server reply parsed by Gson. It has the same status, message, version and user fields as
 * ReceiptCheckResult, plus a second User under challenge_user_data. Each annotated field is read
 * from the JSON key equal to its name. Each getter returns exactly what Gson or the setter stored,
 * which is null or 0 when the key is absent.
 */
package com.lanvevel.response.user;

import com.lanvevel.model.CheckVersion;
import com.lanvevel.model.user.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDetailsResult {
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

    @SerializedName("user_data")
    @Expose
    private User user_data;

    private Boolean connection = true;

    /**
     * Filled from its own key, apart from user_data, so either one may be null while the other is
     * set.
     */
    @SerializedName("challenge_user_data")
    @Expose
    private User challenge_user_data;

    public User getUser_data() {
        return user_data;
    }

    public void setUser_data(User user_data) {
        this.user_data = user_data;
    }

    public User getChallenge_user_data() {
        return challenge_user_data;
    }

    public void setChallenge_user_data(User challenge_user_data) {
        this.challenge_user_data = challenge_user_data;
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
