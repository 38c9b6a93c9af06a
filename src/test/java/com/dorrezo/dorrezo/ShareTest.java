/*
 * Robolectric tests of sharing to WeChat. popup taps a share button and checks that the popup
 * shows over a window dimmed to alpha 0.5. share picks a target in the popup, waits for the line
 * logged under the WXStandIn tag and checks that the dim lifts. Log lines add up within a test, so
 * share gets the running count of shares and returns the newest line.
 */
package com.dorrezo.dorrezo;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.dorrezo.dorrezo.activity.EventDetailsActivity;
import com.dorrezo.dorrezo.activity.HomeActivity;
import com.dorrezo.dorrezo.activity.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 10 and 12: the share popup sends an event picture or the app link to WeChat. */
public class ShareTest extends AppTest {

    @Test
    public void eventPictureGoesToFriendAndMoments() throws Exception {
        addEvent(signIn("小李"), "生日会", "生日", 3, false);
        // Starting from StartActivity lets the saved sign-in lead to home as at launch.
        Robolectric.buildActivity(StartActivity.class).setup();
        RecyclerView list = next(HomeActivity.class).findViewById(R.id.recycler_home);
        waitUntil(() -> list.findViewHolderForAdapterPosition(0) != null);
        clickRow(list, 0);
        EventDetailsActivity details = next(EventDetailsActivity.class);
        View share = details.findViewById(R.id.iv_event_details_share);
        // Sharing to a friend uses scene 0 and must carry an image of at least one byte.
        assertTrue(share(details, share, R.id.ll_share_wechat, 1).matches("share scene=0 type=image .* image=[1-9]\\d* bytes.*"));
        assertTrue(share(details, share, R.id.ll_share_wechat_circle, 2).startsWith("share scene=1 type=image"));
        // The popup's back control closes it without sharing and restores the window's alpha.
        click(popup(details, share).getContentView().findViewById(R.id.pop_back));
        assertEquals(1f, details.getWindow().getAttributes().alpha, 0);
        assertFalse(shadowOf(details.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void appLinkGoesToMomentsAndFriend() throws Exception {
        HomeActivity home = home("小周");
        click(home.findViewById(R.id.bottom_mine_rb));
        View recommend = home.findViewById(R.id.ll_mine_recommend);
        // Both app-link shares must carry the same webpage url; dots are escaped for the regex.
        String link = " url=http://share\\.example/5d5e4029254f6_admin_sm_html\\.html .*";
        // Moments uses scene 1 and friend scene 0, whichever is tapped first.
        assertTrue(share(home, recommend, R.id.ll_share_wechat_circle, 1).matches("share scene=1 type=webpage .*" + link));
        assertTrue(share(home, recommend, R.id.ll_share_wechat, 2).matches("share scene=0 type=webpage .*" + link));
    }

    /** Opens the popup with {@code button}: it shows over the dimmed window. */
    private static PopupWindow popup(Activity activity, View button) {
        click(button);
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
        return popup;
    }

    /** Shares through the popup's {@code target}: the popup closes, the dim lifts; the line WeChat got. */
    private static String share(Activity activity, View button, int target, int count) {
        PopupWindow popup = popup(activity, button);
        click(popup.getContentView().findViewById(target));
        // count is the expected total of lines under the tag, so reaching it means this share's
        // line has arrived.
        waitUntil(() -> ShadowLog.getLogsForTag("WXStandIn").size() == count);
        assertFalse(popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0);
        return ShadowLog.getLogsForTag("WXStandIn").get(count - 1).msg;
    }
}
