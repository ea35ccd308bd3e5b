package com.dalralor.sports.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

/**
 * An empty view for each tab of a FragmentTabHost, whose fragments show in their own container.
 */
class EmptyContentFactory implements TabHost.TabContentFactory {

    private final Context context;

    EmptyContentFactory(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        // Zero minimum size so the placeholder takes no room; the fragments show in their own
        // container.
        View v = new View(context);
        v.setMinimumWidth(0);
        v.setMinimumHeight(0);
        return v;
    }
}
