/*
 * Holds one user's challenge summary as it is read from or written to JSON through Gson, and it
 * only stores and returns values. Gson fills the private fields directly by reflection, matching
 * each JSON key named in @SerializedName, so the getter and setter pairs serve the app's own code
 * and play no part in the mapping. Every value except the three meal lists is a String, so numbers
 * arrive as text and nothing here parses, checks or derives one field from another. There is no
 * required call order; a field absent from the JSON, or sent as null, stays null until a setter
 * assigns it.
 */
package com.lanvevel.model.challenge;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A plain mutable holder with no declared constructor, so Gson and callers use the implicit no-arg
 * one and every field starts null. It declares no equals, hashCode or toString, so two instances
 * holding identical data are not equal under equals and print as object identities. Fields fall
 * into user details, selection dates, attachments, six measurement families, three meal families
 * and a calorie total.
 */
public class ChallengeSummaryProgress {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("user_name")
    private String user_name;
    @Expose
    @SerializedName("user_id")
    private String user_id;

    @Expose
    @SerializedName("user_iboid")
    private String user_iboid;
    /**
     * Kept apart from user_age; neither is computed from the other here, so setting one leaves the
     * other as it was.
     */
    @Expose
    @SerializedName("user_dob_display")
    private String user_dob_display;

    /**
     * Typed as String even if the server sends a number: Gson's string adapter reads a JSON number
     * 34 as "34" and a JSON boolean true as "true", so no parse error occurs at this step and any
     * numeric check is left to whoever reads the value.
     */
    @Expose
    @SerializedName("user_age")
    private String user_age;

    @Expose
    @SerializedName("user_gender")
    private String user_gender;
    @Expose
    @SerializedName("user_location_state")
    private String user_location_state;

    @Expose
    @SerializedName("user_location_country")
    private String user_location_country;

    @Expose
    @SerializedName("user_email")
    private String user_email;
    @Expose
    @SerializedName("user_body_height")
    private String user_body_height;

    @Expose
    @SerializedName("user_profile_photo")
    private String user_profile_photo;
    /**
     * This and selection_date_display are two independent keys; no formatting or conversion
     * happens between them, so changing one through its setter does not refresh the other.
     */
    @Expose
    @SerializedName("selection_date")
    private String selection_date;

    @Expose
    @SerializedName("selection_date_display")
    private String selection_date_display;

    /**
     * Each attachment field is a single string with no check on its content; an empty string and
     * null are both stored as given.
     */
    @Expose
    @SerializedName("attachment_view_front")
    private String attachment_view_front;
    @Expose
    @SerializedName("attachment_view_back")
    private String attachment_view_back;

    @Expose
    @SerializedName("attachment_view_left")
    private String attachment_view_left;
    @Expose
    @SerializedName("attachment_view_right")
    private String attachment_view_right;

    /**
     * The four *_initial fields pair with the four view fields by suffix only; nothing links the
     * two sets, so replacing attachment_view_front leaves attachment_view_front_initial untouched.
     */
    @Expose
    @SerializedName("attachment_view_front_initial")
    private String attachment_view_front_initial;
    @Expose
    @SerializedName("attachment_view_back_initial")
    private String attachment_view_back_initial;

    @Expose
    @SerializedName("attachment_view_left_initial")
    private String attachment_view_left_initial;
    @Expose
    @SerializedName("attachment_view_right_initial")
    private String attachment_view_right_initial;

    /**
     * Declared as one String, so if the JSON sends an array or object under this key, Gson's
     * string adapter fails with a JsonSyntaxException and the whole object fails to parse, not
     * just this field.
     */
    @Expose
    @SerializedName("attachment_view_video")
    private String attachment_view_video;
    @Expose
    @SerializedName("attachment_view_weightmanagement")
    private String attachment_view_weightmanagement;

    @Expose
    @SerializedName("attachment_view_supplementalmaterials")
    private String attachment_view_supplementalmaterials;


    /**
     * First of six measurement families (weight, bmi, bodyfat, visceralfat, skeletalmuscle,
     * biologicalage); each has the same six keys: the bare name plus _info, _before, _after,
     * _changes and _increasedecrease, all as text.
     */
    @Expose
    @SerializedName("weight")
    private String weight;

