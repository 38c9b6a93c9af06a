/*
 * Robolectric tests of the start screen's automatic sign-in. With no token, it opens the login
 * screen after about two seconds. A saved token signs in again and restores the user, and a token
 * the server replaced is renewed through the saved WeChat account. An unknown token or a failed
 * call both end on the login screen.
 */
package com.dorrezo.dorrezo;

import android.os.Looper;

import com.dorrezo.dorrezo.activity.HomeActivity;
import com.dorrezo.dorrezo.activity.StartActivity;
import com.dorrezo.dorrezo.activity.WxLoginActivity;
import com.dorrezo.dorrezo.http.ApiConfigs;
import com.slh.library.help.Constant;
import com.slh.library.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: start and automatic sign-in, with each answer the token sign-in meets. */
public class StartTest extends AppTest {

    @Test
    public void withoutTokenOpensLoginAfterTwoSeconds() {
        Robolectric.buildActivity(StartActivity.class).setup();
        // Nothing has started 1.9 s in; next then finds the login screen, so it opens at about two
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(1900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        next(WxLoginActivity.class);
    }

    @Test
    public void savedTokenSignsInAndKeepsTheUser() throws Exception {
        String token = signIn("小明");
        // The in-memory token is cleared so only the saved one can restore it.
        Constant.TOKEN = "";
        startHome();
        assertEquals(token, Constant.TOKEN);
        assertEquals(token, SharedUtils.getString("token"));
        assertEquals("小明", SharedUtils.getString("nickName"));
        assertEquals(SharedUtils.getString("uid"), Constant.UID);
        assertEquals("小明", APP.userBean.getData().getUserInfo().getNickName());
    }

    @Test
    public void replacedTokenSignsInAgainWithTheSavedWeChatAccount() throws Exception {
        String replaced = signIn("小红");
        // Signing in again with the same WeChat account gives a new token, leaving the saved one
        // replaced.
        api(ApiConfigs.WECHAT_LOGIN, null, "openId", SharedUtils.getString("wx_openId"), "nickName", "小红", "headImgUrl", "");
        // Clearing the cached user makes the shown name come from the new sign-in.
        APP.userBean = null;
        HomeActivity home = startHome().get();
        assertNotEquals(replaced, SharedUtils.getString("token"));
        click(home.findViewById(R.id.bottom_mine_rb));
        assertEquals("小红", text(home, R.id.tv_mine_name));
    }

    @Test
    public void unknownTokenWithoutWeChatAccountOpensLogin() {
        // Only a token is saved, with no WeChat account to fall back on.
        SharedUtils.init(RuntimeEnvironment.getApplication(), "userInfo");
        SharedUtils.put("token", "never-given");
        Robolectric.buildActivity(StartActivity.class).setup();
        next(WxLoginActivity.class);
    }

    @Test
    public void failedCallOpensLogin() throws Exception {
        signIn("小刚");
        stopServer();
        Robolectric.buildActivity(StartActivity.class).setup();
        next(WxLoginActivity.class);
    }
}
