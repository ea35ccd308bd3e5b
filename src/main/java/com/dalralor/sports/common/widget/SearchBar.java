/*
 * A horizontal bar inflated from its own layout, with a text field and a button. The button,
 * through SearchClick, and the keyboard action, through SearchEditorActionListener, both call
 * search, which hands the field's text to the listener.
 */
package com.dalralor.sports.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalralor.sports.R;

/**
 * A search field with its button; the button or the keyboard's search key searches.
 */
public class SearchBar extends LinearLayout {

    EditText input;

    OnSearchListener listener;

    public SearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.view_search_bar, this, true);
        input = (EditText) findViewById(R.id.search_input);
        input.setOnEditorActionListener(new SearchEditorActionListener(this));
        findViewById(R.id.search_btn).setOnClickListener(new SearchClick(this));
    }

    public void setSearchListener(OnSearchListener listener) {
        this.listener = listener;
    }

    public void setHintText(String hint) {
        input.setHint(hint);
    }

    final void search() {
        if (listener != null) {
            // Passes the text as typed, untrimmed and possibly empty; without a listener a search
            // does nothing.
            listener.onSearch(input.getText().toString());
        }
    }
}
