/*
 * Maps the reply to creating a pair request: the created PairRequestCreate under
 * "requestpartner_data", the User under "user_data", a CheckVersion under "check_version", and the
 * common api_status, message and redirectLogin fields. Each object field is null when its key is
 * missing or JSON null, while the two int fields fall back to 0.
 */
package com.lanvevel.response.pair;

import com.lanvevel.model.CheckVersion;
import com.lanvevel.model.PairRequestCreate;
import com.lanvevel.model.user.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PairRequestCreateResult {

    /**
     * The key name differs from the field's type name. Gson relies only on this annotation string,
     * so it must match the reply's key exactly, including case.
     */
    @SerializedName("requestpartner_data")
    @Expose
    private PairRequestCreate requestpartner_data;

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

    /**
     * Declared as an int, so the reply has to send a number here; a JSON true or false makes Gson
     * fail to parse the whole reply.
     */
    @SerializedName("redirectLogin")
    @Expose
    private int redirectLogin;

    @SerializedName("check_version")
    @Expose
    private CheckVersion check_version;

    private Boolean connection = true;

    public User getUser_data() {
        return user_data;
    }

    public void setUser_data(User user_data) {
        this.user_data = user_data;
    }

    public PairRequestCreate getRequestpartner_data() {
        return requestpartner_data;
    }

    public void setRequestpartner_data(PairRequestCreate requestpartner_data) {
        this.requestpartner_data = requestpartner_data;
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
