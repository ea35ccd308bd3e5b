/*
 * Closes CreateTeamActivity by calling finish when the create button is tapped.
 */
package com.dalralor.sports.main.team;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

class CreateTeamFinishClick extends ClickListener {

    final CreateTeamActivity activity;

    CreateTeamFinishClick(CreateTeamActivity activity){
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        activity.finish();
    }
}
