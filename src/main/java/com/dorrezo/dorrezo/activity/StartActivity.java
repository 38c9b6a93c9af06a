/*
 * Splash screen that decides where the user goes after launch. With no saved token it waits two
 * seconds and opens the login screen. Otherwise it posts the token to the server, and on two
 * specific failure codes it retries with the saved openId profile. Any successful login saves
 * token, uid, nickname and avatar to the "userInfo" preferences, sets the global Constant and APP
 * fields, and routes to the home screen two seconds later. Navigation always goes through
 * MyHandler messages: what 1 opens WxLoginActivity, what 2 opens HomeActivity, and onDestroy drops
 * any still pending.
 */
package com.dorrezo.dorrezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.dorrezo.dorrezo.APP;
import com.dorrezo.dorrezo.R;
import com.dorrezo.dorrezo.bean.UserBean;
import com.dorrezo.dorrezo.http.ApiConfigs;
import com.slh.library.base.BaseActivity;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.slh.library.utils.SharedUtils;

import java.lang.ref.WeakReference;

public class StartActivity extends BaseActivity {
    private static final String TAG = "StartActivity";
    private String token;
    /**
     * Created with the activity and shared by every callback below. It holds the activity only
     * weakly, so a delayed message does not keep a finished activity alive.
     */
    MyHandler mhandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // The preferences file must be opened before any SharedUtils read, including the token
        // read below and the reads inside the callbacks.
        SharedUtils.init(this, "userInfo");
        //1、如果token不为空，自动登录
        token = SharedUtils.getString("token");
        // An empty or missing token makes no request and sends message 1 after 2000 ms, which
        // opens the login screen.
        if (TextUtils.isEmpty(token)) {
            mhandler.sendEmptyMessageDelayed(1, 2000);
        } else {
            tokenLogin();
        }
    }

    private void tokenLogin() {
        OkGo.<UserBean>post(ApiConfigs.TOKEN_LOGIN)
                .tag(this)
                .params("token", token)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        // Only code 2000 counts as success. The token in the reply replaces the
                        // stored one, so the next launch sends the new value.
                        if (response.body().getCode() == 2000) {
                            SharedUtils.put("token", response.body().getData().getToken());
                            SharedUtils.put("uid", response.body().getData().getUserInfo().getUid());
                            SharedUtils.put("nickName", response.body().getData().getUserInfo().getNickName());
                            SharedUtils.put("head", response.body().getData().getUserInfo().getHeadImgUrl());
                            Constant.TOKEN = response.body().getData().getToken();
                            Constant.UID = response.body().getData().getUserInfo().getUid();
                            APP.userBean = response.body();
                            mhandler.sendEmptyMessageDelayed(2, 2000);
                        } else if (response.body().getCode() == 4120 || response.body().getCode() == 4010) {
                            userLogin(SharedUtils.getString("wx_openId"), SharedUtils.getString("wx_name"), SharedUtils.getString("wx_headimg"));
                        } else {
                            mhandler.sendEmptyMessageDelayed(1, 2000);
                        }
                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        // A failed request is handled like an unknown code: the login screen opens
                        // after 2000 ms.
                        super.onError(response);
                        mhandler.sendEmptyMessageDelayed(1, 2000);
                    }
                });

    }

    /**
     * Second login path, reached only from tokenLogin. It sends the stored profile to the openId
     * endpoint and, on success, stores the same fields that tokenLogin stores.
     */
    private void userLogin(String wx_openId, String wx_name, String wx_headimg) {
        OkGo.<UserBean>post(ApiConfigs.WECHAT_LOGIN)
                .tag(this)
                .params("openId", wx_openId)
                .params("nickName", wx_name)
                .params("headImgUrl", wx_headimg)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        //2、如果请求成功
                        if (response.body().getCode() == 2000) {
                            SharedUtils.put("token", response.body().getData().getToken());
                            SharedUtils.put("uid", response.body().getData().getUserInfo().getUid());
                            SharedUtils.put("nickName", response.body().getData().getUserInfo().getNickName());
                            SharedUtils.put("head", response.body().getData().getUserInfo().getHeadImgUrl());
                            Constant.TOKEN = response.body().getData().getToken();
                            Constant.UID = response.body().getData().getUserInfo().getUid();
                            APP.userBean = response.body();
                            mhandler.sendEmptyMessageDelayed(2, 2000);
                        } else {
                            Toast.makeText(StartActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            //3、如果请求失败
                            mhandler.sendEmptyMessageDelayed(1, 2000);
                        }
                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        mhandler.sendEmptyMessageDelayed(1, 2000);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mhandler != null) {
            // Passing null removes every pending message and callback, so a delayed route cannot
            // start a screen after this one is gone.
            mhandler.removeCallbacksAndMessages(null);
        }
    }

    static class MyHandler extends Handler {
        WeakReference<StartActivity> mActivity;

        MyHandler(StartActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        /**
         * Both routes finish the splash, so back navigation does not return to it. Any other what
         * value is ignored.
         */
        @Override
        public void handleMessage(Message msg) {
            final StartActivity activity = mActivity.get();
            switch (msg.what) {
                case 2:
                    activity.startActivity(new Intent(activity, HomeActivity.class));
                    activity.finish();
                    break;
                case 1:
                    activity.startActivity(new Intent(activity, WxLoginActivity.class));
                    activity.finish();
                    break;
            }
        }
    }

}
