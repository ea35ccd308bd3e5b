/*
 * Title-bar action for the multi-select screen that ignores which action fired and opens the main
 * screen without submitting any selection.
 */
package com.dalralor.sports.sports;

import com.dalralor.sports.common.widget.OnBackListener;
import com.dalralor.sports.main.MainActivity;

class SkipListener implements OnBackListener {

    final MultiSelectActivity activity;

    SkipListener(MultiSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(int which) {
        MainActivity.launch(activity);
    }
}
