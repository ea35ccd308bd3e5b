package com.dalralor.sports.common.widget;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

/**
 * Tells the title bar's listener which of its two actions was tapped.
 */
class TitleBarClick extends ClickListener {

    final TitleBar titleBar;
    final int which;

    TitleBarClick(TitleBar titleBar, int which) {
        this.titleBar = titleBar;
        this.which = which;
    }

    @Override
    public void onViewClick(View v) {
        // Read on each tap, so a later setup call takes effect without new click listeners.
        if (titleBar.listener != null) {
            titleBar.listener.onBack(which);
        }
    }
}
