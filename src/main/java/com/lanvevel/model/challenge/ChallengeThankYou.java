/*
 * Holds the banner, title and content of a thank-you screen plus two partner fields, all Strings
 * filled by Gson from the JSON keys named in each @SerializedName. Any field whose key is absent
 * stays null, and the accessors only read or replace the stored value.
 */
package com.lanvevel.model.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChallengeThankYou {

    /**
     * A JSON number under this key is kept as its literal text, because Gson reads numbers into
     * String fields.
     */
    @SerializedName("thankyou_banner")
    @Expose
    private String thankyou_banner;


    @SerializedName("thankyou_title")
    @Expose
    private String thankyou_title;


    @SerializedName("thankyou_content")
    @Expose
    private String thankyou_content;

    /**
     * Uses the same JSON keys as the partner fields of ChallengeWelcome, so one payload fragment
     * fills both classes alike.
     */
    @SerializedName("welcome_panel_partnerName")
    @Expose
    private String welcome_panel_partnerName;

    @SerializedName("welcome_panel_partnerIboID")
    @Expose
    private String welcome_panel_partnerIboID;



    public String getThankyou_banner() {
        return thankyou_banner;
    }

    public void setThankyou_banner(String thankyou_banner) {
        this.thankyou_banner = thankyou_banner;
    }

    public String getThankyou_title() {
        return thankyou_title;
    }

    public void setThankyou_title(String thankyou_title) {
        this.thankyou_title = thankyou_title;
    }

    public String getThankyou_content() {
        return thankyou_content;
    }

    public void setThankyou_content(String thankyou_content) {
        this.thankyou_content = thankyou_content;
    }

    public String getWelcome_panel_partnerName() {
        return welcome_panel_partnerName;
    }

    public void setWelcome_panel_partnerName(String welcome_panel_partnerName) {
        this.welcome_panel_partnerName = welcome_panel_partnerName;
    }

    public String getWelcome_panel_partnerIboID() {
        return welcome_panel_partnerIboID;
    }

    public void setWelcome_panel_partnerIboID(String welcome_panel_partnerIboID) {
        this.welcome_panel_partnerIboID = welcome_panel_partnerIboID;
    }
}
