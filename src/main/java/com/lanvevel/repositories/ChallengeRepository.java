/*
 * Fetches challenge data from the server, one Retrofit request per public method, and hands each
 * result back through a new MutableLiveData that is empty when returned and is filled once the
 * asynchronous call finishes. Callers get the one shared instance from getInstance and then call
 * the request methods on it. Every method handles three outcomes the same way: a 2xx body is
 * published as is, a non-2xx body is parsed into the same result type and flagged, and a call with
 * no HTTP response yields a blank result flagged as having no connection. Each request also
 * carries the fixed platform string "Android" right after version.
 */
package com.lanvevel.repositories;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lanvevel.response.challenge.ChallengeDetailsResult;
import com.lanvevel.response.challenge.ChallengeListResult;
import com.lanvevel.response.challenge.ChallengeSummaryResult;
import com.lanvevel.webservice.APIService;
import com.lanvevel.webservice.RetrofitClient;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/*
 * Repository class for sending request to the server
 * to get challenge related information
 * */
public class ChallengeRepository {

    /**
     * Lazily created single instance, set only inside the synchronized getInstance.
     */
    private static ChallengeRepository challengeRepository;
    private APIService apiService;

    private ChallengeRepository() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * Returns the same instance on every call and builds it on the first. Synchronization makes
     * the null check and the assignment one step, so two threads calling at once cannot each
     * create an instance.
     */
    public static synchronized ChallengeRepository getInstance() {
        if (challengeRepository == null) {
            challengeRepository = new ChallengeRepository();
        }
        return challengeRepository;
    }

