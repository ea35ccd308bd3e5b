/*
 * Handles the sign editor's title bar, reading activity.signEdit at the moment a button is
 * pressed, so the returned sign is whatever the field holds then.
 */
package com.dalralor.sports.main.team;

import android.app.Activity;
import android.content.Intent;

import com.dalralor.sports.common.widget.OnBackListener;

/**
 * Back closes the sign editor; "确定" returns the sign under "RESULT_SIGN".
 */
class TeamSignTitleListener implements OnBackListener {

    final TeamSignActivity activity;

    TeamSignTitleListener(TeamSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBack(int which) {
        // Only button 1 sets a result; any other value finishes without one, and the caller then
        // gets RESULT_CANCELED unless a result was set earlier.
        if (which == 1) {
            Intent intent = new Intent();
            intent.putExtra("RESULT_SIGN", activity.signEdit.getText().toString());
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }
}