    @Expose
    @SerializedName("weight_info")
    private String weight_info;

    @Expose
    @SerializedName("weight_before")
    private String weight_before;

    @Expose
    @SerializedName("weight_after")
    private String weight_after;

    /**
     * Not derived: with weight_before "80" and weight_after "78", weight_changes holds whatever
     * the JSON supplied, and calling setWeight_before or setWeight_after later does not update it.
     */
    @Expose
    @SerializedName("weight_changes")
    private String weight_changes;

    /**
     * Carried as raw text; nothing here checks that it agrees with weight_changes or limits it to
     * a fixed set of values.
     */
    @Expose
    @SerializedName("weight_increasedecrease")
    private String weight_increasedecrease;

    /**
     * Same six-key shape as weight; the bmi values are stored exactly as received, with no
     * calculation from weight or user_body_height.
     */
    @Expose
    @SerializedName("bmi")
    private String bmi;
    @Expose
    @SerializedName("bmi_info")
    private String bmi_info;

    @Expose
    @SerializedName("bmi_before")
    private String bmi_before;

    @Expose
    @SerializedName("bmi_after")
    private String bmi_after;

    @Expose
    @SerializedName("bmi_changes")
    private String bmi_changes;

    @Expose
    @SerializedName("bmi_increasedecrease")
    private String bmi_increasedecrease;

    @Expose
    @SerializedName("bodyfat")
    private String bodyfat;

    @Expose
    @SerializedName("bodyfat_info")
    private String bodyfat_info;

    @Expose
    @SerializedName("bodyfat_before")
    private String bodyfat_before;

    @Expose
    @SerializedName("bodyfat_after")
    private String bodyfat_after;

    @Expose
    @SerializedName("bodyfat_changes")
    private String bodyfat_changes;

    @Expose
    @SerializedName("bodyfat_increasedecrease")
    private String bodyfat_increasedecrease;

    /**
     * Same six-key shape; before, after and changes stay independent strings as in the weight
     * family.
     */
    @Expose
    @SerializedName("visceralfat")
    private String visceralfat;

    @Expose
    @SerializedName("visceralfat_info")
    private String visceralfat_info;

    @Expose
    @SerializedName("visceralfat_before")
    private String visceralfat_before;

    @Expose
    @SerializedName("visceralfat_after")
    private String visceralfat_after;

    @Expose
    @SerializedName("visceralfat_changes")
    private String visceralfat_changes;

    @Expose
    @SerializedName("visceralfat_increasedecrease")
    private String visceralfat_increasedecrease;

    @Expose
    @SerializedName("skeletalmuscle")
    private String skeletalmuscle;

    @Expose
    @SerializedName("skeletalmuscle_info")
    private String skeletalmuscle_info;

    @Expose
    @SerializedName("skeletalmuscle_before")
    private String skeletalmuscle_before;

    @Expose
    @SerializedName("skeletalmuscle_after")
    private String skeletalmuscle_after;

    @Expose
    @SerializedName("skeletalmuscle_changes")
    private String skeletalmuscle_changes;

    @Expose
    @SerializedName("skeletalmuscle_increasedecrease")
    private String skeletalmuscle_increasedecrease;

    /**
     * Last of the six measurement families; the meal families that follow add one list-valued key
     * each.
     */
    @Expose
    @SerializedName("biologicalage")
    private String biologicalage;

    @Expose
    @SerializedName("biologicalage_info")
    private String biologicalage_info;

    @Expose
    @SerializedName("biologicalage_before")
    private String biologicalage_before;

    @Expose
    @SerializedName("biologicalage_after")
    private String biologicalage_after;

    @Expose
    @SerializedName("biologicalage_changes")
    private String biologicalage_changes;

    @Expose
    @SerializedName("biologicalage_increasedecrease")
    private String biologicalage_increasedecrease;

    /**
     * First of three meal families (breakfastcal, lunchcal, dinnercal); each has seven keys: the
     * bare name, _array, _info, _before, _after, _changes and _increasedecrease.
     */
    @Expose
    @SerializedName("breakfastcal")
    private String breakfastcal;

