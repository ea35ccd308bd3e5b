/*
 * Passes a tap on the sign row to CreateTeamActivity.openSignEditor; the activity is its only
 * state.
 */
package com.dalralor.sports.main.team;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

class CreateTeamSignClick extends ClickListener {

    final CreateTeamActivity activity;

    CreateTeamSignClick(CreateTeamActivity activity){
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        activity.openSignEditor();
    }
}
