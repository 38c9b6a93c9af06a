/*
 * Robolectric tests of the search screen opened from home. open adds one event for another user
 * and three for the signed-in user, then opens search; each test then types into the field and
 * checks the results. rows counts adapter items, not laid-out views, so an empty result reads as
 * zero.
 */
package com.dorrezo.dorrezo;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorrezo.dorrezo.activity.EventDetailsActivity;
import com.dorrezo.dorrezo.activity.HomeActivity;
import com.dorrezo.dorrezo.activity.SearchActivity;
import com.slh.library.help.Constant;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** Job 7: title search opened from the home screen. */
public class SearchTest extends AppTest {
    private SearchActivity s;
    private RecyclerView list;
    private EditText et;

    private void open() throws Exception {
        // Another user's event with a matching title checks that search returns only the signed-in
        // user's events.
        addEvent(signIn("别人"), "奶奶生日", "生日", 2, false);
        HomeActivity home = home("小搜");
        // home signs 小搜 in and sets Constant.TOKEN, so these events belong to that user and are
        // added after home has started.
        addEvent(Constant.TOKEN, "妈妈生日", "生日", 3, false);
        addEvent(Constant.TOKEN, "结婚纪念", "爱情", 9, false);
        addEvent(Constant.TOKEN, "爸爸生日", "生日", 5, false);
        click(home.findViewById(R.id.iv_home_search));
        s = next(SearchActivity.class);
        list = s.findViewById(R.id.recycler_search);
        et = s.findViewById(R.id.et_search);
    }

    private int rows() {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void buttonListsOwnMatchesAndRowOpensDetails() throws Exception {
        open();
        et.setText("生日");
        click(s.findViewById(R.id.tv_search));
        waitUntil(() -> rows() == 2);
        // Only the user's two titles containing 生日 are expected, in the order added; the other
        // user's 奶奶生日 is left out.
        assertEquals(Arrays.asList("妈妈生日", "爸爸生日"), rowTexts(list, R.id.tv_item_home_event_name));
        assertEquals(View.GONE, s.findViewById(R.id.tv_search_no_data).getVisibility());
        clickRow(list, 1);
        EventDetailsActivity d = next(EventDetailsActivity.class);
        // A search result opens details with a type extra of 3.
        assertEquals(3, d.getIntent().getIntExtra("type", 0));
        assertEquals("爸爸生日", ((TextView) d.findViewById(R.id.tv_event_details_name)).getText().toString());
    }

    @Test
    public void keyboardSearchesAndNoMatchShowsNoData() throws Exception {
        open();
        et.setText("纪念");
        // The keyboard's search action must search just like the button.
        et.onEditorAction(IME_ACTION_SEARCH);
        waitUntil(() -> rows() == 1);
        assertEquals(Collections.singletonList("结婚纪念"), rowTexts(list, R.id.tv_item_home_event_name));
        et.setText("旅行");
        et.onEditorAction(IME_ACTION_SEARCH);
        waitUntil(() -> rows() == 0);
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_search_no_data).getVisibility());
    }

    @Test
    public void emptyInputOnlyToasts() throws Exception {
        open();
        Dialog before = ShadowDialog.getLatestDialog();
        // Spaces alone count as empty input.
        et.setText("  ");
        click(s.findViewById(R.id.tv_search));
        et.onEditorAction(IME_ACTION_SEARCH);
        // The button and the keyboard action each toast, giving two toasts.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请输入您要搜索的内容!", ShadowToast.getTextOfLatestToast());
        // No new dialog appears, since empty input starts no search.
        assertSame(before, ShadowDialog.getLatestDialog());
    }
}
