/*
 * Describes the pending-friend panel of a challenge page as Gson reads it from JSON. It holds the
 * panel title, a status label, a Boolean that switches the add-friend panel, the partner's name
 * and IboID, and a list of pair requests, all passed straight through by plain getters and
 * setters.
 */
package com.lanvevel.model.challenge;

import com.lanvevel.model.PairRequestList;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChallengePendingFriend {

    @SerializedName("pendingfriend_panel_title")
    @Expose
    private String pendingfriend_panel_title;

    @SerializedName("pendingfriend_panel_statuslabel")
    @Expose
    private String pendingfriend_panel_statuslabel;

    @SerializedName("pendingfriend_panel_showaddfriendpanel")
    @Expose
    private Boolean pendingfriend_panel_showaddfriendpanel;

    @SerializedName("pendingfriend_panel_partnerName")
    @Expose
    private String pendingfriend_panel_partnerName;

    @SerializedName("pendingfriend_panel_partnerIboID")
    @Expose
    private String pendingfriend_panel_partnerIboID;

    /**
     * Starts as null, and Gson leaves it null when the key is missing or null, so callers must
     * check for null before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("pairrequest_data")
    @Expose
    private List<PairRequestList> pairrequest_data = null;

    public String getPendingfriend_panel_title() {
        return pendingfriend_panel_title;
    }

    public void setPendingfriend_panel_title(String pendingfriend_panel_title) {
        this.pendingfriend_panel_title = pendingfriend_panel_title;
    }

    public String getPendingfriend_panel_partnerName() {
        return pendingfriend_panel_partnerName;
    }

    public void setPendingfriend_panel_partnerName(String pendingfriend_panel_partnerName) {
        this.pendingfriend_panel_partnerName = pendingfriend_panel_partnerName;
    }

    public String getPendingfriend_panel_partnerIboID() {
        return pendingfriend_panel_partnerIboID;
    }

    public void setPendingfriend_panel_partnerIboID(String pendingfriend_panel_partnerIboID) {
        this.pendingfriend_panel_partnerIboID = pendingfriend_panel_partnerIboID;
    }

    public String getPendingfriend_panel_statuslabel() {
        return pendingfriend_panel_statuslabel;
    }

    public void setPendingfriend_panel_statuslabel(String pendingfriend_panel_statuslabel) {
        this.pendingfriend_panel_statuslabel = pendingfriend_panel_statuslabel;
    }

    public Boolean getPendingfriend_panel_showaddfriendpanel() {
        return pendingfriend_panel_showaddfriendpanel;
    }

    public void setPendingfriend_panel_showaddfriendpanel(Boolean pendingfriend_panel_showaddfriendpanel) {
        this.pendingfriend_panel_showaddfriendpanel = pendingfriend_panel_showaddfriendpanel;
    }

    /**
     * Returns the list itself rather than a copy, so adding or removing entries through it changes
     * this object's data.
     */
    public List<PairRequestList> getPairrequest_data() {
        return pairrequest_data;
    }

    public void setPairrequest_data(List<PairRequestList> pairrequest_data) {
        this.pairrequest_data = pairrequest_data;
    }
}
