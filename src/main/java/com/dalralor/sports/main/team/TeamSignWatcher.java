/*
 * Keeps the sign editor's count label in step with the field, updating it once each edit has been
 * applied; the other two callbacks do nothing.
 */
package com.dalralor.sports.main.team;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows how many characters the sign holds.
 */
class TeamSignWatcher implements TextWatcher {

    final TeamSignActivity activity;

    TeamSignWatcher(TeamSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Editable.length counts UTF-16 units, so five Chinese characters show "5" but a character
        // outside the basic plane counts as two.
        activity.hintView.setText(String.valueOf(editable.length()));
    }
}
