/*
 * Contract for the header and footer: the view to add, and a state to display.
 */
package com.dalralor.sports.common.widget.pullrefresh;

import android.view.View;

public interface RefreshView {

    View getView();

    void setState(RefreshState state);

}
