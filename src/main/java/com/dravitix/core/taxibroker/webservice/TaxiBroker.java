package com.dravitix.core.taxibroker.webservice;

import android.util.Log;

import com.dravitix.core.App;
import com.dravitix.core.taxibroker.webservice.models.responses.StatusResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Static API for {@link TaxiBrokerService}
 */
public class TaxiBroker {

    private static final String TAG = TaxiBroker.class.getSimpleName();
    /**
     * One service per App, built lazily by getService. The map is a plain HashMap, shared
     * statically and never cleared.
     */
    private static final Map<App, TaxiBrokerService> mServices = new HashMap<>();

    /**
     * Builds the client stack for this app's base URL and stores the service in mServices; the new
     * object itself is thrown away.
     */
    private TaxiBroker(App app) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Request and response bodies carry passwords and API tokens, so only the basic line is logged
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .writeTimeout(10, TimeUnit.MINUTES)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(app.baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        mServices.put(app, retrofit.create(TaxiBrokerService.class));
    }

    /**
     * Returns a static instance for the {@link TaxiBrokerService}
     * @param app the app whose base URL the service uses
     */
    public static TaxiBrokerService getService(App app) {
        // Builds the service on first use; later calls reuse the cached one for the same App.
        if(mServices.get(app) == null) {
            new TaxiBroker(app);
        }
        return mServices.get(app);
    }

    /**
     * Handles the check of the body of a network call, invokes failure ans returns {@code null}
     * if the body is not valid.
     *
     * @param callback the actual callback to be invoked.
     * @param call     the current network call.
     * @param response the response.
     * @param <T>      generic return value.
     * @return the valid body of the response.
     */
    public static <T> T getBody(Callback<?> callback, Call call, Response<?> response) {
        // Every response body must be a StatusResponse, or this cast throws ClassCastException.
        StatusResponse r = (StatusResponse) response.body();
        // Either "done" or "200" counts as success; a null body or any other status is a failure.
        if (r == null || (!"done".equals(r.status) && !"200".equals(r.status))) {
            Log.d(TAG, response.toString());
            // The failure goes to the same callback, so callers must stop when this returns null.
            callback.onFailure(call, new Throwable("Body is null or status not \"done\""));
            r = null;
        }
        // Unchecked cast to the caller's type; a wrong T only fails where the result is used.
        return (T) r;
    }

    /**
     * Log a throwable
     * @param t Throwable to be printed neatly
     */
    public static void log(Throwable t) {
        // Falls back to toString when there is no message, so the log line is never "null".
        Log.e(TAG, t.getMessage() != null ? t.getMessage() : t.toString());
    }
}
