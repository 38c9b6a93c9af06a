// Stand-in for the WeChat open SDK: the sign-in request and its answer (the WeChat app can't run here).
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        /** One-time code to trade for an access token and openid. */
        public String code;
        public String state;
    }
}
