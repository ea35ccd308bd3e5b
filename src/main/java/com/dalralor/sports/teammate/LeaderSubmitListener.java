/*
 * Confirm-button handler that runs the same submitName path as the keyboard's Done action.
 */
package com.dalralor.sports.teammate;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

class LeaderSubmitListener extends ClickListener {

	final SelectTeamLeaderActivity activity;

	LeaderSubmitListener(SelectTeamLeaderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onViewClick(View v) {
		activity.submitName();
	}

}
