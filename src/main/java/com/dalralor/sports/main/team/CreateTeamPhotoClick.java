/*
 * Passes a tap on the avatar to CreateTeamActivity.showPhotoDialog; the activity is its only
 * state.
 */
package com.dalralor.sports.main.team;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

class CreateTeamPhotoClick extends ClickListener {

    final CreateTeamActivity activity;

    CreateTeamPhotoClick(CreateTeamActivity activity){
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        activity.showPhotoDialog();
    }

}
