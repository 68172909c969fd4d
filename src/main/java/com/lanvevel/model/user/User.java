package com.lanvevel.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the signed-in user (user_data in most responses). Also stored as JSON under
 * "user" in the "BeFitApp" preferences. The Booleans stay null when their key is missing.
 */
public class User {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("user_iboid")
    @Expose
    private String user_iboid;

    @SerializedName("name")
    @Expose
    private String name;

    /**
     * Date of birth as dd-MM-yyyy, e.g. "15-03-1990"; the profile forms parse that form.
     */
    @SerializedName("dob")
    @Expose
    private String dob;

    @SerializedName("gender")
    @Expose
    private String gender;

    @SerializedName("email")
    @Expose
    private String email;

    /**
     * Numeric phone code without "+", e.g. "60"; empty when unknown.
     */
    @SerializedName("contact_number_countrycode")
    @Expose
    private String contact_number_countrycode;

    @SerializedName("contact_number")
    @Expose
    private String contact_number;

    @SerializedName("state")
    @Expose
    private String state;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("profile_photo")
    @Expose
    private String profile_photo;

    /**
     * The session token the app sends as the Token header.
     */
    @SerializedName("system_user_token")
    @Expose
    private String system_user_token;

    @SerializedName("account_owner")
    @Expose
    private Boolean account_owner;

    @SerializedName("is_social_login")
    @Expose
    private Boolean is_social_login;

    public String getId() {
        return id;
    }

    public String getUser_iboid() {
        return user_iboid;
    }

    public String getName() {
        return name;
    }

    public String getDob() {
        return dob;
    }

    public String getGender() {
        return gender;
    }

    public String getEmail() {
        return email;
    }

    public String getContact_number_countrycode() {
        return contact_number_countrycode;
    }

    public String getContact_number() {
        return contact_number;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }

    public String getProfile_photo() {
        return profile_photo;
    }

    public String getSystem_user_token() {
        return system_user_token;
    }

    public Boolean getAccount_owner() {
        return account_owner;
    }

    public Boolean getIs_social_login() {
        return is_social_login;
    }
}
