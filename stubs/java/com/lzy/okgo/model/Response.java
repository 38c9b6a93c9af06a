// Stand-in for the OkGo HTTP library (com.lzy.okgo): a small working subset that hands each
// request on to OkHttp 3.
package com.lzy.okgo.model;

/**
 * What a callback receives: the converted body (null on a failure), the HTTP code (-1 when no
 * answer came) and the HTTP message (or the failure's message).
 */
public class Response<T> {

    private final T body;
    private final int code;
    private final String message;

    public Response(T body, int code, String message) {
        this.body = body;
        this.code = code;
        this.message = message;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
