/*
 * Declares, as a Retrofit interface, the HTTP calls the app makes to one backend. Each method
 * becomes a POST to a path resolved against API_URL, and Gson turns the JSON reply into the class
 * named in its Call type. Each method starts with the same caller headers: Token, User-Id,
 * Device-Id, App-Version, Platform and, in all but two methods, Language. Its body is then absent,
 * URL-encoded form fields, or multipart parts. Initial and final progress each have matching calls
 * for readings, attachments, summary and confirmation. A returned Call sends nothing until execute
 * or enqueue runs, and each Call can run only once.
 */
package com.lanvevel.webservice;

import com.lanvevel.response.challenge.CalorieCalculatorResult;
import com.lanvevel.response.challenge.ChallengeDetailsResult;
import com.lanvevel.response.challenge.ChallengeListResult;
import com.lanvevel.response.challenge.ChallengeSummaryResult;
import com.lanvevel.response.main.GeneralResult;
import com.lanvevel.response.main.LoginResult;
import com.lanvevel.response.main.LogoutResult;
import com.lanvevel.response.notification.NotificationListResult;
import com.lanvevel.response.pair.PairRequestCreateResult;
import com.lanvevel.response.pair.PairRequestListResult;
import com.lanvevel.response.pair.PairRequestRespondResult;
import com.lanvevel.response.receipt.ReceiptCheckResult;
import com.lanvevel.response.user.UserDetailsResult;
import com.lanvevel.response.user.UserInfoResult;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface APIService {
    /**
     * Retrofit resolves every relative path below against this base, so the trailing slash must
     * stay. With it, logout.php lands under api/; without it, Retrofit refuses the base URL when
     * the client is built.
     */
    String API_URL = "https://fitness-app.example/api/";


    /**
     * security_token is URL-encoded into the form body. The Token and User-Id headers go out with
     * whatever the caller holds at that moment, and Retrofit leaves off any header whose value is
     * null.
     */
    @FormUrlEncoded @POST("weblogin_api.php")
    Call<LoginResult> login(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("security_token") String security_token
    );

    @POST("logout.php")
    Call<LogoutResult> logout(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language
    );

    /**
     * The reply uses the shared GeneralResult type, which is also used by submitFeedback and
     * profilePhotoUpload, so all three calls read their outcome from one shape.
     */
    @FormUrlEncoded @POST("ads_view_done.php")
    Call<GeneralResult> readAds(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("ads_id") String ads_id
    );

    /**
     * Like logout, this sends only headers with an empty POST body.
     */
    @POST("user_notification_list.php")
    Call<NotificationListResult> notificationList(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language
    );

    /**
     * The three named RequestBody parts get form-data names category, title and description. Each
     * element of attachments is added as its own part with the headers it was built with. An empty
     * list adds no file parts.
     */
    @Multipart @POST("add_feedback.php")
    Call<GeneralResult> submitFeedback(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Part("category") RequestBody category,
        @Part("title") RequestBody title,
        @Part("description") RequestBody description,
        @Part List<MultipartBody.Part> attachments
    );

    /**
     * challenge_id is the only form field, and it chooses which challenge's pair requests come
     * back.
     */
    @FormUrlEncoded @POST("allchallenge_pair_requestlist.php")
    Call<PairRequestListResult> pairRequestList(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("challenge_id") String challenge_id
    );

    /**
     * The reply type PairRequestCreateResult is shared with startChallengeSolo, so code that reads
     * one can read the other.
     */
    @FormUrlEncoded @POST("challenge_pair_createrequest.php")
    Call<PairRequestCreateResult> pairRequestCreate(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("challenge_id") String challenge_id,
        @Field("user_iboid") String user_iboid
    );

    /**
     * request_respond is a free string. This interface puts no limit on its values, so the
     * accepted set is whatever the server parses.
     */
    @FormUrlEncoded @POST("challenge_respond_partnerrequest.php")
    Call<PairRequestRespondResult> pairRequestRespond(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("challenge_id") String challenge_id,
        @Field("partner_id") String partner_id,
        @Field("request_respond") String request_respond
    );

    @Multipart @POST("update_profilephoto.php")
    Call<GeneralResult> profilePhotoUpload(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Part MultipartBody.Part photo
    );

    /**
     * Returns the same UserDetailsResult as userDetails, but scoped by the challenge_id form
     * field.
     */
    @FormUrlEncoded @POST("user_detail_challenge.php")
    Call<UserDetailsResult> userDetailsChallenge(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("challenge_id") String challenge_id
    );

    /**
     * Posts to the same path as updateUserDetailsChallenge with every field except account_owner.
     * Retrofit drops a null field from the form, so passing null omits that value instead of
     * sending it blank.
     */
    @FormUrlEncoded @POST("update_user_detail.php")
    Call<UserDetailsResult> updateUserDetails(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("challenge_id") String challenge_id,
        @Field("name") String name,
        @Field("dob") String dob,
        @Field("gender") String gender,
        @Field("email") String email,
        @Field("contact_number_countrycode") String contact_number_countrycode,
        @Field("contact_number") String contact_number,
        @Field("state") String state,
        @Field("country") String country
    );

    /**
     * This request differs from updateUserDetails only by the extra account_owner field; the path
     * and all other fields are the same.
     */
    @FormUrlEncoded @POST("update_user_detail.php")
    Call<UserDetailsResult> updateUserDetailsChallenge(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("challenge_id") String challenge_id,
        @Field("name") String name,
        @Field("dob") String dob,
        @Field("gender") String gender,
        @Field("email") String email,
        @Field("contact_number_countrycode") String contact_number_countrycode,
        @Field("contact_number") String contact_number,
        @Field("state") String state,
        @Field("country") String country,
        @Field("account_owner") String account_owner
    );

    /**
     * Sends headers only, with an empty body, and gets the same result type as
     * userDetailsChallenge.
     */
    @POST("user_detail.php")
    Call<UserDetailsResult> userDetails(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language
    );

    @POST("challenge_list.php")
    @FormUrlEncoded Call<ChallengeListResult> challengeList(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("filter") String filter
    );

    /**
     * challenge_id is the single form field, and the reply is parsed as ChallengeDetailsResult.
     */
    @POST("challenge_detail.php")
    @FormUrlEncoded Call<ChallengeDetailsResult> challengeDetails(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("challenge_id") String challenge_id
    );

    /**
     * This method and challengeFinalSummary send no Language header. The form field user_id
     * carries user_id_selected, which is a separate argument from the User-Id header value.
     */
    @FormUrlEncoded @POST("user_challenge_summary.php")
    Call<ChallengeSummaryResult> challengeSummary(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Field("user_id") String user_id_selected,
        @Field("challenge_id") String challenge_id
    );

    /**
     * Uses the same headers and form fields as challengeSummary, posted to the final-submission
     * path, and parsed into the same ChallengeSummaryResult.
     */
    @FormUrlEncoded @POST("user_challenge_finalsubmission_summary.php")
    Call<ChallengeSummaryResult> challengeFinalSummary(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Field("user_id") String user_id_selected,
        @Field("challenge_id") String challenge_id
    );

    /**
     * selection_date is a plain string with no format enforced here, so the caller must supply the
     * form the server parses.
     */
    @FormUrlEncoded @POST("user_progress_detail.php")
    Call<ChallengeSummaryResult> userProgressDetail(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("user_id") String user_id_selected,
        @Field("selection_date") String selection_date,
        @Field("challenge_id") String challenge_id
    );

    /**
     * All thirteen fields are strings, so numeric readings must be formatted by the caller, and a
     * null one is left out of the form. totalcal is sent as given; nothing here adds up
     * breakfastcal, lunchcal and dinnercal.
     */
    @FormUrlEncoded @POST("update_user_progress_detail.php")
    Call<ChallengeSummaryResult> updateUserProgressDetail(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("user_id") String user_id_selected,
        @Field("selection_date") String selection_date,
        @Field("challenge_id") String challenge_id,
        @Field("weight") String weight,
        @Field("bmi") String bmi,
        @Field("bodyfat") String bodyfat,
        @Field("visceralfat") String visceralfat,
        @Field("skeletalmuscle") String skeletalmuscle,
        @Field("biologicalage") String biologicalage,
        @Field("breakfastcal") String breakfastcal,
        @Field("lunchcal") String lunchcal,
        @Field("dinnercal") String dinnercal,
        @Field("totalcal") String totalcal
    );

    /**
     * Sends only challenge_id and reuses PairRequestCreateResult, the reply type of
     * pairRequestCreate.
     */
    @POST("start_challenge_solo.php")
    @FormUrlEncoded Call<PairRequestCreateResult> startChallengeSolo(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("challenge_id") String challenge_id
    );

    /**
     * The reply is parsed as ChallengeDetailsResult, the same type returned by challengeDetails,
     * userProgressConfirm and userFinalConfirm.
     */
    @POST("challenge_giveup_solo.php") @FormUrlEncoded
    Call<ChallengeDetailsResult> giveUpSolo(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("challenge_id") String challenge_id
    );

    /**
     * The receipt argument goes out under the form name receipt_code. receiptCheck sends the same
     * two fields and shares ReceiptCheckResult, so only the path separates them.
     */
    @POST("start_challenge.php")
    @FormUrlEncoded Call<ReceiptCheckResult> startChallenge(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("challenge_id") String challenge_id,
        @Field("receipt_code") String receipt
    );

    /**
     * Uses the same form fields and reply type as startChallenge, posted to check_receipt.php
     * instead.
     */
    @POST("check_receipt.php")
    @FormUrlEncoded Call<ReceiptCheckResult> receiptCheck(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("challenge_id") String challenge_id,
        @Field("receipt_code") String receipt
    );

    /**
     * query is sent as one URL-encoded form field, so spaces and symbols in it are escaped by
     * Retrofit.
     */
    @FormUrlEncoded @POST("check_calories_list.php")
    Call<CalorieCalculatorResult> getCalorieSuggestion(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("query") String query
    );

    // uploads six initial progress attachments
    @Multipart @POST("create_user_initial_progress_attachment_item.php")
    Call<UserInfoResult> userProgressAttachment(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Part("challenge_id") RequestBody challenge_id,
        @Part MultipartBody.Part attachment1,
        @Part MultipartBody.Part attachment2,
        @Part MultipartBody.Part attachment3,
        @Part MultipartBody.Part attachment4,
        @Part MultipartBody.Part attachment5,
        @Part MultipartBody.Part attachment6
    );

    /**
     * Reads back the initial progress for challenge_id as UserInfoResult. userFinalProgressSummary
     * is the matching call for final progress.
     */
    @FormUrlEncoded @POST("summary_user_initial_progress.php")
    Call<UserInfoResult> userProgressSummary(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("challenge_id") String challenge_id
    );


    /**
     * Initial readings include height, which userFinalProgress does not send; the other six
     * readings match between the two calls.
     */
    @FormUrlEncoded @POST("create_user_initial_progress.php")
    Call<UserDetailsResult> userInitialProgress(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("challenge_id") String challenge_id,
        @Field("height") String height,
        @Field("weight") String weight,
        @Field("bmi") String bmi,
        @Field("bodyfat") String bodyfat,
        @Field("visceralfat") String visceralfat,
        @Field("skeletalmuscle") String skeletalmuscle,
        @Field("biologicalage") String biologicalage
    );

    /**
     * Posts only challenge_id and returns ChallengeDetailsResult, the same pattern as
     * userFinalConfirm.
     */
    @FormUrlEncoded @POST("confirm_user_initial_progress.php")
    Call<ChallengeDetailsResult> userProgressConfirm(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("challenge_id") String challenge_id
    );


    /**
     * Sends the userInitialProgress readings without height, so the server must keep height from
     * the initial submission.
     */
    @FormUrlEncoded @POST("create_user_final_progress.php")
    Call<UserDetailsResult> userFinalProgress(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("challenge_id") String challenge_id,
        @Field("weight") String weight,
        @Field("bmi") String bmi,
        @Field("bodyfat") String bodyfat,
        @Field("visceralfat") String visceralfat,
        @Field("skeletalmuscle") String skeletalmuscle,
        @Field("biologicalage") String biologicalage
    );

    /**
     * Retrofit writes parts in parameter order, so journey_story sits between attachment4 and
     * attachment5 in the body. Retrofit skips a null attachment part, so fewer than five files can
     * be sent.
     */
    @Multipart @POST("create_user_final_progress_attachment_item.php")
    Call<UserInfoResult> userFinalAttachment(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Part("challenge_id") RequestBody challenge_id,
        @Part MultipartBody.Part attachment1,
        @Part MultipartBody.Part attachment2,
        @Part MultipartBody.Part attachment3,
        @Part MultipartBody.Part attachment4,
        @Part("journey_story") RequestBody journey_story,
        @Part MultipartBody.Part attachment5
    );

    /**
     * Reads back the final progress for challenge_id, mirroring userProgressSummary.
     */
    @FormUrlEncoded @POST("summary_user_final_progress.php")
    Call<UserInfoResult> userFinalProgressSummary(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("challenge_id") String challenge_id
    );

    /**
     * Confirms final progress with challenge_id alone; the reply is ChallengeDetailsResult.
     */
    @FormUrlEncoded @POST("confirm_user_final_progress.php")
    Call<ChallengeDetailsResult> userFinalConfirm(
        @Header("Token") String token,
        @Header("User-Id") String user_id,
        @Header("Device-Id") String device,
        @Header("App-Version") String version,
        @Header("Platform") String platform,
        @Header("Language") String language,
        @Field("challenge_id") String challenge_id
    );

}
