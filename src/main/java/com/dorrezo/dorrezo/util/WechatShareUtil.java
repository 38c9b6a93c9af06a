package com.dorrezo.dorrezo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.dorrezo.dorrezo.http.ApiConfigs;
import com.slh.library.LibraryApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shares a web page or a picture to a WeChat chat (scene 0) or the friends' circle (scene 1).
 */
public class WechatShareUtil {

    private static final String TAG = "WechatShareUtil";
    private static final int THUMB_SIZE = 150;
    private static volatile WechatShareUtil instance;

    private final IWXAPI api;
    // Only fetches thumbnails: a slow one must not hold the share back for long
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS)
            .build();

    private WechatShareUtil() {
        api = WXAPIFactory.createWXAPI(LibraryApplication.getContext(), ApiConfigs.WX_APP_ID, true);
        api.registerApp(ApiConfigs.WX_APP_ID);
    }

    public static WechatShareUtil getInstance() {
        if (instance == null) {
            synchronized (WechatShareUtil.class) {
                if (instance == null) {
                    instance = new WechatShareUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Shares a link. The thumbnail is fetched off the main thread first; when it can't be had the
     * link is shared without one.
     */
    public void shareUrlToWx(String url, final String title, final String description, String thumbUrl, final int scene) {
        final WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        Request request;
        try {
            request = new Request.Builder().url(thumbUrl).build();
        } catch (RuntimeException e) {
            // null or malformed thumbnail address
            send(webpage, title, description, null, scene, "webpage");
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w(TAG, "thumbnail not fetched: " + e);
                send(webpage, title, description, null, scene, "webpage");
            }

            @Override
            public void onResponse(Call call, Response response) {
                Bitmap thumb = null;
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        byte[] bytes = response.body().bytes();
                        // null when the bytes are no picture
                        thumb = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    }
                } catch (IOException e) {
                    Log.w(TAG, "thumbnail not read: " + e);
                } finally {
                    response.close();
                }
                send(webpage, title, description, thumb, scene, "webpage");
            }
        });
    }

    /**
     * Shares a picture, with a small copy of it as the thumbnail.
     */
    public void shareImageToWx(Bitmap bitmap, String title, String description, int scene) {
        send(new WXImageObject(bitmap), title, description, bitmap, scene, "img");
    }

    // Builds the message (thumbnail scaled to THUMB_SIZE on its longer side) and hands it to WeChat
    private void send(WXMediaMessage.IMediaObject media, String title, String description, Bitmap thumb, int scene, String kind) {
        WXMediaMessage msg = new WXMediaMessage(media);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            float ratio = (float) THUMB_SIZE / Math.max(thumb.getWidth(), thumb.getHeight());
            int w = Math.max(1, Math.round(thumb.getWidth() * ratio));
            int h = Math.max(1, Math.round(thumb.getHeight() * ratio));
            Bitmap small = Bitmap.createScaledBitmap(thumb, w, h, true);
            msg.setThumbImage(small);
            if (small != thumb) {
                small.recycle();
            }
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = kind + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
