/*
 * Skip action on the gender-and-age title bar: whatever button index arrives, it opens
 * MainActivity and sends nothing.
 */
package com.dalralor.sports.perfect;

import com.dalralor.sports.common.widget.OnBackListener;
import com.dalralor.sports.main.MainActivity;

class GenderAgeSkipListener implements OnBackListener {

    final GenderAndAgeActivity activity;

    GenderAgeSkipListener(GenderAndAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(int which) {
        MainActivity.launch(activity);
    }
}
