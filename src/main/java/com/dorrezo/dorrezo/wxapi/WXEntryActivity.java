/*
 * Finishes a WeChat sign-in in two network steps. onResp accepts only a successful SendAuth answer
 * and passes its code to getAccessToken, which trades it for an access token and openid.
 * getUserInfo then fetches the nickname and avatar, stores the three values in the "userInfo"
 * preferences and posts them. Both steps parse replies through answer(), and every branch, success
 * or failure, ends by closing the screen.
 */
package com.dorrezo.dorrezo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dorrezo.dorrezo.event.SuccussEvent;
import com.dorrezo.dorrezo.http.ApiConfigs;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.slh.library.utils.SharedUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * WeChat hands its sign-in answer to this screen. An agreed sign-in is traded for the user's
 * openId, nickname and avatar, which are saved and posted as a SuccussEvent; anything else just
 * closes the screen.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";
    /**
     * Created in onCreate and detached in onDestroy; onNewIntent relies on it already existing.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ApiConfigs.WX_APP_ID, true);
        // handleIntent returns false when the intent holds nothing WeChat can deliver, so there is
        // no answer to wait for.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so a later getIntent() returns the newest intent rather than the one that started
        // the screen.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        api.detach();
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled here; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // A share answer, even with ERR_OK, is not a SendAuth.Resp, so it also closes the screen.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) resp).code);
        } else {
            // refused, cancelled, or not a sign-in answer
            Log.i(TAG, "onResp: errCode " + resp.errCode);
            finish();
        }
    }

    // 1、code -> access_token + openid
    private void getAccessToken(String code) {
        OkGo.<String>post(ApiConfigs.WX_ACCESS_TOKEN)
                .tag(this)
                .params("appid", ApiConfigs.WX_APP_ID)
                .params("secret", ApiConfigs.WX_APP_SECRET)
                .params("code", code)
                .params("grant_type", "authorization_code")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = answer(response);
                        // A null answer becomes two empty strings, so one emptiness check covers
                        // both bad replies and missing fields.
                        String accessToken = json == null ? "" : json.optString("access_token");
                        String openId = json == null ? "" : json.optString("openid");
                        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(openId)) {
                            finish();
                        } else {
                            getUserInfo(accessToken, openId);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, "access_token: " + response.message());
                        finish();
                    }
                });
    }

    // 2、access_token + openid -> nickname + headimgurl
    private void getUserInfo(String accessToken, final String openId) {
        OkGo.<String>post(ApiConfigs.WX_USER_INFO)
                .tag(this)
                .params("access_token", accessToken)
                .params("openid", openId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject json = answer(response);
                        if (json == null) {
                            finish();
                            return;
                        }
                        // optString returns an empty string for a missing key, so the nickname and
                        // avatar may be empty while openId is not.
                        String nickname = json.optString("nickname");
                        String headimgurl = json.optString("headimgurl");
                        // Opens the same "userInfo" store that APP.onCreate uses before writing to
                        // it.
                        SharedUtils.init(WXEntryActivity.this, "userInfo");
                        SharedUtils.put("wx_openId", openId);
                        SharedUtils.put("wx_name", nickname);
                        SharedUtils.put("wx_headimg", headimgurl);
                        // Posted before finish(), so subscribers get the values even though this
                        // screen then closes.
                        EventBus.getDefault().post(new SuccussEvent(openId, nickname, headimgurl));
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, "userinfo: " + response.message());
                        finish();
                    }
                });
    }

    /**
     * The JSON answer, or null when it is missing, not JSON, or carries a non-zero errcode.
     */
    private static JSONObject answer(Response<String> response) {
        try {
            // A null or non-JSON body throws, and the catch below turns that into null.
            JSONObject json = new JSONObject(response.body());
            // A missing errcode counts as 0, so a reply like {"openid":"x"} passes, while
            // {"errcode":1} yields null.
            if (json.optInt("errcode", 0) != 0) {
                Log.e(TAG, "WeChat answered " + json);
                return null;
            }
            return json;
        } catch (Exception e) {
            return null;
        }
    }
}
