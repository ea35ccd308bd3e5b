/*
 * Hides the soft keyboard over the team sign field when the keyboard's done action or an Enter key
 * arrives, and reports those events as handled; any other action is left to the field.
 */
package com.dalralor.sports.main.team;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalralor.sports.util.AppPrefs;

class TeamSignEditorActionListener implements TextView.OnEditorActionListener {

    final TeamSignActivity activity;

    TeamSignEditorActionListener(TeamSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // The event is null for IME actions that come without a key event, so it is checked before
        // its key code is read.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            AppPrefs.hideKeyboard(activity.signEdit);
            return true;
        }
        return false;
    }
}
