/*
 * Sends the logout request and publishes its outcome through a MutableLiveData that is empty when
 * returned and is set once the asynchronous call ends; the shared instance comes from getInstance.
 * A non-2xx body is parsed into LogoutResult and flagged api_status 1. Unlike the challenge and
 * login repositories, neither failure path here sets redirectLogin, so it keeps whatever value a
 * new LogoutResult starts with.
 */
package com.lanvevel.repositories;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lanvevel.response.main.LogoutResult;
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
 * for logout related information
 * */
public class LogoutRepository {

    private static LogoutRepository logoutRepository;
    private APIService apiService;

    private LogoutRepository() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * Lazily builds the one instance; synchronized so two first calls cannot each construct one.
     */
    public static synchronized LogoutRepository getInstance() {
        if (logoutRepository == null) {
            logoutRepository = new LogoutRepository();
        }
        return logoutRepository;
    }

    public MutableLiveData<LogoutResult> logout(String token, String userId, String deviceId, String version, String language) {
        final MutableLiveData<LogoutResult> data = new MutableLiveData<>();
        RetrofitClient.getApiService().logout(token, userId, deviceId, version, "Android", language).enqueue(new Callback<LogoutResult>() {
            @Override
            public void onResponse(@NonNull Call<LogoutResult> call, @NonNull Response<LogoutResult> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    Converter<ResponseBody, LogoutResult> errorConverter =
                            RetrofitClient.getRetrofitInstance().responseBodyConverter(LogoutResult.class, new Annotation[0]);
                    try {
                        // The error body is read with the Retrofit instance's converters, so a
                        // server error message reaches observers in the normal result shape.
                        LogoutResult errorResponse = errorConverter.convert(response.errorBody());
                        errorResponse.setApi_status(1);
                        errorResponse.setConnection(true);
                        data.setValue(errorResponse);
                    } catch (Exception e) {
                        LogoutResult errorResponse = new LogoutResult();
                        errorResponse.setApi_status(0);
                        errorResponse.setConnection(true);
                        data.setValue(errorResponse);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<LogoutResult> call, @NonNull Throwable t) {
                LogoutResult errorResponse = new LogoutResult();
                errorResponse.setApi_status(0);
                errorResponse.setConnection(false);
                data.setValue(errorResponse);
            }
        });
        return data;
    }
}
