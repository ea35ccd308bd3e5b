/*
 * Saves the selected main tab in MainActivity.currentTab by finding the tab's id among
 * MainTabConfig.tabTitles.
 */
package com.dalralor.sports.main;

import android.widget.TabHost;

import com.dalralor.sports.util.LogUtil;

class MainTabChangeListener implements TabHost.OnTabChangeListener {

    final MainActivity activity;

    MainTabChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        LogUtil.info("MainActivity", "onTabChanged:" + tabId);
        // Tab ids are the titles, so choosing the tab titled "我" sets currentTab to 3. An id that
        // matches no title leaves currentTab unchanged.
        for (int i = 0; i < MainTabConfig.tabTitles.length; ++i) {
            if (MainTabConfig.tabTitles[i].equals(tabId)) {
                MainActivity.currentTab = i;
                break;
            }
        }
    }

}
