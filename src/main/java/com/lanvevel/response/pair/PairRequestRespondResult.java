/*
 * Maps the reply to answering a pair request: a list of PairRequestList under "pairrequest_data",
 * the User, a proceed_nextPage flag, version info, and the common status and message fields. Gson
 * fills each field whose @SerializedName key appears in the JSON and leaves the rest at their
 * defaults.
 */
package com.lanvevel.response.pair;

import com.lanvevel.model.CheckVersion;
import com.lanvevel.model.PairRequestList;
import com.lanvevel.model.user.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PairRequestRespondResult {

    @SerializedName("pairrequest_data")
    @Expose
    private List<PairRequestList> pairrequest_data;

    @SerializedName("user_data")
    @Expose
    private User user_data;

    /**
     * Declared as a Boolean wrapper, so it is null when the key is missing or JSON null. Unboxing
     * it straight into a boolean, as in an if test, then throws a NullPointerException, while
     * Boolean.TRUE.equals(...) treats null as false.
     */
    @SerializedName("proceed_nextPage")
    @Expose
    private Boolean proceed_nextPage;

    /**
     * Zero when the reply lacks the key, since the field is a primitive int.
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
     * Starts true and has no Gson annotations, so it stays out of the JSON mapping when Gson is
     * limited to exposed fields.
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

    public Boolean getProceed_nextPage() {
        return proceed_nextPage;
    }

    public void setProceed_nextPage(Boolean proceed_nextPage) {
        this.proceed_nextPage = proceed_nextPage;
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
