/*
 * Holds one advertisement record read from JSON by Gson. Each field is filled from the JSON key
 * named in its @SerializedName, and the getters and setters only read and write those fields, with
 * no checks or conversion. Gson writes the private fields directly by reflection, so the setters
 * play no part in decoding; they matter only to code that builds or edits an instance.
 */
package com.lanvevel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsData {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("ads_text_title")
    @Expose
    private String ads_text_title;
    @SerializedName("ads_text_content")
    @Expose
    private String ads_text_content;
    @SerializedName("ads_image_path")
    @Expose
    private String ads_image_path;
    @SerializedName("ads_type")
    @Expose
    private String ads_type;
    @SerializedName("ads_redirect_type")
    @Expose
    private String ads_redirect_type;
    @SerializedName("ads_redirect_value")
    @Expose
    private String ads_redirect_value;
    /**
     * This is a Boolean wrapper rather than a boolean, so a missing or null "ads_show" key leaves
     * it null. Unboxing getAds_show() into a boolean then throws NullPointerException.
     */
    @SerializedName("ads_show")
    @Expose
    private Boolean ads_show;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAds_text_title() {
        return ads_text_title;
    }

    public void setAds_text_title(String ads_text_title) {
        this.ads_text_title = ads_text_title;
    }

    public String getAds_text_content() {
        return ads_text_content;
    }

    public void setAds_text_content(String ads_text_content) {
        this.ads_text_content = ads_text_content;
    }

    public String getAds_image_path() {
        return ads_image_path;
    }

    public void setAds_image_path(String ads_image_path) {
        this.ads_image_path = ads_image_path;
    }

    public String getAds_type() {
        return ads_type;
    }

    public void setAds_type(String ads_type) {
        this.ads_type = ads_type;
    }

    public String getAds_redirect_type() {
        return ads_redirect_type;
    }

    public void setAds_redirect_type(String ads_redirect_type) {
        this.ads_redirect_type = ads_redirect_type;
    }

    public String getAds_redirect_value() {
        return ads_redirect_value;
    }

    public void setAds_redirect_value(String ads_redirect_value) {
        this.ads_redirect_value = ads_redirect_value;
    }

    public Boolean getAds_show() {
        return ads_show;
    }

    public void setAds_show(Boolean ads_show) {
        this.ads_show = ads_show;
    }
}
