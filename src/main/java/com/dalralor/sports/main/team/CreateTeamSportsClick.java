/*
 * Passes a tap on the sports row to CreateTeamActivity.openSportsSelector; the activity is its
 * only state.
 */
package com.dalralor.sports.main.team;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

class CreateTeamSportsClick extends ClickListener {

    final CreateTeamActivity activity;

    CreateTeamSportsClick(CreateTeamActivity activity){
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        activity.openSportsSelector();
    }
}