    /**
     * Gson builds an ArrayList for this List field and reads each element with the string adapter,
     * so [350, 420] becomes ["350","420"]; JSON [] gives an empty list, JSON null or a missing key
     * leaves the field null, and a null element stays as a null entry.
     */
    @Expose
    @SerializedName("breakfastcal_array")
    private List<String> breakfastcal_array;

    @Expose
    @SerializedName("breakfastcal_info")
    private String breakfastcal_info;

    @Expose
    @SerializedName("breakfastcal_before")
    private String breakfastcal_before;

    @Expose
    @SerializedName("breakfastcal_after")
    private String breakfastcal_after;

    @Expose
    @SerializedName("breakfastcal_changes")
    private String breakfastcal_changes;

    @Expose
    @SerializedName("breakfastcal_increasedecrease")
    private String breakfastcal_increasedecrease;

    @Expose
    @SerializedName("lunchcal")
    private String lunchcal;

    /**
     * Same handling as breakfastcal_array; no total or count is derived from the elements here.
     */
    @Expose
    @SerializedName("lunchcal_array")
    private List<String> lunchcal_array;

    @Expose
    @SerializedName("lunchcal_info")
    private String lunchcal_info;
    @Expose
    @SerializedName("lunchcal_before")
    private String lunchcal_before;

    @Expose
    @SerializedName("lunchcal_after")
    private String lunchcal_after;

    @Expose
    @SerializedName("lunchcal_changes")
    private String lunchcal_changes;

    @Expose
    @SerializedName("lunchcal_increasedecrease")
    private String lunchcal_increasedecrease;

    @Expose
    @SerializedName("dinnercal")
    private String dinnercal;
    /**
     * Same handling as the other meal lists; an object instead of an array under this key makes
     * parsing fail.
     */
    @Expose
    @SerializedName("dinnercal_array")
    private List<String> dinnercal_array;

    @Expose
    @SerializedName("dinnercal_info")
    private String dinnercal_info;

    @Expose
    @SerializedName("dinnercal_before")
    private String dinnercal_before;

    @Expose
    @SerializedName("dinnercal_after")
    private String dinnercal_after;

    @Expose
    @SerializedName("dinnercal_changes")
    private String dinnercal_changes;

    @Expose
    @SerializedName("dinnercal_increasedecrease")
    private String dinnercal_increasedecrease;

    /**
     * Unlike the meal families, the total has only this key and totalcal_info, with no array,
     * before, after or change fields, and it is not summed from the three meal values.
     */
    @Expose
    @SerializedName("totalcal")
    private String totalcal;
    @Expose
    @SerializedName("totalcal_info")
    private String totalcal_info;

    /**
     * Returns the stored value, which is null when the JSON had no "id" key or sent null for it.
     */
    public String getId() {
        return id;
    }

    /**
     * Changes only the in-memory value; it reaches JSON only when this object is serialized again.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Getters return fields exactly as stored, including null and non-numeric text; a caller that
     * parses the result, e.g. with Double.parseDouble, must handle null (NullPointerException) and
     * text like "" (NumberFormatException).
     */
    public String getWeight() {
        return weight;
    }

    /**
     * No validation: any string, empty or null, is accepted and later written out unchanged.
     */
    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getWeight_info() {
        return weight_info;
    }

    public void setWeight_info(String weight_info) {
        this.weight_info = weight_info;
    }

    public String getWeight_before() {
        return weight_before;
    }

    public void setWeight_before(String weight_before) {
        this.weight_before = weight_before;
    }

    public String getWeight_after() {
        return weight_after;
    }

    public void setWeight_after(String weight_after) {
        this.weight_after = weight_after;
    }

    /**
     * Returns the supplied change value, not weight_after minus weight_before.
     */
    public String getWeight_changes() {
        return weight_changes;
    }

    public void setWeight_changes(String weight_changes) {
        this.weight_changes = weight_changes;
    }

    /**
     * Returned as text, so comparisons against expected values must be string comparisons or parse
     * first.
     */
    public String getWeight_increasedecrease() {
        return weight_increasedecrease;
    }

    public void setWeight_increasedecrease(String weight_increasedecrease) {
        this.weight_increasedecrease = weight_increasedecrease;
    }

    /**
     * The bmi accessors follow the same plain get and set pattern, with no range check on the
     * stored text.
     */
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

    public String getBmi_before() {
        return bmi_before;
    }

