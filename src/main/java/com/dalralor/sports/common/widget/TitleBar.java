/*
 * A top bar inflated from its own layout, with back, title and right-hand views. setup fills them
 * in and sets the listener, and a TitleBarClick on each action view reports 0 or 1 to that
 * listener.
 */
package com.dalralor.sports.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalralor.sports.R;

/**
 * The bar at the top of every screen: a back arrow, the title and an optional right-hand text.
 */
public class TitleBar extends RelativeLayout {

    /**
     * Read by TitleBarClick at tap time, so a later setup replaces it; when it is null, taps do
     * nothing.
     */
    OnBackListener listener;

    private TextView backView;
    private TextView titleView;
    private TextView rightView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true);
        backView = (TextView) findViewById(R.id.title_bar_back);
        titleView = (TextView) findViewById(R.id.title_bar_title);
        rightView = (TextView) findViewById(R.id.title_bar_right);
        backView.setOnClickListener(new TitleBarClick(this, 0));
        rightView.setOnClickListener(new TitleBarClick(this, 1));
    }

    /**
     * A null rightText hides the right-hand action.
     */
    public void setup(String title, boolean showBack, String rightText, OnBackListener listener) {
        this.listener = listener;
        titleView.setText(title);
        // With showBack false the arrow is GONE, so it takes no space in the layout.
        backView.setVisibility(showBack ? View.VISIBLE : View.GONE);
        rightView.setText(rightText);
        rightView.setVisibility(rightText == null ? View.GONE : View.VISIBLE);
    }
}
