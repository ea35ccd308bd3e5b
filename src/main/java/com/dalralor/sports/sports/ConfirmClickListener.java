/*
 * Click handler that forwards a tap on the single-select screen's submit view to confirm, which
 * checks for a choice and returns it.
 */
package com.dalralor.sports.sports;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

class ConfirmClickListener extends ClickListener {

    final SingleSelectActivity activity;

    ConfirmClickListener(SingleSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        activity.confirm();
    }
}
