/*
 * Models one notification entry as Gson-mapped Strings: an id and timestamp, a title, content and
 * image, a type, and a redirect type with its value, plus separate title, thumbnail and subtitle
 * keys. Gson fills the fields by reflection through the @SerializedName keys, so the lower-case
 * getnotification_ accessor names play no part in reading or writing JSON. Values stay raw text
 * that nothing pairs or checks, and a missing key leaves null.
 */
package com.lanvevel.model.notification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NotificationList {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Kept as the server's string and never parsed, so any sorting or formatting of dates has to
     * happen where it is read.
     */
    @SerializedName("datetime")
    @Expose
    private String datetime;

    @SerializedName("notification_text_title")
    @Expose
    private String notification_text_title;


    @SerializedName("notification_text_content")
    @Expose
    private String notification_text_content;

    @SerializedName("notification_image_path")
    @Expose
    private String notification_image_path;

    @SerializedName("notification_type")
    @Expose
    private String notification_type;

    /**
     * The redirect type and value travel as two independent strings; nothing here ties a value to
     * its type or rejects one that arrives without the other.
     */
    @SerializedName("notification_redirect_type")
    @Expose
    private String notification_redirect_type;

    @SerializedName("notification_redirect_value")
    @Expose
    private String notification_redirect_value;

    /**
     * Distinct from notification_text_title: the keys title and notification_text_title fill
     * separate fields, so reading one never falls back to the other.
     */
    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("thumbnail_path")
    @Expose
    private String thumbnail_path;

    @SerializedName("subtitle")
    @Expose
    private String subtitle;

    /**
     * id is a String, so a numeric JSON id such as 42 is read as "42".
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }


    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getThumbnail_path() {
        return thumbnail_path;
    }

    public void setThumbnail_path(String thumbnail_path) {
        this.thumbnail_path = thumbnail_path;
    }

    public String getnotification_text_title() {
        return notification_text_title;
    }

    public void setnotification_text_title(String notification_text_title) {
        this.notification_text_title = notification_text_title;
    }


    public String getnotification_text_content() {
        return notification_text_content;
    }

    public void setnotification_text_content(String notification_text_content) {
        this.notification_text_content = notification_text_content;
    }



    public String getnotification_image_path() {
        return notification_image_path;
    }

    public void setnotification_image_path(String notification_image_path) {
        this.notification_image_path = notification_image_path;
    }



    public String getnotification_type() {
        return notification_type;
    }

    public void setnotification_type(String notification_type) {
        this.notification_type = notification_type;
    }



    public String getnotification_redirect_type() {
        return notification_redirect_type;
    }

    public void setnotification_redirect_type(String notification_redirect_type) {
        this.notification_redirect_type = notification_redirect_type;
    }



    public String getnotification_redirect_value() {
        return notification_redirect_value;
    }

    public void setnotification_redirect_value(String notification_redirect_value) {
        this.notification_redirect_value = notification_redirect_value;
    }
}
