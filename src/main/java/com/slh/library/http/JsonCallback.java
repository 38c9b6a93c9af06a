package com.slh.library.http;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Parses the answer's JSON body with Gson into the type argument of the subclass, as in
 * {@code new JsonCallback<UserBean>() {...}}. An empty or malformed body ends in onError.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertResponse(Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T body = new Gson().fromJson(response.body().string(), type);
        if (body == null) {
            // An empty answer: report it as an error rather than hand on a null body.
            throw new IllegalStateException("Empty response body (HTTP " + response.code() + ")");
        }
        return body;
    }
}
