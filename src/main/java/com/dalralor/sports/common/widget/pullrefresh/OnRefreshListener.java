/*
 * Callbacks run shortly after a pull-down refresh or a bottom load-more begins.
 */
package com.dalralor.sports.common.widget.pullrefresh;

public interface OnRefreshListener {

    void onRefresh();

    void onLoadMore();

}
