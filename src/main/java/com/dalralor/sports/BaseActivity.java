package com.dalralor.sports;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * Base of every screen: toasts, one modal loading dialog and the tag its requests carry.
 */
public abstract class BaseActivity extends Activity {

    /**
     * Created on the first showLoading and then reused, so a screen never has more than one
     * loading dialog.
     */
    private ProgressDialog loadingDialog;

    /**
     * The name of the screen; screens that do not name themselves use their class name.
     */
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * The tag of this screen's requests and log lines.
     */
    public String getTag() {
        return getPageName();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the modal loading dialog; while it shows, a second call only changes its text.
     */
    public void showLoading(String message) {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            // Not cancelable, so back and outside taps leave it showing; only hideLoading closes
            // it.
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        // Calling this before any showLoading, or twice, does nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
