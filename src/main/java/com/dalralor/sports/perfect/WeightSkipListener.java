/*
 * Skip action on the weight title bar: any button index opens MainActivity and sends no weight.
 */
package com.dalralor.sports.perfect;

import com.dalralor.sports.common.widget.OnBackListener;
import com.dalralor.sports.main.MainActivity;

class WeightSkipListener implements OnBackListener {

    final WeightActivity activity;

    WeightSkipListener(WeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(int which) {
        MainActivity.launch(activity);
    }
}
