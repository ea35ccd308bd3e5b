/*
 * Passes a tap on the team leader row to CreateTeamActivity.openLeaderSelector; the activity is
 * its only state.
 */
package com.dalralor.sports.main.team;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

class CreateTeamLeaderClick extends ClickListener {
    final CreateTeamActivity activity;

    CreateTeamLeaderClick(CreateTeamActivity activity){
        this.activity = activity;
    }

    @Override
    public void onViewClick(View displayView) {
        activity.openLeaderSelector();
    }
}
