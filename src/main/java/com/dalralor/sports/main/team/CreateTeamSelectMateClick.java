/*
 * Passes a tap on the mate row to CreateTeamActivity.openMateSelector; the activity is its only
 * state.
 */
package com.dalralor.sports.main.team;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

class CreateTeamSelectMateClick extends ClickListener {

    final CreateTeamActivity activity;
    CreateTeamSelectMateClick(CreateTeamActivity activity){
        this.activity = activity;
    }
    @Override
    public void onViewClick(View view) {
        activity.openMateSelector();
    }
}
