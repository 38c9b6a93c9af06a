// Stand-in for the WeChat open SDK: an answer coming back from the WeChat app (which can't run here).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
        int ERR_AUTH_DENIED = -4;
    }

    public int errCode;
    public String errStr;
    public String transaction;
}
