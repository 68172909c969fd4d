package com.lanvevel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one pair request, received or sent: the other user and the challenge it is for.
 */
public class PairRequestList {

    @SerializedName("user_name")
    @Expose
    private String user_name;

    @SerializedName("user_id")
    @Expose
    private String user_id;

    @SerializedName("user_iboid")
    @Expose
    private String user_iboid;

    @SerializedName("user_profile_photo")
    @Expose
    private String user_profile_photo;

    @SerializedName("challenge_title")
    @Expose
    private String challenge_title;

    /**
     * Display text, shown as sent.
     */
    @SerializedName("created_datetime")
    @Expose
    private String created_datetime;

    public String getUser_name() {
        return user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_iboid() {
        return user_iboid;
    }

    public String getUser_profile_photo() {
        return user_profile_photo;
    }

    public String getChallenge_title() {
        return challenge_title;
    }

    public String getCreated_datetime() {
        return created_datetime;
    }
}
