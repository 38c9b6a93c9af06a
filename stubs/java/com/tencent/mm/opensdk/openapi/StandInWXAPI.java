// Stand-in for the WeChat app (and the open SDK that talks to it), which can't run here:
// a sign-in request is answered at once as if the user agreed in WeChat, a share is only logged.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.UUID;

class StandInWXAPI implements IWXAPI {

    static final String TAG = "WXStandIn";
    // Extras of the answer delivered to <package>.wxapi.WXEntryActivity
    static final String EXTRA_ERR_CODE = "wx_standin_err_code";
    static final String EXTRA_CODE = "wx_standin_code";
    static final String EXTRA_STATE = "wx_standin_state";
    static final String EXTRA_TRANSACTION = "wx_standin_transaction";

    private Context context;
    private String appId;

    StandInWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (context == null || req == null) {
            return false;
        }
        if (req instanceof SendAuth.Req) {
            return authorize((SendAuth.Req) req);
        }
        if (req instanceof SendMessageToWX.Req) {
            return share((SendMessageToWX.Req) req);
        }
        return false;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_AUTH_DENIED);
        resp.code = intent.getStringExtra(EXTRA_CODE);
        resp.state = intent.getStringExtra(EXTRA_STATE);
        resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
        handler.onResp(resp);
        return true;
    }

    @Override
    public void detach() {
        context = null;
    }

    // The user "agrees" in WeChat: the answer goes to the app's WXEntryActivity with a fresh code.
    private boolean authorize(SendAuth.Req req) {
        String pkg = context.getPackageName();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"));
        intent.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        intent.putExtra(EXTRA_CODE, UUID.randomUUID().toString());
        intent.putExtra(EXTRA_STATE, req.state);
        intent.putExtra(EXTRA_TRANSACTION, req.transaction);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Log.i(TAG, "auth appId=" + appId + " scope=" + req.scope + " state=" + req.state);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "no " + pkg + ".wxapi.WXEntryActivity to answer to", e);
            return false;
        }
    }

    // WeChat's share sheet: tells in one line what it was given.
    private boolean share(SendMessageToWX.Req req) {
        WXMediaMessage msg = req.message;
        if (msg == null) {
            return false;
        }
        String type = "unknown";
        String content = "";
        if (msg.mediaObject instanceof WXWebpageObject) {
            type = "webpage";
            content = " url=" + ((WXWebpageObject) msg.mediaObject).webpageUrl;
        } else if (msg.mediaObject instanceof WXImageObject) {
            byte[] image = ((WXImageObject) msg.mediaObject).imageData;
            type = "image";
            content = " image=" + (image == null ? 0 : image.length) + " bytes";
        }
        StringBuilder line = new StringBuilder("share scene=").append(req.scene).append(" type=").append(type)
                .append(" title=").append(msg.title).append(" description=").append(msg.description).append(content);
        line.append(" thumb=").append(msg.thumbData == null ? 0 : msg.thumbData.length).append(" bytes");
        Log.i(TAG, line.toString());
        return true;
    }
}
