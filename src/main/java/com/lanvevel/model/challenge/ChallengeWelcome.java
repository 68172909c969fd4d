/*
 * Carries a welcome panel's banner, title and partner details as Strings that Gson maps from the
 * JSON keys in @SerializedName. The getters and setters neither check nor change values.
 */
package com.lanvevel.model.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChallengeWelcome {

    @SerializedName("welcome_panel_banner")
    @Expose
    private String welcome_panel_banner;

    @SerializedName("welcome_panel_title")
    @Expose
    private String welcome_panel_title;

    @SerializedName("welcome_panel_partnerName")
    @Expose
    private String welcome_panel_partnerName;

    /**
     * No format is checked: whatever string the payload holds is returned as is, or null if the
     * key is missing.
     */
    @SerializedName("welcome_panel_partnerIboID")
    @Expose
    private String welcome_panel_partnerIboID;



    public String getWelcome_panel_banner() {
        return welcome_panel_banner;
    }

    public void setWelcome_panel_banner(String welcome_panel_banner) {
        this.welcome_panel_banner = welcome_panel_banner;
    }

    public String getWelcome_panel_title() {
        return welcome_panel_title;
    }

    public void setWelcome_panel_title(String welcome_panel_title) {
        this.welcome_panel_title = welcome_panel_title;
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
