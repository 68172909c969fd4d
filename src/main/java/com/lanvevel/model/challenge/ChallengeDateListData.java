/*
 * Holds a challenge id with its start and end dates, each read by Gson from the key in its
 * @SerializedName and kept as the raw JSON string. Nothing here parses the dates or checks that
 * the start comes before the end, and the accessors pass values through unchanged.
 */
package com.lanvevel.model.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChallengeDateListData {

    @SerializedName("challenge_id")
    @Expose
    private String challenge_id;
    @SerializedName("challenge_start_date")
    @Expose
    private String challenge_start_date;
    @SerializedName("challenge_end_date")
    @Expose
    private String challenge_end_date;

    public String getChallenge_id() {
        return challenge_id;
    }

    public void setChallenge_id(String challenge_id) {
        this.challenge_id = challenge_id;
    }

    public String getChallenge_start_date() {
        return challenge_start_date;
    }

    public void setChallenge_start_date(String challenge_start_date) {
        this.challenge_start_date = challenge_start_date;
    }

    public String getChallenge_end_date() {
        return challenge_end_date;
    }

    public void setChallenge_end_date(String challenge_end_date) {
        this.challenge_end_date = challenge_end_date;
    }
}
