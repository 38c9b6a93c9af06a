// Stand-in for the OkGo HTTP library (com.lzy.okgo): a small working subset that hands each
// request on to OkHttp 3.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Request;

/**
 * A form-encoded POST. Headers and params are kept in the order given; a null value is skipped
 * and a repeated name replaces the earlier value.
 */
public class PostRequest<T> {

    private final String url;
    private Object tag;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    public PostRequest(String url) {
        this.url = url;
    }

    /**
     * Marks the request (passed on as the OkHttp request's tag).
     */
    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public PostRequest<T> headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return this;
    }

    /**
     * Sends the request off the main thread. The answer is converted by the callback on the
     * OkHttp thread, then onSuccess or onError is called on the main thread.
     */
    public void execute(final AbsCallback<T> callback) {
        Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            // A missing or bad url, or a bad header value: report it like a call that got no answer.
            deliverError(callback, new Response<T>(null, -1, messageOf(e)));
            return;
        }
        OkGo.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliverError(callback, new Response<T>(null, -1, messageOf(e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response okResponse) {
                int code = okResponse.code();
                String message = okResponse.message();
                T body;
                try {
                    body = callback.convertResponse(okResponse);
                } catch (Throwable t) {
                    deliverError(callback, new Response<T>(null, code, messageOf(t)));
                    return;
                } finally {
                    okResponse.close();
                }
                final Response<T> response = new Response<>(body, code, message);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(response);
                    }
                });
            }
        });
    }

    private Request buildRequest() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        Headers.Builder headerBuilder = new Headers.Builder();
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            headerBuilder.set(entry.getKey(), entry.getValue());
        }
        return new Request.Builder()
                .url(url)
                .headers(headerBuilder.build())
                .tag(tag)
                .post(form.build())
                .build();
    }

    private void deliverError(final AbsCallback<T> callback, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(response);
            }
        });
    }

    private static String messageOf(Throwable t) {
        return t.getMessage() != null ? t.getMessage() : t.getClass().getName();
    }
}
