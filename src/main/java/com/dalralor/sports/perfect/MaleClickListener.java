/*
 * Selects the male view, clears the female view and sets GenderAndAgeActivity's gender to 1, which
 * SubmitGenderAgeListener later sends as sex.
 */
package com.dalralor.sports.perfect;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

class MaleClickListener extends ClickListener {

    final GenderAndAgeActivity activity;

    MaleClickListener(GenderAndAgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        activity.maleView.setSelected(true);
        activity.femaleView.setSelected(false);
        activity.gender = 1;
    }
}
