/*
 * Back listener for the create-team title bar; it finishes CreateTeamActivity whatever value of
 * which it receives.
 */
package com.dalralor.sports.main.team;

import com.dalralor.sports.common.widget.OnBackListener;

class CreateTeamFinishListener implements OnBackListener {

    final CreateTeamActivity activity;

    CreateTeamFinishListener(CreateTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(int which) {
        activity.finish();
    }

}
