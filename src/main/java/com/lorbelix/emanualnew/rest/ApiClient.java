package com.lorbelix.emanualnew.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients for the web panel. The base URL is read from the system property
 * "emanual.base_url" (runs and tests point it at the stub web panel); each client is kept until
 * that property changes.
 */
public class ApiClient {

    private static final String DEFAULT_BASE_URL = "http://webpanel.example/";

    private static Retrofit retrofit, retrofitAdvanced;
    private static String retrofitUrl, retrofitAdvancedUrl;

    // Retrofit only calls back on the main thread when it detects Android (not under Robolectric),
    // so callbacks are posted to the main looper explicitly.
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    public static synchronized Retrofit getClient() {
        String url = getBaseUrl();
        if (retrofit == null || !url.equals(retrofitUrl)) {
            retrofit = build(url, new OkHttpClient());
            retrofitUrl = url;
        }
        return retrofit;
    }

    /**
     * Same as getClient but with long timeouts, for multipart uploads.
     */
    public static synchronized Retrofit getClientAdvanced() {
        String url = getBaseUrl();
        if (retrofitAdvanced == null || !url.equals(retrofitAdvancedUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
            retrofitAdvanced = build(url, client);
            retrofitAdvancedUrl = url;
        }
        return retrofitAdvanced;
    }

    private static String getBaseUrl() {
        return System.getProperty("emanual.base_url", DEFAULT_BASE_URL);
    }

    private static Retrofit build(String url, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN_THREAD)
                .build();
    }
}
