package com.lanvevel.model.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one calorie suggestion row. calories is display text (e.g. "52 kcal") and
 * calories_value the number a tap copies, both kept as strings.
 */
public class CalorieData {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    @SerializedName("calories")
    @Expose
    private String calories;

    @SerializedName("calories_value")
    @Expose
    private String calories_value;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCalories() {
        return calories;
    }

    public String getCalories_value() {
        return calories_value;
    }
}
