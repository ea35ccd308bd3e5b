/*
 * Click handler for a SearchBar's button; it runs the same search as the keyboard's search key.
 */
package com.dalralor.sports.common.widget;

import android.view.View;

import com.dalralor.sports.common.ClickListener;

/**
 * The search button of a SearchBar.
 */
class SearchClick extends ClickListener {

    final SearchBar searchBar;

    SearchClick(SearchBar searchBar) {
        this.searchBar = searchBar;
    }

    @Override
    public void onViewClick(View v) {
        searchBar.search();
    }
}
