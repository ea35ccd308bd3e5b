/*
 * Checks the main screen's tab host, the dialog shown on back, and the team tab. The tab tags are
 * the entries of MainTabConfig.tabTitles, and the fragment for tab i is looked up by that tag and
 * must be an instance of MainTabConfig.fragmentClasses[i], so the two arrays run in parallel. A
 * freshly started MainActivity must open on the tab chosen last. Back must ask first, and only the
 * dialog's ok button finishes the activity.
 */
package com.dalralor.sports;

import static com.dalralor.sports.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalralor.sports.main.MainActivity;
import com.dalralor.sports.main.MainTabConfig;
import com.dalralor.sports.main.team.CreateTeamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's tabs, its exit question and the team tab. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private TabHost tabs(MainActivity activity) {
        return (TabHost) activity.findViewById(android.R.id.tabhost);
    }

    /** A tap on the tab bar's indicator of tab i. */
    private void tapTab(MainActivity activity, int i) {
        assertTrue(tabs(activity).getTabWidget().getChildTabViewAt(i).performClick());
    }

    @Test
    public void eachTabShowsItsFragmentAndTheLastChosenIsReopened() {
        MainActivity activity = start(MainActivity.class);
        // On first launch the screen opens on this tag, not necessarily on tab 0.
        assertEquals("我的主队", tabs(activity).getCurrentTabTag());
        for (int i = 0; i < MainTabConfig.tabTitles.length; i++) {
            tapTab(activity, i);
            // After tapping tab i, only fragment i is attached; each other one was never created
            // (null) or is detached, not removed.
            for (int j = 0; j < MainTabConfig.tabTitles.length; j++) {
                Fragment fragment = activity.getFragmentManager().findFragmentByTag(MainTabConfig.tabTitles[j]);
                if (j == i) {
                    assertTrue(MainTabConfig.fragmentClasses[i].isInstance(fragment));
                    assertTrue(fragment.isAdded() && !fragment.isDetached());
                } else {
                    assertTrue(fragment == null || fragment.isDetached());
                }
            }
        }
        tapTab(activity, 0);
        // After tab 0 is tapped, a new MainActivity opens on that tab's tag rather than the
        // first-launch default, so the choice outlives the instance.
        assertEquals("记录", tabs(start(MainActivity.class)).getCurrentTabTag());
        // The first instance still switches tabs after a second one has started.
        tapTab(activity, 2);
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity activity = start(MainActivity.class);
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("真的要退出吗?", ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString());
        assertTrue(dialog.findViewById(R.id.dialog_cancel).performClick());
        // Cancel closes the dialog and the activity stays.
        assertFalse(dialog.isShowing() || activity.isFinishing());
        activity.onBackPressed();
        // A second back followed by ok finishes the activity.
        assertTrue(dialog.findViewById(R.id.dialog_ok).performClick());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void teamTabListsNoTeamAndOpensCreateTeam() {
        MainActivity activity = start(MainActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // With no teams the adapter reports zero items and nothing is laid out.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, list.getChildCount());
        tap(activity, R.id.title_bar_right);
        next(activity, CreateTeamActivity.class);
    }
}
