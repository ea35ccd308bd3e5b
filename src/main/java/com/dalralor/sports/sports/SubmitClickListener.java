/*
 * Click handler for the multi-select screen's submit view; it calls submit, which requires at
 * least one selection before sending.
 */
package com.dalralor.sports.sports;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

class SubmitClickListener extends ClickListener {

    final MultiSelectActivity activity;

    SubmitClickListener(MultiSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        activity.submit();
    }
}
