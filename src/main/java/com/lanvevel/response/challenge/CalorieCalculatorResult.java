/*
 * Holds the parsed body of a calorie-calculator response. Gson fills each annotated field from the
 * JSON key named in @SerializedName, and callers read the values back through the getters. The
 * user, the calorie list and the additional-data object sit beside the status, message,
 * login-redirect and version fields that the other challenge result classes in this package also
 * carry.
 */
package com.lanvevel.response.challenge;

import com.lanvevel.model.CheckVersion;
import com.lanvevel.model.challenge.CalorieAdditionalData;
import com.lanvevel.model.challenge.CalorieData;
import com.lanvevel.model.user.User;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalorieCalculatorResult {

    @SerializedName("user_data")
    @Expose
    private User user_data;

    @SerializedName("calories_data")
    @Expose
    private List<CalorieData> calories_data = null;

    @SerializedName("calories_additional_data")
    @Expose
    private CalorieAdditionalData calories_additional_data;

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

    private Boolean connection = true;

    public User getUser_data() {
        return user_data;
    }

    public void setUser_data(User user_data) {
        this.user_data = user_data;
    }

    public List<CalorieData> getCalories_data() {
        return calories_data;
    }

    public void setCalories_data(List<CalorieData> calories_data) {
        this.calories_data = calories_data;
    }

    public CalorieAdditionalData getCalories_additional_data() {
        return calories_additional_data;
    }

    public void setCalories_additional_data(CalorieAdditionalData calories_additional_data) {
        this.calories_additional_data = calories_additional_data;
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
