/*
 * Tests the sports grids: a several-pick screen that saves to the user's profile and a one-pick
 * screen that returns its choice. The user comes from seedUser, and loadedGrid waits for the
 * grid's eight items before any tap. Submitting with nothing picked shows a toast, and a load with
 * no ticket shows the error and closes the screen.
 */
package com.dalralor.sports;

import static com.dalralor.sports.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.dalralor.sports.main.MainActivity;
import com.dalralor.sports.perfect.bean.Sports;
import com.dalralor.sports.sports.MultiSelectActivity;
import com.dalralor.sports.sports.SingleSelectActivity;
import com.dalralor.sports.util.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The sports grids, several for the profile and one for a team. */
@RunWith(RobolectricTestRunner.class)
public class SportsTest {

    private RecyclerView loadedGrid(Activity activity) throws Exception {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.rv_list);
        // Items arrive after the screen starts, so the grid is only used once all eight are shown.
        waitFor(() -> grid.getChildCount() == 8);
        return grid;
    }

    @Test
    public void severalPicksAreSavedAsCodes() throws Exception {
        AppPrefs.setString("TICKET", seedUser("13600000001", "password1", "阿强", null));
        MultiSelectActivity activity = start(MultiSelectActivity.class);
        RecyclerView grid = loadedGrid(activity);
        tap(activity, R.id.tv_submit);
        waitToast("请至少选择一项运动");
        // Position 0 is tapped twice and ends unpicked, leaving positions 2 and 6, which are saved
        // as "3,7".
        for (int position : new int[] {0, 2, 0, 6}) {
            assertTrue(grid.getChildAt(position).performClick());
        }
        tap(activity, R.id.tv_submit);
        waitNext(activity, MainActivity.class);
        assertEquals("3,7", user("13600000001").get("types"));
    }

    @Test
    public void failedLoadShowsTheMessageAndCloses() throws Exception {
        // No ticket is set here, so loading fails; the screen shows the message and finishes.
        MultiSelectActivity activity = start(MultiSelectActivity.class);
        waitToast("请先登录");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onePickIsReturned() throws Exception {
        AppPrefs.setString("TICKET", seedUser("13600000002", "password1", "阿珍", null));
        SingleSelectActivity activity = start(SingleSelectActivity.class);
        RecyclerView grid = loadedGrid(activity);
        tap(activity, R.id.tv_submit);
        waitToast("请选择一项运动");
        // The one pick comes back as a Sports parcelable in the "SPORTS" extra with RESULT_OK, and
        // the screen finishes.
        assertTrue(grid.getChildAt(4).performClick());
        tap(activity, R.id.tv_submit);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Sports sports = shadowOf(activity).getResultIntent().getParcelableExtra("SPORTS");
        assertEquals("游泳", sports.getCnName());
        assertTrue(activity.isFinishing());
    }
}
