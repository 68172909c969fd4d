/*
 * Holds a calorie total, kept as the string Gson reads from "total_calories", and a Boolean from
 * "show_total_button" that is null when its key is absent. The accessors pass both values through
 * unchanged.
 */
package com.lanvevel.model.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CalorieAdditionalData {

    @SerializedName("total_calories")
    @Expose
    private String total_calories;
    @SerializedName("show_total_button")
    @Expose
    private Boolean show_total_button;

    public String getTotal_calories() {
        return total_calories;
    }

    public void setTotal_calories(String total_calories) {
        this.total_calories = total_calories;
    }

    public Boolean getShow_total_button() {
        return show_total_button;
    }

    public void setShow_total_button(Boolean show_total_button) {
        this.show_total_button = show_total_button;
    }
}
