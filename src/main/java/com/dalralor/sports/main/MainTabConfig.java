/*
 * Describes the main screen's tabs as three parallel arrays read by the same index: the fragment
 * class, its icon and its title. The title also serves as the tab id, so titles must differ from
 * one another.
 */
package com.dalralor.sports.main;

import com.dalralor.sports.R;
import com.dalralor.sports.main.circle.CircleFragment;
import com.dalralor.sports.main.mine.MineFragment;
import com.dalralor.sports.main.record.RecordFragment;
import com.dalralor.sports.main.team.TeamFragment;

public class MainTabConfig {

    /**
     * The length of this array sets how many tabs MainActivity builds, so tabIcons and tabTitles
     * need an entry at each of these positions.
     */
    public static Class<?>[] fragmentClasses = new Class[] {
            RecordFragment.class,
            CircleFragment.class,
            TeamFragment.class,
            MineFragment.class,
    };

	public static int[] tabIcons = new int[]{
			R.drawable.icon_tab_record_selector,
			R.drawable.icon_tab_circle_selector,
			R.drawable.icon_tab_team_selector,
            R.drawable.icon_tab_mine_selector,
			};
	
	public static String[] tabTitles = new String[]{
        "记录", 
        "运动圈", 
        "我的主队",
        "我",
        };

}
