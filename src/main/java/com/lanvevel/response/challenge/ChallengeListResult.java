/*
 * Receives the challenge-list response from Gson. The JSON keys named in @SerializedName fill a
 * user object, ads data, the list of challenges and a friend-request indicator, alongside the
 * status, message, login-redirect and version fields. Callers read the parsed values through the
 * getters, and the setters simply replace the stored reference or value.
 */
package com.lanvevel.response.challenge;

import com.lanvevel.model.AdsData;
import com.lanvevel.model.CheckVersion;
import com.lanvevel.model.challenge.ChallengeList;
import com.lanvevel.model.user.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengeListResult {

    @SerializedName("user_data")
    @Expose
    private User user_data;

    @SerializedName("ads_data")
    @Expose
    private AdsData ads_data;

    /**
     * Null when "challenge_data" is absent from the JSON, while an empty array gives an empty
     * list, so code that shows the list should handle both cases.
     */
    @SerializedName("challenge_data")
    @Expose
    private List<ChallengeList> challenge_data = null;

    /**
     * A primitive int, so it reads 0 when the key is missing. The value is passed through as sent,
     * with no range check here.
     */
    @SerializedName("indicator_challengefriendrequest")
    @Expose
    private int indicator_challengefriendrequest;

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
     * Not annotated for Gson, so it keeps its initial true unless setConnection changes it, or
     * unless a Gson that includes unannotated fields finds a "connection" key.
     */
    private Boolean connection = true;

    public User getUser_data() {
        return user_data;
    }

    public void setUser_data(User user_data) {
        this.user_data = user_data;
    }

    public AdsData getAds_data() {
        return ads_data;
    }

    public void setAds_data(AdsData ads_data) {
        this.ads_data = ads_data;
    }

    public List<ChallengeList> getChallenge_data() {
        return challenge_data;
    }

    public void setChallenge_data(List<ChallengeList> challenge_data) {
        this.challenge_data = challenge_data;
    }

    /**
     * Returns the stored count as it is; no getter in this class derives or combines values.
     */
    public int getIndicator_challengefriendrequest() {
        return indicator_challengefriendrequest;
    }

    public void setIndicator_challengefriendrequest(int indicator_challengefriendrequest) {
        this.indicator_challengefriendrequest = indicator_challengefriendrequest;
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
