/*
 * Passes a tap on the members row to CreateTeamActivity.openMemberSelector; the activity is its
 * only state.
 */
package com.dalralor.sports.main.team;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

class CreateTeamMemberClick extends ClickListener {

    final CreateTeamActivity activity;

    CreateTeamMemberClick(CreateTeamActivity activity){
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        activity.openMemberSelector();
    }
}
