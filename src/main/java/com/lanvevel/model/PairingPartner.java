/*
 * Describes one partner entry decoded by Gson, combining identity fields, status flags, a status
 * text with its colour and five body measurement values. Each field maps to the JSON key in its
 * @SerializedName, and every accessor simply returns or replaces the field, with no checks or
 * conversion. ChallengeDetails holds a list of these in pair_partner_data, so Gson builds them
 * while decoding that parent object.
 */
package com.lanvevel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PairingPartner {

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
    /**
     * complete, progress and own are Boolean wrappers, so a key that is missing or null in the
     * JSON leaves the field null and callers must check before unboxing. Nothing here stops
     * complete and progress from both being true.
     */
    @SerializedName("complete")
    @Expose
    private Boolean complete;
    @SerializedName("progress")
    @Expose
    private Boolean progress;

    @SerializedName("own")
    @Expose
    private Boolean own;

    /**
     * The status text and its colour arrive as separate strings and nothing links them, so setting
     * one leaves the other as it was.
     */
    @SerializedName("user_challenge_currentstatus_display")
    @Expose
    private String user_challenge_currentstatus_display;
    @SerializedName("user_challenge_currentstatus_display_colour")
    @Expose
    private String user_challenge_currentstatus_display_colour;

    /**
     * The five measurements are kept as the raw strings from the JSON, not as numbers. An empty or
     * non-numeric value is stored unchanged, and callers must parse these values before doing any
     * arithmetic.
     */
    @SerializedName("weight")
    @Expose
    private String weight;

    @SerializedName("bodyfat")
    @Expose
    private String bodyfat;


    @SerializedName("visceralfat")
    @Expose
    private String visceralfat;


    @SerializedName("skeletalmuscle")
    @Expose
    private String skeletalmuscle;


    @SerializedName("biologicalage")
    @Expose
    private String biologicalage;

    /**
     * Gson maps fields by their annotations, not by where the accessors are placed, so the order
     * of declarations has no effect on decoding.
     */
    public Boolean getOwn() {
        return own;
    }

    public void setOwn(Boolean own) {
        this.own = own;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }



    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_iboid() {
        return user_iboid;
    }

    public void setUser_iboid(String user_iboid) {
        this.user_iboid = user_iboid;
    }

    public String getUser_profile_photo() {
        return user_profile_photo;
    }

    public void setUser_profile_photo(String user_profile_photo) {
        this.user_profile_photo = user_profile_photo;
    }

    public Boolean getComplete() {
        return complete;
    }

    public void setComplete(Boolean complete) {
        this.complete = complete;
    }

    public Boolean getProgress() {
        return progress;
    }

    public void setProgress(Boolean progress) {
        this.progress = progress;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(String bodyfat) {
        this.bodyfat = bodyfat;
    }

    public String getVisceralfat() {
        return visceralfat;
    }

    public void setVisceralfat(String visceralfat) {
        this.visceralfat = visceralfat;
    }

    public String getSkeletalmuscle() {
        return skeletalmuscle;
    }

    public void setSkeletalmuscle(String skeletalmuscle) {
        this.skeletalmuscle = skeletalmuscle;
    }

    public String getBiologicalage() {
        return biologicalage;
    }

    public void setBiologicalage(String biologicalage) {
        this.biologicalage = biologicalage;
    }

    public String getUser_challenge_currentstatus_display() {
        return user_challenge_currentstatus_display;
    }

    public void setUser_challenge_currentstatus_display(String user_challenge_currentstatus_display) {
        this.user_challenge_currentstatus_display = user_challenge_currentstatus_display;
    }

    public String getUser_challenge_currentstatus_display_colour() {
        return user_challenge_currentstatus_display_colour;
    }

    public void setUser_challenge_currentstatus_display_colour(String user_challenge_currentstatus_display_colour) {
        this.user_challenge_currentstatus_display_colour = user_challenge_currentstatus_display_colour;
    }
}
