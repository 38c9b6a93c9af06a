/*
 * Robolectric tests that add and edit an event through the app's screens. The results are checked
 * on the home list, on the details page and through direct API reads. start signs in a new user
 * and seeds one 工作 event six days ahead before the app launches. newForm, rename and save walk the
 * form, and edit chains details, form, rename and save.
 */
package com.dorrezo.dorrezo;

import android.app.DatePickerDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dorrezo.dorrezo.activity.AddEventActivity;
import com.dorrezo.dorrezo.activity.EditEventNameActivity;
import com.dorrezo.dorrezo.activity.EventDetailsActivity;
import com.dorrezo.dorrezo.activity.HomeActivity;
import com.dorrezo.dorrezo.activity.SortSelectActivity;
import com.dorrezo.dorrezo.http.ApiConfigs;
import com.google.gson.JsonObject;
import com.slh.library.help.Constant;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

/** Jobs 8 and 9: the event form, adding and editing. */
public class EventFormTest extends AppTest {

    private static JsonObject data() throws Exception {
        // This reads with the token held in Constant.TOKEN, so the server data checked belongs to
        // the user the running app is signed in as.
        return api(ApiConfigs.SCHEDULELIST, Constant.TOKEN, "type", "全部").getAsJsonObject("data");
    }

    private static AddEventActivity newForm(HomeActivity home) {
        click(home.findViewById(R.id.tv_home_add_event));
        // next waits for the started activity, asserts its class and builds it.
        return next(AddEventActivity.class);
    }

    /** Names the event through EditEventNameActivity, which refuses an empty name. */
    private static void rename(AddEventActivity form, String name) {
        click(form.findViewById(R.id.ll_add_event_name));
        EditEventNameActivity edit = next(EditEventNameActivity.class);
        EditText et = edit.findViewById(R.id.et_edit_content);
        // Saving an empty name first checks the refusal: a toast appears and the editor stays
        // open.
        et.setText("");
        click(edit.findViewById(R.id.tv_title_bar_right));
        assertEquals("名称不能为空！", getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        et.setText(name);
        click(edit.findViewById(R.id.tv_title_bar_right));
        assertTrue(edit.isFinishing());
        // The form shows the new name once the editor finishes.
        assertEquals(name, text(form, R.id.tv_add_event_name));
    }

    private static void save(AddEventActivity form) {
        click(form.findViewById(R.id.tv_title_bar_right));
        // Saving goes through the server, so the test waits up to 10 s for the form to finish.
        waitUntil(form::isFinishing);
    }

    /** Starts the app for a new user who has one 工作 event; keeps the home screen's controller. */
    private static ActivityController<HomeActivity> start(String title, boolean top) throws Exception {
        // The event is six days ahead with type 工作. The top flag decides whether home shows it in
        // its header or in its list.
        addEvent(signIn("小改"), title, "工作", 6, top);
        // The controller is returned so a test can pause and resume the home screen.
        return startHome();
    }

    /** Edits the shown event's name from its details page. */
    private static void edit(EventDetailsActivity details, String name) {
        String old = text(details, R.id.tv_event_details_name);
        click(details.findViewById(R.id.iv_event_details_edit));
        AddEventActivity form = next(AddEventActivity.class);
        // The edit form opens prefilled with the event's current name and category.
        assertEquals(old, text(form, R.id.tv_add_event_name));
        assertEquals("工作", text(form, R.id.tv_add_event_sort));
        rename(form, name);
        save(form);
        // The details screen shows the new name without being rebuilt.
        assertEquals(name, text(details, R.id.tv_event_details_name));
    }

    @Test
    public void addedEventShowsOnHome() throws Exception {
        ActivityController<HomeActivity> home = start("开会", false);
        AddEventActivity form = newForm(home.get());
        rename(form, "春游");
        click(form.findViewById(R.id.ll_add_event_sort));
        SortSelectActivity sort = next(SortSelectActivity.class);
        // Saving before picking a category shows a toast and leaves the screen open.
        click(sort.findViewById(R.id.tv_sort_select_save));
        assertEquals("请选择分类!", getTextOfLatestToast());
        clickRow(sort.findViewById(R.id.recycler_sort_select), 1);
        click(sort.findViewById(R.id.tv_sort_select_save));
        assertTrue(sort.isFinishing());
        assertEquals("爱情", text(form, R.id.tv_add_event_sort));
        click(form.findViewById(R.id.ll_add_event_time));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 4);
        // The date is set four days ahead and confirmed with the positive button.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        click(picker.getButton(BUTTON_POSITIVE));
        save(form);
        // Pausing and resuming home runs its onResume again, where the list is expected to reload
        // with the new event.
        home.pause().resume();
        RecyclerView list = home.get().findViewById(R.id.recycler_home);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(asList("开会", "春游"), rowTexts(list, R.id.tv_item_home_event_name));
        // The day labels match the offsets: 6 for the seeded event and 4 for the one picked in the
        // dialog.
        assertEquals(asList("还有6天", "还有4天"), rowTexts(list, R.id.tv_item_home_event_day));
    }

    @Test
    public void savingWithoutCategoryOnlyToasts() throws Exception {
        AddEventActivity form = newForm(home("小缺"));
        rename(form, "无类");
        click(form.findViewById(R.id.tv_title_bar_right));
        // This gives any request time to reach the server before its list is checked.
        idle(300);
        assertEquals("请选择分类!", getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // The new user has no events, so an empty server list proves nothing was saved.
        assertEquals(0, data().getAsJsonArray("list").size());
    }

    @Test
    public void editedListEventIsRenamedOnServerAndDetails() throws Exception {
        RecyclerView list = start("开会", false).get().findViewById(R.id.recycler_home);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        clickRow(list, 0);
        edit(next(EventDetailsActivity.class), "周会");
        assertEquals("周会", data().getAsJsonArray("list").get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void editedTopEventStaysOnTop() throws Exception {
        HomeActivity home = start("周年", true).get();
        // A top event appears in the home header rather than the list, so the test waits for the
        // header's name.
        waitUntil(() -> text(home, R.id.tv_home_event_name).equals("周年"));
        click(home.findViewById(R.id.ll_home_top));
        edit(next(EventDetailsActivity.class), "十周年");
        // The server's top entry carries the new title, so editing kept the event on top.
        assertEquals("十周年", data().getAsJsonObject("top").get("title").getAsString());
    }
}
