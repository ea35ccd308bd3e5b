/*
 * Selects the female view, clears the male view and sets GenderAndAgeActivity's gender to 2, which
 * SubmitGenderAgeListener later sends as sex.
 */
package com.dalralor.sports.perfect;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

class FemaleClickListener extends ClickListener {

    final GenderAndAgeActivity activity;

    FemaleClickListener(GenderAndAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        activity.maleView.setSelected(false);
        activity.femaleView.setSelected(true);
        activity.gender = 2;
    }
}
