/*
 * Runnable that finishes the MainActivity it holds; it is the confirm action of the exit dialog.
 */
package com.dalralor.sports.main;

class MainExitRunnable implements Runnable {

    final MainActivity activity;

    MainExitRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }

}
