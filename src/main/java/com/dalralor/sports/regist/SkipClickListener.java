package com.dalralor.sports.regist;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

/**
 * Passes clicks to skip, which goes on to the main screen.
 */
class SkipClickListener extends ClickListener {
    final RegistActivity activity;

    SkipClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        activity.skip();
    }
}
