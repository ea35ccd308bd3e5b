/*
 * Runnable that finishes the QuickLoginActivity it holds and then removes it from the
 * application's activity list.
 */
package com.dalralor.sports.login;

import com.dalralor.sports.YLApplication;

class QuickLoginFinishTask implements Runnable {
    final QuickLoginActivity activity;

    QuickLoginFinishTask(QuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
        YLApplication.getInstance().removeActivity(activity);
    }
}
