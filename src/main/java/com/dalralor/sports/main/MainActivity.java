/*
 * Hosts the main tabs listed in MainTabConfig in a FragmentTabHost and asks for confirmation
 * before leaving on Back. onCreate clears the application's tracked activities and then builds the
 * tabs. initTabs adds one tab for each fragment class and opens the tab saved in the static
 * currentTab. MainTabChangeListener writes each new selection back into currentTab, and
 * MainExitRunnable finishes the activity when the exit dialog is confirmed.
 */
package com.dalralor.sports.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalralor.sports.BaseActivity;
import com.dalralor.sports.R;
import com.dalralor.sports.YLApplication;
import com.dalralor.sports.common.dialog.ConfirmDialog;
import com.dalralor.sports.common.widget.FragmentTabHost;

public class MainActivity extends BaseActivity {

    private FragmentTabHost tabHost;

    /**
     * Index of the tab to open when the tabs are built. Because the field is static it outlives
     * any one MainActivity, so a later instance in the same process reopens the last tab chosen.
     * It starts at 2, which is TeamFragment in MainTabConfig.
     */
    static int currentTab = 2;

    public static void launch(Activity activity) {
        Intent i = new Intent(activity, MainActivity.class);
        activity.startActivity(i);
    }

    private LayoutInflater inflater;

    private ConfirmDialog exitDialog;

    /**
     * The index picks from tabIcons and tabTitles, so both arrays must be at least as long as
     * fragmentClasses.
     */
    private View createTabView(int index) {
        View newTab = inflater.inflate(R.layout.main_tab, null);
        ImageView iconView = (ImageView) newTab.findViewById(R.id.img_tab_icon);
        iconView.setImageResource(MainTabConfig.tabIcons[index]);
        TextView tabTextView = (TextView) newTab.findViewById(R.id.tab_text);
        tabTextView.setText(MainTabConfig.tabTitles[index]);
        return newTab;
    }

    @Override
    public void onBackPressed() {
        // The dialog is built on the first Back press and reused after that, so its buttons are
        // set up only once.
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog(this, null, "真的要退出吗?", 2);
            exitDialog.setButtons("确定", new MainExitRunnable(this), "取消", null);
        }
        exitDialog.show();
    }

    private void initTabs() {
        tabHost = (FragmentTabHost) this.findViewById(android.R.id.tabhost);
        tabHost.setup(this, getFragmentManager(), R.id.realtabcontent);
        int size = MainTabConfig.fragmentClasses.length;
        for (int i = 0; i < size; i++) {
            // The title is also the tab's tag. MainTabChangeListener looks this tag up in
            // tabTitles to recover the tab index.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(MainTabConfig.tabTitles[i])
                    .setIndicator(createTabView(i));
            tabHost.addTab(tabSpec, MainTabConfig.fragmentClasses[i], null);
            tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
        }
        tabHost.setCurrentTab(currentTab);
    }

    @Override
    public String getPageName() {
        return "MainActivity";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the application's tracked activities here drops the screens left from before,
        // such as login, once the main screen opens.
        YLApplication.getInstance().clearActivities();
        inflater = LayoutInflater.from(this);
        this.setContentView(R.layout.activity_main);
        initTabs();
    }


}
