/*
 * Maps a reply listing pair requests in two arrays of PairRequestList, one under
 * "pairrequest_data" and one under "sentpairrequest_data", together with the User, version info
 * and the common status and message fields. Gson fills the fields by reflection after the implicit
 * no-arg constructor runs. The getters return the stored lists themselves, so changes a caller
 * makes to them show in this object.
 */
package com.lanvevel.response.pair;

import com.lanvevel.model.CheckVersion;
import com.lanvevel.model.PairRequestList;
import com.lanvevel.model.user.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PairRequestListResult {

    /**
     * Null when the key is absent and empty when the reply sends an empty array, so code that
     * counts requests has to handle both cases.
     */
    @SerializedName("pairrequest_data")
    @Expose
    private List<PairRequestList> pairrequest_data;

    /**
     * Shares its element type with pairrequest_data, so only the JSON key tells the two lists
     * apart; swapping the annotation strings would swap their contents.
     */
    @SerializedName("sentpairrequest_data")
    @Expose
    private List<PairRequestList> sentpairrequest_data;

    @SerializedName("user_data")
    @Expose
    private User user_data;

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
     * Not annotated for Gson; it starts true on construction and holds whatever setConnection last
     * stored.
     */
    private Boolean connection = true;

    public User getUser_data() {
        return user_data;
    }

    public void setUser_data(User user_data) {
        this.user_data = user_data;
    }

    public List<PairRequestList> getPairrequest_data() {
        return pairrequest_data;
    }

    public void setPairrequest_data(List<PairRequestList> pairrequest_data) {
        this.pairrequest_data = pairrequest_data;
    }

    public List<PairRequestList> getSentpairrequest_data() {
        return sentpairrequest_data;
    }

    public void setSentpairrequest_data(List<PairRequestList> sentpairrequest_data) {
        this.sentpairrequest_data = sentpairrequest_data;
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
