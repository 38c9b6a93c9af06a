/*
 * Login screen. Tapping the login image either logs in at once with an openId already stored in
 * "userInfo", or starts an authorization request through the WeChat SDK. The authorization result
 * arrives later as a SuccussEvent on the default EventBus and goes to the same login method. A
 * reply with code 2000 stores token, uid, nickname and avatar, sets the global Constant and APP
 * fields, and opens the home screen. Other codes and request errors only show a toast and leave
 * the user here. The bus registration in onCreate is paired with unregistration in onDestroy.
 */
package com.dorrezo.dorrezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorrezo.dorrezo.APP;
import com.dorrezo.dorrezo.R;
import com.dorrezo.dorrezo.bean.UserBean;
import com.dorrezo.dorrezo.event.SuccussEvent;
import com.dorrezo.dorrezo.http.ApiConfigs;
import com.slh.library.base.BaseActivity;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.slh.library.utils.SharedUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WxLoginActivity extends BaseActivity {

    private static final String TAG = "WxLoginActivity";
    /**
     * Created and registered with the app id in onCreate and detached in onDestroy. sendReq uses
     * it only after registerApp has run.
     */
    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_login);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        wxAPI = WXAPIFactory.createWXAPI(this, ApiConfigs.WX_APP_ID, true);
        wxAPI.registerApp(ApiConfigs.WX_APP_ID);
    }

    @OnClick({R.id.iv_wxlogin, R.id.wc_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wxlogin:
                // With a stored openId, no authorization round trip is made. The name and avatar
                // come from the nickName and head keys that an earlier successful login wrote.
                if (SharedUtils.getString("wx_openId") != null && !TextUtils.isEmpty(SharedUtils.getString("wx_openId"))) {
                    login(SharedUtils.getString("wx_openId"), SharedUtils.getString("nickName"), SharedUtils.getString("head"));
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_xb_live_state";//官方说明：用于保持请求和回调的状态，授权请求后原样带回给第三方。该参数可用于防止csrf攻击（跨站请求伪造攻击），建议第三方带上该参数，可设置为简单的随机数加session进行校验
                    wxAPI.sendReq(req);
                }
                break;
            case R.id.wc_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxAPI != null)
            wxAPI.detach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedUtils.init(this, "userInfo");
        Log.e(TAG, "onResume: openId" + SharedUtils.getString("wx_openId") + ", headImg +" + SharedUtils.getString("wx_headimg"));
    }

    /**
     * Runs for each SuccussEvent posted to the default bus while this activity is registered, and
     * passes the event's openId, name and avatar to login.
     */
    @Subscribe
    public void eventBusResponse(SuccussEvent event) {
        login(event.getOpenId(), event.getName(), event.getHeadImg());
    }

    private void login(String wx_openId, String wx_nickName, String wx_headImg) {
        // Opens the "userInfo" preferences so that the writes in the callback land in that file.
        SharedUtils.init(this, "userInfo");
        OkGo.<UserBean>post(ApiConfigs.WECHAT_LOGIN)
                .tag(this)
                .params("openId", wx_openId)
                .params("nickName", wx_nickName)
                .params("headImgUrl", wx_headImg)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        if (response.body().getCode() == 2000) {
                            SharedUtils.put("token", response.body().getData().getToken());
                            SharedUtils.put("uid", response.body().getData().getUserInfo().getUid());
                            SharedUtils.put("nickName", response.body().getData().getUserInfo().getNickName());
                            SharedUtils.put("head", response.body().getData().getUserInfo().getHeadImgUrl());
                            Constant.TOKEN = response.body().getData().getToken();
                            Constant.UID = response.body().getData().getUserInfo().getUid();
                            APP.userBean = response.body();
                            // Finishing here means pressing back on the home screen does not
                            // return to the login screen.
                            startActivity(new Intent(WxLoginActivity.this, HomeActivity.class));
                            finish();
                        } else {
                            Toast.makeText(WxLoginActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        // Shows the response's own message text, and the user stays on this screen
                        // to try again.
                        Toast.makeText(WxLoginActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
