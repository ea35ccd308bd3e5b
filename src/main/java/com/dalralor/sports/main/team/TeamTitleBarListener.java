package com.dalralor.sports.main.team;

import com.dalralor.sports.common.widget.OnBackListener;

/**
 * The team tab's right-hand text opens the create team screen.
 */
class TeamTitleBarListener implements OnBackListener {

    final TeamFragment fragment;

    TeamTitleBarListener(TeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBack(int which) {
        // Only the right-hand text (1) acts. Other values, back included, are ignored here.
        if (which == 1) {
            fragment.openCreateTeam();
        }
    }
}
