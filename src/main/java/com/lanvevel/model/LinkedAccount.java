/*
 * Records whether each kind of account link is set, as three Boolean flags that Gson reads from
 * "linked_mobile", "linked_facebook" and "linked_google". The accessors store and return the flags
 * unchanged.
 */
package com.lanvevel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LinkedAccount {

    /**
     * Any of the three flags is null, not false, when its key is missing from the JSON.
     */
    @SerializedName("linked_mobile")
    @Expose
    private Boolean linked_mobile;
    @SerializedName("linked_facebook")
    @Expose
    private Boolean linked_facebook;
    @SerializedName("linked_google")
    @Expose
    private Boolean linked_google;

    public Boolean getLinked_mobile() {
        return linked_mobile;
    }

    public void setLinked_mobile(Boolean linked_mobile) {
        this.linked_mobile = linked_mobile;
    }

    public Boolean getLinked_facebook() {
        return linked_facebook;
    }

    public void setLinked_facebook(Boolean linked_facebook) {
        this.linked_facebook = linked_facebook;
    }

    public Boolean getLinked_google() {
        return linked_google;
    }

    public void setLinked_google(Boolean linked_google) {
        this.linked_google = linked_google;
    }
}