    /**
     * Requests the challenge list filtered by filterKey. The LiveData is returned before it holds
     * anything, and observers receive one value later from whichever callback runs. Each call
     * starts its own request and its own LiveData, so nothing is cached or shared between calls.
     */
    public MutableLiveData<ChallengeListResult> challengeList(String token, String userId, String deviceId, String version, String language, String filterKey) {
        final MutableLiveData<ChallengeListResult> data = new MutableLiveData<>();
        // enqueue runs the request asynchronously and returns at once, which is why data is
        // returned empty and filled only inside the callbacks.
        RetrofitClient.getApiService().challengeList(token, userId, deviceId, version, "Android", language, filterKey).enqueue(new Callback<ChallengeListResult>() {
            @Override
            public void onResponse(@NonNull Call<ChallengeListResult> call, @NonNull Response<ChallengeListResult> response) {
                // isSuccessful holds only for HTTP status codes 200 to 299; any other status, such
                // as 401 or 500, goes to the error-body branch.
                if (response.isSuccessful()) {
                    // The body is published unchanged, with no api_status or connection flags set
                    // by this code.
                    data.setValue(response.body());
                } else {
                    // Builds a converter from the Retrofit instance's registered converters so the
                    // error body is read into the same ChallengeListResult type as a normal body.
                    // The empty annotation array is passed because no method annotations apply to
                    // this conversion.
                    Converter<ResponseBody, ChallengeListResult> errorConverter =
                            RetrofitClient.getRetrofitInstance().responseBodyConverter(ChallengeListResult.class, new Annotation[0]);
                    try {
                        ChallengeListResult errorResponse = errorConverter.convert(response.errorBody());
                        // A parsed error body gets api_status 1 and connection true, and keeps
                        // every other field the server sent. For example, a 401 whose body parses
                        // reaches observers as the server's object with just these two fields
                        // overwritten.
                        errorResponse.setApi_status(1);
                        errorResponse.setConnection(true);
                        data.setValue(errorResponse);
                    } catch (Exception e) {
                        ChallengeListResult errorResponse = new ChallengeListResult();
                        errorResponse.setApi_status(0);
                        errorResponse.setRedirectLogin(1);
                        errorResponse.setConnection(true);
                        data.setValue(errorResponse);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChallengeListResult> call, @NonNull Throwable t) {
                ChallengeListResult errorResponse = new ChallengeListResult();
                errorResponse.setApi_status(0);
                errorResponse.setRedirectLogin(0);
                errorResponse.setConnection(false);
                data.setValue(errorResponse);
            }
        });
        return data;
    }

    /**
     * Fetches one challenge by challenge_id and handles outcomes as challengeList does. The caller
     * passes challenge_id before language, but the request receives language first and
     * challenge_id last.
     */
    public MutableLiveData<ChallengeDetailsResult> challengeDetails(String token, String userId, String deviceId, String version, String challenge_id, String language) {
        final MutableLiveData<ChallengeDetailsResult> data = new MutableLiveData<>();
        RetrofitClient.getApiService().challengeDetails(token, userId, deviceId, version, "Android", language, challenge_id).enqueue(new Callback<ChallengeDetailsResult>() {
            @Override
            public void onResponse(@NonNull Call<ChallengeDetailsResult> call, @NonNull Response<ChallengeDetailsResult> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    Converter<ResponseBody, ChallengeDetailsResult> errorConverter =
                            RetrofitClient.getRetrofitInstance().responseBodyConverter(ChallengeDetailsResult.class, new Annotation[0]);
                    try {
                        ChallengeDetailsResult errorResponse = errorConverter.convert(response.errorBody());
                        errorResponse.setApi_status(1);
                        errorResponse.setConnection(true);
                        data.setValue(errorResponse);
                    } catch (Exception e) {
                        ChallengeDetailsResult errorResponse = new ChallengeDetailsResult();
                        errorResponse.setApi_status(0);
                        errorResponse.setRedirectLogin(1);
                        errorResponse.setConnection(true);
                        data.setValue(errorResponse);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChallengeDetailsResult> call, @NonNull Throwable t) {
                ChallengeDetailsResult errorResponse = new ChallengeDetailsResult();
                errorResponse.setApi_status(0);
                errorResponse.setRedirectLogin(0);
                errorResponse.setConnection(false);
                data.setValue(errorResponse);
            }
        });
        return data;
    }

    /**
     * Sends the giveUpSolo request for challenge_id and reports the outcome as a
     * ChallengeDetailsResult, with the same success, parsed-error and no-connection handling as
     * challengeDetails. The arguments are reordered the same way, with language before
     * challenge_id.
     */
    public MutableLiveData<ChallengeDetailsResult> giveUpSolo(String token, String userId, String deviceId, String version, String challenge_id, String language) {
        final MutableLiveData<ChallengeDetailsResult> data = new MutableLiveData<>();
        RetrofitClient.getApiService().giveUpSolo(token, userId, deviceId, version, "Android", language, challenge_id).enqueue(new Callback<ChallengeDetailsResult>() {
            @Override
            public void onResponse(@NonNull Call<ChallengeDetailsResult> call, @NonNull Response<ChallengeDetailsResult> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    Converter<ResponseBody, ChallengeDetailsResult> errorConverter =
                            RetrofitClient.getRetrofitInstance().responseBodyConverter(ChallengeDetailsResult.class, new Annotation[0]);
                    try {
                        ChallengeDetailsResult errorResponse = errorConverter.convert(response.errorBody());
                        errorResponse.setApi_status(1);
                        errorResponse.setConnection(true);
                        data.setValue(errorResponse);
                    } catch (Exception e) {
                        ChallengeDetailsResult errorResponse = new ChallengeDetailsResult();
                        errorResponse.setApi_status(0);
                        errorResponse.setRedirectLogin(1);
                        errorResponse.setConnection(true);
                        data.setValue(errorResponse);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChallengeDetailsResult> call, @NonNull Throwable t) {
                ChallengeDetailsResult errorResponse = new ChallengeDetailsResult();
                errorResponse.setApi_status(0);
                errorResponse.setRedirectLogin(0);
                errorResponse.setConnection(false);
                data.setValue(errorResponse);
            }
        });
        return data;
    }

    /**
     * Requests a summary for the pair userChallengeId and challenge_id. Unlike the other challenge
     * methods, it sends no language argument.
     */
    public MutableLiveData<ChallengeSummaryResult> challengeSummary(String token, String userId, String deviceId, String version, String userChallengeId, String challenge_id) {
        final MutableLiveData<ChallengeSummaryResult> data = new MutableLiveData<>();
        RetrofitClient.getApiService().challengeSummary(token, userId, deviceId, version, "Android", userChallengeId, challenge_id).enqueue(new Callback<ChallengeSummaryResult>() {
            @Override
            public void onResponse(@NonNull Call<ChallengeSummaryResult> call, @NonNull Response<ChallengeSummaryResult> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    Converter<ResponseBody, ChallengeSummaryResult> errorConverter =
                            RetrofitClient.getRetrofitInstance().responseBodyConverter(ChallengeSummaryResult.class, new Annotation[0]);
                    try {
                        ChallengeSummaryResult errorResponse = errorConverter.convert(response.errorBody());
                        errorResponse.setApi_status(1);
                        errorResponse.setConnection(true);
                        data.setValue(errorResponse);
                    } catch (Exception e) {
                        ChallengeSummaryResult errorResponse = new ChallengeSummaryResult();
                        errorResponse.setApi_status(0);
                        errorResponse.setRedirectLogin(1);
                        errorResponse.setConnection(true);
                        data.setValue(errorResponse);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChallengeSummaryResult> call, @NonNull Throwable t) {
                ChallengeSummaryResult errorResponse = new ChallengeSummaryResult();
                errorResponse.setApi_status(0);
                errorResponse.setRedirectLogin(0);
                errorResponse.setConnection(false);
                data.setValue(errorResponse);
            }
        });
        return data;
    }

    /**
     * Has the same request shape and handling as challengeSummary, but calls the
     * challengeFinalSummary endpoint. Both publish a ChallengeSummaryResult.
     */
    public MutableLiveData<ChallengeSummaryResult> challengeFinalSummary(String token, String userId, String deviceId, String version, String userChallengeId, String challenge_id) {
        final MutableLiveData<ChallengeSummaryResult> data = new MutableLiveData<>();
        RetrofitClient.getApiService().challengeFinalSummary(token, userId, deviceId, version, "Android", userChallengeId, challenge_id).enqueue(new Callback<ChallengeSummaryResult>() {
            @Override
            public void onResponse(@NonNull Call<ChallengeSummaryResult> call, @NonNull Response<ChallengeSummaryResult> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    Converter<ResponseBody, ChallengeSummaryResult> errorConverter =
                            RetrofitClient.getRetrofitInstance().responseBodyConverter(ChallengeSummaryResult.class, new Annotation[0]);
                    try {
                        ChallengeSummaryResult errorResponse = errorConverter.convert(response.errorBody());
                        errorResponse.setApi_status(1);
                        errorResponse.setConnection(true);
                        data.setValue(errorResponse);
                    } catch (Exception e) {
                        ChallengeSummaryResult errorResponse = new ChallengeSummaryResult();
                        errorResponse.setApi_status(0);
                        errorResponse.setRedirectLogin(1);
                        errorResponse.setConnection(true);
                        data.setValue(errorResponse);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<ChallengeSummaryResult> call, @NonNull Throwable t) {
                ChallengeSummaryResult errorResponse = new ChallengeSummaryResult();
                errorResponse.setApi_status(0);
                errorResponse.setRedirectLogin(0);
                errorResponse.setConnection(false);
                data.setValue(errorResponse);
            }
        });
        return data;
    }

    /**
     * Requests progress for challenge_id from latestDate and reuses ChallengeSummaryResult for the
     * reply.
     */
    public MutableLiveData<ChallengeSummaryResult> userProgressDetail(String token, String userId, String deviceId, String version,
                                                                      String language, String latestDate, String challenge_id
    ) {
        final MutableLiveData<ChallengeSummaryResult> data = new MutableLiveData<>();
        // userId is passed twice: once in the common slot after token, and again right after
        // language, ahead of latestDate and challenge_id.
        RetrofitClient.getApiService().userProgressDetail(token, userId, deviceId, version, "Android", language, userId, latestDate, challenge_id)
                .enqueue(new Callback<ChallengeSummaryResult>() {
                    @Override
                    public void onResponse(@NonNull Call<ChallengeSummaryResult> call, @NonNull Response<ChallengeSummaryResult> response) {
                        if (response.isSuccessful()) {
                            data.setValue(response.body());
                        } else {
                            Converter<ResponseBody, ChallengeSummaryResult> errorConverter =
                                    RetrofitClient.getRetrofitInstance().responseBodyConverter(ChallengeSummaryResult.class, new Annotation[0]);
                            try {
                                ChallengeSummaryResult errorResponse = errorConverter.convert(response.errorBody());
                                // These are the same flags as in every other parsed-error branch,
                                // so observers can check api_status the same way across all the
                                // challenge calls.
                                errorResponse.setApi_status(1);
                                errorResponse.setConnection(true);
                                data.setValue(errorResponse);
                            } catch (Exception e) {
                                ChallengeSummaryResult errorResponse = new ChallengeSummaryResult();
                                errorResponse.setApi_status(0);
                                errorResponse.setRedirectLogin(1);
                                errorResponse.setConnection(true);
                                data.setValue(errorResponse);
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ChallengeSummaryResult> call, @NonNull Throwable t) {
                        // As in every method here, a failed call still produces a value, so
                        // observers hear back once even when the device is offline.
                        ChallengeSummaryResult errorResponse = new ChallengeSummaryResult();
                        errorResponse.setApi_status(0);
                        errorResponse.setRedirectLogin(0);
                        errorResponse.setConnection(false);
                        data.setValue(errorResponse);
                    }
                });
        return data;
    }
}
