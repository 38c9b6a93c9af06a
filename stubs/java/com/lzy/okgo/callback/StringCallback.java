// Stand-in for the OkGo HTTP library (com.lzy.okgo): a small working subset that hands each
// request on to OkHttp 3.
package com.lzy.okgo.callback;

import okhttp3.ResponseBody;

/**
 * Hands the answer's body on as a string.
 */
public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        return body == null ? "" : body.string();
    }
}
