/*
 * Keeps the team name to eight characters at most by deleting characters just before the cursor
 * after each change. It also shows a toast when an edit starts at position eight.
 */
package com.dalralor.sports.main.team;

import android.text.Editable;
import android.text.TextWatcher;

class CreateTeamNameWatcher implements TextWatcher {

    private int selectionStart;

    private int selectionEnd;

    final CreateTeamActivity activity;

    CreateTeamNameWatcher(CreateTeamActivity activity){
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        selectionStart = activity.nameEdit.getSelectionStart();
        selectionEnd = activity.nameEdit.getSelectionEnd();
        // The watcher removes itself so that its own deletions do not call afterTextChanged again,
        // and adds itself back at the end.
        activity.nameEdit.removeTextChangedListener(this);
        // Example: typing x at the end of a full eight-character name gives length 9 with the
        // cursor at 9. delete(8, 9) removes the x and the cursor moves back to 8.
        while (editable.length() > 8) {
            editable.delete(selectionStart - 1, selectionEnd);
            --selectionStart;
            --selectionEnd;
        }
        activity.nameEdit.setSelection(selectionStart);
        activity.nameEdit.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (start == 8) {
            activity.showToast("名字太长了吧");
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
