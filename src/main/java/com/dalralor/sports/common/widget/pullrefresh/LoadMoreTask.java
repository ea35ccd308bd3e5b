/*
 * Runnable posted by startLoadingMore that calls the listener's onLoadMore on the UI thread.
 */
package com.dalralor.sports.common.widget.pullrefresh;

class LoadMoreTask implements Runnable {
    final PullToRefreshBase base;

    LoadMoreTask(PullToRefreshBase base) {
        this.base = base;
    }

    @Override
    public void run() {
        base.refreshListener.onLoadMore();
    }
}
