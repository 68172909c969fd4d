/*
 * Models a challenge-details response that Gson builds from JSON, mapping each key named in
 * @SerializedName onto a field of the matching model type. Besides the user, challenge, date and
 * page objects, it holds the shared status, message, login-redirect and version fields, plus a
 * redirect_module object. Callers reach everything through the plain getters and setters, which
 * store and return the field references directly.
 */
package com.lanvevel.response.challenge;

import com.lanvevel.model.CheckVersion;
import com.lanvevel.model.challenge.ChallengeDateList;
import com.lanvevel.model.challenge.ChallengeDateListData;
import com.lanvevel.model.challenge.ChallengeDetails;
import com.lanvevel.model.challenge.ChallengePageData;
import com.lanvevel.model.challenge.ChallengeRedirect;
import com.lanvevel.model.user.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengeDetailsResult {

    @SerializedName("user_data")
    @Expose
    private User user_data;

    @SerializedName("challenge_data")
    @Expose
    private ChallengeDetails challenge_data;

    /**
     * challenge_date_data is a single object, while datelist_data below is a list of
     * ChallengeDateList entries. The two keys are parsed separately, and nothing here keeps them
     * in step.
     */
    @SerializedName("challenge_date_data")
    @Expose
    private ChallengeDateListData challenge_date_data;

    @SerializedName("page_data")
    @Expose
    private ChallengePageData page_data;

    /**
     * Unlike the lists in the other result classes, this field has no "= null" initializer, but it
     * still stays null when the key is missing, so check it before looping.
     */
    @SerializedName("datelist_data")
    @Expose
    private List<ChallengeDateList> datelist_data;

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
     * Like api_status, a missing "redirectLogin" key yields 0 rather than null.
     */
    @SerializedName("redirectLogin")
    @Expose
    private int redirectLogin;

    @SerializedName("check_version")
    @Expose
    private CheckVersion check_version;

    /**
     * Parsed from "redirect_module". It is null whenever the response omits that key, so callers
     * of getRedirect_module need a null check.
     */
    @SerializedName("redirect_module")
    @Expose
    private ChallengeRedirect redirect_module;

    private Boolean connection = true;

    public User getUser_data() {
        return user_data;
    }

    public void setUser_data(User user_data) {
        this.user_data = user_data;
    }

    public ChallengeDetails getChallenge_data() {
        return challenge_data;
    }

    public void setChallenge_data(ChallengeDetails challenge_data) {
        this.challenge_data = challenge_data;
    }

    public ChallengePageData getPage_data() {
        return page_data;
    }

    public void setPage_data(ChallengePageData page_data) {
        this.page_data = page_data;
    }

    public List<ChallengeDateList> getDatelist_data() {
        return datelist_data;
    }

    public void setDatelist_data(List<ChallengeDateList> datelist_data) {
        this.datelist_data = datelist_data;
    }

    public ChallengeDateListData getChallenge_date_data() {
        return challenge_date_data;
    }

    public void setChallenge_date_data(ChallengeDateListData challenge_date_data) {
        this.challenge_date_data = challenge_date_data;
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

    public ChallengeRedirect getRedirect_module() {
        return redirect_module;
    }

    public void setRedirect_module(ChallengeRedirect redirect_module) {
        this.redirect_module = redirect_module;
    }
}
