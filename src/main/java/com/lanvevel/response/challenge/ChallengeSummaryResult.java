/*
 * Captures a challenge-summary response parsed by Gson. Each @SerializedName key lands in a field
 * holding the user, the challenge summary, the caller's own progress, a pair-partner flag with a
 * list of partner progress entries, and page data, next to the common status, message,
 * login-redirect and version fields. The getters and setters only read and store these references,
 * leaving any link between pair_partner and pair_partner_data to the caller.
 */
package com.lanvevel.response.challenge;

import com.lanvevel.model.CheckVersion;
import com.lanvevel.model.challenge.ChallengePageData;
import com.lanvevel.model.challenge.ChallengeSummaryDetails;
import com.lanvevel.model.challenge.ChallengeSummaryProgress;
import com.lanvevel.model.user.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengeSummaryResult {

    @SerializedName("user_data")
    @Expose
    private User user_data;

    @SerializedName("challenge_data")
    @Expose
    private ChallengeSummaryDetails challenge_data;

    @SerializedName("progress_data")
    @Expose
    private ChallengeSummaryProgress progress_data;

    /**
     * A boxed Boolean, so it can be true, false or null. Null means the key was missing, and
     * unboxing that into a boolean would throw a NullPointerException.
     */
    @SerializedName("pair_partner")
    @Expose
    private Boolean pair_partner;

    /**
     * Holds entries of the same ChallengeSummaryProgress type as progress_data, so they can be
     * read the same way. It stays null when the key is absent, even if pair_partner is true.
     */
    @SerializedName("pair_partner_data")
    @Expose
    private List<ChallengeSummaryProgress> pair_partner_data = null;

    @SerializedName("page_data")
    @Expose
    private ChallengePageData page_data;

    /**
     * Reads 0 when the key is missing, since a primitive int cannot be null.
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
     * Has no Gson annotations and starts true; a Gson that skips unexposed fields never changes
     * it.
     */
    private Boolean connection = true;

    public User getUser_data() {
        return user_data;
    }

    public void setUser_data(User user_data) {
        this.user_data = user_data;
    }

    public ChallengeSummaryProgress getProgress_data() {
        return progress_data;
    }

    public void setProgress_data(ChallengeSummaryProgress progress_data) {
        this.progress_data = progress_data;
    }

    /**
     * Returns the boxed value directly, so callers writing if (getPair_partner()) must rule out
     * null first.
     */
    public Boolean getPair_partner() {
        return pair_partner;
    }

    public void setPair_partner(Boolean pair_partner) {
        this.pair_partner = pair_partner;
    }

    public List<ChallengeSummaryProgress> getPair_partner_data() {
        return pair_partner_data;
    }

    public void setPair_partner_data(List<ChallengeSummaryProgress> pair_partner_data) {
        this.pair_partner_data = pair_partner_data;
    }

    public ChallengeSummaryDetails getChallenge_data() {
        return challenge_data;
    }

    public void setChallenge_data(ChallengeSummaryDetails challenge_data) {
        this.challenge_data = challenge_data;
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

    public ChallengePageData getPage_data() {
        return page_data;
    }

    public void setPage_data(ChallengePageData page_data) {
        this.page_data = page_data;
    }

    public Boolean getConnection() {
        return connection;
    }

    public void setConnection(Boolean connection) {
        this.connection = connection;
    }
}
