/*
 * Tests two Robolectric screens that pick teammates from the friends the stub server returns.
 * Before each test, three users go into the server store, and the first user's ticket is saved as
 * TICKET, so the screens load as that user. The helpers wait on the main looper until rows appear
 * or a search narrows the list to one row. They tap a view by sending a real touch through its
 * window, and read the User that a finished screen returns. One test covers the leader screen and
 * the other covers the screen that picks several mates.
 */
package com.dalralor.sports;

import static com.dalralor.sports.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dalralor.sports.bean.User;
import com.dalralor.sports.teammate.SelectMultiMateActivity;
import com.dalralor.sports.teammate.SelectTeamLeaderActivity;
import com.dalralor.sports.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Picking a leader, and coaches or members, from the user's friends. */
@RunWith(RobolectricTestRunner.class)
public class TeammateTest {

    @Before
    public void friends() {
        AppPrefs.setString("TICKET", seedUser("13500000001", "password1", "队长甲", "1"));
        // Five type ids are seeded, but a row has only four tag views, and the test checks just
        // those four, in order.
        seedUser("13500000002", "password1", "张伟", "1,2,3,4,5");
        seedUser("13500000003", "password1", "娜娜", "2");
    }

    /** The list row that shows the name, once the friends have loaded. */
    private View row(Activity activity, String name) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_view);
        // A one-element array lets the lambda record the row, because a lambda can't assign a
        // local variable.
        View[] found = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
                    found[0] = list.getChildAt(i);
                }
            }
            // The scan does not stop at a match, so if two rows show the same name, the last one
            // wins.
            return found[0] != null;
        });
        return found[0];
    }

    private void search(Activity activity, String words) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_view);
        type(activity, R.id.search_input, words);
        tap(activity, R.id.search_btn);
        // This passes only when exactly one row is left, so a search that matches no user or
        // several users fails after the 15 s wait.
        waitFor(() -> list.getChildCount() == 1);
    }

    /** A finger's tap on the middle of the view, through its window. */
    private void touch(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, with the window location at (100, 200) and a size of 80 by 40, the tap
        // lands at (140, 220).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        // The events go through the root's touch dispatch, so hit-testing and the view's own touch
        // handling run, unlike performClick, which calls only the click listener.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // View posts its click after ACTION_UP, so the looper must run before the caller reads the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private User result(Activity activity) {
        // The result code is checked first, so a screen that set no result fails here instead of
        // with a null intent.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getParcelableExtra("RESULT");
    }

    @Test
    public void leaderFromTheListFromASearchOrByName() throws Exception {
        SelectTeamLeaderActivity activity = start(SelectTeamLeaderActivity.class);
        View zhang = row(activity, "张伟");
        String[] tags = {"跑步", "篮球", "足球", "羽毛球"};
        int[] ids = {R.id.tag1, R.id.tag2, R.id.tag3, R.id.tag4};
        for (int i = 0; i < 4; i++) {
            assertEquals(tags[i], ((TextView) zhang.findViewById(ids[i])).getText().toString());
        }
        search(activity, "娜");
        // performClick returns true only when a click listener ran.
        assertTrue(row(activity, "娜娜").performClick());
        assertEquals("娜娜", result(activity).getName());

        SelectTeamLeaderActivity typed = start(SelectTeamLeaderActivity.class);
        tap(typed, R.id.btn_confirm);
        // A confirm with an empty name gives this toast and returns no result.
        waitToast("名字不能为空");
        // A typed name that matches no seeded friend still comes back as a User with that name.
        type(typed, R.id.name_input, "王五");
        tap(typed, R.id.btn_confirm);
        assertEquals("王五", result(typed).getName());
    }

    @Test
    public void matesToggleAndASearchClearsTheChoices() throws Exception {
        Intent coach = new Intent().putExtra("TYPE", 0);
        // This uses buildActivity, not start(), which is enough because the seeding in @Before has
        // already started the servers.
        assertEquals("选择教练", text(Robolectric.buildActivity(SelectMultiMateActivity.class, coach).setup().get(), R.id.title_bar_title));
        Intent member = new Intent().putExtra("TYPE", 1);
        SelectMultiMateActivity activity = Robolectric.buildActivity(SelectMultiMateActivity.class, member).setup().get();
        assertEquals("选择队员", text(activity, R.id.title_bar_title));
        row(activity, "娜娜");
        // The first row is in sight whatever other users the server holds.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_view);
        TextView select = (TextView) list.getChildAt(0).findViewById(R.id.select);
        // Each touch flips the label, so three touches end on the selected state.
        touch(select);
        assertEquals("已选择", select.getText().toString());
        assertTrue(select.isSelected());
        touch(select);
        assertEquals("选择", select.getText().toString());
        touch(select);
        assertEquals("已选择", select.getText().toString());

        // After the search, only 娜娜's row is left, and its label reads unselected even though a
        // choice was made on the earlier list.
        search(activity, "娜娜");
        assertEquals("选择", ((TextView) row(activity, "娜娜").findViewById(R.id.select)).getText().toString());
    }
}
