// Stand-in for the WeChat open SDK: hands out the IWXAPI that plays the WeChat app (which can't run here).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public final class WXAPIFactory {

    private WXAPIFactory() {
    }

    /** checkSignature is ignored: there is no WeChat app whose signature could be checked. */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(context, appId);
    }
}
