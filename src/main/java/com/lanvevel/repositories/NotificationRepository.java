/*
 * Wraps two separate requests, the notification list and a calorie suggestion search, each
 * returning a MutableLiveData that starts empty and receives one value when its asynchronous
 * Retrofit call ends. Both use the shared instance from getInstance and send the fixed platform
 * string "Android". A 2xx body is published unchanged, a non-2xx body is parsed into the result
 * type and flagged api_status 1, and the two failure paths build blank results with connection
 * true or false. As in LogoutRepository, redirectLogin is never set.
 */
package com.lanvevel.repositories;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.lanvevel.response.challenge.CalorieCalculatorResult;
import com.lanvevel.response.notification.NotificationListResult;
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
 * to get notification related information
 * */
public class NotificationRepository {

    private static NotificationRepository notificationRepository;
    private APIService apiService;

    private NotificationRepository() {
        apiService = RetrofitClient.getApiService();
    }

    /**
     * Lazily builds the single instance; synchronized so concurrent first calls share one object.
     */
    public static synchronized NotificationRepository getInstance() {
        if (notificationRepository == null) {
            notificationRepository = new NotificationRepository();
        }
        return notificationRepository;
    }

    /**
     * Fetches the notifications for the user. Every call starts a fresh request, so repeated calls
     * produce separate LiveData objects and separate network requests.
     */
    public MutableLiveData<NotificationListResult> notificationList(String token, String userId, String deviceId, String version, String language) {
       final MutableLiveData<NotificationListResult> data = new MutableLiveData<>();
        RetrofitClient.getApiService().notificationList(token, userId, deviceId, version, "Android", language).enqueue(new Callback<NotificationListResult>() {
            @Override
            public void onResponse(@NonNull Call<NotificationListResult> call, @NonNull Response<NotificationListResult> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    // Uses the Retrofit instance's converters to read the error body as a
                    // NotificationListResult, so server error messages reach observers in the
                    // usual shape.
                    Converter<ResponseBody, NotificationListResult> errorConverter =
                            RetrofitClient.getRetrofitInstance().responseBodyConverter(NotificationListResult.class, new Annotation[0]);
                    try {
                        NotificationListResult errorResponse = errorConverter.convert(response.errorBody());
                        errorResponse.setApi_status(1);
                        errorResponse.setConnection(true);
                        data.setValue(errorResponse);
                    } catch (Exception e) {
                        NotificationListResult errorResponse = new NotificationListResult();
                        errorResponse.setApi_status(0);
                        errorResponse.setConnection(true);
                        data.setValue(errorResponse);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<NotificationListResult> call, @NonNull Throwable t) {
                NotificationListResult errorResponse = new NotificationListResult();
                errorResponse.setApi_status(0);
                errorResponse.setConnection(false);
                data.setValue(errorResponse);
            }
        });
        return data;
    }

    /**
     * Sends query to get calorie suggestions. The reply type comes from the challenge response
     * package, but it is handled exactly like the notification list.
     */
    public MutableLiveData<CalorieCalculatorResult> getCalorieSuggestion(String token, String userId, String deviceId, String version, String language, String query) {
        final MutableLiveData<CalorieCalculatorResult> data = new MutableLiveData<>();
        RetrofitClient.getApiService().getCalorieSuggestion(token, userId, deviceId, version, "Android", language, query).enqueue(new Callback<CalorieCalculatorResult>() {
            @Override
            public void onResponse(@NonNull Call<CalorieCalculatorResult> call, @NonNull Response<CalorieCalculatorResult> response) {
                if (response.isSuccessful()) {
                    data.setValue(response.body());
                } else {
                    Converter<ResponseBody, CalorieCalculatorResult> errorConverter =
                            RetrofitClient.getRetrofitInstance().responseBodyConverter(CalorieCalculatorResult.class, new Annotation[0]);
                    try {
                        // api_status 1 marks a server error whose body parsed successfully.
                        CalorieCalculatorResult errorResponse = errorConverter.convert(response.errorBody());
                        errorResponse.setApi_status(1);
                        errorResponse.setConnection(true);
                        data.setValue(errorResponse);
                    } catch (Exception e) {
                        CalorieCalculatorResult errorResponse = new CalorieCalculatorResult();
                        errorResponse.setApi_status(0);
                        errorResponse.setConnection(true);
                        data.setValue(errorResponse);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CalorieCalculatorResult> call, @NonNull Throwable t) {
                CalorieCalculatorResult errorResponse = new CalorieCalculatorResult();
                errorResponse.setApi_status(0);
                errorResponse.setConnection(false);
                data.setValue(errorResponse);
            }
        });
        return data;
    }
}
