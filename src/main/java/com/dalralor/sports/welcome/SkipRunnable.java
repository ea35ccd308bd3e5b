/*
 * Posted with a delay from the welcome screen, it opens quick login when the stored TICKET
 * preference is empty and the main screen otherwise, then finishes the welcome activity either
 * way.
 */
package com.dalralor.sports.welcome;

import com.dalralor.sports.util.AppPrefs;
import com.dalralor.sports.util.StringUtils;
import com.dalralor.sports.login.QuickLoginActivity;
import com.dalralor.sports.main.MainActivity;

class SkipRunnable implements Runnable {
    final WelcomeActivity activity;
    SkipRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        if (StringUtils.isEmpty(AppPrefs.getString("TICKET")))
            QuickLoginActivity.start(activity);
        else
            MainActivity.launch(activity);
        activity.finish();
    }
}
