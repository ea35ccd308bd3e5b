/*
 * Runnable posted by startRefreshing that calls the listener's onRefresh on the UI thread.
 */
package com.dalralor.sports.common.widget.pullrefresh;

class RefreshTask implements Runnable {
    final PullToRefreshBase base;

    RefreshTask(PullToRefreshBase base) {
        this.base = base;
    }

    @Override
    public void run() {
        base.refreshListener.onRefresh();
    }
}
