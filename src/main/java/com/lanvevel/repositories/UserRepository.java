/*
 * Wraps a set of Retrofit calls for user profile, challenge progress and photo upload endpoints,
 * each exposed as a method that returns a LiveData the caller observes. Every method follows one
 * path: it builds a call from the caller's strings or multipart parts, inserts the platform
 * literal "Android" after versionCode, enqueues it asynchronously and returns the LiveData at
 * once, still empty. The callback later posts exactly one result object. That object is the parsed
 * success body, the parsed error body, or a synthesized placeholder. Its api_status, redirectLogin
 * and connection flags tell these outcomes apart.
 */
package com.lanvevel.repositories;

import androidx.lifecycle.MutableLiveData;

import com.lanvevel.response.challenge.ChallengeDetailsResult;
import com.lanvevel.response.main.GeneralResult;
import com.lanvevel.response.user.UserDetailsResult;
import com.lanvevel.response.user.UserInfoResult;
import com.lanvevel.webservice.APIService;
import com.lanvevel.webservice.RetrofitClient;

import java.lang.annotation.Annotation;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * A process-wide singleton with no per-request state. Each public method allocates its own
 * LiveData and Call, so concurrent requests never share a result holder.
 */
public class UserRepository {
    /**
     * Assigned once from RetrofitClient.getApiService() in the constructor; the request methods
     * below fetch the service through RetrofitClient on every call instead of reading this field.
     */
    private APIService apiService;
    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static UserRepository userRepository;

    /**
     * Private so the only way to obtain an instance is getInstance, which keeps the single shared
     * instance.
     */
    private UserRepository() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * Synchronized on the class so two threads calling this for the first time cannot both see
     * null and build two instances. After the first call it always returns the same object.
     */
    public static synchronized UserRepository getInstance() {
        if (userRepository == null) {
            userRepository = new UserRepository();
        }
        return userRepository;
    }