    public void setBmi_before(String bmi_before) {
        this.bmi_before = bmi_before;
    }

    public String getBmi_after() {
        return bmi_after;
    }

    public void setBmi_after(String bmi_after) {
        this.bmi_after = bmi_after;
    }

    public String getBmi_changes() {
        return bmi_changes;
    }

    public void setBmi_changes(String bmi_changes) {
        this.bmi_changes = bmi_changes;
    }

    public String getBmi_increasedecrease() {
        return bmi_increasedecrease;
    }

    public void setBmi_increasedecrease(String bmi_increasedecrease) {
        this.bmi_increasedecrease = bmi_increasedecrease;
    }

    /**
     * Returns the bodyfat text as received; no unit is attached or stripped here.
     */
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

    public String getBodyfat_before() {
        return bodyfat_before;
    }

    public void setBodyfat_before(String bodyfat_before) {
        this.bodyfat_before = bodyfat_before;
    }

    public String getBodyfat_after() {
        return bodyfat_after;
    }

    public void setBodyfat_after(String bodyfat_after) {
        this.bodyfat_after = bodyfat_after;
    }

    public String getBodyfat_changes() {
        return bodyfat_changes;
    }

    public void setBodyfat_changes(String bodyfat_changes) {
        this.bodyfat_changes = bodyfat_changes;
    }

    public String getBodyfat_increasedecrease() {
        return bodyfat_increasedecrease;
    }

    public void setBodyfat_increasedecrease(String bodyfat_increasedecrease) {
        this.bodyfat_increasedecrease = bodyfat_increasedecrease;
    }

    /**
     * Visceral fat accessors store and return text only; the before and after values are not
     * compared.
     */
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

    public String getVisceralfat_before() {
        return visceralfat_before;
    }

    public void setVisceralfat_before(String visceralfat_before) {
        this.visceralfat_before = visceralfat_before;
    }

    public String getVisceralfat_after() {
        return visceralfat_after;
    }

    public void setVisceralfat_after(String visceralfat_after) {
        this.visceralfat_after = visceralfat_after;
    }

    public String getVisceralfat_changes() {
        return visceralfat_changes;
    }

    public void setVisceralfat_changes(String visceralfat_changes) {
        this.visceralfat_changes = visceralfat_changes;
    }

    public String getVisceralfat_increasedecrease() {
        return visceralfat_increasedecrease;
    }

    public void setVisceralfat_increasedecrease(String visceralfat_increasedecrease) {
        this.visceralfat_increasedecrease = visceralfat_increasedecrease;
    }

    /**
     * Skeletal muscle accessors mirror the weight family: independent fields, no recomputation
     * when one changes.
     */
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

    public String getSkeletalmuscle_before() {
        return skeletalmuscle_before;
    }

    public void setSkeletalmuscle_before(String skeletalmuscle_before) {
        this.skeletalmuscle_before = skeletalmuscle_before;
    }

    public String getSkeletalmuscle_after() {
        return skeletalmuscle_after;
    }

    public void setSkeletalmuscle_after(String skeletalmuscle_after) {
        this.skeletalmuscle_after = skeletalmuscle_after;
    }

    public String getSkeletalmuscle_changes() {
        return skeletalmuscle_changes;
    }

    public void setSkeletalmuscle_changes(String skeletalmuscle_changes) {
        this.skeletalmuscle_changes = skeletalmuscle_changes;
    }

    public String getSkeletalmuscle_increasedecrease() {
        return skeletalmuscle_increasedecrease;
    }

    public void setSkeletalmuscle_increasedecrease(String skeletalmuscle_increasedecrease) {
        this.skeletalmuscle_increasedecrease = skeletalmuscle_increasedecrease;
    }

    /**
     * Returns the stored biologicalage text; it is not related to user_age by any code here.
     */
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

    public String getBiologicalage_before() {
        return biologicalage_before;
    }

    public void setBiologicalage_before(String biologicalage_before) {
        this.biologicalage_before = biologicalage_before;
    }

    public String getBiologicalage_after() {
        return biologicalage_after;
    }

    public void setBiologicalage_after(String biologicalage_after) {
        this.biologicalage_after = biologicalage_after;
    }

