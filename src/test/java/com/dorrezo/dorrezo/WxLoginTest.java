/*
 * Robolectric tests of the login screen. Tapping WeChat sign-in goes through WXEntryActivity to
 * home and saves the account. A saved account skips WeChat, and back closes the screen.
 */
package com.dorrezo.dorrezo;

import com.dorrezo.dorrezo.activity.HomeActivity;
import com.dorrezo.dorrezo.activity.WxLoginActivity;
import com.dorrezo.dorrezo.wxapi.WXEntryActivity;
import com.slh.library.utils.SharedUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 2: WeChat sign-in from the login screen. */
public class WxLoginTest extends AppTest {

    @Test
    public void weChatAnswerIsSavedAndSignsIn() {
        WxLoginActivity login = login();
        click(login.findViewById(R.id.iv_wxlogin));
        WXEntryActivity entry = next(WXEntryActivity.class);
        next(HomeActivity.class);
        // Both screens before home must be finishing once home is up.
        assertTrue(entry.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals("wx-openid-standin", SharedUtils.getString("wx_openId"));
        assertEquals("微信用户", SharedUtils.getString("wx_name"));
        assertTrue(SharedUtils.getString("wx_headimg").endsWith("/wx/head.png"));
    }

    @Test
    public void savedOpenIdSignsInWithoutWeChat() throws Exception {
        signIn("老王");
        click(login().findViewById(R.id.iv_wxlogin));
        // Only home is awaited: with a saved account the WeChat step is skipped.
        next(HomeActivity.class);
    }

    @Test
    public void backClosesTheScreen() {
        WxLoginActivity login = login();
        click(login.findViewById(R.id.wc_back));
        assertTrue(login.isFinishing());
    }
}
