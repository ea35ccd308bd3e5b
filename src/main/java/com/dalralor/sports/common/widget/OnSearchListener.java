package com.dalralor.sports.common.widget;

/**
 * Hears the words a SearchBar searches for.
 */
public interface OnSearchListener {

    /**
     * words is the field's text as typed, untrimmed, and may be empty.
     */
    void onSearch(String words);
}