    public String getBiologicalage_changes() {
        return biologicalage_changes;
    }

    public void setBiologicalage_changes(String biologicalage_changes) {
        this.biologicalage_changes = biologicalage_changes;
    }

    public String getBiologicalage_increasedecrease() {
        return biologicalage_increasedecrease;
    }

    public void setBiologicalage_increasedecrease(String biologicalage_increasedecrease) {
        this.biologicalage_increasedecrease = biologicalage_increasedecrease;
    }

    /**
     * Returns the single breakfast value, separate from breakfastcal_array; the two are not kept
     * in sync.
     */
    public String getBreakfastcal() {
        return breakfastcal;
    }

    public void setBreakfastcal(String breakfastcal) {
        this.breakfastcal = breakfastcal;
    }

    public String getBreakfastcal_info() {
        return breakfastcal_info;
    }

    public void setBreakfastcal_info(String breakfastcal_info) {
        this.breakfastcal_info = breakfastcal_info;
    }

    public String getBreakfastcal_before() {
        return breakfastcal_before;
    }

    public void setBreakfastcal_before(String breakfastcal_before) {
        this.breakfastcal_before = breakfastcal_before;
    }

    public String getBreakfastcal_after() {
        return breakfastcal_after;
    }

    public void setBreakfastcal_after(String breakfastcal_after) {
        this.breakfastcal_after = breakfastcal_after;
    }

    public String getBreakfastcal_changes() {
        return breakfastcal_changes;
    }

    public void setBreakfastcal_changes(String breakfastcal_changes) {
        this.breakfastcal_changes = breakfastcal_changes;
    }

    public String getBreakfastcal_increasedecrease() {
        return breakfastcal_increasedecrease;
    }

    public void setBreakfastcal_increasedecrease(String breakfastcal_increasedecrease) {
        this.breakfastcal_increasedecrease = breakfastcal_increasedecrease;
    }

    /**
     * Lunch accessors follow the same pattern as breakfast; setting lunchcal does not alter
     * lunchcal_array.
     */
    public String getLunchcal() {
        return lunchcal;
    }

    public void setLunchcal(String lunchcal) {
        this.lunchcal = lunchcal;
    }

    public String getLunchcal_info() {
        return lunchcal_info;
    }

    public void setLunchcal_info(String lunchcal_info) {
        this.lunchcal_info = lunchcal_info;
    }

    public String getLunchcal_before() {
        return lunchcal_before;
    }

    public void setLunchcal_before(String lunchcal_before) {
        this.lunchcal_before = lunchcal_before;
    }

    public String getLunchcal_after() {
        return lunchcal_after;
    }

    public void setLunchcal_after(String lunchcal_after) {
        this.lunchcal_after = lunchcal_after;
    }

    public String getLunchcal_changes() {
        return lunchcal_changes;
    }

    public void setLunchcal_changes(String lunchcal_changes) {
        this.lunchcal_changes = lunchcal_changes;
    }

    public String getLunchcal_increasedecrease() {
        return lunchcal_increasedecrease;
    }

    public void setLunchcal_increasedecrease(String lunchcal_increasedecrease) {
        this.lunchcal_increasedecrease = lunchcal_increasedecrease;
    }

    /**
     * Dinner accessors follow the same pattern; no field here adds the three meal values together.
     */
    public String getDinnercal() {
        return dinnercal;
    }

    public void setDinnercal(String dinnercal) {
        this.dinnercal = dinnercal;
    }

    public String getDinnercal_info() {
        return dinnercal_info;
    }

    public void setDinnercal_info(String dinnercal_info) {
        this.dinnercal_info = dinnercal_info;
    }

    public String getDinnercal_before() {
        return dinnercal_before;
    }

    public void setDinnercal_before(String dinnercal_before) {
        this.dinnercal_before = dinnercal_before;
    }

    public String getDinnercal_after() {
        return dinnercal_after;
    }

    public void setDinnercal_after(String dinnercal_after) {
        this.dinnercal_after = dinnercal_after;
    }

    public String getDinnercal_changes() {
        return dinnercal_changes;
    }

    public void setDinnercal_changes(String dinnercal_changes) {
        this.dinnercal_changes = dinnercal_changes;
    }

    public String getDinnercal_increasedecrease() {
        return dinnercal_increasedecrease;
    }

