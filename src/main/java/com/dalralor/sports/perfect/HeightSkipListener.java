/*
 * Skip action on the height title bar: any button index opens MainActivity and sends no height.
 */
package com.dalralor.sports.perfect;

import com.dalralor.sports.common.widget.OnBackListener;
import com.dalralor.sports.main.MainActivity;

class HeightSkipListener implements OnBackListener {

    final HeightActivity activity;

    HeightSkipListener(HeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(int which) {
        MainActivity.launch(activity);
    }
}
