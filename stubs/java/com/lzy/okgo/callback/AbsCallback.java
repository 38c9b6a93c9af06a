// Stand-in for the OkGo HTTP library (com.lzy.okgo): a small working subset that hands each
// request on to OkHttp 3.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

/**
 * Receives the outcome of a request. {@link #convertResponse} runs on the OkHttp thread;
 * {@link #onSuccess} and {@link #onError} run on the main thread.
 */
public abstract class AbsCallback<T> {

    /**
     * Turns the raw OkHttp answer into the body handed to {@link #onSuccess}. Throwing sends the
     * request to {@link #onError} instead.
     */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /**
     * Called when no answer came or the conversion failed. Does nothing by default.
     */
    public void onError(Response<T> response) {
    }
}
