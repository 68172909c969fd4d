/*
 * Wraps the receipt endpoints of the remote API as a shared singleton whose methods return
 * LiveData. Both request methods take the same arguments, including an invoice number, enqueue the
 * call with the platform fixed to "Android", and return an empty holder that the callback fills
 * exactly once. Server success, a readable error body, an unreadable error body and a network
 * failure each produce a ReceiptCheckResult, told apart by its api_status, redirectLogin and
 * connection fields.
 */
package com.lanvevel.repositories;

import androidx.lifecycle.MutableLiveData;

import com.lanvevel.response.receipt.ReceiptCheckResult;
import com.lanvevel.webservice.APIService;
import com.lanvevel.webservice.RetrofitClient;

import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

public class ReceiptRepository {

    //this is the data repository
    //all calls to remote data sources will originate here
    private APIService apiService;
    /**
     * Shared instance, null until the first getInstance call.
     */
    private static ReceiptRepository receiptRepository;

    private ReceiptRepository() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still yield one repository.
     */
    public static synchronized ReceiptRepository getInstance() {
        if (receiptRepository == null) {
            receiptRepository = new ReceiptRepository();
        }
        return receiptRepository;
    }

    /**
     * Checks an invoice number against a challenge; the holder gets its single value only when the
     * request completes, so callers observe it instead of reading it at once.
     */
    public MutableLiveData<ReceiptCheckResult> receiptCheck(final String access_token, final String user_id, final String device_id, final String app_version, final String language, final String challenge_id, final String invoice_no) {
        final MutableLiveData<ReceiptCheckResult> mutablePairs = new MutableLiveData<>();
        RetrofitClient.getApiService().receiptCheck(access_token, user_id, device_id, app_version, "Android", language, challenge_id, invoice_no).enqueue(new Callback<ReceiptCheckResult>() {

            @Override
            public void onResponse(Call<ReceiptCheckResult> call, Response<ReceiptCheckResult> response) {

                // A non-2xx status skips this branch; the body is passed through unchanged,
                // including a null one.
                if (response.isSuccessful()) {
                    mutablePairs.setValue(response.body());
                    //notify activity / fragment that we have a result (connected with api + data is present)
                } else {

                    // Parses the error body into ReceiptCheckResult with the Retrofit instance's
                    // converter, so error payloads reach observers in the same type as successes.
                    Converter<ResponseBody, ReceiptCheckResult> errorConverter =
                            RetrofitClient.getRetrofitInstance().responseBodyConverter(ReceiptCheckResult.class, new Annotation[0]);

                    ReceiptCheckResult receiptCheckResult;
                    try {
                        receiptCheckResult = errorConverter.convert(response.errorBody());
                        // api_status is forced to 1 and connection to true whatever the payload
                        // said, marking a readable server error.
                        receiptCheckResult.setApi_status(1);
                        receiptCheckResult.setConnection(true);
                        mutablePairs.setValue(receiptCheckResult);
                    } catch (Exception e) {
                        // Conversion failed or produced null; an empty result with redirectLogin 1
                        // and connection true is sent so the observer still receives one value.
                        receiptCheckResult = new ReceiptCheckResult();
                        receiptCheckResult.setApi_status(0);
                        receiptCheckResult.setRedirectLogin(1);
                        receiptCheckResult.setConnection(true);
                        mutablePairs.setValue(receiptCheckResult);
                    }


                }
            }

            @Override
            public void onFailure(Call<ReceiptCheckResult> call, Throwable t) {

                // No usable HTTP response arrived, so connection is false and redirectLogin 0.
                ReceiptCheckResult receiptCheckResult = new ReceiptCheckResult();
                receiptCheckResult.setApi_status(0);
                receiptCheckResult.setRedirectLogin(0);
                receiptCheckResult.setConnection(false);
                mutablePairs.setValue(receiptCheckResult);

            }
        });

        return mutablePairs;
    }


    /**
     * Starts the challenge with the same inputs as receiptCheck but a different endpoint; its
     * result type and four-way outcome mapping are identical.
     */
    public MutableLiveData<ReceiptCheckResult> startChallenge(final String access_token, final String user_id, final String device_id, final String app_version, final String language, final String challenge_id, final String invoice_no) {
        final MutableLiveData<ReceiptCheckResult> mutablePairs = new MutableLiveData<>();
        RetrofitClient.getApiService().startChallenge(access_token, user_id, device_id, app_version, "Android", language, challenge_id, invoice_no).enqueue(new Callback<ReceiptCheckResult>() {

            @Override
            public void onResponse(Call<ReceiptCheckResult> call, Response<ReceiptCheckResult> response) {

                if (response.isSuccessful()) {
                    mutablePairs.setValue(response.body());
                    //notify activity / fragment that we have a result (connected with api + data is present)
                } else {

                    Converter<ResponseBody, ReceiptCheckResult> errorConverter =
                            RetrofitClient.getRetrofitInstance().responseBodyConverter(ReceiptCheckResult.class, new Annotation[0]);

                    ReceiptCheckResult receiptCheckResult;
                    try {
                        receiptCheckResult = errorConverter.convert(response.errorBody());
                        receiptCheckResult.setApi_status(1);
                        receiptCheckResult.setConnection(true);
                        mutablePairs.setValue(receiptCheckResult);
                    } catch (Exception e) {
                        receiptCheckResult = new ReceiptCheckResult();
                        receiptCheckResult.setApi_status(0);
                        receiptCheckResult.setRedirectLogin(1);
                        receiptCheckResult.setConnection(true);
                        mutablePairs.setValue(receiptCheckResult);
                    }


                }
            }

            @Override
            public void onFailure(Call<ReceiptCheckResult> call, Throwable t) {

                ReceiptCheckResult receiptCheckResult = new ReceiptCheckResult();
                receiptCheckResult.setApi_status(0);
                receiptCheckResult.setRedirectLogin(0);
                receiptCheckResult.setConnection(false);
                mutablePairs.setValue(receiptCheckResult);

            }
        });

        // Returned before the request completes; a new holder per call keeps results of separate
        // calls apart.
        return mutablePairs;
    }

}
