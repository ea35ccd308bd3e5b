/*
 * Click handler for one row of a ChoiceDialog, holding the dialog, the listener and the row's
 * index.
 */
package com.dalralor.sports.common.dialog;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

/**
 * One item of a ChoiceDialog.
 */
class ChoiceItemClick extends ClickListener {

    final ChoiceDialog dialog;
    final OnChoiceListener listener;
    final int index;

    ChoiceItemClick(ChoiceDialog dialog, OnChoiceListener listener, int index) {
        this.dialog = dialog;
        this.listener = listener;
        this.index = index;
    }

    @Override
    public void onViewClick(View v) {
        // Closing comes before the callback, so the listener always finds the dialog already
        // dismissed.
        dialog.dismiss();
        listener.onChoose(index);
    }
}
