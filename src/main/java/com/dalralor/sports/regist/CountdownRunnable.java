/*
 * Drives the resend-code countdown on the registration screen. It reposts itself on the get-code
 * button each second until countdown reaches zero, then re-enables the button.
 */
package com.dalralor.sports.regist;

class CountdownRunnable implements Runnable {
    final RegistActivity activity;

    CountdownRunnable(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdown > 0) {
            // Post-decrement shows the value before lowering it: starting from 60, the label runs
            // from (60) down to (1), and the next run re-enables the button.
            activity.getCodeButton.setText("(" + String.valueOf(activity.countdown--) + ")重新获取");
            activity.getCodeButton.postDelayed(activity.countdownTask, 1000);
        } else {
            activity.getCodeButton.setText("重新获取");
            activity.getCodeButton.setEnabled(true);
        }
    }
}