    public void setDinnercal_increasedecrease(String dinnercal_increasedecrease) {
        this.dinnercal_increasedecrease = dinnercal_increasedecrease;
    }

    /**
     * Returns the total exactly as the JSON gave it, even if it disagrees with the meal values.
     */
    public String getTotalcal() {
        return totalcal;
    }

    public void setTotalcal(String totalcal) {
        this.totalcal = totalcal;
    }

    public String getTotalcal_info() {
        return totalcal_info;
    }

    /**
     * With a default Gson, a null set here makes the key vanish from the output instead of being
     * written as null, unless serializeNulls was enabled on the builder.
     */
    public void setTotalcal_info(String totalcal_info) {
        this.totalcal_info = totalcal_info;
    }

    /**
     * The user accessors sit after the meal ones although the fields come first; order has no
     * effect on Gson, which maps by field and key, not by method.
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

    /**
     * Returns the stored user_iboid text unchanged.
     */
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

    public String getUser_email() {
        return user_email;
    }

    public void setUser_email(String user_email) {
        this.user_email = user_email;
    }

    /**
     * Returns the height text as received; bmi is not recomputed from it.
     */
    public String getUser_body_height() {
        return user_body_height;
    }

    public void setUser_body_height(String user_body_height) {
        this.user_body_height = user_body_height;
    }

    public String getUser_profile_photo() {
        return user_profile_photo;
    }

    public void setUser_profile_photo(String user_profile_photo) {
        this.user_profile_photo = user_profile_photo;
    }

    /**
     * Returns selection_date without converting it to a date type, so any date parsing is up to
     * the caller.
     */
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

    /**
     * Returns the stored string for this view, which may be null or empty when the JSON had no
     * value.
     */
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

    /**
     * Returns the initial front value, independent of attachment_view_front.
     */
    public String getAttachment_view_front_initial() {
        return attachment_view_front_initial;
    }

    public void setAttachment_view_front_initial(String attachment_view_front_initial) {
        this.attachment_view_front_initial = attachment_view_front_initial;
    }

    public String getAttachment_view_back_initial() {
        return attachment_view_back_initial;
    }

    public void setAttachment_view_back_initial(String attachment_view_back_initial) {
        this.attachment_view_back_initial = attachment_view_back_initial;
    }

    public String getAttachment_view_left_initial() {
        return attachment_view_left_initial;
    }

    public void setAttachment_view_left_initial(String attachment_view_left_initial) {
        this.attachment_view_left_initial = attachment_view_left_initial;
    }

    public String getAttachment_view_right_initial() {
        return attachment_view_right_initial;
    }

    public void setAttachment_view_right_initial(String attachment_view_right_initial) {
        this.attachment_view_right_initial = attachment_view_right_initial;
    }

    public String getAttachment_view_video() {
        return attachment_view_video;
    }

    public void setAttachment_view_video(String attachment_view_video) {
        this.attachment_view_video = attachment_view_video;
    }

    /**
     * Returns a single string; there is no list form of this attachment.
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

    /**
     * Returns the same list instance that is stored, so adding to or clearing it changes this
     * object's data and what Gson writes on the next serialization.
     */
    public List<String> getBreakfastcal_array() {
        return breakfastcal_array;
    }

    /**
     * Stores the reference passed in, so later changes the caller makes to that list show up here;
     * passing null is allowed and drops the key from default Gson output.
     */
    public void setBreakfastcal_array(List<String> breakfastcal_array) {
        this.breakfastcal_array = breakfastcal_array;
    }

    /**
     * Same shared-reference behaviour as getBreakfastcal_array; the list is not copied.
     */
    public List<String> getLunchcal_array() {
        return lunchcal_array;
    }

    public void setLunchcal_array(List<String> lunchcal_array) {
        this.lunchcal_array = lunchcal_array;
    }

    /**
     * Returns the stored dinner list or null; callers iterating it must handle the null case.
     */
    public List<String> getDinnercal_array() {
        return dinnercal_array;
    }

    /**
     * Replaces the dinner list reference without copying or checking its elements.
     */
    public void setDinnercal_array(List<String> dinnercal_array) {
        this.dinnercal_array = dinnercal_array;
    }
}
