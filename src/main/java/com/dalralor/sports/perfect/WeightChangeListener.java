/*
 * Keeps WeightActivity's label matching its wheel. Each change looks up the new index in weights
 * and drops the "kg" unit, so index 30 shows "65 ".
 */
package com.dalralor.sports.perfect;

import com.dalralor.sports.common.widget.OnWheelChangedListener;
import com.dalralor.sports.common.widget.WheelView;

class WeightChangeListener implements OnWheelChangedListener {

    final WeightActivity activity;

    WeightChangeListener(WeightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheelView, int oldValue, int newValue) {
        String weight = activity.weights[newValue];
        activity.weightLabel.setText(weight.substring(0, weight.length() - 2));
    }
}
