/*
 * Click handler for the multi-select screen's back view: it finishes that activity and then drops
 * it from the application's activity registry.
 */
package com.dalralor.sports.sports;

import android.view.View;

import com.dalralor.sports.YLApplication;
import com.dalralor.sports.common.ClickListener;

class BackClickListener extends ClickListener {

    final MultiSelectActivity activity;

    BackClickListener(MultiSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        activity.finish();
        YLApplication.getInstance().removeActivity(activity);
    }
}
