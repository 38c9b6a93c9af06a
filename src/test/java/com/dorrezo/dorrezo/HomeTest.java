/*
 * Robolectric tests of the home screen on a fixed 360x800 dp screen. Each test signs a user in,
 * adds events through the API, starts the home activity, taps views and checks the views, toasts
 * and started activities that follow. list waits for a given number of laid-out rows. shows checks
 * that exactly one of the two tab fragments is visible.
 */
package com.dorrezo.dorrezo;

import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.dorrezo.dorrezo.activity.EventDetailsActivity;
import com.dorrezo.dorrezo.activity.HomeActivity;
import com.dorrezo.dorrezo.fragment.HomeFragment;
import com.dorrezo.dorrezo.fragment.MineFragment;
import com.slh.library.base.BaseLazyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3-6: home tabs, event list with days left, category filter, opening an event. */
@Config(qualifiers = "w360dp-h800dp")
public class HomeTest extends AppTest {

    private static RecyclerView list(HomeActivity home, int rows) {
        RecyclerView list = home.findViewById(R.id.recycler_home);
        waitUntil(() -> list.getChildCount() == rows);
        return list;
    }

    /**
     * For every BaseLazyFragment in the manager, being the shown class must match being both not
     * hidden and having a VISIBLE view. This makes the given class the only visible tab.
     */
    private static void shows(HomeActivity home, Class<?> shown) {
        int tabs = 0;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseLazyFragment) {
                tabs++;
                assertEquals(f.getClass() == shown, !f.isHidden() && f.getView().getVisibility() == View.VISIBLE);
            }
        }
        // Exactly two tab fragments must exist. Fragments added again on top of the restored ones
        // after recreate would raise this count and fail here.
        assertEquals(2, tabs);
    }

    @Test
    public void tabsShowExactlyOneFragment() throws Exception {
        signIn("甲");
        ActivityController<HomeActivity> controller = startHome();
        HomeActivity home = controller.get();
        // Switching to Mine and back makes both tabs exist before each check that only one shows.
        click(home.findViewById(R.id.bottom_mine_rb));
        shows(home, MineFragment.class);
        click(home.findViewById(R.id.bottom_home_rb));
        shows(home, HomeFragment.class);
        // Recreated, as after a rotation: the restored tabs are reused, not added again.
        shows(controller.recreate().get(), HomeFragment.class);
    }

    @Test
    public void listShowsDaysLeftIconAndTopEvent() throws Exception {
        String token = signIn("乙");
        // The number is days from today, as the day texts below show: 3 gives 还有3天, 0 gives 就在今天
        // and -2 gives 已过期. The true flag makes this the event shown in the top area.
        addEvent(token, "生日会", "生日", 3, true);
        addEvent(token, "纪念日", "爱情", 0, false);
        addEvent(token, "考试", "学习", -2, false);
        HomeActivity home = startHome().get();
        RecyclerView list = list(home, 3);
        // Rows are expected in the order the events were added.
        assertEquals(asList("还有3天", "就在今天", "已过期"), rowTexts(list, R.id.tv_item_home_event_day));
        ImageView icon = list.getChildAt(0).findViewById(R.id.iv_item_home);
        // The 生日 category must pick icon_shengri, checked through the resource id the drawable was
        // created from.
        assertEquals(R.drawable.icon_shengri, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("生日会", text(home, R.id.tv_home_event_name));
        assertEquals("还有3天", text(home, R.id.tv_home_day));
    }

    @Test
    public void drawerFiltersByCategory() throws Exception {
        String token = signIn("丙");
        addEvent(token, "生日会", "生日", 3, false);
        addEvent(token, "考试", "学习", 5, false);
        HomeActivity home = startHome().get();
        RecyclerView list = list(home, 2);
        click(home.findViewById(R.id.iv_home_show));
        DrawerLayout drawer = home.findViewById(R.id.drawer_home);
        waitUntil(() -> {
            drawer.computeScroll(); // a frame: DrawerLayout slides on draw, which Robolectric skips
            return drawer.isDrawerOpen(Gravity.LEFT);
        });
        RecyclerView kinds = home.findViewById(R.id.recycler_home_drawer);
        // Drawer row 1 is expected to filter the list down to the 生日 event, and row 0 to show
        // every event again.
        clickRow(kinds, 1);
        waitUntil(() -> list.getChildCount() == 1);
        assertEquals(asList("生日会"), rowTexts(list, R.id.tv_item_home_event_name));
        clickRow(kinds, 0);
        // Reusing list waits for both rows to come back.
        list(home, 2);
    }

    @Test
    public void rowAndTopOpenDetails() throws Exception {
        String token = signIn("丁");
        addEvent(token, "生日会", "生日", 3, false);
        addEvent(token, "纪念日", "爱情", 7, true);
        HomeActivity home = startHome().get();
        clickRow(list(home, 2), 0);
        assertEquals("生日会", text(next(EventDetailsActivity.class), R.id.tv_event_details_name));
        click(home.findViewById(R.id.ll_home_top));
        EventDetailsActivity top = next(EventDetailsActivity.class);
        // Opening from the top area must carry a type extra of 1; the default of 0 makes a missing
        // extra fail.
        assertEquals(1, top.getIntent().getIntExtra("type", 0));
        assertEquals("纪念日", text(top, R.id.tv_event_details_name));
    }

    @Test
    public void defaultTopOnlyToasts() throws Exception {
        HomeActivity home = home("戊");
        // A user with no events gets the default top event 元旦, which only appears once loading is
        // done.
        waitUntil(() -> "元旦".equals(text(home, R.id.tv_home_event_name)));
        click(home.findViewById(R.id.ll_home_top));
        // The tap started no activity; only the toast answers it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("此日程为系统默认,不可编辑!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void topTapWithoutListDoesNothing() {
        // With the server down and no sign-in, the list has no event behind the top area.
        stopServer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Lets pending main-thread work run before the tap.
        idle(200);
        click(home.findViewById(R.id.ll_home_top));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
