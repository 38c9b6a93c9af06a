/*
 * Robolectric tests of the Mine tab: the profile after WeChat sign-in, the avatar fallback,
 * sign-out, and the theme, feedback and about screens. Tests reach the tab through mine, which
 * taps the bottom tab. open taps a row of the Mine list and returns the activity it starts; rows
 * 0, 1 and 2 lead to the theme, feedback and about screens.
 */
package com.dorrezo.dorrezo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dorrezo.dorrezo.activity.AboutActivity;
import com.dorrezo.dorrezo.activity.EventDetailsActivity;
import com.dorrezo.dorrezo.activity.FeedBackActivity;
import com.dorrezo.dorrezo.activity.HomeActivity;
import com.dorrezo.dorrezo.activity.ThemeActivity;
import com.dorrezo.dorrezo.activity.WxLoginActivity;
import com.dorrezo.dorrezo.http.ApiConfigs;
import com.dorrezo.dorrezo.wxapi.WXEntryActivity;
import com.slh.library.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11, 13-16: the Mine tab's profile, settings screens and sign-out. */
public class MineTest extends AppTest {

    @Test
    public void profileShowsUserAndOpensSettings() throws Exception {
        // Signing in through the login screen gives a profile with the WeChat account's name and
        // picture.
        click(login().findViewById(R.id.iv_wxlogin));
        next(WXEntryActivity.class);
        HomeActivity home = mine(next(HomeActivity.class));
        assertEquals("微信用户", text(home, R.id.tv_mine_name));
        ImageView avatar = home.findViewById(R.id.iv_mine_head);
        // The avatar loads through Glide asynchronously, so the test first waits for any drawable.
        waitUntil(() -> avatar.getDrawable() != null);
        // The picture the stand-in serves for the WeChat account, not the fallback icon_head.
        assertTrue(avatar.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        open(home, 0, ThemeActivity.class);
        open(home, 1, FeedBackActivity.class);
        open(home, 2, AboutActivity.class);
    }

    @Test
    public void avatarFallsBackToIconHeadWhenItCannotLoad() throws Exception {
        // A user signed in by name alone has no loadable head picture, so the avatar must show
        // icon_head.
        ImageView avatar = mine(home("某某")).findViewById(R.id.iv_mine_head);
        waitUntil(() -> avatar.getDrawable() != null);
        assertEquals(R.mipmap.icon_head, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void signOutEndsTokenAndShowsLogin() throws Exception {
        HomeActivity home = mine(home("小赵"));
        // The token is kept before sign-out to check afterwards that the server no longer accepts
        // it.
        String old = SharedUtils.getString("token");
        click(home.findViewById(R.id.btn_mine_exit_login));
        next(WxLoginActivity.class);
        // The stored token is emptied rather than removed.
        assertEquals("", SharedUtils.getString("token"));
        assertTrue(home.isFinishing());
        // Sending the old token to the token sign-in must now return code 4010 instead of signing
        // in.
        assertEquals(4010, api(ApiConfigs.TOKEN_LOGIN, null, "token", old).get("code").getAsInt());
    }

    @Test
    public void themeIsStoredAndUsedByHomeAndDetails() throws Exception {
        addEvent(signIn("小王"), "纪念日", "爱情", 5, false);
        ActivityController<HomeActivity> controller = startHome();
        HomeActivity home = mine(controller.get());
        RecyclerView themes = open(home, 0, ThemeActivity.class).findViewById(R.id.recycler_theme);
        // Picking theme row 1 stores bgImg 1 and moves the check mark from row 0 to row 1.
        clickRow(themes, 1);
        assertEquals(1, SharedUtils.getInteger("bgImg"));
        assertEquals(View.GONE, themes.getChildAt(0).findViewById(R.id.iv_item_theme_is).getVisibility());
        assertEquals(View.VISIBLE, themes.getChildAt(1).findViewById(R.id.iv_item_theme_is).getVisibility());
        // Pausing and resuming home runs its resume path, where the stored theme is expected to be
        // picked up.
        controller.pause().resume();
        click(home.findViewById(R.id.bottom_home_rb));
        // Theme 1 must put bg_langman behind the home top area and, further down, behind the event
        // details page.
        assertEquals(R.drawable.bg_langman, shadowOf(home.findViewById(R.id.ll_home_top).getBackground()).getCreatedFromResId());
        RecyclerView list = home.findViewById(R.id.recycler_home);
        // The test waits for row 0's holder rather than a row count, since only the first row is
        // tapped.
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        clickRow(list, 0);
        View page = next(EventDetailsActivity.class).findViewById(R.id.ll_event_details);
        assertEquals(R.drawable.bg_langman, shadowOf(page.getBackground()).getCreatedFromResId());
    }

    @Test
    public void feedbackNeedsTextAndClosesWhenSent() throws Exception {
        FeedBackActivity feedback = open(mine(home("小孙")), 1, FeedBackActivity.class);
        View submit = feedback.findViewById(R.id.tv_submit_feedback);
        click(submit);
        // Empty feedback only toasts and leaves the screen open.
        assertEquals("请输入您宝贵的意见!", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((TextView) feedback.findViewById(R.id.et_feedback_content)).setText("希望加个提醒");
        click(submit);
        // Sending needs the server's answer, so the test waits until the screen finishes on its
        // own.
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutShowsNameAndVersion() {
        // No sign-in or server is needed; the screen only shows the app name and version.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.getString(R.string.app_name), text(about, R.id.tv_about_name));
        assertTrue(text(about, R.id.tv_about_version).contains("1.0"));
        click(about.findViewById(R.id.iv_title_bar_left));
        assertTrue(about.isFinishing());
    }

    private static HomeActivity mine(HomeActivity home) {
        click(home.findViewById(R.id.bottom_mine_rb));
        return home;
    }

    /**
     * next is expected to return the activity of class cls that the tapped row started, for
     * further checks.
     */
    private static <T extends Activity> T open(HomeActivity home, int row, Class<T> cls) {
        clickRow(home.findViewById(R.id.recycler_mine), row);
        return next(cls);
    }
}
