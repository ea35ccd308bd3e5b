package com.dalralor.sports.regist;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

/**
 * Passes clicks to skip, which currently has an empty body.
 */
class SkipClickListener extends ClickListener {
    final RegistActivity activity;

    SkipClickListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleClick(View v) {
        activity.skip();
    }
}
