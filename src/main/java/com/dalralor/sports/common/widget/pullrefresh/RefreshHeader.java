/*
 * Adds the pull fraction and last-refresh label to RefreshView.
 */
package com.dalralor.sports.common.widget.pullrefresh;

public interface RefreshHeader extends RefreshView {

    void setPullProgress(float scale);

    void setLastRefreshTime(String lastTimeStr);

}
