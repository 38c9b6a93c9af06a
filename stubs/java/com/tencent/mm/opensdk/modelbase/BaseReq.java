// Stand-in for the WeChat open SDK: a request sent to the WeChat app (which can't run here).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    /** Free text chosen by the caller, handed back unchanged in the answer. */
    public String transaction;
}
