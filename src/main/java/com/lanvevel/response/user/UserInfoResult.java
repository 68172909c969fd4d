/*
 * Holds a server reply parsed by Gson. It adds a UserInfo summary and a ChallengePageData block to
 * the shared status, message, version and user fields. Gson fills each annotated field from the
 * JSON key of the same name. The accessors only store and return values, so callers must handle
 * null objects and 0 ints for any keys the reply leaves out.
 */
package com.lanvevel.response.user;

import com.lanvevel.model.CheckVersion;
import com.lanvevel.model.challenge.ChallengePageData;
import com.lanvevel.model.user.User;
import com.lanvevel.model.user.UserInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserInfoResult {

    @SerializedName("api_status")
    @Expose
    private int api_status;
    @SerializedName("msg_title")
    @Expose
    private String msg_title;
    @SerializedName("msg_desc")
    @Expose
    private String msg_desc;
    /**
     * An int like api_status, so an absent key reads as 0 rather than null.
     */
    @SerializedName("redirectLogin")
    @Expose
    private int redirectLogin;
    @SerializedName("check_version")
    @Expose
    private CheckVersion check_version;

    @SerializedName("user_data")
    @Expose
    private User user_data;

    @SerializedName("summary_data")
    @Expose
    private UserInfo summary_data;

    /**
     * Not annotated. It starts true and, under a Gson that excludes unexposed fields, changes only
     * through setConnection.
     */
    private Boolean connection = true;

    /**
     * Null whenever the reply has no page_data key. The summary_data and user_data fields are
     * filled independently of it.
     */
    @SerializedName("page_data")
    @Expose
    private ChallengePageData page_data;

    public User getUser_data() {
        return user_data;
    }

    public void setUser_data(User user_data) {
        this.user_data = user_data;
    }

    public UserInfo getSummary_data() {
        return summary_data;
    }

    public void setSummary_data(UserInfo summary_data) {
        this.summary_data = summary_data;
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

    public ChallengePageData getPage_data() {
        return page_data;
    }

    public void setPage_data(ChallengePageData page_data) {
        this.page_data = page_data;
    }
}
