/*
 * Holds one challenge's summary as Gson reads it from JSON: an id, title and subtitle, two Boolean
 * state flags, and start, end, day, status and season values. Each date appears twice, once under
 * a raw key and once under a _display key, and both are kept as strings exactly as received;
 * nothing here parses, formats or compares them. Getters and setters only store and return fields,
 * so any field whose key is absent stays null.
 */
package com.lanvevel.model.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChallengeSummaryDetails {

    /**
     * id is held as a String; Gson's String adapter also accepts a JSON number here and keeps its
     * text, so 42 and "42" both read as "42".
     */
    @SerializedName("id")
    @Expose
    private String id;

    /**
     * complete and progress are separate nullable Booleans that the class does not relate to each
     * other, so both can be true, both false, or either null when its key is missing; unbox them
     * only after a null check.
     */
    @SerializedName("complete")
    @Expose
    private Boolean complete;

    @SerializedName("progress")
    @Expose
    private Boolean progress;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("status_display")
    @Expose
    private String status_display;

    /**
     * The raw date is a String, not a date type, so any ordering or arithmetic needs parsing by
     * the caller; challenge_start_date_display is its own key and is not derived from this value.
     */
    @SerializedName("challenge_start_date")
    @Expose
    private String challenge_start_date;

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
     * The current day, status and season exist only in display form, with no raw counterpart in
     * this class, so they are suited to showing as text rather than to calculation.
     */
    @SerializedName("challenge_currentday_display")
    @Expose
    private String challenge_currentday_display;

    @SerializedName("challenge_currentstatus_display")
    @Expose
    private String challenge_currentstatus_display;

    @SerializedName("challenge_currentseason_display")
    @Expose
    private String challenge_currentseason_display;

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

    public String getStatus_display() {
        return status_display;
    }

    public void setStatus_display(String status_display) {
        this.status_display = status_display;
    }

    public String getChallenge_start_date() {
        return challenge_start_date;
    }

    public void setChallenge_start_date(String challenge_start_date) {
        this.challenge_start_date = challenge_start_date;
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

    public String getChallenge_currentday_display() {
        return challenge_currentday_display;
    }

    public void setChallenge_currentday_display(String challenge_currentday_display) {
        this.challenge_currentday_display = challenge_currentday_display;
    }

    public String getChallenge_currentstatus_display() {
        return challenge_currentstatus_display;
    }

    public void setChallenge_currentstatus_display(String challenge_currentstatus_display) {
        this.challenge_currentstatus_display = challenge_currentstatus_display;
    }

    public String getChallenge_currentseason_display() {
        return challenge_currentseason_display;
    }

    public void setChallenge_currentseason_display(String challenge_currentseason_display) {
        this.challenge_currentseason_display = challenge_currentseason_display;
    }
}
