/*
 * Mirrors the height wheel into HeightActivity's label. Each change looks up the new index in
 * heights and drops the two-letter unit, so index 72 shows "172 ".
 */
package com.dalralor.sports.perfect;

import com.dalralor.sports.common.widget.OnWheelChangedListener;
import com.dalralor.sports.common.widget.WheelView;

class HeightChangeListener implements OnWheelChangedListener {

    final HeightActivity activity;

    HeightChangeListener(HeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        String height = activity.heights[newValue];
        activity.heightLabel.setText(height.substring(0, height.length() - 2));
    }
}
