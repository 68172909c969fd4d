/*
 * Builds one shared Retrofit instance and one APIService proxy on first use and returns the same
 * objects to every later caller. getApiService creates the proxy through getRetrofit, which sets
 * up a lenient Gson converter and an OkHttp client with 60-second read and write timeouts.
 */
package com.lanvevel.webservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton class for Retrofit
 */
public class RetrofitClient
{
    private static final String TAG = "RetrofitClient";
    /**
     * volatile makes a fully built Retrofit and service visible to threads that read them without
     * holding the lock.
     */
    private static volatile Retrofit sRetrofit = null;
    private static volatile APIService retrofitService = null;


    public static APIService getApiService()
    {
        return initRetrofitService();
    }

    /**
     * Returns null until getApiService has run once, because only that path builds the instance.
     */
    public static Retrofit getRetrofitInstance()
    {
        return sRetrofit;
    }



    private static APIService initRetrofitService()
    {
        if (retrofitService == null)
        {
            synchronized (RetrofitClient.class)
            {
                // The check is repeated under the lock, so two threads that both saw null create
                // only one proxy.
                if (retrofitService == null)
                {
                    retrofitService = getRetrofit().create(APIService.class);
                }
            }
        }
        return retrofitService;
    }

    private static Retrofit getRetrofit()
    {
        synchronized (RetrofitClient.class)
        {
            if (sRetrofit == null)
            {
                synchronized(RetrofitClient.class)
                {
                    if (sRetrofit == null)
                    {
                        // Lenient parsing lets Gson accept JSON the strict parser rejects, such as
                        // unquoted names or single-quoted strings.
                        Gson gson = new GsonBuilder()
                            .setLenient()
                            .create();

                        sRetrofit = new Retrofit.Builder()
                            // The system property api.url points the app at another server
                            // (the backend stand-in on this machine); it keeps the trailing slash.
                            .baseUrl(System.getProperty("api.url", APIService.API_URL))
                            .client(createClient())
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .build();
                    }
                }
            }
            return sRetrofit;
        }

    }



    private static OkHttpClient createClient()
    {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // At NONE the interceptor passes traffic through without logging anything; raise the level
        // to see requests and bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.NONE);

        // The connect timeout stays at OkHttp's default; only the read and write timeouts are
        // raised to 60 seconds.
        return new OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .build();
    }

}
