/*
 * Models the full state of one challenge as Gson decodes it. This covers identity and titles,
 * status flags, raw and display forms of the start and end dates, enrolment requirements, display
 * strings for the current day, status and season, and a nested list of PairingPartner records.
 * Each field is bound to the JSON key in its @SerializedName, and Gson fills the private fields by
 * reflection, so the setters serve only code that builds or edits an instance. No accessor
 * validates, converts or copies anything.
 */
package com.lanvevel.model.challenge;

import com.lanvevel.model.PairingPartner;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengeDetails {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("subtitle")
    @Expose
    private String subtitle;
    /**
     * All six Boolean flags in this class are wrappers, so a missing or null key leaves them null.
     * Unboxing getComplete(), getChallenge_enrolled() or the others into a boolean then throws
     * NullPointerException, so compare them against Boolean.TRUE instead.
     */
    @SerializedName("complete")
    @Expose
    private Boolean complete;
    @SerializedName("progress")
    @Expose
    private Boolean progress;
    /**
     * pair_partner is a separate flag from pair_partner_data, and nothing keeps them consistent:
     * the flag can be true while the list is null or empty.
     */
    @SerializedName("pair_partner")
    @Expose
    private Boolean pair_partner;
    /**
     * Each date comes twice, as a raw string and as a _display string. Both are stored as
     * received, so changing one through its setter does not update the other.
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
    @SerializedName("challenge_enrolled")
    @Expose
    private Boolean challenge_enrolled;
    @SerializedName("challenge_enrolled_receipt_required")
    @Expose
    private Boolean challenge_enrolled_receipt_required;
    @SerializedName("challenge_enrolled_pair_required")
    @Expose
    private Boolean challenge_enrolled_pair_required;
    /**
     * Gson reads the element type from the field's generic declaration and builds each array item
     * as a PairingPartner. An absent key leaves the list null rather than empty.
     */
    @SerializedName("pair_partner_data")
    @Expose
    private List<PairingPartner> pair_partner_data;

    @SerializedName("challenge_currentday_display")
    @Expose
    private String challenge_currentday_display;

    @SerializedName("challenge_currentstatus_display")
    @Expose
    private String challenge_currentstatus_display;

    /**
     * These accessors sit above the field they use. Java resolves fields by name regardless of
     * declaration order, so moving them changes nothing.
     */
    public String getChallenge_currentseason_display() {
        return challenge_currentseason_display;
    }

    public void setChallenge_currentseason_display(String challenge_currentseason_display) {
        this.challenge_currentseason_display = challenge_currentseason_display;
    }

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

    public void setTitle(String title) { this.title = title; }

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

    public Boolean getPair_partner() {
        return pair_partner;
    }

    public void setPair_partner(Boolean pair_partner) {
        this.pair_partner = pair_partner;
    }

    /**
     * Returns the stored list itself, and the setter keeps the caller's list as given, so adding
     * to or removing from either list changes this object's data.
     */
    public List<PairingPartner> getPair_partner_data() {
        return pair_partner_data;
    }

    public void setPair_partner_data(List<PairingPartner> pair_partner_data) {
        this.pair_partner_data = pair_partner_data;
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

    public Boolean getChallenge_enrolled() {
        return challenge_enrolled;
    }

    public void setChallenge_enrolled(Boolean challenge_enrolled) {
        this.challenge_enrolled = challenge_enrolled;
    }

    public Boolean getChallenge_enrolled_receipt_required() {
        return challenge_enrolled_receipt_required;
    }

    public void setChallenge_enrolled_receipt_required(Boolean challenge_enrolled_receipt_required) {
        this.challenge_enrolled_receipt_required = challenge_enrolled_receipt_required;
    }

    public Boolean getChallenge_enrolled_pair_required() {
        return challenge_enrolled_pair_required;
    }

    public void setChallenge_enrolled_pair_required(Boolean challenge_enrolled_pair_required) {
        this.challenge_enrolled_pair_required = challenge_enrolled_pair_required;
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
}
