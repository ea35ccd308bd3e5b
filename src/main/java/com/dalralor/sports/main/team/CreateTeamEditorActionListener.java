/*
 * Hides the keyboard for the team name field when it reports the Done action or an Enter key
 * event, and consumes that action.
 */
package com.dalralor.sports.main.team;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalralor.sports.util.AppPrefs;
import com.dalralor.sports.util.LogUtil;

class CreateTeamEditorActionListener implements TextView.OnEditorActionListener {

    final CreateTeamActivity activity;

    CreateTeamEditorActionListener(CreateTeamActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        LogUtil.info("CreateTeamActivity", "onEditorAction, actionId:" + actionId + "event:" + (event == null ? "null" : event.getKeyCode()));
        // The event is null for soft keyboard actions, so it is checked before its key code is
        // read. Returning false for any other action lets the field handle that action as usual.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            AppPrefs.hideKeyboard(activity.nameEdit);
            return true;
        }
        return false;
    }
}
