/*
 * Tab host that swaps fragments in and out of a separate container as the user changes tabs,
 * keeping one TabInfo per tab. setup must run before addTab, because addTab uses the stored
 * context and manager. The host listens to its own tab changes: switchTo detaches the previous
 * fragment and attaches or creates the new one, and only after that is any outside listener told.
 */
package com.dalralor.sports.common.widget;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

/**
 * TabHost whose tabs show android.app fragments in a separate container; only the current tab's
 * fragment is attached.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private final List<TabInfo> tabs = new ArrayList<TabInfo>();

    private Context context;

    private FragmentManager manager;

    private int containerId;

    private OnTabChangeListener externalListener;

    /**
     * The tab whose fragment is attached; null until the first switch.
     */
    private TabInfo lastTab;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
        // Registers through super because the override below only stores an outside listener.
        super.setOnTabChangedListener(this);
    }

    public void addTab(TabHost.TabSpec spec, Class<?> fragmentClass, Bundle args) {
        spec.setContent(new EmptyContentFactory(context));
        String tag = spec.getTag();
        TabInfo info = new TabInfo(tag, fragmentClass, args);
        // A fragment restored under this tag stays hidden until its tab is chosen.
        info.fragment = manager.findFragmentByTag(tag);
        if (info.fragment != null && !info.fragment.isDetached()) {
            manager.beginTransaction().detach(info.fragment).commitAllowingStateLoss();
        }
        // Added to the list before super.addTab, because TabHost selects the first tab it is given
        // straight away. That change reaches switchTo, which must find the tab here.
        tabs.add(info);
        super.addTab(spec);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener l) {
        externalListener = l;
    }

    @Override
    public void onTabChanged(String tabId) {
        switchTo(tabId);
        if (externalListener != null) {
            externalListener.onTabChanged(tabId);
        }
    }

    private void switchTo(String tabId) {
        TabInfo newTab = null;
        for (TabInfo info : tabs) {
            if (info.tag.equals(tabId)) {
                newTab = info;
                break;
            }
        }
        // An unknown tag, or choosing the current tab again, changes nothing.
        if (newTab == null || newTab == lastTab) {
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        if (lastTab != null && lastTab.fragment != null) {
            ft.detach(lastTab.fragment);
        }
        if (newTab.fragment != null) {
            ft.attach(newTab.fragment);
        } else {
            // On the first visit the fragment is built from its class and args and added under the
            // tab's tag, which is how addTab finds it again after a restore.
            newTab.fragment = Fragment.instantiate(context, newTab.fragmentClass.getName(), newTab.args);
            ft.add(containerId, newTab.fragment, newTab.tag);
        }
        lastTab = newTab;
        ft.commitAllowingStateLoss();
        // Runs the commit now, so the fragment is attached before onTabChanged tells the outside
        // listener.
        manager.executePendingTransactions();
    }
}