    /**
     * Fetches user details. The returned LiveData receives one value per call: the server body on
     * a 2xx code, a parsed error body with api_status 1 on other codes, or a placeholder when
     * parsing or the transport fails. Observers must branch on the flags, not on null alone.
     */
    public MutableLiveData<UserDetailsResult> userDetails(String accessToken, String user_id, String androidId, String versionCode, String language) {

        // A fresh holder per call means an observer of an earlier call never sees this request's
        // result, and calling twice sends two requests.
        MutableLiveData<UserDetailsResult> data = new MutableLiveData<>();
        // Argument order must match the APIService method signature exactly, since every parameter
        // is a String and a swap would compile silently. "Android" is fixed and not taken from the
        // caller.
        Call<UserDetailsResult> call = RetrofitClient.getApiService().userDetails(accessToken, user_id, androidId, versionCode, "Android", language);

        // enqueue runs the request off the calling thread, so this method returns before any value
        // is set. setValue must run on the main thread, so this relies on Retrofit delivering
        // callbacks there.
        call.enqueue(new Callback<UserDetailsResult>() {
            @Override
            public void onResponse(Call<UserDetailsResult> call, Response<UserDetailsResult> response) {

                // isSuccessful means a status code from 200 to 299. The body is passed through as
                // Retrofit delivers it; for a bodyless success Retrofit gives null, which
                // observers then receive.
                if (response.isSuccessful())
                    data.setValue(response.body());
                else {
                    // Asks the same Retrofit instance for the converter it would use to read a
                    // success body of this type, so the error payload is parsed with the same
                    // rules as a normal response. An empty annotation array requests the plain
                    // default converter.
                    Converter<ResponseBody, UserDetailsResult> converter = RetrofitClient.getRetrofitInstance().responseBodyConverter(UserDetailsResult.class, new Annotation[0]);
                    UserDetailsResult error;
                    try {
                        // If the error body is missing or unparseable, convert throws. If convert
                        // returns null, the setter call on the next line throws a
                        // NullPointerException. Both land in the catch below.
                        error = converter.convert(response.errorBody());
                        // api_status 1 together with connection true marks "server answered with
                        // an error it explained", for example a non-2xx code whose body parses.
                        // redirectLogin keeps whatever the parsed body carried.
                        error.setApi_status(1);
                        error.setConnection(true);
                        data.setValue(error);
                    } catch (Exception e) {
                        // Reached when the server answered but its error body could not be read.
                        // For example, a body the converter cannot parse yields api_status 0,
                        // redirectLogin 1, connection true, which observers can use to send the
                        // user back to login.
                        error = new UserDetailsResult();
                        error.setApi_status(0);
                        error.setRedirectLogin(1);
                        error.setConnection(true);
                        data.setValue(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserDetailsResult> call, Throwable throwable) {
                // Called when no HTTP response arrived at all, such as a network or I/O error, or
                // a canceled call. It yields api_status 0, redirectLogin 0, connection false, the
                // only outcome with connection false, so observers can show an offline message
                // instead of forcing a re-login.
                UserDetailsResult error = new UserDetailsResult();
                error.setApi_status(0);
                error.setRedirectLogin(0);
                error.setConnection(false);
                data.setValue(error);
            }
        });

        // Returned while the request is still in flight; callers must observe it rather than read
        // its value immediately.
        return data;
    }

    /**
     * Same flow and flag rules as userDetails, with challenge_id appended as the last request
     * argument so the server can scope the details to one challenge.
     */
    public MutableLiveData<UserDetailsResult> userDetailsChallenge(String accessToken, String user_id, String androidId, String versionCode, String language, String challenge_id) {

        MutableLiveData<UserDetailsResult> data = new MutableLiveData<>();
        // challenge_id goes last, after language, matching the APIService signature; an empty or
        // null id is passed through unchecked.
        Call<UserDetailsResult> call = RetrofitClient.getApiService().userDetailsChallenge(accessToken, user_id, androidId, versionCode, "Android", language, challenge_id);

        call.enqueue(new Callback<UserDetailsResult>() {
            @Override
            public void onResponse(Call<UserDetailsResult> call, Response<UserDetailsResult> response) {

                // A 2xx body is forwarded as is, possibly null; any other code falls to the
                // error-body parse below.
                if (response.isSuccessful())
                    data.setValue(response.body());
                else {
                    Converter<ResponseBody, UserDetailsResult> converter = RetrofitClient.getRetrofitInstance().responseBodyConverter(UserDetailsResult.class, new Annotation[0]);
                    UserDetailsResult error;
                    try {
                        error = converter.convert(response.errorBody());
                        error.setApi_status(1);
                        error.setConnection(true);
                        data.setValue(error);
                    } catch (Exception e) {
                        // Unreadable error body: api_status 0, redirectLogin 1, connection true.
                        error = new UserDetailsResult();
                        error.setApi_status(0);
                        error.setRedirectLogin(1);
                        error.setConnection(true);
                        data.setValue(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserDetailsResult> call, Throwable throwable) {
                // Transport failure: api_status 0, redirectLogin 0, connection false.
                UserDetailsResult error = new UserDetailsResult();
                error.setApi_status(0);
                error.setRedirectLogin(0);
                error.setConnection(false);
                data.setValue(error);
            }
        });

        return data;
    }

    /**
     * Sends an edited profile: name, birth date, gender, email, phone country code and number,
     * state and country, together with the session and challenge arguments. The response is a
     * UserDetailsResult handled exactly as in userDetails. No field is validated here; blank or
     * null strings go to the server unchanged.
     */
    public MutableLiveData<UserDetailsResult> updateUserDetails(String accessToken, String user_id, String androidId, String versionCode, String language, String challenge_id, String fullname,
                                                                String dob, String gender, String email, String mobilecountrycode,
                                                                String mobileno, String state, String country) {

        MutableLiveData<UserDetailsResult> data = new MutableLiveData<>();
        // Fifteen positional String arguments follow "Android"; since all share one type, the
        // compiler cannot catch a reordering, so any change here must mirror APIService field by
        // field.
        Call<UserDetailsResult> call = RetrofitClient.getApiService().updateUserDetails(accessToken, user_id, androidId, versionCode, "Android", language, challenge_id, fullname, dob,
                gender, email, mobilecountrycode, mobileno, state, country);

        call.enqueue(new Callback<UserDetailsResult>() {
            @Override
            public void onResponse(Call<UserDetailsResult> call, Response<UserDetailsResult> response) {

                // Success passes the server's updated details straight into the LiveData.
                if (response.isSuccessful())
                    data.setValue(response.body());
                else {
                    Converter<ResponseBody, UserDetailsResult> converter = RetrofitClient.getRetrofitInstance().responseBodyConverter(UserDetailsResult.class, new Annotation[0]);
                    UserDetailsResult error;
                    try {
                        // Error codes that carry a readable body become a result with api_status 1
                        // so the observer can show the server's message.
                        error = converter.convert(response.errorBody());
                        error.setApi_status(1);
                        error.setConnection(true);
                        data.setValue(error);
                    } catch (Exception e) {
                        error = new UserDetailsResult();
                        error.setApi_status(0);
                        error.setRedirectLogin(1);
                        error.setConnection(true);
                        data.setValue(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserDetailsResult> call, Throwable throwable) {
                // No response reached the app, so connection is false and no login redirect is
                // requested.
                UserDetailsResult error = new UserDetailsResult();
                error.setApi_status(0);
                error.setRedirectLogin(0);
                error.setConnection(false);
                data.setValue(error);
            }
        });

        return data;
    }

    /**
     * Identical to updateUserDetails except that accountOwner is sent as one extra trailing
     * argument. The three possible outcomes and their flags are the same.
     */
    public MutableLiveData<UserDetailsResult> updateUserDetailsChallenge(String accessToken, String user_id, String androidId, String versionCode, String language, String challenge_id, String fullname,
                                                                         String dob, String gender, String email, String mobilecountrycode,
                                                                         String mobileno, String state, String country, String accountOwner) {

        MutableLiveData<UserDetailsResult> data = new MutableLiveData<>();
        // accountOwner is the final argument, after country; this order must track the APIService
        // declaration.
        Call<UserDetailsResult> call = RetrofitClient.getApiService().updateUserDetailsChallenge(accessToken, user_id, androidId, versionCode, "Android", language, challenge_id, fullname, dob,
                gender, email, mobilecountrycode, mobileno, state, country, accountOwner);

        call.enqueue(new Callback<UserDetailsResult>() {
            @Override
            public void onResponse(Call<UserDetailsResult> call, Response<UserDetailsResult> response) {

                if (response.isSuccessful())
                    data.setValue(response.body());
                else {
                    Converter<ResponseBody, UserDetailsResult> converter = RetrofitClient.getRetrofitInstance().responseBodyConverter(UserDetailsResult.class, new Annotation[0]);
                    UserDetailsResult error;
                    try {
                        // A parse failure or null result here falls into the catch, which
                        // substitutes a placeholder with redirectLogin 1.
                        error = converter.convert(response.errorBody());
                        error.setApi_status(1);
                        error.setConnection(true);
                        data.setValue(error);
                    } catch (Exception e) {
                        error = new UserDetailsResult();
                        error.setApi_status(0);
                        error.setRedirectLogin(1);
                        error.setConnection(true);
                        data.setValue(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserDetailsResult> call, Throwable throwable) {
                // Transport failure result: api_status 0, redirectLogin 0, connection false.
                UserDetailsResult error = new UserDetailsResult();
                error.setApi_status(0);
                error.setRedirectLogin(0);
                error.setConnection(false);
                data.setValue(error);
            }
        });

        return data;
    }


    /**
     * Submits the starting body measurements for a challenge: height, weight, BMI, body fat,
     * visceral fat, skeletal muscle and biological age. All are passed as strings, so any number
     * formatting is the caller's job and nothing is range-checked here.
     */
    public MutableLiveData<UserDetailsResult> userInitialProgress(String accessToken, String user_id, String androidId, String versionCode, String language, String challengeId, String height,
                                                                  String weight, String bmi, String bodyfat, String visceralfat, String skeletalmuscle,
                                                                  String biologicalage) {

        MutableLiveData<UserDetailsResult> data = new MutableLiveData<>();
        // Measurement order after challengeId must match APIService exactly, since each value is a
        // String and a swap would send, for example, weight in the bmi slot.
        Call<UserDetailsResult> call = RetrofitClient.getApiService().userInitialProgress(accessToken, user_id, androidId, versionCode, "Android", language, challengeId, height, weight,
                bmi, bodyfat, visceralfat, skeletalmuscle, biologicalage);

        call.enqueue(new Callback<UserDetailsResult>() {
            @Override
            public void onResponse(Call<UserDetailsResult> call, Response<UserDetailsResult> response) {

                if (response.isSuccessful())
                    data.setValue(response.body());
                else {
                    Converter<ResponseBody, UserDetailsResult> converter = RetrofitClient.getRetrofitInstance().responseBodyConverter(UserDetailsResult.class, new Annotation[0]);
                    UserDetailsResult error;
                    try {
                        // Error body parsed into the same UserDetailsResult type the success path
                        // uses.
                        error = converter.convert(response.errorBody());
                        error.setApi_status(1);
                        error.setConnection(true);
                        data.setValue(error);
                    } catch (Exception e) {
                        error = new UserDetailsResult();
                        error.setApi_status(0);
                        error.setRedirectLogin(1);
                        error.setConnection(true);
                        data.setValue(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserDetailsResult> call, Throwable throwable) {
                // Offline outcome, distinct from server errors by connection false.
                UserDetailsResult error = new UserDetailsResult();
                error.setApi_status(0);
                error.setRedirectLogin(0);
                error.setConnection(false);
                data.setValue(error);
            }
        });

        return data;
    }

    /**
     * Uploads progress media as a multipart request: front, back, left and right views, a video
     * and a screenshot. challengeId arrives as a RequestBody because multipart form fields must be
     * request parts rather than plain strings. The result type is UserInfoResult, and the flag
     * handling is the same as the other methods.
     */
    public MutableLiveData<UserInfoResult> userProgressAttachment(String accessToken, String user_id, String androidId, String versionCode, String language,
                                                                  RequestBody challengeId, MultipartBody.Part attachment_view_front,
                                                                  MultipartBody.Part attachment_view_back, MultipartBody.Part attachment_view_left, MultipartBody.Part attachment_view_right,
                                                                  MultipartBody.Part attachment_view_video, MultipartBody.Part attachment_view_screenshot) {

        MutableLiveData<UserInfoResult> data = new MutableLiveData<>();
        // The six parts go in the order APIService declares them; passing one in the wrong slot
        // would upload it under the wrong field name.
        Call<UserInfoResult> call = RetrofitClient.getApiService().userProgressAttachment(accessToken, user_id, androidId, versionCode, "Android", language, challengeId, attachment_view_front,
                attachment_view_back, attachment_view_left, attachment_view_right, attachment_view_video, attachment_view_screenshot);

        call.enqueue(new Callback<UserInfoResult>() {
            @Override
            public void onResponse(Call<UserInfoResult> call, Response<UserInfoResult> response) {

                if (response.isSuccessful())
                    data.setValue(response.body());
                else {
                    // The converter is requested for UserInfoResult here, matching this call's
                    // response type, not the UserDetailsResult used by the earlier methods.
                    Converter<ResponseBody, UserInfoResult> converter = RetrofitClient.getRetrofitInstance().responseBodyConverter(UserInfoResult.class, new Annotation[0]);
                    UserInfoResult error;
                    try {
                        error = converter.convert(response.errorBody());
                        error.setApi_status(1);
                        error.setConnection(true);
                        data.setValue(error);
                    } catch (Exception e) {
                        error = new UserInfoResult();
                        error.setApi_status(0);
                        error.setRedirectLogin(1);
                        error.setConnection(true);
                        data.setValue(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoResult> call, Throwable throwable) {
                // A failed upload, for example a dropped connection partway through, lands here
                // with connection false.
                UserInfoResult error = new UserInfoResult();
                error.setApi_status(0);
                error.setRedirectLogin(0);
                error.setConnection(false);
                data.setValue(error);
            }
        });

        return data;
    }

    /**
     * Fetches a progress summary for one challenge as a UserInfoResult. It uses the same request
     * arguments and outcome rules as userDetailsChallenge, but a different endpoint and result
     * type.
     */
    public MutableLiveData<UserInfoResult> userProgressSummary(String accessToken, String user_id, String androidId, String versionCode, String language, String challenge_id) {

        MutableLiveData<UserInfoResult> data = new MutableLiveData<>();
        Call<UserInfoResult> call = RetrofitClient.getApiService().userProgressSummary(accessToken, user_id, androidId, versionCode, "Android", language, challenge_id);

        call.enqueue(new Callback<UserInfoResult>() {
            @Override
            public void onResponse(Call<UserInfoResult> call, Response<UserInfoResult> response) {

                if (response.isSuccessful())
                    data.setValue(response.body());
                else {
                    Converter<ResponseBody, UserInfoResult> converter = RetrofitClient.getRetrofitInstance().responseBodyConverter(UserInfoResult.class, new Annotation[0]);
                    UserInfoResult error;
                    try {
                        // A readable error body becomes the result with api_status 1.
                        error = converter.convert(response.errorBody());
                        error.setApi_status(1);
                        error.setConnection(true);
                        data.setValue(error);
                    } catch (Exception e) {
                        error = new UserInfoResult();
                        error.setApi_status(0);
                        error.setRedirectLogin(1);
                        error.setConnection(true);
                        data.setValue(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoResult> call, Throwable throwable) {
                // Transport failure: api_status 0, redirectLogin 0, connection false.
                UserInfoResult error = new UserInfoResult();
                error.setApi_status(0);
                error.setRedirectLogin(0);
                error.setConnection(false);
                data.setValue(error);
            }
        });

        return data;
    }

    /**
     * Same shape as userProgressSummary but calls the final summary endpoint; callers get a
     * UserInfoResult through the same three outcomes.
     */
    public MutableLiveData<UserInfoResult> userFinalProgressSummary(String accessToken, String user_id, String androidId, String versionCode, String language, String challenge_id) {

        MutableLiveData<UserInfoResult> data = new MutableLiveData<>();
        Call<UserInfoResult> call = RetrofitClient.getApiService().userFinalProgressSummary(accessToken, user_id, androidId, versionCode, "Android", language, challenge_id);

        call.enqueue(new Callback<UserInfoResult>() {
            @Override
            public void onResponse(Call<UserInfoResult> call, Response<UserInfoResult> response) {

                if (response.isSuccessful())
                    data.setValue(response.body());
                else {
                    Converter<ResponseBody, UserInfoResult> converter = RetrofitClient.getRetrofitInstance().responseBodyConverter(UserInfoResult.class, new Annotation[0]);
                    UserInfoResult error;
                    try {
                        // A conversion problem, including a null error body, is caught and
                        // replaced by the redirectLogin 1 placeholder.
                        error = converter.convert(response.errorBody());
                        error.setApi_status(1);
                        error.setConnection(true);
                        data.setValue(error);
                    } catch (Exception e) {
                        error = new UserInfoResult();
                        error.setApi_status(0);
                        error.setRedirectLogin(1);
                        error.setConnection(true);
                        data.setValue(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInfoResult> call, Throwable throwable) {
                // Offline result, never redirecting to login.
                UserInfoResult error = new UserInfoResult();
                error.setApi_status(0);
                error.setRedirectLogin(0);
                error.setConnection(false);
                data.setValue(error);
            }
        });

        return data;
    }

    /**
     * Submits the closing measurements for a challenge. Unlike userInitialProgress it takes no
     * height argument, so the list starts at weight. Values pass through as unvalidated strings.
     */
    public MutableLiveData<UserDetailsResult> userFinalProgress(String accessToken, String user_id, String androidId, String versionCode, String language, String challengeId, String weight,
                                                                String bmi, String bodyfat, String visceralfat, String skeletalmuscle,
                                                                String biologicalage) {

        MutableLiveData<UserDetailsResult> data = new MutableLiveData<>();
        // Argument order after challengeId is weight, bmi, bodyfat, visceralfat, skeletalmuscle
        // and biologicalage; it must match APIService.
        Call<UserDetailsResult> call = RetrofitClient.getApiService().userFinalProgress(accessToken, user_id, androidId, versionCode, "Android", language, challengeId, weight,
                bmi, bodyfat, visceralfat, skeletalmuscle, biologicalage);

        call.enqueue(new Callback<UserDetailsResult>() {
            @Override
            public void onResponse(Call<UserDetailsResult> call, Response<UserDetailsResult> response) {

                if (response.isSuccessful())
                    data.setValue(response.body());
                else {
                    Converter<ResponseBody, UserDetailsResult> converter = RetrofitClient.getRetrofitInstance().responseBodyConverter(UserDetailsResult.class, new Annotation[0]);
                    UserDetailsResult error;
                    try {
                        // Parsed error body, marked api_status 1 and connection true.
                        error = converter.convert(response.errorBody());
                        error.setApi_status(1);
                        error.setConnection(true);
                        data.setValue(error);
                    } catch (Exception e) {
                        error = new UserDetailsResult();
                        error.setApi_status(0);
                        error.setRedirectLogin(1);
                        error.setConnection(true);
                        data.setValue(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<UserDetailsResult> call, Throwable throwable) {
                // Transport failure placeholder.
                UserDetailsResult error = new UserDetailsResult();
                error.setApi_status(0);
                error.setRedirectLogin(0);
                error.setConnection(false);
                data.setValue(error);
            }
        });

        return data;
    }

    /**
     * Confirms the entered progress for a challenge and yields a ChallengeDetailsResult rather
     * than user data. It has the same three outcomes as the other methods.
     */
    public MutableLiveData<ChallengeDetailsResult> userProgressConfirm(String accessToken, String user_id, String androidId, String versionCode, String language, String challengeId) {

        MutableLiveData<ChallengeDetailsResult> data = new MutableLiveData<>();
        Call<ChallengeDetailsResult> call = RetrofitClient.getApiService().userProgressConfirm(accessToken, user_id, androidId, versionCode, "Android", language, challengeId);

        call.enqueue(new Callback<ChallengeDetailsResult>() {
            @Override
            public void onResponse(Call<ChallengeDetailsResult> call, Response<ChallengeDetailsResult> response) {

                if (response.isSuccessful())
                    data.setValue(response.body());
                else {
                    // The converter targets ChallengeDetailsResult so the error body is read into
                    // the same type observers expect.
                    Converter<ResponseBody, ChallengeDetailsResult> converter = RetrofitClient.getRetrofitInstance().responseBodyConverter(ChallengeDetailsResult.class, new Annotation[0]);
                    ChallengeDetailsResult error;
                    try {
                        error = converter.convert(response.errorBody());
                        error.setApi_status(1);
                        error.setConnection(true);
                        data.setValue(error);
                    } catch (Exception e) {
                        error = new ChallengeDetailsResult();
                        error.setApi_status(0);
                        error.setRedirectLogin(1);
                        error.setConnection(true);
                        data.setValue(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<ChallengeDetailsResult> call, Throwable throwable) {
                // No response: api_status 0, redirectLogin 0, connection false.
                ChallengeDetailsResult error = new ChallengeDetailsResult();
                error.setApi_status(0);
                error.setRedirectLogin(0);
                error.setConnection(false);
                data.setValue(error);
            }
        });

        return data;
    }

    /**
     * The final confirmation counterpart of userProgressConfirm, with identical arguments, result
     * type and flag handling, but calling the userFinalConfirm endpoint.
     */
    public MutableLiveData<ChallengeDetailsResult> userFinalConfirm(String accessToken, String user_id, String androidId, String versionCode, String language, String challengeId) {

        MutableLiveData<ChallengeDetailsResult> data = new MutableLiveData<>();
        Call<ChallengeDetailsResult> call = RetrofitClient.getApiService().userFinalConfirm(accessToken, user_id, androidId, versionCode, "Android", language, challengeId);

        call.enqueue(new Callback<ChallengeDetailsResult>() {
            @Override
            public void onResponse(Call<ChallengeDetailsResult> call, Response<ChallengeDetailsResult> response) {

                if (response.isSuccessful())
                    data.setValue(response.body());
                else {
                    Converter<ResponseBody, ChallengeDetailsResult> converter = RetrofitClient.getRetrofitInstance().responseBodyConverter(ChallengeDetailsResult.class, new Annotation[0]);
                    ChallengeDetailsResult error;
                    try {
                        // A conversion failure or null result is caught below and replaced with
                        // the redirectLogin 1 placeholder.
                        error = converter.convert(response.errorBody());
                        error.setApi_status(1);
                        error.setConnection(true);
                        data.setValue(error);
                    } catch (Exception e) {
                        error = new ChallengeDetailsResult();
                        error.setApi_status(0);
                        error.setRedirectLogin(1);
                        error.setConnection(true);
                        data.setValue(error);
                    }
                }
            }

            @Override
            public void onFailure(Call<ChallengeDetailsResult> call, Throwable throwable) {
                // Offline outcome for the final confirmation.
                ChallengeDetailsResult error = new ChallengeDetailsResult();
                error.setApi_status(0);
                error.setRedirectLogin(0);
                error.setConnection(false);
                data.setValue(error);
            }
        });

        return data;
    }

    /**
     * Uploads a single profile photo part and returns a GeneralResult. The caller must build the
     * MultipartBody.Part with the field name the server expects, since it is forwarded untouched.
     */
    public MutableLiveData<GeneralResult> profilePhotoUpload(String accessToken, String user_id, String androidId, String versionCode, String language, MultipartBody.Part profile_photo) {

        MutableLiveData<GeneralResult> data = new MutableLiveData<>();

        // The photo part follows language, the last of the shared session arguments.
        Call<GeneralResult> call = RetrofitClient.getApiService().profilePhotoUpload(accessToken, user_id, androidId, versionCode, "Android", language, profile_photo);

        call.enqueue(new Callback<GeneralResult>() {
            @Override
            public void onResponse(Call<GeneralResult> call, Response<GeneralResult> response) {

                if (response.isSuccessful())
                    data.setValue(response.body());
                else {
                    // Error bodies are parsed as GeneralResult, the same type the success path
                    // delivers.
                    Converter<ResponseBody, GeneralResult> converter = RetrofitClient.getRetrofitInstance().responseBodyConverter(GeneralResult.class, new Annotation[0]);
                    GeneralResult error;
                    try {
                        error = converter.convert(response.errorBody());
                        error.setApi_status(1);
                        error.setConnection(true);
                        data.setValue(error);
                    } catch (Exception e) {
                        // Unreadable error body: api_status 0, redirectLogin 1, connection true.
                        error = new GeneralResult();
                        error.setApi_status(0);
                        error.setRedirectLogin(1);
                        error.setConnection(true);
                        data.setValue(error);
                    }
                }
            }

            // Transport failure for the upload yields api_status 0, redirectLogin 0 and connection
            // false, matching every other method in this class.
            @Override
            public void onFailure(Call<GeneralResult> call, Throwable throwable) {
                GeneralResult error = new GeneralResult();
                error.setApi_status(0);
                error.setRedirectLogin(0);
                error.setConnection(false);
                data.setValue(error);
            }
        });

        return data;
    }
}
