/*
 * Listener for the welcome pager that keeps the activity but only passes page selection on to the
 * base class's empty handling.
 */
package com.dalralor.sports.welcome;

import android.support.v4.view.ViewPager.SimpleOnPageChangeListener;

class WelcomePageChangeListener extends SimpleOnPageChangeListener {
    final WelcomeActivity activity;
    WelcomePageChangeListener(WelcomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
    }
}
