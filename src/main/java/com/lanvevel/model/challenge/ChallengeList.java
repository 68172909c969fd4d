/*
 * Represents one challenge in a list as Gson decodes it. This covers identity and titles, raw and
 * display forms of the start and end dates, a history date text, a raw status with its display
 * text, a nested ChallengeRedirect object and a list of ChallengeUserProgress items. Each field
 * maps to the key in its @SerializedName, and the accessors store and return values without
 * checks, conversion or copying.
 */
package com.lanvevel.model.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengeList {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    @SerializedName("challenge_start_date")
    @Expose
    private String challenge_start_date;
    /**
     * Unlike the start and end dates, this history date has no raw counterpart here, so only its
     * display text is available.
     */
    @SerializedName("challenge_history_date_display")
    @Expose
    private String challenge_history_date_display;
    @SerializedName("challenge_start_date_display")
    @Expose
    private String challenge_start_date_display;
    @SerializedName("challenge_end_date")
    @Expose
    private String challenge_end_date;
    @SerializedName("challenge_end_date_display")
    @Expose
    private String challenge_end_date_display;
    /**
     * challenge_status and challenge_status_display are independent strings. The class neither
     * derives one from the other nor restricts the status to a set of values.
     */
    @SerializedName("challenge_status")
    @Expose
    private String challenge_status;
    @SerializedName("challenge_status_display")
    @Expose
    private String challenge_status_display;
    /**
     * Gson decodes the "redirect_module" JSON object into a ChallengeRedirect using that type's
     * own field mappings. A missing key leaves this null, so callers must check it before use.
     */
    @SerializedName("redirect_module")
    @Expose
    private ChallengeRedirect redirect_module;
    /**
     * Elements are built as ChallengeUserProgress from the generic type. An absent key gives null,
     * not an empty list.
     */
    @SerializedName("challenge_userprogress_data")
    @Expose
    private List<ChallengeUserProgress> challenge_userprogress_data;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getChallenge_start_date() {
        return challenge_start_date;
    }

    public void setChallenge_start_date(String challenge_start_date) {
        this.challenge_start_date = challenge_start_date;
    }

    public String getChallenge_history_date_display() {
        return challenge_history_date_display;
    }

    public void setChallenge_history_date_display(String challenge_history_date_display) {
        this.challenge_history_date_display = challenge_history_date_display;
    }

    public String getChallenge_start_date_display() {
        return challenge_start_date_display;
    }

    public void setChallenge_start_date_display(String challenge_start_date_display) {
        this.challenge_start_date_display = challenge_start_date_display;
    }

    public String getChallenge_end_date() {
        return challenge_end_date;
    }

    public void setChallenge_end_date(String challenge_end_date) {
        this.challenge_end_date = challenge_end_date;
    }

    public String getChallenge_end_date_display() {
        return challenge_end_date_display;
    }

    public void setChallenge_end_date_display(String challenge_end_date_display) {
        this.challenge_end_date_display = challenge_end_date_display;
    }

    public String getChallenge_status() {
        return challenge_status;
    }

    public void setChallenge_status(String challenge_status) {
        this.challenge_status = challenge_status;
    }

    public String getChallenge_status_display() {
        return challenge_status_display;
    }

    public void setChallenge_status_display(String challenge_status_display) {
        this.challenge_status_display = challenge_status_display;
    }

    /**
     * Hands out the stored list itself, so changes made through it show up in this object.
     */
    public List<ChallengeUserProgress> getChallenge_userprogress_data() {
        return challenge_userprogress_data;
    }

    public void setChallenge_userprogress_data(List<ChallengeUserProgress> challenge_userprogress_data) {
        this.challenge_userprogress_data = challenge_userprogress_data;
    }

    public ChallengeRedirect getRedirect_module() {
        return redirect_module;
    }

    public void setRedirect_module(ChallengeRedirect redirect_module) {
        this.redirect_module = redirect_module;
    }
}
