/*
 * Passes a tap on the gym row to CreateTeamActivity.openGymSelector; the activity is its only
 * state.
 */
package com.dalralor.sports.main.team;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

class CreateTeamGymClick extends ClickListener {

    final CreateTeamActivity activity;

    CreateTeamGymClick(CreateTeamActivity activity){
        this.activity = activity;
    }

    @Override
    public void onViewClick(View v) {
        activity.openGymSelector();
    }
}
