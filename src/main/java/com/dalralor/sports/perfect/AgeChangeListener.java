/*
 * Keeps GenderAndAgeActivity's age label in step with its wheel. On each change it reads the new
 * index from ages and drops the last character, so "18 岁" shows as "18 ".
 */
package com.dalralor.sports.perfect;

import com.dalralor.sports.common.widget.OnWheelChangedListener;
import com.dalralor.sports.common.widget.WheelView;

class AgeChangeListener implements OnWheelChangedListener {

    final GenderAndAgeActivity activity;

    AgeChangeListener(GenderAndAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        String age = activity.ages[newValue];
        activity.ageLabel.setText(age.substring(0, age.length() - 1));
    }
}
