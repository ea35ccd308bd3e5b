package com.dalralor.sports.common;

import android.view.View;

/**
 * Base of the app's click listeners: every click is handed to onViewClick.
 */
public abstract class ClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        onViewClick(v);
    }

    /**
     * Subclasses do the click's work here; onClick only forwards the view.
     */
    public abstract void onViewClick(View v);
}
