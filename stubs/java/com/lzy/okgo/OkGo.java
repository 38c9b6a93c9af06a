// Stand-in for the OkGo HTTP library (com.lzy.okgo): a small working subset that hands each
// request on to OkHttp 3.
package com.lzy.okgo;

import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Entry point: builds requests that all go through one shared {@link OkHttpClient}.
 */
public class OkGo {

    private static final long TIMEOUT_SECONDS = 10;

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build();

    private OkGo() {
    }

    /**
     * Starts a form-encoded POST to {@code url}; the type argument is what the callback converts
     * the answer into.
     */
    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /**
     * The client every request is sent through.
     */
    public static OkHttpClient getOkHttpClient() {
        return CLIENT;
    }
}
