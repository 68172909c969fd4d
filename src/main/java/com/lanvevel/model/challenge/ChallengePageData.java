/*
 * Holds the page-level settings of a challenge screen as Gson maps them from JSON: text strings,
 * on/off Boolean flags and three nested panel objects. Each field is filled by matching its
 * @SerializedName key, and the getters and setters only read and write the fields, with no checks
 * or derived values. Some flags sit next to nested data, such as show_welcome_message with
 * welcome_panel_data and show_thankyou with thankyou_panel_data, but the class does not link a
 * flag to its panel. The nested panels are read into ChallengePendingFriend, ChallengeWelcome and
 * ChallengeThankYou through the same annotations.
 */
package com.lanvevel.model.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChallengePageData {

    @SerializedName("page_title")
    @Expose
    private String page_title;

    @SerializedName("page_subtitle")
    @Expose
    private String page_subtitle;

    /**
     * The flags are Boolean objects, not primitives, so a key that is missing or sent as null
     * leaves the field null; code such as if (data.getEnable_button_submit()) then throws
     * NullPointerException on unboxing, while Boolean.TRUE.equals(...) treats null as false.
     */
    @SerializedName("enable_button_submit")
    @Expose
    private Boolean enable_button_submit;

    @SerializedName("enable_button_finalsubmit")
    @Expose
    private Boolean enable_button_finalsubmit;

    @SerializedName("enable_button_giveup_solo")
    @Expose
    private Boolean enable_button_giveup_solo;

    @SerializedName("enable_button_share")
    @Expose
    private Boolean enable_button_share;

    /**
     * page_share_image and page_share_content are plain strings kept as received; nothing here
     * checks their format or requires them to be set when enable_button_share is true.
     */
    @SerializedName("page_share_image")
    @Expose
    private String page_share_image;

    @SerializedName("page_share_content")
    @Expose
    private String page_share_content;

    @SerializedName("enable_photos_attachment")
    @Expose
    private Boolean enable_photos_attachment;

    /**
     * Gson builds a ChallengePendingFriend from the JSON object under this key and leaves the
     * field null when the key is absent or null, so the panel data may be missing even when other
     * flags are set.
     */
    @SerializedName("pendingfriend_panel_data")
    @Expose
    private ChallengePendingFriend pendingfriend_panel_data;

    @SerializedName("show_welcome_message")
    @Expose
    private Boolean show_welcome_message;

    @SerializedName("welcome_panel_data")
    @Expose
    private ChallengeWelcome welcome_panel_data;

    @SerializedName("show_thankyou")
    @Expose
    private Boolean show_thankyou;

    @SerializedName("thankyou_panel_data")
    @Expose
    private ChallengeThankYou thankyou_panel_data;

    /**
     * The six fromgallery flags are separate keys, one each for front, back, left, right, video
     * and screenshot; each is read on its own, so a false or missing value for one has no effect
     * on the others.
     */
    @SerializedName("enable_photoselection_fromgallery_front")
    @Expose
    private Boolean enable_photoselection_fromgallery_front;

    @SerializedName("enable_photoselection_fromgallery_back")
    @Expose
    private Boolean enable_photoselection_fromgallery_back;

    @SerializedName("enable_photoselection_fromgallery_left")
    @Expose
    private Boolean enable_photoselection_fromgallery_left;

    @SerializedName("enable_photoselection_fromgallery_right")
    @Expose
    private Boolean enable_photoselection_fromgallery_right;

    @SerializedName("enable_photoselection_fromgallery_video")
    @Expose
    private Boolean enable_photoselection_fromgallery_video;

    @SerializedName("enable_photoselection_fromgallery_screenshot")
    @Expose
    private Boolean enable_photoselection_fromgallery_screenshot;

    public String getPage_title() {
        return page_title;
    }

    public void setPage_title(String page_title) {
        this.page_title = page_title;
    }

    public String getPage_subtitle() {
        return page_subtitle;
    }

    public void setPage_subtitle(String page_subtitle) {
        this.page_subtitle = page_subtitle;
    }

    public Boolean getEnable_button_submit() {
        return enable_button_submit;
    }

    public void setEnable_button_submit(Boolean enable_button_submit) {
        this.enable_button_submit = enable_button_submit;
    }

    public Boolean getEnable_button_finalsubmit() {
        return enable_button_finalsubmit;
    }

    public void setEnable_button_finalsubmit(Boolean enable_button_finalsubmit) {
        this.enable_button_finalsubmit = enable_button_finalsubmit;
    }

    public Boolean getEnable_button_giveup_solo() {
        return enable_button_giveup_solo;
    }

    public void setEnable_button_giveup_solo(Boolean enable_button_giveup_solo) {
        this.enable_button_giveup_solo = enable_button_giveup_solo;
    }

    public Boolean getEnable_photos_attachment() {
        return enable_photos_attachment;
    }

    public void setEnable_photos_attachment(Boolean enable_photos_attachment) {
        this.enable_photos_attachment = enable_photos_attachment;
    }

    public Boolean getEnable_button_share() {
        return enable_button_share;
    }

    public void setEnable_button_share(Boolean enable_button_share) {
        this.enable_button_share = enable_button_share;
    }

    public String getPage_share_image() {
        return page_share_image;
    }

    public void setPage_share_image(String page_share_image) {
        this.page_share_image = page_share_image;
    }

    public String getPage_share_content() {
        return page_share_content;
    }

    public void setPage_share_content(String page_share_content) {
        this.page_share_content = page_share_content;
    }

    /**
     * Returns the stored object itself, not a copy, so changes a caller makes to it are also seen
     * through this ChallengePageData.
     */
    public ChallengePendingFriend getPendingfriend_panel_data() {
        return pendingfriend_panel_data;
    }

    public void setPendingfriend_panel_data(ChallengePendingFriend pendingfriend_panel_data) {
        this.pendingfriend_panel_data = pendingfriend_panel_data;
    }

    public ChallengeWelcome getWelcome_panel_data() {
        return welcome_panel_data;
    }

    public void setWelcome_panel_data(ChallengeWelcome welcome_panel_data) {
        this.welcome_panel_data = welcome_panel_data;
    }

    public Boolean getShow_thankyou() {
        return show_thankyou;
    }

    public void setShow_thankyou(Boolean show_thankyou) {
        this.show_thankyou = show_thankyou;
    }

    public Boolean getShow_welcome_message() {
        return show_welcome_message;
    }

    public void setShow_welcome_message(Boolean show_welcome_message) {
        this.show_welcome_message = show_welcome_message;
    }

    public ChallengeThankYou getThankyou_panel_data() {
        return thankyou_panel_data;
    }

    public void setThankyou_panel_data(ChallengeThankYou thankyou_panel_data) {
        this.thankyou_panel_data = thankyou_panel_data;
    }

    public Boolean getEnable_photoselection_fromgallery_front() {
        return enable_photoselection_fromgallery_front;
    }

    public void setEnable_photoselection_fromgallery_front(Boolean enable_photoselection_fromgallery_front) {
        this.enable_photoselection_fromgallery_front = enable_photoselection_fromgallery_front;
    }

    public Boolean getEnable_photoselection_fromgallery_back() {
        return enable_photoselection_fromgallery_back;
    }

    public void setEnable_photoselection_fromgallery_back(Boolean enable_photoselection_fromgallery_back) {
        this.enable_photoselection_fromgallery_back = enable_photoselection_fromgallery_back;
    }

    public Boolean getEnable_photoselection_fromgallery_left() {
        return enable_photoselection_fromgallery_left;
    }

    public void setEnable_photoselection_fromgallery_left(Boolean enable_photoselection_fromgallery_left) {
        this.enable_photoselection_fromgallery_left = enable_photoselection_fromgallery_left;
    }

    public Boolean getEnable_photoselection_fromgallery_right() {
        return enable_photoselection_fromgallery_right;
    }

    public void setEnable_photoselection_fromgallery_right(Boolean enable_photoselection_fromgallery_right) {
        this.enable_photoselection_fromgallery_right = enable_photoselection_fromgallery_right;
    }

    public Boolean getEnable_photoselection_fromgallery_video() {
        return enable_photoselection_fromgallery_video;
    }

    public void setEnable_photoselection_fromgallery_video(Boolean enable_photoselection_fromgallery_video) {
        this.enable_photoselection_fromgallery_video = enable_photoselection_fromgallery_video;
    }

    public Boolean getEnable_photoselection_fromgallery_screenshot() {
        return enable_photoselection_fromgallery_screenshot;
    }

    public void setEnable_photoselection_fromgallery_screenshot(Boolean enable_photoselection_fromgallery_screenshot) {
        this.enable_photoselection_fromgallery_screenshot = enable_photoselection_fromgallery_screenshot;
    }
}
