// Stand-in for the WeChat open SDK: a web page link shared to the WeChat app (which can't run here).
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
