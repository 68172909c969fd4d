/*
 * Holds one user's profile as Gson-mapped Strings: identity and contact data, a birth date display
 * and age, location, and a selection date in raw and display forms. It also carries strings for
 * front, back, left, right, video, screenshot and extra attachments, a journey story, and body
 * measurements that each have an _info companion. Each field is filled by reflection from the key
 * in its @SerializedName and carries @Expose, so it is read and written under either Gson
 * exclusion setting. No value is parsed or validated, and a missing key leaves null.
 */
package com.lanvevel.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has only the implicit no-argument constructor, which Gson uses; every field starts null until
 * the JSON or a setter fills it.
 */
public class UserInfo {
    @SerializedName("user_profile_photo")
    @Expose
    private String user_profile_photo;

    /**
     * user_name is read from the user_name key, and display code that joins names must handle
     * null.
     */
    @SerializedName("user_name")
    @Expose
    private String user_name;

    @SerializedName("user_id")
    @Expose
    private String user_id;

    /**
     * user_iboid is a separate key from user_id; the two are stored independently and never
     * compared.
     */
    @SerializedName("user_iboid")
    @Expose
    private String user_iboid;

    /**
     * Only a display form of the birth date is carried, so age cannot be derived here and comes
     * from user_age.
     */
    @SerializedName("user_dob_display")
    @Expose
    private String user_dob_display;

    /**
     * Age is a String: a JSON number 34 is stored as "34", and callers must parse it before doing
     * arithmetic.
     */
    @SerializedName("user_age")
    @Expose
    private String user_age;


    /**
     * State and country are separate keys, so a payload with only a country leaves the state null.
     */
    @SerializedName("user_location_state")
    @Expose
    private String user_location_state;

    @SerializedName("user_location_country")
    @Expose
    private String user_location_country;

    @SerializedName("user_email")
    @Expose
    private String user_email;

    /**
     * Gender is free text from the payload; no fixed set of values is enforced.
     */
    @SerializedName("user_gender")
    @Expose
    private String user_gender;

    /**
     * user_body_height and height are different keys filling different fields; setting one leaves
     * the other unchanged.
     */
    @SerializedName("user_body_height")
    @Expose
    private String user_body_height;

    /**
     * selection_date and selection_date_display arrive as two independent strings; updating one
     * through its setter does not refresh the other.
     */
    @SerializedName("selection_date")
    @Expose
    private String selection_date;

    @SerializedName("selection_date_display")
    @Expose
    private String selection_date_display;

    /**
     * Each attachment_view_ key fills its own field, so a payload that omits, say, the left view
     * makes only getAttachment_view_left return null.
     */
    @SerializedName("attachment_view_front")
    @Expose
    private String attachment_view_front;

    @SerializedName("attachment_view_back")
    @Expose
    private String attachment_view_back;

    @SerializedName("attachment_view_left")
    @Expose
    private String attachment_view_left;

    @SerializedName("attachment_view_right")
    @Expose
    private String attachment_view_right;

    @SerializedName("attachment_view_video")
    @Expose
    private String attachment_view_video;

    @SerializedName("attachment_view_screenshot")
    @Expose
    private String attachment_view_screenshot;

    /**
     * The story text is kept verbatim, including any line breaks decoded from JSON escapes.
     */
    @SerializedName("journey_story")
    @Expose
    private String journey_story;

    @SerializedName("attachment_view_weightmanagement")
    @Expose
    private String attachment_view_weightmanagement;

    @SerializedName("attachment_view_supplementalmaterials")
    @Expose
    private String attachment_view_supplementalmaterials;

    /**
     * Each measurement has a value field and an _info field read from a sibling key; nothing links
     * the two, so a payload may supply either without the other.
     */
    @SerializedName("height")
    @Expose
    private String height;

    @SerializedName("height_info")
    @Expose
    private String height_info;


    @SerializedName("weight")
    @Expose
    private String weight;

    @SerializedName("weight_info")
    @Expose
    private String weight_info;

    /**
     * bmi is taken as sent, not computed from height and weight: JSON 22.5 becomes "22.5", and a
     * JSON true would become "true", since Gson's String adapter accepts numbers and booleans.
     */
    @SerializedName("bmi")
    @Expose
    private String bmi;


    @SerializedName("bmi_info")
    @Expose
    private String bmi_info;


    @SerializedName("bodyfat")
    @Expose
    private String bodyfat;

    @SerializedName("bodyfat_info")
    @Expose
    private String bodyfat_info;


    @SerializedName("visceralfat")
    @Expose
    private String visceralfat;

    @SerializedName("visceralfat_info")
    @Expose
    private String visceralfat_info;


    @SerializedName("skeletalmuscle")
    @Expose
    private String skeletalmuscle;


    @SerializedName("skeletalmuscle_info")
    @Expose
    private String skeletalmuscle_info;


    /**
     * Biological age is held separately from user_age, and neither is checked against the other.
     */
    @SerializedName("biologicalage")
    @Expose
    private String biologicalage;


    @SerializedName("biologicalage_info")
    @Expose
    private String biologicalage_info;

    /**
     * Accessors follow the field names rather than the JSON order, and each returns the stored
     * reference with no copy or default, so null passes straight through.
     */
    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeight_info() {
        return height_info;
    }

