/*
 * Performs the login request and returns its outcome through a MutableLiveData that is filled when
 * the asynchronous call completes; the one shared instance comes from getInstance. A 2xx body is
 * published as is. A non-2xx body is parsed into LoginResult and flagged with api_status 1. An
 * unparseable error body becomes a blank LoginResult with redirectLogin 1, and a call with no HTTP
 * response becomes one with connection false.
 */
package com.lanvevel.repositories;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lanvevel.response.main.LoginResult;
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
 * for login related information
 * */
public class LoginRepository {

    private static LoginRepository loginRepository;
    private APIService apiService;

    private LoginRepository() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * Lazily builds the single instance; the method is synchronized so concurrent first calls
     * cannot create two.
     */
    public static synchronized LoginRepository getInstance() {
        if (loginRepository == null) {
            loginRepository = new LoginRepository();
        }
        return loginRepository;
    }

    /**
     * Each call issues a new request and returns a new, initially empty LiveData, so observers
     * must attach to the returned object to see the result.
     */
    public MutableLiveData<LoginResult> login(String device_id, String version, String security_token) {
        final MutableLiveData<LoginResult> data = new MutableLiveData<>();
        // Token and user id are sent as empty strings, the platform as lowercase "android" and the
        // language as a fixed "en". Only device_id, version and security_token come from the caller.
        RetrofitClient.getApiService().login("", "", device_id, version, "android", "en", security_token).enqueue(new Callback<LoginResult>() {
            @Override
            public void onResponse(@NonNull Call<LoginResult> call, @NonNull Response<LoginResult> response) {
                // Only status codes 200 to 299 count as successful; any other status is read from
                // the error body instead.
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    Converter<ResponseBody, LoginResult> errorConverter =
                            RetrofitClient.getRetrofitInstance().responseBodyConverter(LoginResult.class, new Annotation[0]);
                    try {
                        LoginResult errorResponse = errorConverter.convert(response.errorBody());
                        errorResponse.setApi_status(1);
                        errorResponse.setConnection(true);
                        data.setValue(errorResponse);
                    } catch (Exception e) {
                        LoginResult errorResponse = new LoginResult();
                        errorResponse.setApi_status(0);
                        errorResponse.setRedirectLogin(1);
                        errorResponse.setConnection(true);
                        data.setValue(errorResponse);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<LoginResult> call, @NonNull Throwable t) {
                LoginResult errorResponse = new LoginResult();
                errorResponse.setApi_status(0);
                errorResponse.setRedirectLogin(0);
                errorResponse.setConnection(false);
                data.setValue(errorResponse);
            }
        });
        return data;
    }
}
