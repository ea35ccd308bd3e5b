package com.dalralor.sports.common.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search or enter key searches and is consumed; other actions pass on.
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchBar searchBar;

    SearchEditorActionListener(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for actions from the soft keyboard's action button, so it is checked
        // before use.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            searchBar.search();
            return true;
        }
        return false;
    }
}