    public void setHeight_info(String height_info) {
        this.height_info = height_info;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeight_info() {
        return weight_info;
    }

    public void setWeight_info(String weight_info) {
        this.weight_info = weight_info;
    }

    public String getBmi() {
        return bmi;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public String getBmi_info() {
        return bmi_info;
    }

    public void setBmi_info(String bmi_info) {
        this.bmi_info = bmi_info;
    }

    public String getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(String bodyfat) {
        this.bodyfat = bodyfat;
    }

    public String getBodyfat_info() {
        return bodyfat_info;
    }

    public void setBodyfat_info(String bodyfat_info) {
        this.bodyfat_info = bodyfat_info;
    }

    public String getVisceralfat() {
        return visceralfat;
    }

    public void setVisceralfat(String visceralfat) {
        this.visceralfat = visceralfat;
    }

    public String getVisceralfat_info() {
        return visceralfat_info;
    }

    public void setVisceralfat_info(String visceralfat_info) {
        this.visceralfat_info = visceralfat_info;
    }

    public String getSkeletalmuscle() {
        return skeletalmuscle;
    }

    public void setSkeletalmuscle(String skeletalmuscle) {
        this.skeletalmuscle = skeletalmuscle;
    }

    public String getSkeletalmuscle_info() {
        return skeletalmuscle_info;
    }

    public void setSkeletalmuscle_info(String skeletalmuscle_info) {
        this.skeletalmuscle_info = skeletalmuscle_info;
    }

    public String getBiologicalage() {
        return biologicalage;
    }

    public void setBiologicalage(String biologicalage) {
        this.biologicalage = biologicalage;
    }

    public String getBiologicalage_info() {
        return biologicalage_info;
    }

    public void setBiologicalage_info(String biologicalage_info) {
        this.biologicalage_info = biologicalage_info;
    }

    /**
     * Setters accept null and empty strings alike; an empty string stays empty and is not turned
     * into null.
     */
    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_iboid() {
        return user_iboid;
    }

    public void setUser_iboid(String user_iboid) {
        this.user_iboid = user_iboid;
    }

    public String getUser_dob_display() {
        return user_dob_display;
    }

    public void setUser_dob_display(String user_dob_display) {
        this.user_dob_display = user_dob_display;
    }

    public String getUser_age() {
        return user_age;
    }

    public void setUser_age(String user_age) {
        this.user_age = user_age;
    }



    public String getUser_gender() {
        return user_gender;
    }

    public void setUser_gender(String user_gender) {
        this.user_gender = user_gender;
    }


    public String getUser_location_state() {
        return user_location_state;
    }

    public void setUser_location_state(String user_location_state) {
        this.user_location_state = user_location_state;
    }

    public String getUser_location_country() {
        return user_location_country;
    }

    public void setUser_location_country(String user_location_country) {
        this.user_location_country = user_location_country;
    }


    /**
     * The email is stored as given; no format check happens here.
     */
    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    public String getUser_body_height() {
        return user_body_height;
    }

    public void setUser_body_height(String user_body_height) {
        this.user_body_height = user_body_height;
    }

    /**
     * Returns the raw user_profile_photo string; this class does no resolving or loading of it.
     */
    public String getUser_profile_photo() {
        return user_profile_photo;
    }

    public void setUser_profile_photo(String user_profile_photo) {
        this.user_profile_photo = user_profile_photo;
    }

    public String getSelection_date() {
        return selection_date;
    }

    public void setSelection_date(String selection_date) {
        this.selection_date = selection_date;
    }

    public String getSelection_date_display() {
        return selection_date_display;
    }

    public void setSelection_date_display(String selection_date_display) {
        this.selection_date_display = selection_date_display;
    }

    public String getAttachment_view_front() {
        return attachment_view_front;
    }

    public void setAttachment_view_front(String attachment_view_front) {
        this.attachment_view_front = attachment_view_front;
    }

    public String getAttachment_view_back() {
        return attachment_view_back;
    }

    public void setAttachment_view_back(String attachment_view_back) {
        this.attachment_view_back = attachment_view_back;
    }

    public String getAttachment_view_left() {
        return attachment_view_left;
    }

    public void setAttachment_view_left(String attachment_view_left) {
        this.attachment_view_left = attachment_view_left;
    }

    public String getAttachment_view_right() {
        return attachment_view_right;
    }

    public void setAttachment_view_right(String attachment_view_right) {
        this.attachment_view_right = attachment_view_right;
    }

    public String getAttachment_view_video() {
        return attachment_view_video;
    }

    public void setAttachment_view_video(String attachment_view_video) {
        this.attachment_view_video = attachment_view_video;
    }

    /**
     * Screenshot and video attachments sit beside the four view angles and follow the same rule:
     * one key, one field, null when absent.
     */
    public String getAttachment_view_screenshot() {
        return attachment_view_screenshot;
    }

    public void setAttachment_view_screenshot(String attachment_view_screenshot) {
        this.attachment_view_screenshot = attachment_view_screenshot;
    }

    public String getJourney_story() {
        return journey_story;
    }

    public void setJourney_story(String journey_story) {
        this.journey_story = journey_story;
    }


    /**
     * These two accessors map the weightmanagement and supplementalmaterials keys, whose names are
     * run together without underscores in both the JSON and the Java.
     */
    public String getAttachment_view_weightmanagement() {
        return attachment_view_weightmanagement;
    }

    public void setAttachment_view_weightmanagement(String attachment_view_weightmanagement) {
        this.attachment_view_weightmanagement = attachment_view_weightmanagement;
    }


    public String getAttachment_view_supplementalmaterials() {
        return attachment_view_supplementalmaterials;
    }

    public void setAttachment_view_supplementalmaterials(String attachment_view_supplementalmaterials) {
        this.attachment_view_supplementalmaterials = attachment_view_supplementalmaterials;
    }
}
