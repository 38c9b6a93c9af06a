// Stand-in for the WeChat open SDK: the share request (the WeChat app and its share sheet can't run here).
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        /** A chat with a friend. */
        public static final int WXSceneSession = 0;
        /** The friends' circle (Moments). */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
