/*
 * Passes a tap on the sports base row to CreateTeamActivity.openSportsBaseSelector; the activity
 * is its only state.
 */
package com.dalralor.sports.main.team;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

class CreateTeamSportsBaseClick extends ClickListener {
    final CreateTeamActivity activity;
    CreateTeamSportsBaseClick(CreateTeamActivity activity){
        this.activity = activity;
    }
    @Override
    public void onViewClick(View displayView) {
        activity.openSportsBaseSelector();
    }
}
