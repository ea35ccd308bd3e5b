/*
 * Closes the leader picker without setting a result when the title bar's back action fires,
 * whatever value of which it receives.
 */
package com.dalralor.sports.teammate;

import com.dalralor.sports.common.widget.OnBackListener;

class LeaderBackListener implements OnBackListener {

	final SelectTeamLeaderActivity activity;

	LeaderBackListener(SelectTeamLeaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBack(int which) {
		activity.finish();
	}

}
