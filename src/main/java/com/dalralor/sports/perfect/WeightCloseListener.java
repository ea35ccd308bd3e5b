/*
 * Close button for the weight screen: finishes the activity, then removes it from YLApplication's
 * list, undoing the addActivity call in onCreate.
 */
package com.dalralor.sports.perfect;

import android.view.View;

import com.dalralor.sports.YLApplication;
import com.dalralor.sports.common.ClickListener;

class WeightCloseListener extends ClickListener {

    final WeightActivity activity;

    WeightCloseListener(WeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        activity.finish();
        YLApplication.getInstance().removeActivity(activity);
    }
}
