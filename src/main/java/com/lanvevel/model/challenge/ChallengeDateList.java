/*
 * Describes one calendar date entry decoded by Gson. The date and the two display strings stay
 * exactly as the JSON gives them, and the Boolean clickable flag is null rather than false when
 * its key is missing. The accessors only read or replace the fields.
 */
package com.lanvevel.model.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChallengeDateList {

    @SerializedName("date")
    @Expose
    private String date;
    /**
     * No rule ties clickable_message to clickable, so either one may be set while the other is
     * null.
     */
    @SerializedName("clickable_message")
    @Expose
    private String clickable_message;
    @SerializedName("calendar_datecolour")
    @Expose
    private String calendar_datecolour;
    @SerializedName("clickable")
    @Expose
    private Boolean clickable;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getClickable_message() {
        return clickable_message;
    }

    public void setClickable_message(String clickable_message) {
        this.clickable_message = clickable_message;
    }

    public String getCalendar_datecolour() {
        return calendar_datecolour;
    }

    public void setCalendar_datecolour(String calendar_datecolour) {
        this.calendar_datecolour = calendar_datecolour;
    }

    public Boolean getClickable() {
        return clickable;
    }

    public void setClickable(Boolean clickable) {
        this.clickable = clickable;
    }
}
