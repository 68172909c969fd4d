/*
 * Gathers profile, body-measurement and media-upload parameters for user screens and sends them
 * through the UserRepository singleton. Callers set the needed string fields and multipart parts
 * with the setters, then call a request method. That method reads the fields as they stand, makes
 * one repository call, and returns the LiveData it gets back, also storing it in a field. Several
 * methods share a field by result type, so that field holds the LiveData of the most recent call
 * among them. Values stay set between calls, so one configured instance can serve successive
 * requests.
 */
package com.lanvevel.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lanvevel.repositories.UserRepository;
import com.lanvevel.response.challenge.ChallengeDetailsResult;
import com.lanvevel.response.main.GeneralResult;
import com.lanvevel.response.user.UserDetailsResult;
import com.lanvevel.response.user.UserInfoResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UserViewModel extends AndroidViewModel {

    /**
     * Shared by userDetails, userDetailsChallenge, updateUserDetails, updateUserDetailsChallenge,
     * userInitialProgress and userFinalProgress, and each of these six replaces it.
     */
    private MutableLiveData<UserDetailsResult> userDetailsObservable;
    private MutableLiveData<GeneralResult> userPhotoObservable;
    /**
     * Written by userProgressConfirm and userFinalConfirm, which return challenge-details results
     * rather than user results.
     */
    private MutableLiveData<ChallengeDetailsResult> userConfirmObservable;
    private MutableLiveData<UserInfoResult> userAttachmentObservable;
    /**
     * Written by both userProgressSummary and userFinalProgressSummary.
     */
    private MutableLiveData<UserInfoResult> userSummaryObservable;

    /**
     * Measurements are kept as strings and passed on unchanged, with no parsing or range checks in
     * this class.
     */
    private String token, userId, deviceId, appVersion, language, challengeId, name, dob, gender, email,
            countryCode, contactNo, state, country, weight, height, bmi, bodyfat, visceralfat, skeletalmuscle,
            biologicalage, accountOwner;

    /**
     * Prepared multipart parts. profilePhoto goes to profilePhotoUpload, and the six attachment
     * parts go to userProgressAttachment in front, back, left, right, screenshot, video order.
     */
    private MultipartBody.Part profilePhoto, attachment_view_front, attachment_view_back, attachment_view_left,
            attachment_view_right, attachment_view_screenshot, attachment_view_video;

    public UserViewModel(Application app) {
        super(app);
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setChallengeId(String challengeId) {
        this.challengeId = challengeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Read only by updateUserDetailsChallenge among the request methods.
     */
    public void setAccountOwner(String accountOwner) {
        this.accountOwner = accountOwner;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setBmi(String bmi) {
        this.bmi = bmi;
    }

    public void setBodyfat(String bodyfat) {
        this.bodyfat = bodyfat;
    }

    public void setVisceralfat(String visceralfat) {
        this.visceralfat = visceralfat;
    }

    public void setSkeletalmuscle(String skeletalmuscle) {
        this.skeletalmuscle = skeletalmuscle;
    }

    public void setBiologicalage(String biologicalage) {
        this.biologicalage = biologicalage;
    }

    public void setProfilePhoto(MultipartBody.Part profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public void setAttachment_view_front(MultipartBody.Part attachment_view_front) {
        this.attachment_view_front = attachment_view_front;
    }

    public void setAttachment_view_back(MultipartBody.Part attachment_view_back) {
        this.attachment_view_back = attachment_view_back;
    }

    public void setAttachment_view_left(MultipartBody.Part attachment_view_left) {
        this.attachment_view_left = attachment_view_left;
    }

    public void setAttachment_view_right(MultipartBody.Part attachment_view_right) {
        this.attachment_view_right = attachment_view_right;
    }

    public void setAttachment_view_video(MultipartBody.Part attachment_view_video) {
        this.attachment_view_video = attachment_view_video;
    }

    public void setAttachment_view_screenshot(MultipartBody.Part attachment_view_screenshot) {
        this.attachment_view_screenshot = attachment_view_screenshot;
    }

    public MutableLiveData<UserDetailsResult> userDetails() {
        userDetailsObservable = UserRepository.getInstance().userDetails(token, userId, deviceId, appVersion, language);
        return userDetailsObservable;
    }

    /**
     * Differs from userDetails only by also sending challengeId.
     */
    public MutableLiveData<UserDetailsResult> userDetailsChallenge() {
        userDetailsObservable = UserRepository.getInstance().userDetailsChallenge(token, userId, deviceId, appVersion, language, challengeId);
        return userDetailsObservable;
    }

    /**
     * Sends challengeId with the eight profile values from name through country. accountOwner is
     * not included.
     */
    public MutableLiveData<UserDetailsResult> updateUserDetails() {
        userDetailsObservable = UserRepository.getInstance().updateUserDetails(token, userId, deviceId, appVersion, language, challengeId, name, dob,
                gender, email, countryCode, contactNo, state, country);
        return userDetailsObservable;
    }

    /**
     * Passes the same fourteen arguments as updateUserDetails, followed by accountOwner.
     */
    public MutableLiveData<UserDetailsResult> updateUserDetailsChallenge() {
        userDetailsObservable = UserRepository.getInstance().updateUserDetailsChallenge(token, userId, deviceId, appVersion, language, challengeId, name, dob,
                gender, email, countryCode, contactNo, state, country, accountOwner);
        return userDetailsObservable;
    }

    /**
     * Sends height plus the six body-composition values: weight, bmi, bodyfat, visceralfat,
     * skeletalmuscle and biologicalage.
     */
    public MutableLiveData<UserDetailsResult> userInitialProgress() {
        userDetailsObservable = UserRepository.getInstance().userInitialProgress(token, userId, deviceId, appVersion, language, challengeId, height, weight, bmi,
                bodyfat, visceralfat, skeletalmuscle, biologicalage);
        return userDetailsObservable;
    }

    /**
     * Same as userInitialProgress except that height is left out, so only weight and the five
     * other measurements reach the repository.
     */
    public MutableLiveData<UserDetailsResult> userFinalProgress() {
        userDetailsObservable = UserRepository.getInstance().userFinalProgress(token, userId, deviceId, appVersion, language, challengeId, weight, bmi,
                bodyfat, visceralfat, skeletalmuscle, biologicalage);
        return userDetailsObservable;
    }

    public MutableLiveData<UserInfoResult> userProgressAttachment() {
        // challengeId is turned into a RequestBody with the multipart form media type so it can
        // travel beside the file parts. OkHttp encodes the string right away, so challengeId must
        // be non-null by this point.
        userAttachmentObservable = UserRepository.getInstance().userProgressAttachment(token, userId, deviceId, appVersion, language,
                RequestBody.create(MultipartBody.FORM, challengeId), attachment_view_front, attachment_view_back, attachment_view_left,
                attachment_view_right, attachment_view_screenshot, attachment_view_video);
        return userAttachmentObservable;
    }

    /**
     * The summary and final summary requests send the same six values and differ only in the
     * repository method called.
     */
    public MutableLiveData<UserInfoResult> userProgressSummary() {
        userSummaryObservable = UserRepository.getInstance().userProgressSummary(token, userId, deviceId, appVersion, language, challengeId);
        return userSummaryObservable;
    }

    public MutableLiveData<UserInfoResult> userFinalProgressSummary() {
        userSummaryObservable = UserRepository.getInstance().userFinalProgressSummary(token, userId, deviceId, appVersion, language, challengeId);
        return userSummaryObservable;
    }

    /**
     * Confirm and final confirm follow the same pattern, and both write userConfirmObservable.
     */
    public MutableLiveData<ChallengeDetailsResult> userProgressConfirm() {
        userConfirmObservable = UserRepository.getInstance().userProgressConfirm(token, userId, deviceId, appVersion, language, challengeId);
        return userConfirmObservable;
    }

    public MutableLiveData<ChallengeDetailsResult> userFinalConfirm() {
        userConfirmObservable = UserRepository.getInstance().userFinalConfirm(token, userId, deviceId, appVersion, language, challengeId);
        return userConfirmObservable;
    }

    public MutableLiveData<GeneralResult> profilePhotoUpload() {
        // Passes whatever part setProfilePhoto last stored, and sends no challengeId, unlike most
        // requests here.
        userPhotoObservable = UserRepository.getInstance().profilePhotoUpload(token, userId, deviceId, appVersion, language, profilePhoto);
        return userPhotoObservable;
    }
}
