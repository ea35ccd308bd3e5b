/*
 * States shared by the header, the footer and PullToRefreshBase's two trackers.
 */
package com.dalralor.sports.common.widget.pullrefresh;

public enum RefreshState {
    NONE,
    RESET,
    PULL_TO_REFRESH,
    RELEASE_TO_REFRESH,
    READY_TO_LOADMORE,
    RUNNING,
    NO_MORE_DATA;

}
