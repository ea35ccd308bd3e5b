/*
 * Builds a dialog with no title from a title, a message and one or two buttons. It keeps the
 * actions that ConfirmDialogClick reads when a button is tapped, and setButtons fills in the
 * actions and button texts after construction.
 */
package com.dalralor.sports.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dalralor.sports.R;

/**
 * A question with one or two buttons; a button runs its action, if any, and closes the dialog.
 * A null title hides the title row.
 */
public class ConfirmDialog extends Dialog {

    private final TextView okView;
    private final TextView cancelView;
    /**
     * Package-visible so ConfirmDialogClick can read them at tap time; a null action only closes
     * the dialog.
     */
    Runnable okAction;
    Runnable cancelAction;

    public ConfirmDialog(Context context, String title, String message, int buttonCount) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        TextView titleView = (TextView) findViewById(R.id.dialog_title);
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        okView = (TextView) findViewById(R.id.dialog_ok);
        cancelView = (TextView) findViewById(R.id.dialog_cancel);
        // Any buttonCount below 2, including 0, shows only the ok button.
        cancelView.setVisibility(buttonCount < 2 ? View.GONE : View.VISIBLE);
        okView.setOnClickListener(new ConfirmDialogClick(this, true));
        cancelView.setOnClickListener(new ConfirmDialogClick(this, false));
    }

    /**
     * Can be called any time before a tap, since the click handlers look up the actions then. With
     * one button, the cancel text and action are stored but their view stays hidden.
     */
    public void setButtons(String okText, Runnable okAction, String cancelText, Runnable cancelAction) {
        okView.setText(okText);
        cancelView.setText(cancelText);
        this.okAction = okAction;
        this.cancelAction = cancelAction;
    }
}
