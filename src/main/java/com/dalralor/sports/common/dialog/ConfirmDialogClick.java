package com.dalralor.sports.common.dialog;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

/**
 * A button of a ConfirmDialog: closes it, then runs the button's action.
 */
class ConfirmDialogClick extends ClickListener {

    final ConfirmDialog dialog;
    final boolean ok;

    ConfirmDialogClick(ConfirmDialog dialog, boolean ok) {
        this.dialog = dialog;
        this.ok = ok;
    }

    @Override
    public void onViewClick(View v) {
        dialog.dismiss();
        // Read at tap time, so actions given to setButtons after construction still apply.
        Runnable action = ok ? dialog.okAction : dialog.cancelAction;
        if (action != null) {
            action.run();
        }
    }
}
