/*
 * Lets the keyboard submit the typed leader name: either a Done action or an Enter key event calls
 * submitName. Returning false leaves the editor's own handling of the action in place.
 */
package com.dalralor.sports.teammate;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LeaderEditorActionListener implements TextView.OnEditorActionListener {

	final SelectTeamLeaderActivity activity;

	LeaderEditorActionListener(SelectTeamLeaderActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			activity.submitName();
        }
		return false;
	}

}
