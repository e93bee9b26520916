package ru.obneto.web;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit clients. Both point at the JVM system property dom.api.url when it is set,
 * otherwise at the base URLs their interfaces name.
 */
public class ApiFactory {

    public static String getBaseUrl() {
        return getBaseUrl(DomApi.baseUrl);
    }

    /** The dom.api.url setting when it is set, else the host a caller writes out. */
    public static String getBaseUrl(String host) {
        return System.getProperty("dom.api.url", host);
    }

    public static DomApi getApi() {
        return build(getBaseUrl()).create(DomApi.class);
    }

    public static FiasApi getFiasApi() {
        return build(getBaseUrl(FiasApi.baseUrl)).create(FiasApi.class);
    }

    // Callbacks run on the main thread, as the screens expect. The scalars converter comes
    // first, so Call<String> bodies are read as plain text.
    private static Retrofit build(String url) {
        final Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(url)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        main.post(command);
                    }
                })
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
