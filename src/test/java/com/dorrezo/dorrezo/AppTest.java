package com.dorrezo.dorrezo;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrezo.dorrezo.activity.HomeActivity;
import com.dorrezo.dorrezo.activity.StartActivity;
import com.dorrezo.dorrezo.activity.WxLoginActivity;
import com.dorrezo.dorrezo.http.ApiConfigs;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.slh.library.utils.SharedUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the API stand-in, started once in this JVM, as the host
 * does: started activities are taken from the application and built.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static HttpServer server;
    private static final OkHttpClient CLIENT = new OkHttpClient();

    static {
        // The app's server address is a setting: point it at a free port of this machine for the tests.
        if (System.getProperty("dorrezo.api") == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("dorrezo.api", "http://127.0.0.1:" + socket.getLocalPort() + "/");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Before
    public void startServer() {
        if (server == null) {
            server = ApiServer.start(URI.create(ApiConfigs.BASE_URL).getPort());
        }
    }

    /** Stops the API stand-in (its data is lost); the next test starts a new one. */
    static void stopServer() {
        server.stop(0);
        server = null;
    }

    /** A POST straight to the API stand-in: its JSON answer. */
    static JsonObject api(String url, String token, String... params) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(url).post(form.build());
        if (token != null) {
            request.header("token", token);
        }
        return JsonParser.parseString(CLIENT.newCall(request.build()).execute().body().string()).getAsJsonObject();
    }

    /** Signs a new WeChat user in on the server and saves what the app saves; gives the token. */
    static String signIn(String name) throws Exception {
        String openId = "open-" + UUID.randomUUID();
        String token = api(ApiConfigs.WECHAT_LOGIN, null, "openId", openId, "nickName", name, "headImgUrl", "")
                .getAsJsonObject("data").get("token").getAsString();
        SharedUtils.init(RuntimeEnvironment.getApplication(), "userInfo");
        SharedUtils.put("token", token);
        SharedUtils.put("wx_openId", openId);
        SharedUtils.put("wx_name", name);
        SharedUtils.put("wx_headimg", "");
        return token;
    }

    /** Local midnight {@code days} from today, in seconds, as the app sends dates. */
    static String daysFromToday(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return String.valueOf(calendar.getTimeInMillis() / 1000L);
    }

    static void addEvent(String token, String title, String type, int days, boolean top) throws Exception {
        api(ApiConfigs.ADD_SCHEDULE, token, "title", title, "type", type, "sendtime", daysFromToday(days),
                "is_index_show", top ? "1" : "0");
    }

    /** Signs a new user in and starts the app from StartActivity: the home screen it opens. */
    static HomeActivity home(String name) throws Exception {
        signIn(name);
        return startHome().get();
    }

    /** Starts the app from StartActivity: the controller of the home screen it opens. */
    static ActivityController<HomeActivity> startHome() {
        Robolectric.buildActivity(StartActivity.class).setup();
        return started(HomeActivity.class);
    }

    /** Opens the WeChat login screen. */
    static WxLoginActivity login() {
        return Robolectric.buildActivity(WxLoginActivity.class).setup().get();
    }

    /** Runs the main looper until the app starts an activity, then builds it as the host would. */
    static <T extends Activity> T next(Class<T> cls) {
        return started(cls).get();
    }

    static <T extends Activity> ActivityController<T> started(Class<T> cls) {
        for (int i = 0; i < 200; i++) {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                assertEquals(cls.getName(), intent.getComponent().getClassName());
                return Robolectric.buildActivity(cls, intent).setup();
            }
            idle(50);
        }
        fail("no " + cls.getSimpleName() + " started");
        return null;
    }

    /** Runs the main looper until {@code condition} holds, waiting for the server up to 10 s. */
    static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(50);
        }
        if (!condition.getAsBoolean()) {
            fail("condition not met in 10 s");
        }
    }

    static void idle(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void clickRow(RecyclerView list, int position) {
        click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The texts of the view {@code id} in each row a list shows. */
    static List<String> rowTexts(RecyclerView list, int id) {
        idle(20);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
