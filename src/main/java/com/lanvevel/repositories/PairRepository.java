/*
 * Wraps the pairing endpoints of the remote API so that each call returns a LiveData a screen can
 * observe, instead of handling Retrofit callbacks. A single lazily created instance is shared
 * through getInstance. Each of the four request methods builds a fresh MutableLiveData, enqueues
 * the call asynchronously with the platform fixed to "Android", and returns the still-empty holder
 * at once; the callback later sets exactly one value. Every outcome becomes a result object, so an
 * observer tells success, a server error, an unreadable error and a network failure apart only by
 * the api_status, redirectLogin and connection fields.
 */
package com.lanvevel.repositories;

import androidx.lifecycle.MutableLiveData;

import com.lanvevel.response.pair.PairRequestCreateResult;
import com.lanvevel.response.pair.PairRequestListResult;
import com.lanvevel.response.pair.PairRequestRespondResult;
import com.lanvevel.webservice.APIService;
import com.lanvevel.webservice.RetrofitClient;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class PairRepository {

    //this is the data repository
    //all calls to remote data sources will originate here
    private APIService apiService;
    /**
     * Holds the shared instance; it stays null until the first getInstance call creates it.
     */
    private static PairRepository pairRepository;

    /**
     * Private so that instances come only from getInstance; it stores the service obtained from
     * RetrofitClient.
     */
    private PairRepository() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * Synchronized so that two threads calling it at the same moment cannot both see null and
     * build two repositories; every later call returns the same object.
     */
    public static synchronized PairRepository getInstance() {
        if (pairRepository == null) {
            pairRepository = new PairRepository();
        }
        return pairRepository;
    }

    /**
     * Requests the pair request list for one challenge. The returned holder has no value when this
     * method returns and receives one result once the request finishes, so callers should observe
     * it rather than read it straight away.
     */
    public MutableLiveData<PairRequestListResult> pairRequestList(final String access_token, final String user_id, final String device_id, final String app_version,final String language,final String challenge_id) {
        final MutableLiveData<PairRequestListResult> mutablePairs = new MutableLiveData<>();
        // The arguments go to the service in its own order, with the fixed platform string
        // "Android" placed between app_version and language; enqueue runs the request off the
        // calling thread and returns immediately.
        RetrofitClient.getApiService().pairRequestList(access_token, user_id, device_id, app_version, "Android", language, challenge_id).enqueue(new Callback<PairRequestListResult>() {

            @Override
            public void onResponse(Call<PairRequestListResult> call, Response<PairRequestListResult> response) {

                // Any status outside the 2xx range goes to the else branch; on success the parsed
                // body is passed on unchanged, even if Retrofit yields null for it.
                if (response.isSuccessful()) {
                    // setValue must run on the main thread, so this relies on Retrofit delivering
                    // callbacks there, which is its Android default.
                    mutablePairs.setValue(response.body());
                    //notify activity / fragment that we have a result (connected with api + data is present)
                } else {

                    // The error body is parsed with the Retrofit instance's own converter into the
                    // same result type, so a server error payload reaches the observer in the same
                    // shape as a success; the empty annotation array passes no per-call converter
                    // hints.
                    Converter<ResponseBody, PairRequestListResult> errorConverter =
                            RetrofitClient.getRetrofitInstance().responseBodyConverter(PairRequestListResult.class, new Annotation[0]);

                    PairRequestListResult pairRequestListResult;
                    try {
                        pairRequestListResult = errorConverter.convert(response.errorBody());
                        // api_status is overwritten with 1 and connection with true whatever the
                        // error body held, so an observer reads this case as a reachable server
                        // that answered with an error payload.
                        pairRequestListResult.setApi_status(1);
                        pairRequestListResult.setConnection(true);
                        mutablePairs.setValue(pairRequestListResult);
                    } catch (Exception e) {
                        // Reached when the error body cannot be converted, or when a null
                        // conversion result makes the setter throw NullPointerException; a blank
                        // result with api_status 0 and redirectLogin 1 is sent instead.
                        pairRequestListResult = new PairRequestListResult();
                        pairRequestListResult.setApi_status(0);
                        pairRequestListResult.setRedirectLogin(1);
                        pairRequestListResult.setConnection(true);
                        mutablePairs.setValue(pairRequestListResult);
                    }


                }
            }

            @Override
            public void onFailure(Call<PairRequestListResult> call, Throwable t) {

                // onFailure means no usable HTTP response arrived, such as a network error or a
                // failure while processing the response; connection false and redirectLogin 0
                // separate this case from the unreadable-error case above.
                PairRequestListResult pairRequestListResult = new PairRequestListResult();
                pairRequestListResult.setApi_status(0);
                pairRequestListResult.setRedirectLogin(0);
                pairRequestListResult.setConnection(false);
                mutablePairs.setValue(pairRequestListResult);

            }
        });

        // Returned before the request completes; each call creates its own holder, so two calls
        // never share results.
        return mutablePairs;
    }


    /**
     * Sends a reply to a pair request for one challenge, forwarding partner_id and respond_request
     * after challenge_id; outcomes are mapped the same four ways as in pairRequestList.
     */
    public MutableLiveData<PairRequestRespondResult> pairRequestRespond(final String access_token, final String user_id, final String device_id, final String app_version,final String language,final String challenge_id,final String partner_id,final String respond_request) {
        final MutableLiveData<PairRequestRespondResult> mutablePairs = new MutableLiveData<>();
        RetrofitClient.getApiService().pairRequestRespond(access_token, user_id, device_id, app_version, "Android", language, challenge_id, partner_id, respond_request).enqueue(new Callback<PairRequestRespondResult>() {

            @Override
            public void onResponse(Call<PairRequestRespondResult> call, Response<PairRequestRespondResult> response) {

                if (response.isSuccessful()) {
                    mutablePairs.setValue(response.body());
                    //notify activity / fragment that we have a result (connected with api + data is present)
                } else {

                    Converter<ResponseBody, PairRequestRespondResult> errorConverter =
                            RetrofitClient.getRetrofitInstance().responseBodyConverter(PairRequestRespondResult.class, new Annotation[0]);

                    PairRequestRespondResult pairRequestRespondResult;
                    try {
                        pairRequestRespondResult = errorConverter.convert(response.errorBody());
                        // Same overrides as in pairRequestList: api_status 1 and connection true
                        // mark a readable server error.
                        pairRequestRespondResult.setApi_status(1);
                        pairRequestRespondResult.setConnection(true);
                        mutablePairs.setValue(pairRequestRespondResult);
                    } catch (Exception e) {
                        pairRequestRespondResult = new PairRequestRespondResult();
                        pairRequestRespondResult.setApi_status(0);
                        pairRequestRespondResult.setRedirectLogin(1);
                        pairRequestRespondResult.setConnection(true);
                        mutablePairs.setValue(pairRequestRespondResult);
                    }


                }
            }

            @Override
            public void onFailure(Call<PairRequestRespondResult> call, Throwable t) {

                PairRequestRespondResult pairRequestRespondResult = new PairRequestRespondResult();
                pairRequestRespondResult.setApi_status(0);
                pairRequestRespondResult.setRedirectLogin(0);
                pairRequestRespondResult.setConnection(false);
                mutablePairs.setValue(pairRequestRespondResult);

            }
        });

        return mutablePairs;
    }


    /**
     * Creates a pair request for a challenge, sending user_iboid as the last argument; results
     * arrive through the returned holder exactly as in the other methods.
     */
    public MutableLiveData<PairRequestCreateResult> pairRequestCreate(final String access_token, final String user_id, final String device_id, final String app_version, final String language,final String challenge_id, final String user_iboid) {
        final MutableLiveData<PairRequestCreateResult> mutablePairs = new MutableLiveData<>();
        RetrofitClient.getApiService().pairRequestCreate(access_token, user_id, device_id, app_version, "Android", language, challenge_id, user_iboid).enqueue(new Callback<PairRequestCreateResult>() {

            @Override
            public void onResponse(Call<PairRequestCreateResult> call, Response<PairRequestCreateResult> response) {

                if (response.isSuccessful()) {
                    mutablePairs.setValue(response.body());
                    //notify activity / fragment that we have a result (connected with api + data is present)
                } else {

                    Converter<ResponseBody, PairRequestCreateResult> errorConverter =
                            RetrofitClient.getRetrofitInstance().responseBodyConverter(PairRequestCreateResult.class, new Annotation[0]);

                    PairRequestCreateResult pairRequestCreateResult;
                    try {
                        pairRequestCreateResult = errorConverter.convert(response.errorBody());
                        pairRequestCreateResult.setApi_status(1);
                        pairRequestCreateResult.setConnection(true);
                        mutablePairs.setValue(pairRequestCreateResult);
                    } catch (Exception e) {
                        pairRequestCreateResult = new PairRequestCreateResult();
                        pairRequestCreateResult.setApi_status(0);
                        pairRequestCreateResult.setRedirectLogin(1);
                        pairRequestCreateResult.setConnection(true);
                        mutablePairs.setValue(pairRequestCreateResult);
                    }


                }
            }

            @Override
            public void onFailure(Call<PairRequestCreateResult> call, Throwable t) {

                PairRequestCreateResult pairRequestCreateResult = new PairRequestCreateResult();
                pairRequestCreateResult.setApi_status(0);
                pairRequestCreateResult.setRedirectLogin(0);
                pairRequestCreateResult.setConnection(false);
                mutablePairs.setValue(pairRequestCreateResult);

            }
        });

        return mutablePairs;
    }


    /**
     * Starts a challenge without a partner by calling startChallengeSolo, yet reuses
     * PairRequestCreateResult, so an observer can handle a solo start and a pair creation with the
     * same code.
     */
    public MutableLiveData<PairRequestCreateResult> createSoloRequest(final String access_token, final String user_id, final String device_id, final String app_version, final String language,final String challenge_id) {
        final MutableLiveData<PairRequestCreateResult> mutablePairs = new MutableLiveData<>();
        // Takes the same leading arguments as pairRequestCreate but sends no partner identifier.
        RetrofitClient.getApiService().startChallengeSolo(access_token, user_id, device_id, app_version, "Android", language, challenge_id).enqueue(new Callback<PairRequestCreateResult>() {

            @Override
            public void onResponse(Call<PairRequestCreateResult> call, Response<PairRequestCreateResult> response) {

                if (response.isSuccessful()) {
                    mutablePairs.setValue(response.body());
                    //notify activity / fragment that we have a result (connected with api + data is present)
                } else {

                    Converter<ResponseBody, PairRequestCreateResult> errorConverter =
                            RetrofitClient.getRetrofitInstance().responseBodyConverter(PairRequestCreateResult.class, new Annotation[0]);

                    PairRequestCreateResult pairRequestCreateResult;
                    try {
                        pairRequestCreateResult = errorConverter.convert(response.errorBody());
                        pairRequestCreateResult.setApi_status(1);
                        pairRequestCreateResult.setConnection(true);
                        mutablePairs.setValue(pairRequestCreateResult);
                    } catch (Exception e) {
                        pairRequestCreateResult = new PairRequestCreateResult();
                        pairRequestCreateResult.setApi_status(0);
                        // As in the other methods, redirectLogin 1 is set only when an error
                        // response arrived but could not be read.
                        pairRequestCreateResult.setRedirectLogin(1);
                        pairRequestCreateResult.setConnection(true);
                        mutablePairs.setValue(pairRequestCreateResult);
                    }


                }
            }

            @Override
            public void onFailure(Call<PairRequestCreateResult> call, Throwable t) {

                // connection false here is the only path that reports the server as unreachable.
                PairRequestCreateResult pairRequestCreateResult = new PairRequestCreateResult();
                pairRequestCreateResult.setApi_status(0);
                pairRequestCreateResult.setRedirectLogin(0);
                pairRequestCreateResult.setConnection(false);
                mutablePairs.setValue(pairRequestCreateResult);

            }
        });

        return mutablePairs;
    }

}
